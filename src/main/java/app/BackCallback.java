/*
 * Registered enabled, so it takes every back press: binding.webView's history is walked back one
 * page at a time, and finish is called only when none is left.
 */
package app;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import id.dorlavik.absensi.WebActivity;

/**
 * Back goes back in the WebView while it can, and otherwise leaves the app.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final WebActivity activity;

    public BackCallback(WebActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        WebView web = (WebView) activity.binding.webView;
        if (web.canGoBack()) {
            web.goBack();
        } else {
            activity.finish();
        }
    }
}
