/*
 * Reads and writes the chosen school in private preferences. save writes the directory JSON with
 * version 2 and the current time, and getTenant reads it back through ParseResult.parseTenant.
 * Stores of any other version read as nothing.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

import api.ParseResult;
import api.Tenant;

import org.json.JSONObject;

/**
 * The chosen school, kept in the "tenant" preferences as the directory's JSON, with the store's
 * version and the time it was fetched.
 */
public final class SessionManager {
    public final SharedPreferences prefs;

    public SessionManager(Context context) {
        this.prefs = context.getSharedPreferences("tenant", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored. A store of another version, or JSON that fails to parse, is
     * cleared.
     */
    public final Tenant getTenant() {
        // A missing version reads as 0, so a store without one is cleared as well.
        if (prefs.getInt("versi", 0) != 2) {
            prefs.edit().clear().apply();
            return null;
        }
        String json = prefs.getString("json", null);
        if (json == null) {
            return null;
        }
        try {
            return ParseResult.parseTenant(new JSONObject(json));
        } catch (Exception e) {
            // Clearing makes an unreadable store look empty from now on, rather than failing again
            // on every read.
            prefs.edit().clear().apply();
            return null;
        }
    }

    public final void save(String json) {
        // diambil_pada is wall-clock milliseconds; getTenant doesn't read it.
        prefs.edit()
                .putInt("versi", 2)
                .putString("json", json)
                .putLong("diambil_pada", System.currentTimeMillis())
                .apply();
    }
}
