// Stand-in for AndroidX's Handler28Impl.createAsync: a Handler whose messages skip vsync barriers.
package startup;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** Needs API 28; callers check the version first. */
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
