/*
 * Passes styleable attribute data to CoordinatorLayout's saveAttributeDataForStyleable, with a
 * fixed default style attribute and 0 as the default style resource.
 */
package transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorLayoutUtils {
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attrs, TypedArray typedArray) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, 2130903373, 0);
    }
}
