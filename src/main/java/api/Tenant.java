/*
 * Immutable school description built by ParseResult.parseTenant, where address is the directory's
 * text, baseUrl the same without one trailing slash, and homeUrl baseUrl plus a slash.
 */
package api;

/**
 * A school as the directory describes it.
 */
public final class Tenant {
    public final String code;
    public final String name;
    /** "aktif", "nonaktif" or "pindah". */
    public final String status;
    public final String address;
    public final String baseUrl;
    public final String homeUrl;
    /** Shown when the school is "nonaktif"; null when the directory gives none. */
    public final String message;
    /** The code to follow when the school is "pindah". */
    public final String replacementCode;
    /**
     * 0 when the directory gives no versi_minimal.
     */
    public final int requiredVersion;
    /**
     * 86400 when the directory gives no segarkan_detik.
     */
    public final long refreshSeconds;

    public Tenant(String code, String name, String status, String address, String baseUrl, String homeUrl,
                  String message, String replacementCode, int requiredVersion, long refreshSeconds) {
        this.code = code;
        this.name = name;
        this.status = status;
        this.address = address;
        this.baseUrl = baseUrl;
        this.homeUrl = homeUrl;
        this.message = message;
        this.replacementCode = replacementCode;
        this.requiredVersion = requiredVersion;
        this.refreshSeconds = refreshSeconds;
    }
}
