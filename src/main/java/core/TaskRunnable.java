/*
 * Background work chosen by action; only action 3 does anything. It makes one blocking request
 * through the PersetujuanActivity's apiClient and hands the result back with runOnUiThread, so
 * target must be that activity.
 */
package core;

import api.DirectoryClient;
import api.RoleEligibility;

import app.dispatch.DispatchRunnable;

import id.dorlavik.absensi.PersetujuanActivity;

import org.json.JSONObject;

/**
 * Background work chosen by action. 3 asks the portal which approval roles the account has and
 * hands the answer, or null when the request failed, to the UI thread as DispatchRunnable 12.
 */
public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object target;

    public TaskRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 3:
                PersetujuanActivity activity = (PersetujuanActivity) this.target;
                DirectoryClient client = activity.apiClient;
                JSONObject json = client.fetchJson(client.baseUrl + "/app/persetujuan/peran");
                // A missing field counts as false or 0, so an answer of {} gives no roles and no
                // counts; only a failed fetch, where fetchJson returns null, gives null.
                RoleEligibility eligibility = json == null ? null : new RoleEligibility(
                        json.optBoolean("pegawai"), json.optBoolean("siswa"),
                        json.optInt("jumlah_pegawai"), json.optInt("jumlah_siswa"));
                // Posted even when null, so the UI thread hears of every attempt.
                activity.runOnUiThread(new DispatchRunnable(activity, 12, eligibility));
                return;
            default:
                return;
        }
    }
}
