package cn.solvavan.app.home;

import android.graphics.Point;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.Overlay;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.Ui;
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

    /** Opens the home screen (TestBackend.openMain). */
    void open() {
        controller = backend.openMain();
        main = controller.get();
        home = (BaseHomeRentalFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
    }

    /** The markers of that kind on the map, or null. */
    <T extends Overlay> T layer(Class<T> type) {
        List<T> found = Ui.overlays(home.mMapView, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The markers' points as "latE6,lonE6 ...". */
    static String points(ItemizedOverlay<?> layer) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < layer.size(); i++) s.append(layer.getItem(i).getTitle()).append(' ');
        return s.toString().trim();
    }

    /** Taps a tile of a horizontal strip (title tabs, prices, categories). */
    static void tile(RecyclerView strip, int position, int id) {
        Ui.tap(strip.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    void tab(int position) {
        tile(home.recyclerviewTitle, position, R.id.ll_item);
    }

    void tapMarker(ItemizedOverlay<?> layer, int index) {
        Point p = home.mMapView.getProjection().toPixels(layer.getItem(index).getPoint(), null);
        Ui.tapAt(home.mMapView, p.x, p.y);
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

    /** The newest order of the server's state. */
    JsonObject lastOrder() {
        synchronized (backend.server) {
            com.google.gson.JsonArray orders = backend.server.db.getAsJsonArray("orders");
            return orders.get(orders.size() - 1).getAsJsonObject();
        }
    }
}
