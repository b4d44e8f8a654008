// Stand-in for NotificationManagerCompat.NotifyTask: a notification queued for the side channel.
package core;

import android.app.Notification;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
