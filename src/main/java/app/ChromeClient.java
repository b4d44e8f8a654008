/*
 * Answers a page's file input by launching a system chooser through WebActivity.peluncurBerkas.
 * The chooser offers the input's own pick intent plus, when a temp file can be made, a camera
 * capture into that file. State shared with ResultCallback 1 lives on the activity: callbackBerkas
 * holds the page's pending callback and uriFoto the photo target, both read when the chooser
 * returns.
 */
package app;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import id.dorlavik.absensi.WebActivity;

import java.io.File;
import java.io.IOException;

/**
 * Opens a chooser for the page's file inputs: files, or a photo from the camera, written to
 * uriFoto. The answer reaches callbackBerkas through ResultCallback 1.
 */
public final class ChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
        WebActivity activity = this.activity;
        // A chooser still waiting is answered with nothing before the new one takes its place.
        if (activity.callbackBerkas != null) {
            // Answering the old callback with null closes its request as cancelled before it is
            // replaced.
            activity.callbackBerkas.onReceiveValue(null);
        }
        activity.callbackBerkas = callback;

        Intent pilihan = Intent.createChooser(params.createIntent(), null);
        try {
            File folder = new File(activity.getCacheDir(), "foto");
            folder.mkdirs();
            // A new empty file per chooser under the cache's foto folder, exposed through the
            // FileProvider authority; the grant flag lets the camera app write to it.
            activity.uriFoto = FileProvider.getUriForFile(activity, "id.dorlavik.absensi.berkas",
                    File.createTempFile("foto", ".jpg", folder));
            Intent kamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, activity.uriFoto)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            pilihan.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{kamera});
        } catch (IOException e) {
            // Without a file for the photo, only files are offered.
            activity.uriFoto = null;
        }
        activity.peluncurBerkas.launch(pilihan);
        // Returning true tells the WebView this chooser is handled and its callback will be
        // answered.
        return true;
    }
}
