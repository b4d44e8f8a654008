/*
 * Dialog button listener that accepts a tenant result: it saves the result's JSON through the
 * activity's session manager, then opens WebActivity and finishes the code-entry screen. An unset
 * session manager throws before anything is saved or started.
 */
package api;

import android.content.DialogInterface;
import android.content.Intent;

import id.dorlavik.absensi.KodeActivity;
import id.dorlavik.absensi.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignOutListener implements DialogInterface.OnClickListener {
    public final KodeActivity activity;
    public final TenantResult tenant;

    public SignOutListener(KodeActivity kodeActivity, TenantResult tenantResult) {
        this.activity = kodeActivity;
        this.tenant = tenantResult;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        KodeActivity kodeActivity = this.activity;
        common.SessionManager sessionManager = kodeActivity.session;
        if (sessionManager != null) {
            // The directory's answer is saved first, then WebActivity starts and this screen finishes, so
            // Back does not return to code entry.
            sessionManager.save(this.tenant.json);
            kodeActivity.startActivity(new Intent(kodeActivity, WebActivity.class));
            kodeActivity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("store");
        throw null;
    }
}
