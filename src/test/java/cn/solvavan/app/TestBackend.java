package cn.solvavan.app;

import com.zalleria.library.tools.sharedata.ShareData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import commonlibrary.volley.RequestManager;
import stubserver.ReplacementServer;

import static org.junit.Assert.assertTrue;

/**
 * For tests: the replacement server on loopback with the app pointed at it (the setting solvavan.server),
 * RequestManager and ShareData set up as the Application does; and a bounded wait on the main looper.
 */
public final class TestBackend {

    public final ReplacementServer server;

    private TestBackend(ReplacementServer server) {
        this.server = server;
    }

    public static TestBackend start() throws IOException {
        ReplacementServer server = ReplacementServer.start();
        System.setProperty("solvavan.server", server.baseUrl());
        RequestManager.getInstance().init(RuntimeEnvironment.getApplication());
        ShareData.init(RuntimeEnvironment.getApplication());
        return new TestBackend(server);
    }

    public void stop() {
        RequestManager.getInstance().getRequestQueue().stop();
        server.stop();
        System.clearProperty("solvavan.server");
    }

    /** Runs the main looper until the condition holds (Volley answers on the main looper), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
