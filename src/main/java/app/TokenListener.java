/*
 * Writes a push token to the "fcm" preferences under "token", the key BridgeCallback reads for the
 * page; each new token replaces the last, and apply writes it to disk in the background.
 */
package app;

import android.content.Context;

import id.dorlavik.absensi.WebActivity;

/**
 * Keeps the fetched push token where LayananPesan.onNewToken keeps a new one.
 */
public final class TokenListener {
    public final WebActivity activity;

    public TokenListener(WebActivity activity) {
        this.activity = activity;
    }

    public final void invoke(String token) {
        activity.getSharedPreferences("fcm", Context.MODE_PRIVATE).edit().putString("token", token).apply();
    }
}
