/*
 * Zero-argument actions the page reaches through NativeBridge, chosen by action. Action 0 returns
 * Unit after leaving for code entry; any other action returns the kept push token as a String.
 */
package app;

import android.content.Context;
import android.content.Intent;

import id.dorlavik.absensi.KodeActivity;
import id.dorlavik.absensi.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls the page makes through the bridge. 0 forgets the stored school and goes back to code entry,
 * the one way to choose another school. 1 gives the kept push token, or null, for the page to
 * register.
 */
public final class BridgeCallback implements Function0 {
    public final WebActivity activity;
    public final int action;

    public BridgeCallback(WebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        WebActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // clear removes the version, JSON and fetch time together, so
                // SessionManager.getTenant returns null afterwards and code entry is not skipped.
                activity.penyimpananLokal.prefs.edit().clear().apply();
                activity.startActivity(new Intent(activity, KodeActivity.class));
                // finish follows startActivity so back from code entry doesn't return to this
                // page.
                activity.finish();
                return Unit.INSTANCE;
            default:
                // Reads the "fcm" preferences that TokenListener writes, giving null until a token
                // was kept.
                return activity.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("token", null);
        }
    }
}
