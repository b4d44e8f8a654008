/*
 * Dialog button listener for the code-entry screen's privacy dialog: action 0 opens the
 * privacy-policy page and any other value opens the data-request page, both through
 * KodeActivity.openWebPage.
 */
package api;

import android.content.DialogInterface;

import id.dorlavik.absensi.KodeActivity;

public final class OpenHelpPageListener implements DialogInterface.OnClickListener {
    public final KodeActivity activity;
    public final int action;

    public OpenHelpPageListener(KodeActivity kodeActivity, int i) {
        this.action = i;
        this.activity = kodeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        KodeActivity kodeActivity = this.activity;
        switch (this.action) {
            case 0:
                kodeActivity.openWebPage("kebijakan-privasi.html");
                return;
            default:
                kodeActivity.openWebPage("permintaan-data.html");
                return;
        }
    }
}
