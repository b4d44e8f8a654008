// Stand-in for AndroidX core-ktx's ViewGroup.iterator(): the direct children of a ViewGroup, in
// order.
package app.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * remove() is unsupported; core-ktx's removes the child last returned.
 */
public final class ChildViewIterator implements Iterator<View> {
    private final ViewGroup group;
    private int index;

    public ChildViewIterator(ViewGroup group) {
        this.group = group;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        View child = group.getChildAt(index++);
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }
}
