// Stand-in for Material's TabLayout: a horizontal strip of TabViews, driven through the short
// field and method names the app uses.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import tabs.TabItem;
import tabs.TabView;

public class TabLayout extends HorizontalScrollView {
    /** Told when a tab becomes the selected one. */
    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab);
    }

    /** The tab strip. */
    public final LinearLayout i;
    /** The tabs, in order. */
    public final ArrayList<TabItem> g = new ArrayList<>();
    /** Selected (indicator) position, -1 for none. */
    public int f = -1;
    /** Tab mode; 1 is fixed. */
    public int G = 1;
    /** Tab gravity; 0 is fill. */
    public int D = 0;
    /** Selection listeners. */
    public final ArrayList<OnTabSelectedListener> P = new ArrayList<>();

    private TabItem selectedTab;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        i = new LinearLayout(context);
        i.setOrientation(LinearLayout.HORIZONTAL);
        addView(i, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** New tab: belongs to this layout but is not added yet. */
    public TabItem e() {
        TabItem tab = new TabItem();
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** Removes every tab and forgets the selection. */
    public void f() {
        i.removeAllViews();
        g.clear();
        selectedTab = null;
        f = -1;
    }

    /** Selects a tab and tells the listeners; selecting the selected tab again does nothing. */
    public void g(TabItem tab) {
        // Material's TabLayout instead tells listeners onTabReselected for the same tab.
        if (tab == selectedTab) {
            return;
        }
        // Material would also send onTabUnselected for the old tab and move the indicator to the
        // new one; neither happens here.
        if (selectedTab != null && selectedTab.view != null) {
            selectedTab.view.setSelected(false);
            selectedTab.view.setActivated(false);
        }
        selectedTab = tab;
        if (tab.view != null) {
            tab.view.setSelected(true);
            tab.view.setActivated(true);
        }
        f = tab.position;
        for (int n = P.size() - 1; n >= 0; n--) {
            P.get(n).onTabSelected(tab);
        }
    }

    public int getTabCount() {
        return g.size();
    }
}
