package cn.solvavan.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalleria.library.tools.sharedata.ShareData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import commonlibrary.volley.RequestManager;
import stubserver.ReplacementServer;

import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.UtilTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: the replacement server on loopback with the app pointed at it (the setting solvavan.server),
 * RequestManager and ShareData set up as the Application does; the phone, the seeded user, the screens started one from
 * another, the server's rows; and a bounded wait on the main looper.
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
        forgetFileProviderRoots();
        // UtilTools keeps the last tap across tests while each test's clock starts anew: a tap on no view, so that a
        // test's first tap is not taken for the second of a double tap
        UtilTools.isFastDoubleClick(View.NO_ID);
        return new TestBackend(server);
    }

    /** FileProvider keeps its roots in a static cache, which would point at an earlier test's data folder. */
    private static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void stop() {
        RequestManager.getInstance().getRequestQueue().stop();
        server.stop();
        System.clearProperty("solvavan.server");
    }

    /** The phone's part: the permissions a user allows, a device id, a GPS fix near the seeded cars. */
    public static void playPhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        playPhoneAt(39.9087, 116.3975);
    }

    /** The phone's GPS fix, there. */
    public static void playPhoneAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Saves the seeded user as LoginActivity does after a successful login. */
    public void logInSeedUser() {
        LoginedBean bean;
        synchronized (server) {
            bean = new com.google.gson.Gson().fromJson("{\"data\":" + server.db.getAsJsonArray("users").get(0) + "}", LoginedBean.class);
        }
        UserData.saveUserInfo(bean);
    }

    /** The server's own row of the table with that id (change it inside synchronized (server)). */
    public JsonObject row(String table, String id) {
        synchronized (server) {
            for (JsonElement e : server.db.getAsJsonArray(table)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no " + table + " " + id);
    }

    /**
     * Opens the home screen while the server waits, so that its city request is answered once the screen, its menu
     * included, is up.
     */
    public ActivityController<MainActivity> openMain() {
        synchronized (server) {
            return Robolectric.buildActivity(MainActivity.class).setup();
        }
    }

    /** Waits for the activity to start another, of that class; the intent it started. */
    public static Intent started(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Waits for the activity to start another and opens that one as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Runs the main looper for that long, so that the replies to what was sent before have come in. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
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
