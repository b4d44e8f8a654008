/*
 * A single listener class with two behaviours, chosen by mode. Mode 0 comes from the one-argument
 * constructor: when the observed transition ends, it runs the stored transition's animators. Mode
 * 1 tracks a TransitionSet: it starts the set on the first child start and ends the set after the
 * last child end.
 */
package transition;

public final class TransitionSetListener extends TransitionListener {
    public final int mode;
    /**
     * In mode 1 the no-argument constructor leaves this field null, so it must be assigned a
     * TransitionSet before either callback fires.
     */
    public Transition transitionSet;

    public TransitionSetListener() {
        this.mode = 1;
    }

    public TransitionSetListener(Transition transition) {
        this.mode = 0;
        this.transitionSet = transition;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.mode) {
            case 0:
                this.transitionSet.runAnimators();
                // The listener removes itself so it acts only once for each transition it
                // observed.
                transition.removeListener(this);
                return;
            default:
                TransitionSet transitionSet = (TransitionSet) this.transitionSet;
                // mCurrentListeners counts the children still running. With 3 children it goes 3,
                // 2, 1, 0, and only the last end clears mStarted and ends the set.
                int remaining = transitionSet.mCurrentListeners - 1;
                transitionSet.mCurrentListeners = remaining;
                if (remaining == 0) {
                    transitionSet.mStarted = false;
                    transitionSet.end();
                }
                transition.removeListener(this);
                return;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        switch (this.mode) {
            case 1:
                TransitionSet transitionSet = (TransitionSet) this.transitionSet;
                // mStarted ensures that only the first child start calls start on the set.
                if (!transitionSet.mStarted) {
                    transitionSet.start();
                    transitionSet.mStarted = true;
                }
                return;
            default:
                return;
        }
    }
}
