// Stand-in for AndroidX transition's View properties: id 5 is the transition alpha (Float), id 6
// the clip bounds (Rect).
package transition;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

public final class ViewProperty extends Property<View, Object> {
    private final int id;

    @SuppressWarnings("unchecked")
    public ViewProperty(Class<?> type, String name, int id) {
        super((Class<Object>) type, name);
        this.id = id;
    }

    @Override
    public Object get(View view) {
        // View.getTransitionAlpha and setTransitionAlpha are public only from API 29, unlike
        // AndroidX's transition properties, which also work on older levels.
        switch (id) {
            case 5:
                return view.getTransitionAlpha();
            case 6:
                return view.getClipBounds();
            default:
                throw new UnsupportedOperationException("No view property with id " + id);
        }
    }

    @Override
    public void set(View view, Object value) {
        switch (id) {
            case 5:
                view.setTransitionAlpha((Float) value);
                return;
            case 6:
                view.setClipBounds((Rect) value);
                return;
            default:
                throw new UnsupportedOperationException("No view property with id " + id);
        }
    }
}
