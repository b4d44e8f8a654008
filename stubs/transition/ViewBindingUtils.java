// Stand-in for AndroidX ViewBindings.findChildViewById.
package transition;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    /** Finds a view with the given id below rootView, not counting rootView itself. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
