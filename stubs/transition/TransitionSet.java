// Stand-in for AndroidX TransitionSet: runs its children together or one after another, and
// starts when the first child starts and ends when the last one ends.
package transition;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionSet extends Transition {
    public ArrayList<Transition> mTransitions = new ArrayList<>();
    public boolean mPlayTogether = true;
    public boolean mStarted;
    public int mChangeFlags;
    /** Children that have not ended yet in the current run. */
    public int mCurrentListeners;

    public TransitionSet addTransition(Transition transition) {
        // Unlike AndroidX, the child gets no parent link and does not take on the set's duration,
        // interpolator, propagation, path motion or epicenter.
        mTransitions.add(transition);
        return this;
    }

    @Override
    public void captureValues(ViewGroup sceneRoot, boolean start) {
        for (Transition child : mTransitions) {
            child.captureValues(sceneRoot, start);
        }
    }

    @Override
    public void pause(View sceneRoot) {
        for (Transition child : mTransitions) {
            child.pause(sceneRoot);
        }
    }

    @Override
    public void runAnimators() {
        if (mTransitions.isEmpty()) {
            start();
            end();
            return;
        }
        // One shared listener counts the children down.
        TransitionSetListener tracker = new TransitionSetListener();
        tracker.transitionSet = this;
        for (Transition child : mTransitions) {
            child.addListener(tracker);
        }
        mCurrentListeners = mTransitions.size();
        if (mPlayTogether) {
            for (Transition child : mTransitions) {
                child.runAnimators();
            }
        } else {
            // Each child's end runs the next child.
            for (int i = 1; i < mTransitions.size(); i++) {
                mTransitions.get(i - 1).addListener(new TransitionSetListener(mTransitions.get(i)));
            }
            mTransitions.get(0).runAnimators();
        }
    }

    /** The children are cloned too. */
    @Override
    public TransitionSet clone() {
        TransitionSet copy = (TransitionSet) super.clone();
        copy.mTransitions = new ArrayList<>();
        for (Transition child : mTransitions) {
            copy.mTransitions.add(child.clone());
        }
        return copy;
    }
}
