// Stand-in for Firebase's NotificationParams: reads the "gcm.n." keys of a message bundle.
package messaging;

import android.os.Bundle;

public final class CompletionSource {
    private final Bundle bundle;

    public CompletionSource(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Whether the bundle carries a notification payload. */
    public static boolean hasNotification(Bundle bundle) {
        // Firebase also accepts the older gcm.notification. prefix.
        return "1".equals(bundle.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
