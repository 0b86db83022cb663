/*
 * Each test gets a new Backend built from two vendor rows of name, id and push token. It is
 * started on a free port before the test and stopped after it. waitFor is how tests let network
 * replies queued for the main thread actually run.
 */
package com.telroto.tafseerlive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Backend;

/**
 * Starts the backend stand-in for each test and points the app's fixed host at it through the
 * JVM proxy settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    final List<String[]> vendors = new ArrayList<>(Arrays.asList(
            new String[]{"Ahmad Saleh", "1", "token-ahmad"},
            new String[]{"Maryam Nour", "2", "token-maryam"}));
    final Backend backend = new Backend(vendors);

    @Before
    public void startBackend() throws IOException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // start is given port 0 and its return value becomes the proxy port, so the system picks a
        // free port. Plain http requests from the app then go to the backend through this proxy.
        System.setProperty("http.proxyPort", String.valueOf(backend.start(0)));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as Volley and AsyncTask post to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most ten seconds. Each pass idles the main looper and then sleeps 10 ms, and a
        // final idle runs whatever the last pass posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
