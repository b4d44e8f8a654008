// Stand-in for a callback that settles a play-services Task: results and failures go on to a
// TaskCompletionSource.
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultCallback {
    public final TaskCompletionSource<Object> completion = new TaskCompletionSource<>();

    public void setResult(Object result) {
        completion.setResult(result);
    }
}
