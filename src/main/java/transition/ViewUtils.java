/*
 * Routes view geometry and transition-visibility calls to an implementation chosen once, when the
 * class loads: ViewUtilsApi29 on API 29 and above, ViewUtilsBase below.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {
    /**
     * Every static method here forwards to this instance.
     */
    public static ViewUtilsBase IMPL;
    public static final ViewProperty TRANSLATION_ALPHA;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else {
            IMPL = new ViewUtilsBase();
        }
        // Named "translationAlpha", with Float values.
        TRANSLATION_ALPHA = new ViewProperty(Float.class, "translationAlpha", 5);
        new ViewProperty(Rect.class, "clipBounds", 6);
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setTransitionVisibility(View view, int visibility) {
        IMPL.setTransitionVisibility(view, visibility);
    }

}
