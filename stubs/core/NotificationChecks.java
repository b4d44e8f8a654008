// Stand-in for NotificationManagerCompat.areNotificationsEnabled().
package core;

import android.app.NotificationManager;

public final class NotificationChecks {
    private NotificationChecks() {
    }

    public static boolean areNotificationsEnabled(NotificationManager notificationManager) {
        // This platform call needs API 24, unlike NotificationManagerCompat, which also answers on
        // older versions.
        return notificationManager.areNotificationsEnabled();
    }
}
