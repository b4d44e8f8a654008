// Stand-in for Material's TabLayout.TabView: the view that shows one TabItem in the tab strip.
package tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike Material's TabView, which is a LinearLayout holding icon, text and badge views, this is
 * one TextView that shows only the label.
 */
public final class TabView extends TextView {
    private static final int SELECTED_TEXT = 0xFF1565C0;
    private static final int UNSELECTED_TEXT = 0x99000000;
    private static final int SELECTED_BACKGROUND = 0x1A1565C0;

    public final TabItem tab;

    public TabView(Context context, TabItem tab) {
        super(context);
        this.tab = tab;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(padding, 0, padding, 0);
        setMinHeight((int) (48 * density));
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setClickable(true);
        setFocusable(true);

        // Selected tabs get a coloured label on a light tint; the others a grey label.
        setTextColor(new ColorStateList(
                new int[][] {{android.R.attr.state_selected}, {}},
                new int[] {SELECTED_TEXT, UNSELECTED_TEXT}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(SELECTED_BACKGROUND));
        background.addState(new int[] {}, new ColorDrawable(0));
        setBackground(background);
    }

    /** Shows the tab's current text. */
    public void update() {
        setText(tab.text);
    }

    @Override
    public boolean performClick() {
        // Unlike Material, no click sound is played when nothing else handled the click.
        boolean handled = super.performClick();
        if (tab.parent != null) {
            tab.parent.g(tab);
            return true;
        }
        return handled;
    }
}
