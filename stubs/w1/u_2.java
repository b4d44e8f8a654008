// Stand-in for Material's password-toggle end-icon delegate under the name the app calls: f is the
// attached field, q() refreshes the icon (nothing to refresh here).
package w1;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    public void q() {
    }
}
