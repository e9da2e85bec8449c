package cn.solvavan.app.home;

import android.app.Dialog;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.zalleria.library.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.ui.activity.MainActivity;

import static cn.solvavan.app.TestBackend.waitFor;

/**
 * Drives the home screen (MainActivity with BaseHomeRentalFragment) as a user would, against the replacement server.
 */
public abstract class HomeScreenBase {

    TestBackend backend;
    ActivityController<MainActivity> controller;
    MainActivity main;
    BaseHomeRentalFragment home;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.playPhone();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the home screen; the server answers its city request once the screen, its menu included, is up. */
    void open() throws Exception {
        synchronized (backend.server) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            main = controller.get();
        }
        home = (BaseHomeRentalFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
    }

    /** The markers of that kind on the map, or null. */
    <T extends Overlay> T layer(Class<T> type) {
        for (Overlay o : home.mMapView.getOverlays()) {
            if (type.isInstance(o)) return type.cast(o);
        }
        return null;
    }

    /** The markers' points as "latE6,lonE6 ...". */
    static String points(ItemizedOverlay<?> layer) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < layer.size(); i++) s.append(layer.getItem(i).getTitle()).append(' ');
        return s.toString().trim();
    }

    /** Taps a tile of a horizontal strip (title tabs, prices, categories); the clock moves past the double-tap guard. */
    static void tile(RecyclerView strip, int position, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        strip.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    void tab(int position) {
        tile(home.recyclerviewTitle, position, R.id.ll_item);
    }

    static void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    void tapMarker(ItemizedOverlay<?> layer, int index) {
        Point p = home.mMapView.getProjection().toPixels(layer.getItem(index).getPoint(), null);
        tapAt(home.mMapView, p.x, p.y);
    }

    /** The booking panel shown over the map, once its view is up. */
    View panel() throws Exception {
        waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_content_map);
            return f != null && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content_map).getView();
    }

    /** The text of that view of a panel (not of a strip's tile, whose ids may be the same). */
    static String text(View root, int id) {
        View v = find(root, id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && contains(dialog.getWindow().getDecorView(), text);
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Turns the wheels of the open date picker to that moment and confirms it. */
    void pickDate(Calendar c) throws Exception {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View d = main.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        WheelView year = d.findViewById(R.id.year);
        year.setCurrentItem(c.get(Calendar.YEAR) - Integer.parseInt(year.getAdapter().getItem(0)));
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(c.get(Calendar.MONTH));
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        ((WheelView) d.findViewById(R.id.hour)).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        ((WheelView) d.findViewById(R.id.mins)).setCurrentItem(c.get(Calendar.MINUTE));
        d.findViewById(R.id.set).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Today (local time) plus days, at hour:minute. */
    static Calendar day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** A row of the server's state, by id. */
    JsonObject row(String table, String id) {
        synchronized (backend.server) {
            for (com.google.gson.JsonElement e : backend.server.db.getAsJsonArray(table)) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The newest order of the server's state. */
    JsonObject lastOrder() {
        synchronized (backend.server) {
            com.google.gson.JsonArray orders = backend.server.db.getAsJsonArray("orders");
            return orders.get(orders.size() - 1).getAsJsonObject();
        }
    }
}
