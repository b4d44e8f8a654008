// Stand-in for AndroidX core-ktx's TreeIterator as used by ViewGroup.descendants: walks depth-first,
// each view before the views beneath it.
package app.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class ViewTreeIterator implements Iterator<View> {
    private final ArrayDeque<Iterator<View>> parents = new ArrayDeque<>();
    private Iterator<View> current;

    public ViewTreeIterator(Iterator<View> root) {
        this.current = root;
    }

    @Override
    public boolean hasNext() {
        return current.hasNext();
    }

    @Override
    public View next() {
        View view = current.next();
        if (view instanceof ViewGroup) {
            Iterator<View> children = new ChildViewIterator((ViewGroup) view);
            if (children.hasNext()) {
                parents.push(current);
                current = children;
                return view;
            }
        }
        // Climb back up past every level that has run out.
        while (!current.hasNext() && !parents.isEmpty()) {
            current = parents.pop();
        }
        return view;
    }
}
