/*
 * The successful outcome of a location request; NativeBridge reads its latitude, longitude and
 * accuracy.
 */
package api;

import android.location.Location;

public final class LocationFound implements TenantResponse {
    public final Location location;

    public LocationFound(Location location) {
        this.location = location;
    }
}
