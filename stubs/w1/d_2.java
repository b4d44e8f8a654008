// Stand-in for Material's clear-text end-icon delegate under the name the app calls: i is the attached
// field, q() refreshes the icon (nothing to refresh here).
package w1;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void q() {
    }
}
