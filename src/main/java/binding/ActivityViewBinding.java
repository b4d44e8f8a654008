/*
 * Immutable holder of the views of PersetujuanActivity's layout, set once in the constructor. The
 * fields are final, so a binding always refers to the views it was made with; the role tabs, the
 * request list and the loading and message views are all reached through it.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of PersetujuanActivity's layout.
 */
public final class ActivityViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final TabLayout tabLayout;

    public ActivityViewBinding(LinearLayout root, MaterialToolbar toolbar, RecyclerView recyclerView,
                               ProgressBar progressBar, TextView messageView, TabLayout tabLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.tabLayout = tabLayout;
    }
}
