/*
 * Sets PersetujuanActivity's role from the selected tab's tag, then reloads; the tag must be a
 * String or the cast fails.
 */
package api;

import com.google.android.material.tabs.TabLayout;

import id.dorlavik.absensi.PersetujuanActivity;

import tabs.TabItem;

/**
 * A selected tab's tag is its role; the list is loaded again for it.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final PersetujuanActivity activity;

    public TabSelectionListener(PersetujuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabItem tab) {
        activity.role = (String) tab.tag;
        activity.reload();
    }
}
