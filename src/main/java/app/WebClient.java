/*
 * Handles WebActivity's navigation and page events in the WebView.
 */
package app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import id.dorlavik.absensi.WebActivity;

/**
 * Admin approval pages open the approval screen instead of loading. Each loaded page gets the
 * geolocation shim.
 */
public final class WebClient extends WebViewClient {
    public final WebActivity activity;

    public WebClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true cancels the WebView's own load, so an admin URL is shown only by the
        // approval screen; any other URL loads normally.
        if (activity.halamanAdmin(url)) {
            activity.bukaPersetujuan(url);
            return true;
        }
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown at every page start and hidden at every finish, so a redirect just toggles it
        // again.
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.binding.progressBar.setVisibility(View.GONE);
        // Injected after every finish, reloads included, since a new page drops scripts added to
        // the previous one.
        WebActivity.pasangShimGeolokasi(activity, view);
    }
}
