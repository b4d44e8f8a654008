// Stand-in for NotificationCompat.Builder: collects the fields the app sets and hands them on to
// androidx.core's NotificationCompat.Builder.
package core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder {
    private static final int MAX_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    private ExpandedTextStyle style;
    private boolean autoCancel;

    /** Carries the small icon in its icon field. */
    public Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts text longer than 5120 characters; null stays null. */
    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_LENGTH) {
            return text.subSequence(0, MAX_LENGTH);
        }
        return text;
    }

    public NotificationBuilder setStyle(ExpandedTextStyle style) {
        this.style = style;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    @SuppressWarnings("deprecation") // Notification.icon is where the app puts the small icon.
    public Notification build() {
        // Only these fields reach the notification, though NotificationCompat.Builder would carry
        // every field set on it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
        if (style != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.bigText));
        }
        return builder.build();
    }
}
