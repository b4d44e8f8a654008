// Stand-in for AndroidX Transition.TransitionListener, as an abstract class.
package transition;

/**
 * Unlike AndroidX, there are no cancel, pause or resume callbacks.
 */
public abstract class TransitionListener {
    public abstract void onTransitionStart(Transition transition);

    public abstract void onTransitionEnd(Transition transition);
}
