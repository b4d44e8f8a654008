/*
 * Mutable holder of KodeActivity's views. The fields start null and must be set before use; the
 * tests drive the screen through them.
 */
package common;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of KodeActivity's layout. textInput is the hidden field, codeInput the code.
 */
public final class KodeViews {
    public EditText textInput;
    public EditText codeInput;
    public ProgressBar progressBar;
    public TextView messageView;
    public Button submitButton;
    public Button secondaryButton;
}
