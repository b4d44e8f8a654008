/*
 * Runs for WebActivity off the UI thread. Action 1 looks up the current school by
 * activity.tenant.code, so tenant must be set; other actions do nothing.
 */
package app;

import api.DirectoryClient;
import api.ParseResult;
import api.TenantResult;

import app.dispatch.DispatchRunnable;

import id.dorlavik.absensi.WebActivity;

/**
 * Background work for WebActivity, chosen by action. 1 looks the stored school up again; only a
 * school found is stored and handed to the UI thread as DispatchRunnable 13, and any failure keeps
 * what is stored.
 */
public final class ActivityTask implements Runnable {
    public final WebActivity activity;
    public final int action;

    public ActivityTask(WebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1:
                WebActivity activity = this.activity;
                ParseResult hasil = new DirectoryClient().fetchSchoolFollowingRedirect(activity.tenant.code);
                if (hasil instanceof TenantResult) {
                    // The new JSON is saved before the UI thread is told, so what the screen gets
                    // is already stored; a lookup that fails is dropped silently.
                    activity.store.save(((TenantResult) hasil).json);
                    activity.runOnUiThread(new DispatchRunnable(activity, 13, hasil));
                }
                return;
            default:
                return;
        }
    }
}
