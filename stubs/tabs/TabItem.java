// Stand-in for Material's TabLayout.Tab: one tab of a TabLayout.
package tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public TabLayout parent;
    public TabView view;
    public CharSequence text;
    public Object tag;
    public int position = -1;
}
