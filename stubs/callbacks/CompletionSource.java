// Stand-in for the completer handed to a callable (like AndroidX concurrent-futures'
// CallbackToFutureAdapter.Completer): it settles one TaskState.
package callbacks;

import executors.TaskState;

import futures.FutureBase;

public final class CompletionSource {
    public final TaskState state;

    public CompletionSource(TaskState state) {
        this.state = state;
    }

    /** Settles the state with the exception, unless a result was stored first. */
    public void setException(Exception exception) {
        // Returns void; AndroidX's Completer.setException returns whether it set the value.
        if (FutureBase.UPDATER.casValue(state, null, exception)) {
            FutureBase.complete(state);
        }
    }
}
