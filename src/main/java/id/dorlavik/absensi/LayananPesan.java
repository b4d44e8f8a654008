/*
 * Receives push messages, turns each one into a system notification on channel "dorlavik_umum",
 * and stores every new push token in the private "fcm" preferences. Title, body and url are read
 * first from the message's data map. That map is built lazily from the string entries of the raw
 * bundle, without the messaging service's own keys. Title and body then fall back to the message's
 * notification part, and finally to a string resource and an empty string. Tapping the
 * notification opens WebActivity, with the url as an extra when it is not blank. Posting happens
 * only when notifications are enabled for the app.
 */
package id.dorlavik.absensi;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.messaging.FirebaseMessagingService;

import common.PushMessage;
import common.PushNotification;

import core.ExpandedTextStyle;
import core.NotificationBuilder;
import core.NotificationChecks;
import core.NotificationManagerWrapper;
import core.NotifyTask;
import core.SideChannelManager;

import messaging.CompletionSource;

import setup.Notifications;

import text.InputUtils;

/**
 * Penerima pesan FCM.
 */
public final class LayananPesan extends FirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        // Each new token overwrites the previous one under the key "token"; apply writes to disk
        // in the background.
        getSharedPreferences("fcm", MODE_PRIVATE)
                .edit()
                .putString("token", token)
                .apply();
    }

    @Override
    public final void onMessageReceived(PushMessage message) {
        // Kumpulkan data pesan sekali, tanpa kunci bawaan FCM.
        if (message.data == null) {
            // Only String values are kept, and keys starting with "google." or "gcm." or equal to
            // from, message_type or collapse_key are dropped. For example, {from:"x", title:"Hi"}
            // yields {title:"Hi"}. The result is stored on the message so later reads reuse it.
            ArrayMap collected = new ArrayMap(0);
            BaseBundle bundle = message.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    String text = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        collected.put(key, text);
                    }
                }
            }
            message.data = collected;
        }

        /**
         * Baca data dulu.
         * Kalau data tidak ada, baru pakai notification.
         */
        SimpleArrayMap data = message.data;

        // A missing key gives null here, which sends title and body into the fallbacks below; a
        // missing url just means no extra.
        String judul = (String) data.getOrDefault("title", null);
        String isi = (String) data.getOrDefault("body", null);
        String tautan = (String) data.getOrDefault("url", null);

        if (judul == null) {
            if (message.notification == null) {
                Bundle bundle = message.bundle;
                // The notification part is built only when the bundle says it carries one. Once
                // built it is cached on the message, so the body block below reuses it instead of
                // building it again.
                if (CompletionSource.hasNotification(bundle)) {
                    message.notification = new PushNotification(new CompletionSource(bundle));
                }
            }
            PushNotification notification = message.notification;
            judul = notification != null ? (String) notification.title : null;
            if (judul == null) {
                // When neither data nor notification has a title, a string resource is used, so
                // the title is never null from here on.
                judul = getString(2131755203);
            }
        }

        if (isi == null) {
            if (message.notification == null) {
                Bundle bundle = message.bundle;
                if (CompletionSource.hasNotification(bundle)) {
                    message.notification = new PushNotification(new CompletionSource(bundle));
                }
            }
            PushNotification notification = message.notification;
            isi = notification != null ? (String) notification.body : null;
            if (isi == null) {
                // Likewise the body becomes an empty string instead of null.
                isi = "";
            }
        }

        /**
         * Kalau pesan membawa URL, teruskan sebagai extra `url`.
         */
        Intent intent = new Intent(this, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A blank url such as "  " is not attached, so WebActivity is then opened without a url
        // extra.
        if (tautan != null && !InputUtils.isBlank(tautan)) intent.putExtra("url", tautan);

        // The request code comes from the url's hash, so messages with different urls get separate
        // PendingIntents. FLAG_UPDATE_CURRENT makes a later message with the same code replace the
        // extras of the earlier one. For example, two messages without a url both use code 0 and
        // share the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                tautan != null ? tautan.hashCode() : 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        // Runs on every message, before the notification is built for channel "dorlavik_umum".
        Notifications.ensureChannels(this);

        // The channel ID must match one created by ensureChannels just above.
        NotificationBuilder builder = new NotificationBuilder(this, "dorlavik_umum");
        builder.notification.icon = 2131165357;
        builder.contentTitle = NotificationBuilder.limitLength(judul);
        builder.contentText = NotificationBuilder.limitLength(isi);
        ExpandedTextStyle style = new ExpandedTextStyle();
        style.bigText = NotificationBuilder.limitLength(isi);
        builder.setStyle(style);
        // Auto-cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);
        builder.priority = 1;
        builder.contentIntent = pendingIntent;
        Notification notification = builder.build();

        NotificationManagerWrapper notifier = new NotificationManagerWrapper(this);
        if (NotificationChecks.areNotificationsEnabled(notifier.notificationManager)) {
            // The current time in milliseconds, cast to int, gives each message its own
            // notification ID, so a new message does not replace the last one. Two messages in the
            // same millisecond would share an ID.
            int id = (int) System.currentTimeMillis();
            BaseBundle extras = notification.extras;
            // When the extras ask for the side channel, the notify task is queued on one shared
            // SideChannelManager. That manager is created lazily under LOCK, and afterwards any
            // system notification with this ID is cancelled.
            if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                NotifyTask task = new NotifyTask(getPackageName(), id, notification);
                synchronized (NotificationManagerWrapper.LOCK) {
                    if (NotificationManagerWrapper.sideChannelManager == null) {
                        NotificationManagerWrapper.sideChannelManager = new SideChannelManager(getApplicationContext());
                    }
                    NotificationManagerWrapper.sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
                }
                notifier.notificationManager.cancel(null, id);
            } else {
                // Posted directly with a null tag, so only the time-based ID identifies it.
                notifier.notificationManager.notify(null, id, notification);
            }
        }
    }
}
