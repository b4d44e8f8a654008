/*
 * Click handler for WebActivity's dialogs, chosen by action; which button was pressed is ignored.
 * Action 0 opens the system prompt to exempt this app from battery optimisation, and other actions
 * do nothing.
 */
package app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import id.dorlavik.absensi.WebActivity;

/**
 * Dialog button handler for WebActivity. Action 0 asks the system to let the app run without
 * battery optimisation.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final int action;

    public DialogAction(WebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                // The data URI names this app's own package: for package p it is "package:p".
                activity.startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + activity.getPackageName())));
                return;
            default:
                return;
        }
    }
}
