// Stand-in for AndroidX transition's ViewUtilsBase: the fallbacks below API 29, using public View
// setters instead of reflection.
package transition;

import android.view.View;

public class ViewUtilsBase {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }

    /** Sets the real visibility, where API 29 sets only the transition's. */
    public void setTransitionVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
