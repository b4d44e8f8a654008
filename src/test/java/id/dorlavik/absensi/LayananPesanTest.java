/*
 * Drives LayananPesan, the messaging service, under Robolectric by handing it intents the way the
 * platform would, then reads what landed in the shadow NotificationManager and in the "fcm" shared
 * preferences. deliver, bundle, posted and manager are helpers shared by every test; each test
 * delivers one or two intents and inspects the first notification still posted. A message must
 * give a notification on the "dorlavik_umum" channel whose tap intent opens WebActivity, a new
 * token must be stored, missing fields must fall back, and disabled notifications must post
 * nothing.
 */
package id.dorlavik.absensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayananPesanTest {

    /** Delivers the intent to the service as the system starts it. */
    private static void deliver(String action, Bundle extras) {
        Intent intent = new Intent(action).putExtras(extras);
        // create() runs before startCommand, as when the system starts a service, so anything set
        // up on creation is in place before the intent is handled.
        Robolectric.buildService(LayananPesan.class, intent).create().startCommand(0, 1);
    }

    private static Bundle bundle(String... pairs) {
        Bundle bundle = new Bundle();
        // Arguments are read as key, value pairs; an odd count makes pairs[i + 1] run off the end
        // and throw.
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return bundle;
    }

    private static List<Notification> posted() {
        // Lists every notification still posted; tests read index 0, so an earlier one must be
        // cancelled before a second delivery is checked.
        return shadowOf(manager()).getAllNotifications();
    }

    private static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void aMessagePostsANotificationThatOpensItsUrl() {
        deliver("com.google.android.c2dm.intent.RECEIVE", bundle("title", "Izin disetujui", "body", "Izin Budi disetujui", "url", "https://sekolah.example/izin/7"));

        Notification notification = posted().get(0);
        assertEquals("dorlavik_umum", notification.getChannelId());
        assertEquals("Izin disetujui", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Izin Budi disetujui", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(WebActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://sekolah.example/izin/7", tap.getStringExtra("url"));
    }

    @Test
    public void aNewTokenIsKept() {
        deliver("com.google.firebase.messaging.NEW_TOKEN", bundle("token", "token-baru"));
        assertEquals("token-baru", RuntimeEnvironment.getApplication().getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("token", null));
    }

    @Test
    public void theNotificationPayloadOrTheFallbackFillsWhatTheDataLacks() {
        // The "gcm.n." keys carry the message's notification payload; with no plain title or body
        // in the data, the service takes them from there.
        deliver("com.google.android.c2dm.intent.RECEIVE", bundle("gcm.n.e", "1", "gcm.n.title", "Rapat guru", "gcm.n.body", "Pukul 13.00"));
        Notification payload = posted().get(0);
        assertEquals("Rapat guru", payload.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pukul 13.00", payload.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Clears the first notification so that get(0) below is the one from the second delivery.
        manager().cancelAll();
        // A url of only spaces counts as absent: the tap intent gets no url extra, the title falls
        // back to an app string and the body is empty.
        deliver("com.google.android.c2dm.intent.RECEIVE", bundle("url", "  "));
        Notification fallback = posted().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(2131755203), fallback.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("", fallback.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertFalse(shadowOf(fallback.contentIntent).getSavedIntent().hasExtra("url"));
    }

    @Test
    public void nothingIsPostedWhileNotificationsAreDisabled() {
        // With notifications turned off on the shadow manager, a message that would otherwise post
        // leaves the list empty.
        shadowOf(manager()).setNotificationsEnabled(false);
        deliver("com.google.android.c2dm.intent.RECEIVE", bundle("title", "Izin disetujui"));
        assertTrue(posted().isEmpty());
    }
}
