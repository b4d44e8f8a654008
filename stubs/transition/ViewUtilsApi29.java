// Stand-in for AndroidX transition's ViewUtilsApi29: the View methods public since API 29.
package transition;

import android.view.View;

public class ViewUtilsApi29 extends ViewUtilsBase {
    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
