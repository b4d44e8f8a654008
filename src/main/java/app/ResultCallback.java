/*
 * One ActivityResultCallback class serves three of WebActivity's launchers, chosen by action.
 * Action 1 completes ChromeClient's chooser. It turns the ActivityResult into the Uri array the
 * page's callback expects, then clears callbackBerkas so the next chooser starts fresh.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import id.dorlavik.absensi.WebActivity;

/**
 * Results for WebActivity's launchers. 0: the approval screen closed, so the page is reloaded to
 * show what changed. 1: the file chooser's answer goes to callbackBerkas, the picked file or files or
 * else the camera photo, or nothing when cancelled. 2: the permission answer, with nothing more to do.
 */
public final class ResultCallback implements ActivityResultCallback {
    public final WebActivity activity;
    public final int action;

    public ResultCallback(WebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onActivityResult(Object result) {
        WebActivity activity = this.activity;
        switch (this.action) {
            case 0:
                ((WebView) activity.binding.webView).reload();
                return;
            case 1:
                ActivityResult hasil = (ActivityResult) result;
                Uri[] berkas = null;
                // Any result other than RESULT_OK, such as backing out, leaves berkas null, which
                // the page sees as a cancelled pick.
                if (hasil.getResultCode() == Activity.RESULT_OK) {
                    Intent data = hasil.getData();
                    // A single pick arrives as the intent's data Uri.
                    if (data != null && data.getData() != null) {
                        berkas = new Uri[]{data.getData()};
                    } else if (data != null && data.getClipData() != null) {
                        berkas = new Uri[data.getClipData().getItemCount()];
                        for (int i = 0; i < berkas.length; i++) {
                            berkas[i] = data.getClipData().getItemAt(i).getUri();
                        }
                    } else if (activity.uriFoto != null) {
                        berkas = new Uri[]{activity.uriFoto};
                    }
                }
                // The null check covers a result with no waiting callback; clearing it afterwards
                // keeps the same callback from being answered twice.
                if (activity.callbackBerkas != null) {
                    activity.callbackBerkas.onReceiveValue(berkas);
                    activity.callbackBerkas = null;
                }
                return;
            default:
                return;
        }
    }
}
