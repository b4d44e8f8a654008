/*
 * Posted with a delay by LocationRequestHelper.start; when it runs, it reports TIMEOUT through the
 * shared stop routine, which does nothing if a fix already finished the request.
 */
package api;

import android.location.LocationManager;
import android.os.Handler;

import kotlin.jvm.internal.Ref;

public final class LocationTimeoutTask implements Runnable {
    public final Ref.BooleanRef finished;
    public final LocationManager locationManager;
    public final Ref.ObjectRef listenerRef;
    public final Handler handler;
    public final TenantRepository callback;

    public LocationTimeoutTask(Ref.BooleanRef booleanRef, LocationManager locationManager, Ref.ObjectRef objectRef, Handler handler, TenantRepository tenantRepository) {
        this.finished = booleanRef;
        this.locationManager = locationManager;
        this.listenerRef = objectRef;
        this.handler = handler;
        this.callback = tenantRepository;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This is also the answer when the location permission was missing and no updates were
        // ever registered.
        LocationFailure hasil = LocationFailure.TIMEOUT;
        LocationRequestHelper.stopLocationUpdates(this.finished, this.locationManager, this.listenerRef, this.handler, this.callback, hasil);
    }
}
