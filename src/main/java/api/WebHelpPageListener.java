/*
 * Picks a page file name from action alone and hands it to WebActivity.bukaDiBrowser; which is
 * ignored, so the same instance gives the same page for any button it is set on.
 */
package api;

import android.content.DialogInterface;

import id.dorlavik.absensi.WebActivity;

/**
 * Dialog button handler for WebActivity's privacy dialog. Action 1 opens the privacy policy page,
 * and any other value opens the data request page.
 */
public final class WebHelpPageListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final int action;

    public WebHelpPageListener(WebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.bukaDiBrowser(action == 1 ? "kebijakan-privasi.html" : "permintaan-data.html");
    }
}
