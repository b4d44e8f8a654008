/*
 * Starts a location request for the page: each call makes a new LocationRequestHelper for the
 * WebActivity and gives it the callback that receives the answer.
 */
package app;

import api.LocationRequestHelper;
import api.TenantRepository;

import id.dorlavik.absensi.WebActivity;

/**
 * What the page's bridge asks of the activity: a location request, answered through the callback.
 */
public final class ActivityBridge {
    public final WebActivity activity;

    public ActivityBridge(WebActivity activity) {
        this.activity = activity;
    }

    public final void mintaLokasi(TenantRepository callback) {
        new LocationRequestHelper(activity).start(callback);
    }
}
