/*
 * Immutable holder of WebActivity's views: webView is the page that BackCallback and
 * ResultCallback act on, and WebClient shows progressBar while a page loads.
 */
package bindings;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The views of WebActivity's layout.
 */
public final class WebActivityBinding {
    public final LinearLayout root;
    public final ProgressBar progressBar;
    public final Button privacyButton;
    public final WebView webView;

    public WebActivityBinding(LinearLayout root, ProgressBar progressBar, Button privacyButton, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.privacyButton = privacyButton;
        this.webView = webView;
    }
}
