/*
 * Handles the two clicks of the code-entry screen: action 0 shows the privacy dialog, and any
 * other action checks the typed school code and starts the lookup. The check first clears the old
 * error. It then normalises the code by upper-casing it, mapping look-alike letters to digits and
 * dropping everything that is not a letter or digit, and accepts only an 8-character result. A
 * valid code puts the screen into loading and runs the lookup on a new thread; an invalid one
 * shows the kode_salah string.
 */
package api;

import android.view.View;

import app.dispatch.DispatchRunnable;

import id.dorlavik.absensi.KodeActivity;
import id.dorlavik.absensi.R;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KodeActivityClickListener implements View.OnClickListener {
    public final KodeActivity activity;
    public final int action;

    public KodeActivityClickListener(KodeActivity kodeActivity, int i) {
        this.action = i;
        this.activity = kodeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean valid;
        KodeActivity kodeActivity = this.activity;
        switch (this.action) {
            case 0:
                dialogs.AlertBuilder builder = new dialogs.AlertBuilder(kodeActivity);
                ui.AlertParams parameters = builder.params;
                parameters.title = "Privasi dan data DORLAVIK";
                parameters.message = "DORLAVIK memproses akun sekolah, absensi, berkas yang Anda unggah, dan notifikasi. Lokasi digunakan saat fitur absensi dibuka; tidak ada izin lokasi latar belakang. Data dikelola pada server sekolah yang Anda pilih.";
                // Codes 0 and 1 open the privacy-policy and data-request pages through
                // OpenHelpPageListener; the negative button only closes.
                OpenHelpPageListener privacyListener = new OpenHelpPageListener(kodeActivity, 0);
                parameters.positiveButtonText = "Kebijakan privasi";
                parameters.positiveButtonListener = privacyListener;
                OpenHelpPageListener dataListener = new OpenHelpPageListener(kodeActivity, 1);
                parameters.neutralButtonText = "Permintaan data";
                parameters.neutralButtonListener = dataListener;
                parameters.negativeButtonText = "Tutup";
                builder.show();
                return;
            default:
                // Passing null clears any earlier message before the new check.
                kodeActivity.showError(null);
                common.KodeViews views = kodeActivity.views;
                // An unset views field throws the uninitialized-property exception instead of
                // failing later with a NullPointerException.
                if (views == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                CharSequence text = StringsKt.trim(views.textInput.getText().toString());
                text.toString();
                common.KodeViews views2 = kodeActivity.views;
                if (views2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                String masukan = views2.codeInput.getText().toString();
                Intrinsics.checkNotNullParameter(masukan, "masukan");
                StringBuilder builder2 = new StringBuilder();
                // Locale.ROOT keeps upper-casing independent of the device language, so a
                // lowercase i does not turn into a dotted capital under a Turkish locale.
                String upperCase = masukan.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                int length2 = upperCase.length();
                // Look-alike letters are read as digits: I and L as 1, O as 0
                for (int i3 = 0; i3 < length2; i3++) {
                    char charAt = upperCase.charAt(i3);
                    if (charAt != 'I' && charAt != 'L') {
                        if (charAt == 'O') {
                            builder2.append('0');
                        } else if (Character.isLetterOrDigit(charAt)) {
                            builder2.append(charAt);
                        }
                    } else {
                        builder2.append('1');
                    }
                }
                String sb = builder2.toString();
                Intrinsics.checkNotNullExpressionValue(sb, "toString(...)");
                // Only a cleaned code of exactly 8 characters that are all letters or digits again is
                // sent; anything else shows kode_salah.
                if (sb.length() == 8) {
                    int length3 = sb.length();
                    int i4 = 0;
                    while (true) {
                        if (i4 >= length3) {
                            valid = true;
                            break;
                        } else if (!Character.isLetterOrDigit(sb.charAt(i4))) {
                            valid = false;
                            break;
                        } else {
                            i4++;
                        }
                    }
                    if (valid) {
                        kodeActivity.setLoading(true);
                        // Action code 9 of DispatchRunnable receives the cleaned code and the
                        // activity; the lookup runs on its own thread, so the click returns at
                        // once.
                        new Thread(new DispatchRunnable(sb, 9, kodeActivity)).start();
                        return;
                    }
                }
                // Reached for any cleaned code whose length is not 8, for example "ABC-12", which
                // cleans to the five characters "ABC12".
                kodeActivity.showError(kodeActivity.getString(R.string.kode_salah));
                return;
        }
    }
}
