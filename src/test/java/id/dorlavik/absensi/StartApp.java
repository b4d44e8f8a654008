/*
 * Launches KodeActivity against a server started through Portal and prints the screen's title and
 * visible text to standard output. print walks the view tree depth first; with the kode system
 * property it also fills the code field, submits it, waits for the spinner to hide and prints
 * either the newest dialog or the screen again. The server is stopped in a finally block, so a
 * failing run still frees it.
 */
package id.dorlavik.absensi;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/**
 * The README's start: the launcher activity against the stand-in server, printing what the screen
 * shows. With -Dkode=..., the code is typed and submitted, and the dialog it leads to is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = Portal.start(60);
        try {
            KodeActivity activity = Robolectric.buildActivity(KodeActivity.class).setup().get();
            System.out.println("== " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            String kode = System.getProperty("kode");
            // Without the property the run ends after the first printout.
            if (kode != null) {
                activity.views.codeInput.setText(kode);
                activity.views.submitButton.performClick();
                Portal.waitFor(() -> activity.views.progressBar.getVisibility() != View.VISIBLE);
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // getLatestAlertDialog gives null when submitting showed no dialog, and then the
                // screen itself is printed again.
                if (dialog != null) {
                    System.out.println("== dialog: " + shadowOf(dialog).getTitle());
                    print(dialog.getWindow().getDecorView());
                } else {
                    print(activity.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            // Returning here also skips every child, so nothing inside a hidden container is
            // printed.
            return;
        }
        // Text views print only when they hold text, except edit fields, which always print so an
        // empty input still shows with its hint in brackets after the class name and text.
        if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof EditText)) {
            TextView text = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
