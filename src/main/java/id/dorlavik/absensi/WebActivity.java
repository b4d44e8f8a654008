/*
 * Hosts a tenant's web portal in a WebView and routes navigation between it and a separate
 * approval screen. onCreate reads the saved tenant, or hands off to the code entry screen, then
 * builds the view and configures cookies and WebView settings. It also installs the script bridge
 * and clients, asks for permissions and fetches a push token. URLs from the launch intent and from
 * later intents both pass through navigasi, which sends admin approval paths to the approval
 * screen and loads all others in the WebView. The tenant's home URL is both the fallback start
 * page and the origin that incoming URLs must share.
 */
package id.dorlavik.absensi;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import api.ActionClickListener;
import api.Tenant;

import app.ActivityBridge;
import app.ActivityTask;
import app.BackCallback;
import app.BridgeCallback;
import app.ChromeClient;
import app.DialogAction;
import app.NativeBridge;
import app.ResultCallback;
import app.TokenListener;
import app.WebClient;

import bindings.WebActivityBinding;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import common.SessionManager;

import compat.CompatActivity;

import dialogs.AlertBuilder;

import transition.ViewBindingUtils;

import ui.AlertParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Jendela utama: membungkus portal web tenant dalam {@link WebView}.
 * Halaman admin persetujuan izin dibuka di layar persetujuan tersendiri.
 */
public final class WebActivity extends CompatActivity {

    /**
     * Created in onCreate only after a tenant is found, so methods that read it rely on onCreate
     * having got that far.
     */
    public WebActivityBinding binding;
    public SessionManager store;
    /**
     * Non-null once onCreate passes its tenant check; its homeUrl is the fallback page and the
     * origin that milikTenant compares against.
     */
    public Tenant tenant;
    public SessionManager penyimpananLokal;
    public ValueCallback callbackBerkas;
    public Uri uriFoto;
    /** Path halaman admin yang dibuka di layar persetujuan. */
    public final List polaAdmin = CollectionsKt.listOf(new String[]{"/admin/izin-pengajar", "/admin/izin-siswa"});
    public final ActivityResultLauncher peluncurPersetujuan;
    public final ActivityResultLauncher peluncurBerkas;
    public final ActivityResultLauncher peluncurIzin;

