/*
 * Lists approval requests in a paged RecyclerView and lets the user approve each one. Loads for
 * the current role and page run on background threads, and loadRequests refuses to start while
 * isLoading is set. reload resets paging to page 1 and empties the adapter before loading again.
 * The adapter calls setujui through a reference to that method when an item's button is pressed.
 * The activity closes at once when the session has no tenant.
 */
package id.dorlavik.absensi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ActionClickListener;
import api.ApprovalAdapter;
import api.CallbackReference;
import api.ApprovalItem;
import api.DirectoryClient;
import api.LeaveSubmitTask;
import api.RecyclerScrollListener;
import api.ResultDispatchTask;
import api.Tenant;

import binding.ActivityViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import common.SessionManager;

import compat.CompatActivity;

import core.TaskRunnable;

import java.util.ArrayList;

import kotlin.collections.EmptyList;


import transition.ViewBindingUtils;

import util.Strings;

public final class PersetujuanActivity extends CompatActivity {

    public ActivityViewBinding binding;
    /**
     * The callback refers to setujui(ApprovalItem, Button) by name and descriptor. Keep these strings
     * in step with that method.
     */
    public final ApprovalAdapter adapter = new ApprovalAdapter(new CallbackReference(2, this, PersetujuanActivity.class, "setujui",
            "setujui(Lapi/ApprovalItem;Landroid/widget/Button;)V"));
    /**
     * Built in onCreate from the tenant's base URL, so it exists only once a tenant was found.
     */
    public DirectoryClient apiClient;

    /**
     * Sent with every load and approval; it starts as "pegawai".
     */
    public String role = "pegawai";
    /**
     * Pages count from 1, and page 1 is the one that shows the full progress bar.
     */
    public int page = 1;
    /**
     * Checked and set by loadRequests; while it is true, further load requests are ignored.
     */
    public boolean isLoading;
    public boolean needsReload;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tenant tenant = new SessionManager(this).getTenant();
        // Without a tenant the activity finishes before any layout is inflated, so binding stays
        // null.
        if (tenant == null) {
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(2131427357, null, false);
        // missingId follows the same pattern as the other screens: it is moved forward before each
        // lookup so the exception names the first view not found.
        int missingId = 2131230809;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindingUtils.findChildViewById(view, 2131230809);
        if (toolbar != null) {
            missingId = 2131230860;
            RecyclerView recyclerView = (RecyclerView) ViewBindingUtils.findChildViewById(view, 2131230860);
            if (recyclerView != null) {
                missingId = 2131231031;
                ProgressBar progressBar = (ProgressBar) ViewBindingUtils.findChildViewById(view, 2131231031);
                if (progressBar != null) {
                    missingId = 2131231084;
                    TextView messageView = (TextView) ViewBindingUtils.findChildViewById(view, 2131231084);
                    if (messageView != null) {
                        missingId = 2131231166;
                        TabLayout tabLayout = (TabLayout) ViewBindingUtils.findChildViewById(view, 2131231166);
                        if (tabLayout != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new ActivityViewBinding(root, toolbar, recyclerView, progressBar, messageView, tabLayout);
                            setContentView(root);

                            apiClient = new DirectoryClient(tenant.baseUrl, 1);

                            // The listener classes receive this activity and a mode number that
                            // chooses their action.
                            binding.toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
                            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                            binding.recyclerView.setAdapter(adapter);
                            binding.recyclerView.addOnScrollListener(new RecyclerScrollListener(0, this));

                            // The progress bar is shown before the first background task starts,
                            // so the list is never blank without feedback.
                            setLoadingVisible(true);
                            new Thread(new TaskRunnable(3, this)).start();
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final String formatTabTitle(int labelResId, int count) {
        // A positive count adds two spaces and the count in parentheses, capped as "999+". For
        // example, with a label L, count 0 gives "L", 12 gives "L  (12)" and 1500 gives "L
        // (999+)". A negative count adds nothing.
        return Strings.concat(getString(labelResId), count > 0 ? "  (" + (count > 999 ? "999+" : count) + ")" : "");
    }

    public final void loadRequests() {
        // A second call while a load is in flight does nothing.
        if (isLoading) return;

        isLoading = true;
        // Role and page are copied before the thread starts, so the task uses the values from the
        // time of the call even if the fields change meanwhile.
        String requestedRole = role;
        int requestedPage = page;

        // Only the first page shows the full progress bar; later pages load without it.
        if (requestedPage == 1) setLoadingVisible(true);

        new Thread(new ResultDispatchTask(this, requestedRole, requestedPage)).start();
    }

    public final void reload() {
        // The page must be reset before loadRequests runs so that it asks for page 1 and shows the
        // progress bar. If a load is still in flight, the list is cleared but loadRequests returns
        // without fetching.
        page = 1;
        needsReload = false;
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(EmptyList.INSTANCE);
        // Tell the adapter's observers that the data changed.
        adapter.notifyDataSetChanged();
        loadRequests();
    }

    /**
     * The button stays disabled while the approval is sent, so it cannot be sent twice.
     */
    public final void setujui(ApprovalItem item, Button button) {
        button.setEnabled(false);
        // The task receives the role in effect now, together with the item and its button.
        new Thread(new LeaveSubmitTask(this, role, item, button)).start();
    }

    public final void setLoadingVisible(boolean visible) {
        binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setEmptyMessage(String message) {
        // Null clears the message and hides it, while an empty string keeps the view visible with
        // no text.
        binding.messageView.setText(message != null ? message : "");
        binding.messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }

}
