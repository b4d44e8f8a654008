/*
 * JUnit rule that starts a fresh StandInServer before each test and stops it after, plus static
 * helpers the tests share: start publishes the server's directory URL, waitFor pumps the main
 * looper until a condition holds, and store fetches and saves a school so activities find it.
 * store needs a running server, so it is called after before() or after start.
 */
package id.dorlavik.absensi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import api.DirectoryClient;
import api.Tenant;
import api.TenantResult;

import common.SessionManager;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Test support: a fresh stand-in server for each test, waiting for background work, and a stored
 * school.
 */
final class Portal extends ExternalResource {
    StandInServer server;

    @Override
    protected void before() throws IOException {
        server = start(60);
    }

    @Override
    protected void after() {
        server.stop();
    }

    static StandInServer start(int limit) throws IOException {
        StandInServer server = new StandInServer("stubs/server/sekolah.json", limit, 60_000);
        server.start();
        // The directory URL goes into a JVM-wide system property; it stays set after the server
        // stops until the next start replaces it.
        System.setProperty("dorlavik.direktori", server.directoryUrl());
        return server;
    }

    /** Runs the main looper, where background threads post their results, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long limit = System.currentTimeMillis() + 10_000;
        // Idles once before the first check so results already posted count without any sleep.
        shadowOf(getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > limit) {
                // Ten seconds without the condition fails the test instead of letting it hang.
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads time to post before the next idle.
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Stores the school as code entry does, with the directory's own answer. */
    static Tenant store(String kode) {
        // The cast expects fetchSchool to return a TenantResult; any other answer throws
        // ClassCastException here.
        TenantResult result = (TenantResult) new DirectoryClient().fetchSchool(kode);
        // The directory's raw JSON is saved unchanged, so the session holds exactly what the
        // server sent.
        new SessionManager(RuntimeEnvironment.getApplication()).save(result.json);
        return result.tenant;
    }
}
