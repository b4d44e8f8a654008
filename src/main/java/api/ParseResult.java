/*
 * Marks the outcomes of a school lookup so callers branch with instanceof, and holds the parser
 * that SessionManager uses to turn stored directory JSON into a Tenant.
 */
package api;

import org.json.JSONObject;

/**
 * What a directory lookup gives: a TenantResult, one of the TenantStatus values, or an
 * UnknownTenantStatus.
 */
public interface ParseResult {

    /**
     * Reads a school as the directory sends it. Missing fields take their defaults, and a JSON null
     * is kept as null. baseUrl is the address without a trailing slash, since paths are appended to
     * it; the home page is its root.
     */
    static Tenant parseTenant(JSONObject json) {
        String alamat = json.optString("alamat");
        // Only one trailing slash is removed: address "s/" gives baseUrl "s" and homeUrl "s/",
        // while "s//" keeps one slash in baseUrl.
        String dasar = alamat.endsWith("/") ? alamat.substring(0, alamat.length() - 1) : alamat;
        // The isNull checks keep a JSON null as null rather than the text optString gives for it;
        // versi_minimal falls back to 0 and segarkan_detik to 86400 seconds, one day.
        return new Tenant(
                json.optString("kode"),
                json.optString("nama"),
                json.optString("status"),
                alamat,
                dasar,
                dasar + "/",
                json.isNull("pesan") ? null : json.optString("pesan"),
                json.isNull("kode_pengganti") ? null : json.optString("kode_pengganti"),
                json.optInt("versi_minimal"),
                json.optLong("segarkan_detik", 86400L));
    }
}
