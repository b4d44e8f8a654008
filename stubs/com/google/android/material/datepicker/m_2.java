// Stand-in for a Material date-picker piece under the name the app calls; H() is its click action, which
// does nothing here.
package com.google.android.material.datepicker;

public class m_2 {
    public void H() {
    }
}
