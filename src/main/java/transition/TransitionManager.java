/*
 * Starts delayed transitions on a scene root. The root's current state is captured right away, and
 * a listener attached to the root runs the transition before the next draw. When no transition is
 * given, a default set of a fade, a bounds change and another fade is used. sPendingTransitions
 * allows only one pending transition per root at a time. The running-transitions map is kept per
 * thread behind a weak reference and rebuilt once it has been collected.
 */
package transition;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import id.dorlavik.absensi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TransitionManager {
    public static final TransitionSet sDefaultTransition;
    public static final ThreadLocal<WeakReference<ArrayMap>> sRunningTransitions;
    public static final ArrayList<ViewGroup> sPendingTransitions;

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.mTransitions = new ArrayList<>();
        transitionSet.mStarted = false;
        transitionSet.mChangeFlags = 0;
        transitionSet.mPlayTogether = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new Fade(1));
        sDefaultTransition = transitionSet;
        sRunningTransitions = new ThreadLocal<>();
        sPendingTransitions = new ArrayList<>();
    }

    public static void beginDelayedTransition(FrameLayout frameLayout, Transition transition) {
        // The call does nothing if the root already has a pending transition or has not been laid
        // out yet.
        if (!sPendingTransitions.contains(frameLayout) && frameLayout.isLaidOut()) {
            sPendingTransitions.add(frameLayout);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            // The clone, not the given or default transition, captures values and is handed to the
            // listener.
            Transition clone = transition.clone();
            ArrayList arrayList = (ArrayList) getRunningTransitions().getOrDefault(frameLayout, null);
            // Transitions already running on this root are paused before the start values are
            // captured.
            if (arrayList != null && arrayList.size() > 0) {
                for (Transition running : (ArrayList<Transition>) arrayList) {
                    running.pause(frameLayout);
                }
            }
            clone.captureValues(frameLayout, true);
            // A scene stored on the root is not expected here.
            if (frameLayout.getTag(R.id.transition_current_scene) != null) {
                throw new ClassCastException();
            }
            frameLayout.setTag(R.id.transition_current_scene, null);
            MultiListener multiListener = new MultiListener();
            multiListener.mTransition = clone;
            multiListener.mSceneRoot = frameLayout;
            // The same listener is registered both for attach-state changes and for the next
            // pre-draw pass.
            frameLayout.addOnAttachStateChangeListener(multiListener);
            frameLayout.getViewTreeObserver().addOnPreDrawListener(multiListener);
        }
    }

    public static ArrayMap getRunningTransitions() {
        ThreadLocal<WeakReference<ArrayMap>> threadLocal = sRunningTransitions;
        WeakReference<ArrayMap> weakReference = threadLocal.get();
        // If this thread never stored a map, or the stored one was collected, a new empty map is
        // created and stored instead.
        if (weakReference != null) {
            ArrayMap runningTransitions = weakReference.get();
            if (runningTransitions != null) {
                return runningTransitions;
            }
        }
        ArrayMap created = new ArrayMap(0);
        threadLocal.set(new WeakReference<>(created));
        return created;
    }
}
