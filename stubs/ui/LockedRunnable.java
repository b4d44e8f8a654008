// Stand-in for a serial executor (like AndroidX's SerialExecutor): after each wrapped task
// finishes, scheduleNext() starts the next queued one.
package ui;

public interface LockedRunnable {
    void scheduleNext();
}
