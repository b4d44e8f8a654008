/*
 * Gets a single GPS fix for the web screen. start() registers a listener and a 20-second timeout,
 * and both share a finished flag, a listener reference and a main-thread handler. Either one calls
 * stopLocationUpdates, which acts only once: it removes the listener and posts the result to the
 * callback.
 */
package api;

import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.dispatch.DispatchRunnable;

import id.dorlavik.absensi.WebActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LocationRequestHelper {
    public final WebActivity activity;
    public final LocationManager locationManager;

    public LocationRequestHelper(WebActivity webActivity) {
        this.activity = webActivity;
        this.locationManager = ContextCompat.getSystemService(webActivity, LocationManager.class);
    }

    /**
     * Asks for one fix. Whichever comes first, a fix or the timeout, answers the callback on the main
     * thread.
     */
    public final void start(TenantRepository callback) {
        Ref.BooleanRef finished = new Ref.BooleanRef();
        Ref.ObjectRef listenerRef = new Ref.ObjectRef();
        Handler handler = new Handler(Looper.getMainLooper());
        LocationChangeListener listener = new LocationChangeListener(this, finished, locationManager, listenerRef, handler, callback);
        // The reference is filled before registering, so stopLocationUpdates can always remove
        // this same listener.
        listenerRef.element = listener;
        try {
            // A zero interval and zero distance ask for every update; the first one ends the
            // request.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
        } catch (SecurityException unused) {
            // Without the permission no fix comes, and the timeout answers.
        }
        // 20_000 ms is 20 seconds.
        handler.postDelayed(new LocationTimeoutTask(finished, locationManager, listenerRef, handler, callback), 20_000L);
    }

    public static final void stopLocationUpdates(Ref.BooleanRef finished, LocationManager locationManager, Ref.ObjectRef listenerRef, Handler handler, TenantRepository tenantRepository, TenantResponse hasil) {
        // The flag makes the second caller, fix or timeout, return without posting a second
        // result; both run on the main looper, so no lock is needed.
        if (finished.element) {
            return;
        }
        finished.element = true;
        try {
            Object obj = listenerRef.element;
            if (obj != null) {
                locationManager.removeUpdates((LocationListener) obj);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pendengar");
                throw null;
            }
        } catch (SecurityException unused) {
        }
        // Action code 11 of DispatchRunnable carries the result to the callback.
        handler.post(new DispatchRunnable(tenantRepository, 11, hasil));
    }
}
