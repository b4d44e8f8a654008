/*
 * Applies the outcome of an approval action to the approval list. On success it removes the
 * matching item from the adapter, then either reloads or shows the empty message once the list is
 * empty. On failure it re-enables the button and shows an error dialog.
 */
package api;

import android.widget.Button;

import id.dorlavik.absensi.PersetujuanActivity;
import id.dorlavik.absensi.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemUpdateTask implements Runnable {
    public final boolean succeeded;
    public final PersetujuanActivity activity;
    public final ApprovalItem item;
    /**
     * The button pressed for this item; it is touched only on failure.
     */
    public final Button button;

    public ListItemUpdateTask(boolean z, PersetujuanActivity persetujuanActivity, ApprovalItem approvalItem, Button button) {
        this.succeeded = z;
        this.activity = persetujuanActivity;
        this.item = approvalItem;
        this.button = button;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean succeeded = this.succeeded;
        PersetujuanActivity persetujuanActivity = this.activity;
        Button button = this.button;
        if (succeeded) {
            ApprovalAdapter adapter = persetujuanActivity.adapter;
            adapter.getClass();
            ApprovalItem item = this.item;
            Intrinsics.checkNotNullParameter(item, "item");
            ArrayList arrayList = adapter.items;
            Iterator it = arrayList.iterator();
            // Items are matched by id, not by object identity, so a copy of the item still finds
            // its row; only the first match is removed, and no match (-1) leaves the list alone.
            int indexToRemove = 0;
            while (true) {
                if (!it.hasNext()) {
                    indexToRemove = -1;
                    break;
                } else if (((ApprovalItem) it.next()).id == item.id) {
                    break;
                } else {
                    indexToRemove++;
                }
            }
            if (indexToRemove >= 0) {
                arrayList.remove(indexToRemove);
                // Notifying with the same index that was removed keeps the shown rows in step with
                // items.
                adapter.notifyItemRemoved(indexToRemove);
            }
            if (persetujuanActivity.adapter.items.size() != 0 || persetujuanActivity.needsReload) {
                // An emptied list with more requests waiting loads them again from the first page,
                // where the portal now lists them.
                if (persetujuanActivity.adapter.items.size() == 0) {
                    persetujuanActivity.reload();
                }
                return;
            }
            // Reached only when the list is empty and needsReload is false.
            persetujuanActivity.setEmptyMessage(persetujuanActivity.getString(R.string.persetujuan_kosong));
            return;
        }
        // Re-enabling the button lets the user retry the action.
        button.setEnabled(true);
        dialogs.AlertBuilder builder = new dialogs.AlertBuilder(persetujuanActivity);
        ui.AlertParams parameters = builder.params;
        parameters.message = parameters.context.getText(R.string.persetujuan_gagal_proses);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.show();
    }
}
