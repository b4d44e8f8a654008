// Stand-in for NotificationManagerCompat: the platform manager plus the shared side-channel state.
package core;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerWrapper {
    /** Guards sideChannelManager. */
    public static final Object LOCK = new Object();
    /** Created lazily by the first side-channel post. */
    public static SideChannelManager sideChannelManager;

    public final NotificationManager notificationManager;

    public NotificationManagerWrapper(Context context) {
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
