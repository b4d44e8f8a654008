/*
 * Sets up the app's notification channel; calling ensureChannels at each start is harmless.
 */
package setup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public final class Notifications {

    /**
     * Creates the general channel "dorlavik_umum". Creating an existing channel again changes
     * nothing.
     */
    public static void ensureChannels(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The importance applies when the channel is first created; a later call with the same id
        // keeps the existing channel.
        manager.createNotificationChannel(new NotificationChannel("dorlavik_umum", "Umum", NotificationManager.IMPORTANCE_HIGH));
    }
}
