// Stand-in for AndroidX AlertController.AlertParams: what an AlertBuilder's dialog will show.
package ui;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    /**
     * Unlike AndroidX AlertParams, no listener is kept for the negative button.
     */
    public CharSequence negativeButtonText;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
