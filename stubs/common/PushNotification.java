// Stand-in for Firebase's RemoteMessage.Notification: the title and body of a message.
package common;

import messaging.CompletionSource;

public final class PushNotification {
    public final String title;
    public final String body;

    public PushNotification(CompletionSource params) {
        this.title = params.getString("gcm.n.title");
        this.body = params.getString("gcm.n.body");
    }
}
