// Stand-in for a thread factory's settings: the priority and StrictMode policy applied on the
// worker thread before its runnable runs (DispatchRunnable opcode 3).
package executors;

import android.os.StrictMode;

public final class ThreadConfig {
    public final int priority;
    /** Null leaves the thread's current policy in place. */
    public final StrictMode.ThreadPolicy policy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
