/*
 * Shows a code-entry screen, unless the session already holds a tenant whose status is "aktif"; in
 * that case it forwards straight to WebActivity and closes itself. The layout's six views are
 * looked up once and kept in views. setLoading, showError and the click listeners built with this
 * activity then act on those views. openWebPage opens a path under a fixed site in an external
 * viewer, and falls back to a toast with the address when no app can handle it.
 */
package id.dorlavik.absensi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import api.KodeActivityClickListener;
import api.Tenant;

import common.KodeViews;
import common.SessionManager;

import compat.CompatActivity;

import transition.ViewBindingUtils;

public final class KodeActivity extends CompatActivity {

    /**
     * Null until onCreate has bound the layout, so setLoading and showError must only run after
     * that.
     */
    public KodeViews views;
    public SessionManager session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new SessionManager(this);

        Tenant tenant = session.getTenant();
        // Only an exact, case-sensitive match on "aktif" skips the form; a tenant with any other
        // status, or no tenant at all, gets the code-entry screen.
        if (tenant != null && tenant.status.equals("aktif")) {
            startActivity(new Intent(this, WebActivity.class));
            // Finishing and returning here keeps this activity off the back stack and avoids
            // inflating a layout that would never be shown.
            finish();
            return;
        }

        View view = getLayoutInflater().inflate(2131427356, null, false);
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first view that was not found. For example, if the third lookup returns null, missingId
        // still holds the progress bar's ID.
        int missingId = 2131230959;
        EditText textInput = (EditText) ViewBindingUtils.findChildViewById(view, 2131230959);
        if (textInput != null) {
            missingId = 2131230960;
            EditText codeInput = (EditText) ViewBindingUtils.findChildViewById(view, 2131230960);
            if (codeInput != null) {
                missingId = 2131231031;
                ProgressBar progressBar = (ProgressBar) ViewBindingUtils.findChildViewById(view, 2131231031);
                if (progressBar != null) {
                    missingId = 2131231083;
                    TextView messageView = (TextView) ViewBindingUtils.findChildViewById(view, 2131231083);
                    if (messageView != null) {
                        missingId = 2131231202;
                        Button submitButton = (Button) ViewBindingUtils.findChildViewById(view, 2131231202);
                        if (submitButton != null) {
                            missingId = 2131231203;
                            Button secondaryButton = (Button) ViewBindingUtils.findChildViewById(view, 2131231203);
                            if (secondaryButton != null) {
                                // The inflated root must itself be a ScrollView, because
                                // setContentView is given this cast value.
                                ScrollView root = (ScrollView) view;
                                KodeViews bound = new KodeViews();
                                bound.textInput = textInput;
                                bound.codeInput = codeInput;
                                bound.progressBar = progressBar;
                                bound.messageView = messageView;
                                bound.submitButton = submitButton;
                                bound.secondaryButton = secondaryButton;
                                views = bound;
                                setContentView(root);

                                // The second constructor argument selects which action the shared
                                // listener class runs: 0 for the secondary button and 1 for the
                                // submit button.
                                views.secondaryButton.setOnClickListener(new KodeActivityClickListener(this, 0));
                                // The first text field starts hidden, so only the code field is
                                // visible when the screen opens.
                                views.textInput.setVisibility(View.GONE);
                                views.submitButton.setOnClickListener(new KodeActivityClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName gives the full
        // package:type/entry name of that ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void openWebPage(String path) {
        // The path is appended to the fixed base as given, with no encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/".concat(path)));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(
                    this,
                    "Buka https://portal.example/" + path + " melalui browser.",
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    public final void setLoading(boolean loading) {
        // The submit button is enabled exactly when no loading is shown.
        views.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        views.submitButton.setEnabled(!loading);
    }

    public final void showError(String message) {
        // Null clears the text and hides the view, while an empty string keeps the view visible
        // with no text.
        views.messageView.setText(message != null ? message : "");
        views.messageView.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }
}
