/*
 * Runs on the UI thread after one page of requests for role jenis has loaded, and settles
 * PersetujuanActivity's loading state. It clears isLoading, then restarts the load when the role
 * or page changed meanwhile, shows a failure text for a null page, or else appends the page and
 * advances page and needsReload.
 */
package api;

import id.dorlavik.absensi.PersetujuanActivity;
import id.dorlavik.absensi.R;

/**
 * Puts a loaded page on screen, on the UI thread. A null page means the request failed.
 */
public final class ShowApprovalPageTask implements Runnable {
    public final PersetujuanActivity activity;
    public final String jenis;
    public final ApprovalPage page;
    public final int pageNumber;

    public ShowApprovalPageTask(PersetujuanActivity activity, String jenis, ApprovalPage page, int pageNumber) {
        this.activity = activity;
        this.jenis = jenis;
        this.page = page;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void run() {
        PersetujuanActivity activity = this.activity;
        // Cleared first, so no branch below leaves the activity marked as loading.
        activity.isLoading = false;
        // A tab switch while this page loaded asked for another role or page: that one is loaded
        // now and this page is dropped.
        if (!jenis.equals(activity.role) || pageNumber != activity.page) {
            activity.loadRequests();
            return;
        }
        activity.setLoadingVisible(false);
        if (page == null) {
            activity.setEmptyMessage(activity.getString(2131755210));
            return;
        }
        // Items are appended, not replaced: with 20 rows shown and 10 loaded, rows 20 to 29 are
        // inserted.
        int start = activity.adapter.items.size();
        activity.adapter.items.addAll(page.items);
        activity.adapter.notifyItemRangeInserted(start, page.items.size());
        activity.needsReload = page.hasMore;
        // The next load asks for the page after this one.
        activity.page = pageNumber + 1;
        // The empty text shows only when, after appending, the list has no rows at all; otherwise
        // it is cleared.
        activity.setEmptyMessage(activity.adapter.items.isEmpty() ? activity.getString(R.string.persetujuan_kosong) : null);
    }
}
