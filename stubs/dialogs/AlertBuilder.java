// Stand-in for AndroidX AlertDialog.Builder, built on the platform android.app.AlertDialog.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import ui.AlertParams;

public final class AlertBuilder {
    public final AlertParams params;

    public AlertBuilder(Context context) {
        this.params = new AlertParams(context);
    }

    public AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    /** Builds a platform dialog from whatever params are set, shows it and returns it. */
    public AlertDialog show() {
        // AndroidX applies every param set; only title, message and buttons are copied here.
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context);
        if (params.title != null) {
            builder.setTitle(params.title);
        }
        if (params.message != null) {
            builder.setMessage(params.message);
        }
        if (params.positiveButtonText != null) {
            builder.setPositiveButton(params.positiveButtonText, params.positiveButtonListener);
        }
        if (params.negativeButtonText != null) {
            // AndroidX attaches the negative button's listener; this stub always passes null.
            builder.setNegativeButton(params.negativeButtonText, null);
        }
        if (params.neutralButtonText != null) {
            builder.setNeutralButton(params.neutralButtonText, params.neutralButtonListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
