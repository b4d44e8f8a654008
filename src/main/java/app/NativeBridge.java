/*
 * Object exposed to the page's JavaScript; its @JavascriptInterface methods run on a WebView
 * background thread, not the UI thread. mintaLokasi registers this bridge as the callback through
 * ActivityBridge, and onResponse turns the TenantResponse into a JavaScript object literal and
 * posts a call to the page. gantiSekolah and tokenPush just run their BridgeCallback.
 */
package app;

import android.location.Location;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import api.LocationFound;
import api.TenantRepository;
import api.TenantResponse;

import app.dispatch.DispatchRunnable;

/**
 * The page's DorlavikNative. shim-geolokasi.js asks for a location through mintaLokasi, and the
 * answer is passed to window.__dorlavikLokasi: the position, or {galat: "MOCK"} or
 * {galat: "TIMEOUT"}.
 */
public final class NativeBridge implements TenantRepository {
    public final WebView webView;
    public final ActivityBridge activity;
    public final BridgeCallback gantiSekolah;
    public final BridgeCallback tokenPush;

    public NativeBridge(WebView webView, ActivityBridge activity, BridgeCallback gantiSekolah, BridgeCallback tokenPush) {
        this.webView = webView;
        this.activity = activity;
        this.gantiSekolah = gantiSekolah;
        this.tokenPush = tokenPush;
    }

    @JavascriptInterface
    public final void mintaLokasi() {
        activity.mintaLokasi(this);
    }

    @JavascriptInterface
    public final void gantiSekolah() {
        gantiSekolah.invoke();
    }

    @JavascriptInterface
    public final String tokenPush() {
        return (String) tokenPush.invoke();
    }

    @Override
    public final void onResponse(TenantResponse response) {
        String hasil;
        if (response instanceof LocationFound) {
            Location lokasi = ((LocationFound) response).location;
            // Example: latitude -6.2, longitude 106.8 and accuracy 12.5 give "{lat: -6.2, lng:
            // 106.8, akurasi: 12.5}", using Java's default double and float text.
            hasil = "{lat: " + lokasi.getLatitude() + ", lng: " + lokasi.getLongitude() + ", akurasi: " + lokasi.getAccuracy() + "}";
        } else {
            // Any other response is printed with toString, so LocationFailure.MOCK becomes {galat:
            // "MOCK"}.
            hasil = "{galat: \"" + response + "\"}";
        }
        // Scripts run on the WebView's thread.
        webView.post(new DispatchRunnable(this, 8, "window.__dorlavikLokasi && window.__dorlavikLokasi(" + hasil + ");"));
    }
}
