// Stand-in for a resolvable future's base (like AndroidX concurrent-futures'
// AbstractResolvableFuture): one value, set at most once by compare-and-set.
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class FutureBase {
    /** Stored in place of a null result, because null means "not completed yet". */
    public static final Object NULL_VALUE = new Object();
    public static final Updater UPDATER = new Updater();

    private static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE =
            AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

    private volatile Object value;

    /** Wakes any thread waiting on the future's monitor once its value is set. */
    public static void complete(FutureBase future) {
        // AbstractResolvableFuture's complete also runs added listeners and unparks waiters; here
        // only the monitor is notified.
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** Sets a future's value atomically. */
    public static final class Updater {
        private Updater() {
        }

        /** Stores update only if the value is still expect; returns whether it did. */
        public boolean casValue(FutureBase future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
