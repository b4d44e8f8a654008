// Stand-in for NotificationCompat.BigTextStyle: the expanded text of a notification.
package core;

public final class ExpandedTextStyle {
    public CharSequence bigText;
}
