/*
 * Receives a location update from the request that LocationRequestHelper started, classifies it as
 * a mocked fix or a real one, and hands the result to the shared stop routine. The flag, listener
 * reference and handler are shared with the timeout task, so whichever runs first answers the
 * callback.
 */
package api;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationChangeListener implements LocationListener {
    public final LocationRequestHelper helper;
    public final Ref.BooleanRef finished;
    public final LocationManager locationManager;
    public final Ref.ObjectRef listenerRef;
    public final Handler handler;
    public final TenantRepository callback;

    public LocationChangeListener(LocationRequestHelper locationRequestHelper, Ref.BooleanRef booleanRef, LocationManager locationManager, Ref.ObjectRef objectRef, Handler handler, TenantRepository tenantRepository) {
        this.helper = locationRequestHelper;
        this.finished = booleanRef;
        this.locationManager = locationManager;
        this.listenerRef = objectRef;
        this.handler = handler;
        this.callback = tenantRepository;
    }

    @Override // android.location.LocationListener
    public final void onLocationChanged(Location lokasi) {
        Intrinsics.checkNotNullParameter(lokasi, "lokasi");
        this.helper.getClass();
        // From API 31 Location.isMock() is used; older versions fall back to isFromMockProvider(),
        // which it replaced.
        boolean usesIsMock = Build.VERSION.SDK_INT >= 31;
        TenantResponse hasil = (usesIsMock ? lokasi.isMock() : lokasi.isFromMockProvider()) ? LocationFailure.MOCK : new LocationFound(lokasi);
        LocationRequestHelper.stopLocationUpdates(this.finished, this.locationManager, this.listenerRef, this.handler, this.callback, hasil);
    }
}
