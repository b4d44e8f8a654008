/*
 * Lists leave requests in a RecyclerView, one row per ApprovalItem in items. Each row shows one
 * multi-line text built from its item, and a click on the row's button passes that item and that
 * button to onApprove. The owner fills items and notifies the adapter itself, since nothing here
 * changes the list.
 */
package api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.dorlavik.absensi.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

/**
 * Shows the requests, each with its approve button, which hands the item and the button to
 * onApprove.
 */
public final class ApprovalAdapter extends RecyclerView.Adapter<ApprovalAdapter.ItemHolder> {
    /**
     * A raw list read by casting each element to ApprovalItem on bind, so anything else put here
     * fails when its row is shown.
     */
    public final ArrayList items = new ArrayList();
    public final Function2 onApprove;

    public ApprovalAdapter(Function2 onApprove) {
        this.onApprove = onApprove;
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_persetujuan, parent, false));
    }

    @Override
    public final void onBindViewHolder(ItemHolder holder, int position) {
        ApprovalItem item = (ApprovalItem) items.get(position);
        // Example: name "N", code "K", no sub or note, date "d", status "s" give two lines, "N ·
        // K" then "d · s"; sub and note each add a line only when not null.
        StringBuilder text = new StringBuilder(item.name).append(" · ").append(item.code);
        if (item.sub != null) {
            text.append('\n').append(item.sub);
        }
        text.append('\n').append(item.date).append(" · ").append(item.status);
        if (item.note != null) {
            text.append('\n').append(item.note);
        }
        holder.text.setText(text);
        // A reused row may carry the disabled button of an approved request.
        holder.button.setEnabled(true);
        // The listener captures this item and this holder's button, and each bind replaces it, so
        // a reused row never approves its former item.
        holder.button.setOnClickListener(view -> onApprove.invoke(item, holder.button));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final Button button;

        public ItemHolder(View view) {
            super(view);
            // Both views are looked up once per holder and kept for every later bind.
            this.text = view.findViewById(R.id.teks_izin);
            this.button = view.findViewById(R.id.tombol_setujui);
        }
    }
}
