/*
 * Checks that a string is a usable web address.
 */
package validation;

import android.net.Uri;

public final class Validators {

    /**
     * The address as a Uri when it is http or https with a host, else null.
     */
    public static Uri parseOrNull(String address) {
        if (address == null) {
            return null;
        }
        Uri uri = Uri.parse(address);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        return web && host != null && !host.isEmpty() ? uri : null;
    }
}
