// Stand-in for AndroidX Transition's base class. It captures no values and runs no animators:
// running it just reports start and end to its listeners.
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class Transition implements Cloneable {
    private ArrayList<TransitionListener> listeners = new ArrayList<>();

    /** For TransitionSet, which listens to its children. */
    void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public Transition removeListener(TransitionListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Nothing is recorded in this stand-in. */
    public void captureValues(ViewGroup sceneRoot, boolean start) {
    }

    /** Nothing is running, so there is nothing to pause. */
    public void pause(View sceneRoot) {
    }

    public void runAnimators() {
        start();
        end();
    }

    public void start() {
        // Copied first, because listeners may remove themselves while being called.
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionStart(this);
        }
    }

    public void end() {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionEnd(this);
        }
    }

    /** The copy starts with no listeners. */
    @Override
    public Transition clone() {
        try {
            Transition copy = (Transition) super.clone();
            copy.listeners = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
