package common;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of KodeActivity's layout. firstInput is the hidden field, secondInput the code.
 */
public final class KodeViews {
    public EditText firstInput;
    public EditText secondInput;
    public ProgressBar progressBar;
    public TextView messageView;
    public Button submitButton;
    public Button secondaryButton;
}