    public WebActivity() {
        // The three launchers are registered in the constructor because the Activity Result API
        // requires registration before the activity reaches STARTED; all three share
        // ResultCallback and are told apart by the index 0, 1 or 2.
        peluncurPersetujuan = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 0));
        peluncurBerkas = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 1));
        peluncurIzin = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ResultCallback(this, 2));
    }

    /** Suntikkan skrip shim geolokasi dari aset ke halaman. */
    public static final void pasangShimGeolokasi(WebActivity activity, WebView view) {
        String skrip;
        // Reads the whole asset as UTF-8 text through an 8192-char buffer, and the reader is
        // closed whether reading succeeds or fails.
        try (BufferedReader pembaca = new BufferedReader(
                new InputStreamReader(activity.getAssets().open("shim-geolokasi.js"), Charsets.UTF_8), 8192)) {
            skrip = TextStreamsKt.readText(pembaca);
        } catch (IOException e) {
            // The throw form lets the compiler treat skrip as assigned, while the original
            // IOException escapes unchanged, so a missing asset fails the caller.
            throw lemparUlang(e);
        }
        // The null callback discards whatever value the script evaluates to.
        view.evaluateJavascript(skrip, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        store = new SessionManager(this);
        penyimpananLokal = new SessionManager(this);

        Tenant sekolah = store.getTenant();
        // Without a saved tenant nothing below can run, so the code entry screen takes over and
        // this activity ends before any view is built.
        if (sekolah == null) {
            startActivity(new Intent(this, KodeActivity.class));
            finish();
            return;
        }
        tenant = sekolah;

        View tampilan = getLayoutInflater().inflate(2131427358, null, false);
        ProgressBar progres = (ProgressBar) ViewBindingUtils.findChildViewById(tampilan, 2131231031);
        // Each required child is checked in turn; a missing one stops startup with its resource
        // name in the message instead of failing later on a null.
        if (progres == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(tampilan.getResources().getResourceName(2131231031)));
        }
        Button tombol = (Button) ViewBindingUtils.findChildViewById(tampilan, 2131231203);
        if (tombol == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(tampilan.getResources().getResourceName(2131231203)));
        }
        WebView web = (WebView) ViewBindingUtils.findChildViewById(tampilan, 2131231232);
        if (web == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(tampilan.getResources().getResourceName(2131231232)));
        }
        LinearLayout akar = (LinearLayout) tampilan;
        binding = new WebActivityBinding(akar, progres, tombol, web);
        setContentView(akar);

        binding.privacyButton.setOnClickListener(new ActionClickListener(1, this));

        setTitle(tenant.name);

        FirebaseApp.initializeApp(this);

        // Cookies session admin
        CookieManager cookies = CookieManager.getInstance();
        cookies.setAcceptCookie(true);
        // Third-party cookies are allowed per WebView, so this call must use the same instance the
        // pages load in.
        cookies.setAcceptThirdPartyCookies(binding.webView, true);

        WebSettings pengaturan = binding.webView.getSettings();
        pengaturan.setJavaScriptEnabled(true);
        pengaturan.setDomStorageEnabled(true);

        pengaturan.setUseWideViewPort(true);
        pengaturan.setBuiltInZoomControls(true);
        pengaturan.setDisplayZoomControls(false);
        pengaturan.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        pengaturan.setTextZoom(100);

        // Bersihkan cache sekali per versi
        final int VERSI_KACHE = 14;
        SharedPreferences umum = getSharedPreferences("umum", MODE_PRIVATE);
        // The default -1 never equals 14, so a first install clears the cache too; after that the
        // clear runs again only when VERSI_KACHE is changed to a different number.
        if (umum.getInt("versi_terakhir", -1) != VERSI_KACHE) {
            binding.webView.clearCache(true);
            WebStorage.getInstance().deleteAllData();
            umum.edit().putInt("versi_terakhir", VERSI_KACHE).apply();
        }

        WebView webView = binding.webView;
        // Scripts on the page reach this bridge through the global name DorlavikNative. Renaming it
        // breaks those pages.
        webView.addJavascriptInterface(new NativeBridge(
                webView,
                new ActivityBridge(this),
                new BridgeCallback(this, 0),
                new BridgeCallback(this, 1)),
                "DorlavikNative");

        binding.webView.setWebViewClient(new WebClient(this));

        binding.webView.setWebChromeClient(new ChromeClient(this));

        getOnBackPressedDispatcher().addCallback(this, new BackCallback(this));

        // Runs before the first page loads, so the location prompt appears at startup rather than
        // partway through a scan.
        mintaIzin();

        // Ambil token push FCM ponsel ini.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            TokenListener penerimaToken = new TokenListener(this);
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(penerimaToken::invoke);
        }

        // URL awal: dari intent, atau beranda tenant
        String awal = this.getIntent().getStringExtra("url");
        // A missing or blank URL, or one whose scheme, host or port differs from the home page, is
        // replaced by the home URL, so an intent cannot point the WebView at another site.
        if (awal == null || StringsKt.isBlank(awal) || !milikTenant(awal)) {
            awal = tenant.homeUrl;
        }

        navigasi(awal);

        // Muat ulang di latar bila data tersimpan sudah kedaluwarsa.
        long sejakAmbil = store.prefs.getLong("diambil_pada", 0L);
        long umur;
        // A reload starts when nothing was fetched, when the clock is behind the saved time
        // (negative age), or when age reaches refreshSeconds. For example, a fetch 600 s ago with
        // refreshSeconds 300 gives 600 >= 300, so the work runs on a new thread.
        if (sejakAmbil == 0L
                || (umur = (System.currentTimeMillis() - sejakAmbil) / 1000) < 0L
                || umur >= tenant.refreshSeconds) {
            new Thread(new ActivityTask(this, 1)).start();
        }

        // Tawarkan keluar dari optimasi baterai sekali.
        if (!FirebaseApp.getApps(this).isEmpty()) {
            SharedPreferences umum2 = this.getSharedPreferences(
                    "umum", MODE_PRIVATE);
            // The flag is written before the dialog shows, so the offer appears at most once even
            // if dismissed. It is not written while the app is already exempt, so the offer can
            // still come on a later start if the exemption is lifted.
            if (!umum2.getBoolean("baterai_sudah_ditawarkan", false)) {
                PowerManager baterai = this.getSystemService(PowerManager.class);
                if (baterai != null &&
                        !baterai.isIgnoringBatteryOptimizations(this.getPackageName())) {
                    umum2.edit().putBoolean("baterai_sudah_ditawarkan", true)
                            .apply();
                    AlertBuilder dialog = new AlertBuilder(this);
                    AlertParams judul = dialog.params;
                    judul.title = judul.context.getText(2131755039);
                    AlertParams pesan = dialog.params;
                    pesan.message = pesan.context.getText(2131755041);
                    dialog.setPositiveButton(2131755037, new DialogAction(this, 0));
                    AlertParams tolak = dialog.params;
                    tolak.negativeButtonText = tolak.context.getText(2131755040);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // navigasi ke URL dari intent baru
        setIntent(intent);
        String url = intent.getStringExtra("url");
        // Unlike onCreate, a blank or foreign URL here is dropped and the current page stays.
        if (url != null && !StringsKt.isBlank(url) && milikTenant(url)) {
            navigasi(url);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Simpan cookie sesi ke penyimpanan permanen.
        CookieManager.getInstance().flush();
    }

    /** Buka tautan eksternal melalui browser perangkat. */
    public final void bukaDiBrowser(String tautan) {
        // The argument is appended to a fixed base address, so callers pass a path rather than a
        // full URL.
        Intent bawaan = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://portal.example/" + tautan));
        try {
            startActivity(bawaan);
        } catch (ActivityNotFoundException tiada) {
            Toast.makeText(this,
                    "Buka https://portal.example/" + tautan + " melalui browser.",
                    Toast.LENGTH_LONG).show();
        }
    }

    /** Tampilkan persetujuan izin untuk URL admin tanpa keluar dari aplikasi. */
    public final void bukaPersetujuan(String url) {
        // Only the student path maps to siswa; any other URL, the teacher path included, maps to
        // pegawai.
        String jenis = StringsKt.contains(url, "/admin/izin-siswa", false)
                ? "siswa" : "pegawai";
        Intent persetujuan = new Intent(this,
                PersetujuanActivity.class)
                .putExtra("jenis", jenis);
        peluncurPersetujuan.launch(persetujuan);
    }

    /** Apakah path URL ini cocok dengan salah satu pola halaman admin? */
    public final boolean halamanAdmin(String url) {
        if (polaAdmin.isEmpty()) {
            return false;
        }

        boolean cocok = false;
        // The match is case-sensitive and stops at the first pattern found.
        for (Object pola : polaAdmin) {
            if (StringsKt.contains(url, (String) pola, false)) {
                cocok = true;
                break;
            }
        }

        return cocok;
    }

    /** Minta izin lokasi di awal pakai aplikasi agar tidak muncul di tengah pindai. */
    public final void mintaIzin() {
        ArrayList<String> daftar = new ArrayList<String>();

        LocationManager lokasi = ContextCompat.getSystemService(this, LocationManager.class);
        // Either grant is enough; when neither is held, both are requested together so the user
        // can choose precise or approximate location.
        boolean sudahAda = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
        if (!sudahAda) {
            daftar.add(Manifest.permission.ACCESS_FINE_LOCATION);
            daftar.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // From Android 13 the notification permission is always added, so on those versions the
        // launcher is called every time this method runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            daftar.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (!daftar.isEmpty()) {
            String[] izin = daftar.toArray(new String[0]);
            peluncurIzin.launch(izin);
        }
    }

    /**
     * Navigasi ke URL: muat di WebView, kecuali halaman admin persetujuan
     * izin — halaman itu dibuka di layar persetujuan tanpa keluar dari aplikasi.
     */
    public final void navigasi(String url) {
        if (halamanAdmin(url)) {
            // getUrl is null before the WebView has loaded anything.
            String terkini = binding.webView.getUrl();
            if (terkini == null) {
                // WebView belum memuat apa pun: muat beranda lebih dahulu sebagai latar.
                binding.webView.loadUrl(tenant.homeUrl);
            }
            // The approval screen opens over the WebView, so on return the user sees the home page
            // or whatever page was already loaded.
            bukaPersetujuan(url);
        } else {
            binding.webView.loadUrl(url);
        }
    }

    /** Apakah URL ini berada pada skema, host, dan port yang sama dengan beranda tenant? */
    private boolean milikTenant(String url) {
        // Uri.getPort returns -1 when no port is written, so a URL without a port and one with an
        // explicit :443 count as different origins; a relative URL has a null scheme or host and
        // is rejected.
        Uri tujuan = Uri.parse(url);
        Uri beranda = Uri.parse(tenant.homeUrl);
        String skema = tujuan.getScheme();
        String host = tujuan.getHost();
        return skema != null && host != null
                && skema.equalsIgnoreCase(beranda.getScheme())
                && host.equalsIgnoreCase(beranda.getHost())
                && tujuan.getPort() == beranda.getPort();
    }

    /** Lempar ulang pengecualian bertanda tanpa deklarasi throws. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException lemparUlang(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the checked exception is rethrown as is; at call
        // sites T is inferred as RuntimeException, so no throws clause is needed.
        throw (T) thrown;
    }
}
