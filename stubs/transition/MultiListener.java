// Stand-in for AndroidX TransitionManager.MultiListener: runs a pending transition on the scene
// root's next draw, or drops it if the root is detached first.
package transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Unlike AndroidX, detaching neither resumes the transitions already running on this root nor
 * clears the transition's captured values.
 */
public final class MultiListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {
    public Transition mTransition;
    public ViewGroup mSceneRoot;

    @Override
    public boolean onPreDraw() {
        mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        mSceneRoot.removeOnAttachStateChangeListener(this);
        // A root that is no longer pending was dropped already.
        if (TransitionManager.sPendingTransitions.remove(mSceneRoot)) {
            mTransition.captureValues(mSceneRoot, false);
            mTransition.runAnimators();
        }
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        mSceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        mSceneRoot.removeOnAttachStateChangeListener(this);
        TransitionManager.sPendingTransitions.remove(mSceneRoot);
    }
}
