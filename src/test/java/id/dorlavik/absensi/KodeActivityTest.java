/*
 * Robolectric tests of KodeActivity, the code-entry screen, against the directory served by the
 * Portal rule. Each test opens a fresh activity, types a code into views.codeInput, clicks
 * submitButton and checks the dialog or error text that follows. submit waits until the progress
 * bar is hidden again, so assertions run after the lookup ended. error returns the message text
 * only while messageView is visible, and null otherwise. Robolectric resets shown dialogs between
 * tests, so getLatestAlertDialog sees only this test's dialogs.
 */
package id.dorlavik.absensi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import common.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KodeActivityTest {
    @Rule
    public final Portal portal = new Portal();

    private static KodeActivity open() {
        // setup runs create, start and resume, so the screen is ready for clicks.
        return Robolectric.buildActivity(KodeActivity.class).setup().get();
    }

    /** Types the code, submits it and waits for the directory's answer. */
    private static AlertDialog submit(KodeActivity activity, String kode) throws Exception {
        activity.views.codeInput.setText(kode);
        activity.views.submitButton.performClick();
        Portal.waitFor(() -> activity.views.progressBar.getVisibility() != View.VISIBLE);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String error(KodeActivity activity) {
        return activity.views.messageView.getVisibility() == View.VISIBLE ? activity.views.messageView.getText().toString() : null;
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aCleanedCodeIsConfirmedStoredAndOpensThePortal() throws Exception {
        KodeActivity activity = open();
        // The code is typed loosely; the store check below expects the school's code as
        // "SMAN2024".
        AlertDialog dialog = submit(activity, "sman-2o24");

        assertEquals("Konfirmasi sekolah", shadowOf(dialog).getTitle().toString());
        assertEquals("SMA Negeri 2 Sukamaju\n\nLanjutkan dengan sekolah ini?", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click posts work to the main looper; idle runs it before the store and the
        // started activity are checked.
        shadowOf(getMainLooper()).idle();

        // getTenant returns null for a wrong version or unparseable JSON, so this also checks what
        // was saved.
        assertEquals("SMAN2024", new SessionManager(activity).getTenant().code);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyAStoredActiveSchoolSkipsCodeEntry() {
        Portal.store("TUTUP001");
        // create alone is enough, since the test expects the skip to be decided during create.
        KodeActivity stays = Robolectric.buildActivity(KodeActivity.class).create().get();
        assertFalse(stays.isFinishing());

        Portal.store("SMAN2024");
        KodeActivity skipped = Robolectric.buildActivity(KodeActivity.class).create().get();
        assertTrue(skipped.isFinishing());
        assertEquals(WebActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeThatIsNotEightCharactersAsksNothing() throws Exception {
        KodeActivity activity = open();
        activity.views.codeInput.setText("sman-202");
        activity.views.submitButton.performClick();

        // The rejected code never reaches the directory: no dialog exists and the button stays
        // enabled.
        assertEquals(activity.getString(R.string.kode_salah), error(activity));
        assertTrue(activity.views.submitButton.isEnabled());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anInactiveSchoolShowsItsMessageOrTheFallback() throws Exception {
        AlertDialog withMessage = submit(open(), "tutup-ooi");
        assertEquals("SMK Swasta Bina Karya", shadowOf(withMessage).getTitle().toString());
        assertTrue(message(withMessage).startsWith("Layanan absensi sekolah ini dihentikan"));

        KodeActivity activity = open();
        AlertDialog withoutMessage = submit(activity, "Tutup 0o2");
        assertEquals("MTs Al-Hidayah Cempaka", shadowOf(withoutMessage).getTitle().toString());
        // Without a message from the directory, the dialog shows string 2131755083, the same text
        // expected for a malformed code below.
        assertEquals(activity.getString(2131755083), message(withoutMessage));
    }

    @Test
    public void aSchoolNeedingANewerVersionAsksForAnUpdate() throws Exception {
        AlertDialog dialog = submit(open(), "BARU9999");
        assertEquals("Perbarui aplikasi", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aMovedSchoolIsFollowedOneHopOnly() throws Exception {
        AlertDialog moved = submit(open(), "PNDH0001");
        // The moved code's dialog names the school it points to.
        assertTrue(message(moved).startsWith("SMA Negeri 2 Sukamaju"));

        KodeActivity activity = open();
        submit(activity, "PNDH0002");
        // A code that moves to another moved school gives no dialog, only the error line.
        assertEquals(activity.getString(2131755083), error(activity));
    }

    @Test
    public void failedLookupsShowTheirMessages() throws Exception {
        KodeActivity unknown = open();
        submit(unknown, "ABCD2345");
        assertEquals(unknown.getString(2131755085), error(unknown));

        KodeActivity bad = open();
        submit(bad, "aneh 000l");
        assertEquals(bad.getString(2131755083), error(bad));

        // A second server started with Portal.start(1); the test expects the second identical
        // lookup against it to end in error 2131755086.
        StandInServer strict = Portal.start(1);
        try {
            KodeActivity limited = open();
            submit(limited, "ABCD2345");
            submit(limited, "ABCD2345");
            assertEquals(limited.getString(2131755086), error(limited));
        } finally {
            strict.stop();
            // Resetting dorlavik.direktori to the rule's server in finally happens even when an
            // assertion above fails.
            System.setProperty("dorlavik.direktori", portal.server.directoryUrl());
        }
    }

    @Test
    public void thePrivacyDialogOpensBothPages() {
        KodeActivity activity = open();
        activity.views.secondaryButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // Both buttons belong to one dialog; each click starts one VIEW intent, read in order by
        // getNextStartedActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://portal.example/kebijakan-privasi.html", privacy.getDataString());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://portal.example/permintaan-data.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
