// Stand-in for Firebase's RemoteMessage: the delivered extras, plus the data map and notification
// the app derives from them.
package common;

import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

public final class PushMessage {
    public Bundle bundle;
    /** Filled by the app on first read. */
    public SimpleArrayMap<String, String> data;
    /** Built by the app on first read, when the bundle carries one. */
    public PushNotification notification;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
