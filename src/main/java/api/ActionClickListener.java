/*
 * Routes a view click to one of several behaviours chosen by the action code given at
 * construction, and casts the stored target to the type that code expects. Code 0 closes an
 * approval screen and 1 opens a privacy dialog on the web screen whose buttons lead to help pages.
 * Code 2 hands off to a date-picker object, 3 clears a text field, 4 calls into another delegate,
 * and any other code toggles password masking.
 */
package api;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import id.dorlavik.absensi.PersetujuanActivity;
import id.dorlavik.absensi.WebActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; the target must be of the type that branch casts to, or onClick
     * throws ClassCastException.
     */
    public final int action;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                ((PersetujuanActivity) obj).finish();
                return;
            case 1:
                WebActivity webActivity = (WebActivity) obj;
                dialogs.AlertBuilder builder = new dialogs.AlertBuilder(webActivity);
                ui.AlertParams parameters = builder.params;
                parameters.title = "Privasi dan data DORLAVIK";
                parameters.message = "DORLAVIK memproses akun sekolah, absensi, berkas yang Anda unggah, dan notifikasi. Lokasi digunakan saat fitur absensi dibuka; tidak ada izin lokasi latar belakang. Data dikelola pada server sekolah yang Anda pilih.";
                // Listener codes 1 and 2 pick which help page each button opens; the negative
                // button gets no listener, so it only closes the dialog.
                WebHelpPageListener privacyListener = new WebHelpPageListener(webActivity, 1);
                parameters.positiveButtonText = "Kebijakan privasi";
                parameters.positiveButtonListener = privacyListener;
                WebHelpPageListener dataListener = new WebHelpPageListener(webActivity, 2);
                parameters.neutralButtonText = "Permintaan data";
                parameters.neutralButtonListener = dataListener;
                parameters.negativeButtonText = "Tutup";
                builder.show();
                return;
            case 2:
                com.google.android.material.datepicker.m_2 picker = (com.google.android.material.datepicker.m_2) obj;
                picker.H();
                throw null;
            case 3:
                w1.d_2 clearDelegate = (w1.d_2) obj;
                EditText editText = clearDelegate.i;
                // With no field attached the click does nothing, and q() is not called either.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // q() runs after the clear, so it sees the emptied text.
                    clearDelegate.q();
                    return;
                }
                return;
            case 4:
                ((w1.j_2) obj).u();
                return;
            default:
                w1.u_2 toggleDelegate = (w1.u_2) obj;
                EditText passwordField = toggleDelegate.f;
                if (passwordField != null) {
                    // The cursor position is saved before the masking changes and put back
                    // afterwards; a negative value means the field has no selection, so nothing is
                    // restored then.
                    int selectionEnd = passwordField.getSelectionEnd();
                    EditText passwordField2 = toggleDelegate.f;
                    // Masked text becomes plain (a null method) and any other state becomes
                    // masked, so each click flips between the two.
                    if (passwordField2 != null && (passwordField2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        toggleDelegate.f.setTransformationMethod(null);
                    } else {
                        toggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleDelegate.f.setSelection(selectionEnd);
                    }
                    toggleDelegate.q();
                    return;
                }
                return;
        }
    }
}
