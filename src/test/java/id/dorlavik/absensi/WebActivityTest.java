/*
 * Tests WebActivity, the screen hosting the school's site in a WebView, with a school stored
 * before each test from the Portal rule's server. open starts the activity with an optional url
 * extra, web reaches the ShadowWebView to see loads, reloads and evaluated script, and bridge
 * fetches the object registered for page script under "DorlavikNative". Tests act through the
 * WebView's clients, the bridge, activity results, dialogs and lifecycle changes, then check what
 * the WebView loaded or which activity was started.
 */
package id.dorlavik.absensi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import api.Tenant;

import app.NativeBridge;

import common.SessionManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;


@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public final Portal portal = new Portal();
    Tenant tenant;

    @Before
    public void storeSchool() {
        // Runs after the rule's before(), so the server is up when its directory is asked.
        tenant = Portal.store("SMAN2024");
    }

    private static WebActivity open(String url) {
        // A null url still puts the extra, and the tests expect the school's home page in that
        // case.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("url", url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(WebActivity activity) {
        return shadowOf((WebView) activity.binding.webView);
    }

    private static NativeBridge bridge(WebActivity activity) {
        // Null if the activity registered no interface under that name.
        return (NativeBridge) web(activity).getJavascriptInterface("DorlavikNative");
    }

    @Test
    public void theSchoolHomeLoadsWithTheBridge() {
        WebActivity activity = open(null);

        assertEquals(tenant.homeUrl, web(activity).getLastLoadedUrl());
        assertEquals("SMA Negeri 2 Sukamaju", activity.getTitle().toString());
        assertNotNull(bridge(activity));
        // Some runtime permission is requested on start; the test does not pin which one.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions.length > 0);
        // The page-finished callback is invoked by hand because the shadow WebView loads nothing;
        // the script it evaluates asks the bridge for a location.
        web(activity).getWebViewClient().onPageFinished((WebView) activity.binding.webView, tenant.homeUrl);
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("DorlavikNative.mintaLokasi()"));
    }

    @Test
    public void withoutASchoolCodeEntryOpens() {
        // Clearing the session's preferences removes the stored school, and create() alone is
        // enough for the activity to finish and open code entry.
        new SessionManager(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertEquals(KodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyUrlsOnTheSchoolsHostAreLoaded() {
        assertEquals(tenant.baseUrl + "/absen", web(open(tenant.baseUrl + "/absen")).getLastLoadedUrl());
        // A URL on another host is not loaded; the home page is loaded in its place.
        assertEquals(tenant.homeUrl, web(open("https://lain.example/absen")).getLastLoadedUrl());

        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        // On a new intent an own-host URL replaces the page, while a foreign one leaves the last
        // load, /jadwal, in place.
        controller.newIntent(new Intent().putExtra("url", tenant.baseUrl + "/jadwal"));
        assertEquals(tenant.baseUrl + "/jadwal", web(controller.get()).getLastLoadedUrl());
        controller.newIntent(new Intent().putExtra("url", "https://lain.example/jadwal"));
        assertEquals(tenant.baseUrl + "/jadwal", web(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void adminPagesOpenTheApprovalScreenAndItsCloseReloads() {
        WebActivity activity = open(tenant.baseUrl + "/admin/izin-siswa");
        // An admin approval URL is not loaded itself: the home page loads and the approval screen
        // is started for a result, with "siswa" for izin-siswa.
        assertEquals(tenant.homeUrl, web(activity).getLastLoadedUrl());
        Intent siswa = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PersetujuanActivity.class.getName(), siswa.getComponent().getClassName());
        assertEquals("siswa", siswa.getStringExtra("jenis"));

        WebView view = (WebView) activity.binding.webView;
        // Returning true keeps the WebView from navigating; izin-pengajar maps to "pegawai", while
        // /absen passes through with false.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, request(tenant.baseUrl + "/admin/izin-pengajar")));
        Intent pegawai = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("pegawai", pegawai.getStringExtra("jenis"));
        assertFalse(web(activity).getWebViewClient().shouldOverrideUrlLoading(view, request(tenant.baseUrl + "/absen")));

        // Any result from the approval screen, even a cancel, reloads the page once.
        shadowOf(activity).receiveResult(pegawai, Activity.RESULT_CANCELED, null);
        assertEquals(1, web(activity).getReloadInvocations());
    }

    private static WebResourceRequest request(String url) {
        // A minimal main-frame GET with a user gesture and no headers, enough for
        // shouldOverrideUrlLoading to decide on.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void backGoesBackInThePageThenLeaves() {
        WebActivity activity = open(null);
        // Back first steps back in the page's history; only when there is none does it finish the
        // activity.
        web(activity).setCanGoBack(true);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web(activity).setCanGoBack(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLocationRequestIsAnsweredWithAFixMockOrTimeout() {
        // Fine location is granted up front so mintaLokasi can read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WebActivity activity = open(null);
        LocationManager manager = activity.getSystemService(LocationManager.class);

        bridge(activity).mintaLokasi();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-6.5);
        fix.setLongitude(106.75);
        // Each mintaLokasi answers through evaluated script; a real fix gives its coordinates, so
        // -6.5 and 106.75 appear as "{lat: -6.5, lng: 106.75".
        shadowOf(manager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("{lat: -6.5, lng: 106.75"));

        bridge(activity).mintaLokasi();
        // The same fix flagged as mock is refused with galat MOCK.
        fix.setMock(true);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("{galat: \"MOCK\"}"));

        bridge(activity).mintaLokasi();
        // With no fix at all, twenty seconds of looper time end the request with galat TIMEOUT.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(web(activity).getLastEvaluatedJavascript().contains("{galat: \"TIMEOUT\"}"));
    }

    @Test
    public void aChosenFileOrTheCameraPhotoReachesThePage() {
        WebActivity activity = open(null);
        // A one-slot array so the lambda can keep the Uris handed to the callback.
        Uri[][] answer = new Uri[1][];
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        };
        WebChromeClient chrome = web(activity).getWebChromeClient();

        assertTrue(chrome.onShowFileChooser((WebView) activity.binding.webView, uris -> answer[0] = uris, params));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://berkas/1");
        // A picked file arrives as the result's data and is passed on alone.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, answer[0]);

        chrome.onShowFileChooser((WebView) activity.binding.webView, uris -> answer[0] = uris, params);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is the camera capture; with a null result, the URI it
        // was told to write to becomes the answer.
        Intent camera = ((Intent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)}, answer[0]);

        chrome.onShowFileChooser((WebView) activity.binding.webView, uris -> answer[0] = uris, params);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri other = Uri.parse("content://berkas/2");
        Intent both = new Intent();
        // Several picked files arrive as clip data and all reach the page in clip order.
        both.setClipData(ClipData.newRawUri(null, file));
        both.getClipData().addItem(new ClipData.Item(other));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, both);
        assertArrayEquals(new Uri[]{file, other}, answer[0]);
    }

    @Test
    public void aTurnedScreenKeepsThePage() {
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        ((WebView) controller.get().binding.webView).loadUrl(tenant.baseUrl + "/jadwal");
        // A landscape copy of the current configuration; after the change the last load must still
        // be /jadwal rather than the home page.
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertEquals(tenant.baseUrl + "/jadwal", web(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void aStaleSchoolIsRefreshedAndReloaded() throws Exception {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        // The stored school is rewritten with an old name, and its fetch time is set to 0 after
        // save so the entry looks stale.
        session.save(session.prefs.getString("json", null).replace("SMA Negeri 2 Sukamaju", "Nama Lama"));
        session.prefs.edit().putLong("diambil_pada", 0L).commit();

        WebActivity activity = open(null);
        // The refresh finishes off the main thread; the test waits until the activity holds the
        // directory's name again.
        Portal.waitFor(() -> "SMA Negeri 2 Sukamaju".equals(activity.tenant.name));
        assertEquals("SMA Negeri 2 Sukamaju", session.getTenant().name);
        // The refreshed entry is saved with a new fetch time and the home page is loaded.
        assertTrue(session.prefs.getLong("diambil_pada", 0L) > 0L);
        assertEquals(tenant.homeUrl, web(activity).getLastLoadedUrl());
    }

    @Test
    public void theBatteryOfferIsMadeOnce() {
        WebActivity activity = open(null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        // The offer dialog's title is a string looked up by resource id.
        assertEquals(activity.getText(2131755039), shadowOf(offer).getTitle());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // Accepting opens the platform's request to exempt the app from battery optimisation.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowAlertDialog.reset();
        // A second WebActivity started after the reset shows no dialog, so the offer is remembered
        // beyond the first activity.
        open(null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void thePrivacyDialogOpensBothPages() {
        WebActivity activity = open(null);
        activity.binding.privacyButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        // The positive button opens the privacy policy page and the neutral button the
        // data-request page, each as the started intent's data.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://portal.example/kebijakan-privasi.html", shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("https://portal.example/permintaan-data.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBridgeGivesThePushTokenAndForgetsTheSchool() {
        WebActivity activity = open(null);
        // Idling runs posted work so the token is in the "fcm" preferences before it is read.
        shadowOf(getMainLooper()).idle();
        String token = activity.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("token", null);
        assertNotNull(token);
        assertEquals(token, bridge(activity).tokenPush());

        // gantiSekolah forgets the stored school, opens code entry and finishes this screen.
        bridge(activity).gantiSekolah();
        assertNull(new SessionManager(activity).getTenant());
        assertEquals(KodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
