/*
 * Drives HomeActivity's three tabs against a TestBackend that is started, given a phone and logged
 * in before each test. Each booking test opens the home and takes a tab fragment from the support
 * fragment manager. It then waits for the tab's map overlay, taps rent, takes the panel the tab
 * puts in its fl_content_map container, fills it and submits. assertBooked then compares the
 * server's stored order with the intent that opened OrderLineDetailActivity. The fields backend
 * and home are shared by the helpers, and open() must run before tab, showTab or panel.
 */
package cn.solvavan.app.remaining;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.Ui;
import cn.solvavan.app.fragment.AirportHomeRentalDialogFragment;
import cn.solvavan.app.fragment.AirportHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.fragment.TimeHomeRentalFragment;
import cn.solvavan.app.fragment.WeekHomeRentalFragment;
import cn.solvavan.app.fragment.WeekRentalDialogFragment;
import cn.solvavan.app.ui.activity.CityCarParkActivity;
import cn.solvavan.app.ui.activity.HomeActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;

import static cn.solvavan.app.TestBackend.started;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.day;
import static cn.solvavan.app.Ui.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three-tab home (HomeActivity): each tab locates the phone, shows the server's cars or parks of the city and
 * books through its panel; the menu and the user icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Started in setUp and stopped in tearDown; its server's db is read only inside a synchronized
     * block on the server.
     */
    private TestBackend backend;
    /**
     * Null until open() runs; tab and showTab dereference it.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Order matters: the backend must be up before the phone is played and the seed user is
        // logged in against it.
        backend = TestBackend.start();
        TestBackend.playPhone();
        backend.logInSeedUser();
    }

    /**
     * Kept out of setUp so that a test can move the phone, as thePagesCentreOnTheFix does, before
     * the activity starts and reads the position.
     */
    private void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void timeTabShowsTheCarsAndBooksTheNearestThroughItsPanel() throws Exception {
        open();
        TimeHomeRentalFragment time = tab(TimeHomeRentalFragment.class);
        // The overlay field stays null until the tab has drawn the server's cars, so its size is
        // checked only after the wait.
        waitFor(() -> time.overlay != null);
        assertEquals(6, time.overlay.size());
        // The expected city is Beijing; the home stores the city it resolves from the fix in
        // UserData.
        assertEquals("北京市", UserData.getCityName());

        time.getView().findViewById(R.id.tv_rental_car).performClick();
        TimeHomeRentalDialogFragment panel = panel(time, TimeHomeRentalDialogFragment.class);
        assertEquals("小型电动车/京AD0101", ((TextView) panel.getView().findViewById(R.id.tv_car_model)).getText().toString());
        // While the booking panel is open, the tab strip is hidden.
        assertEquals(View.GONE, home.pstiTab.getVisibility());

        panel.getView().findViewById(R.id.ripple_submmit).performClick();
        // A time-share booking is expected with reserveOrder "0" and carId "101", the car the
        // panel showed.
        assertBooked(started(home, OrderLineDetailActivity.class), "0", "101");
    }

    @Test
    public void weekTabShowsTheParksAndBooksThroughItsPanel() throws Exception {
        open();
        WeekHomeRentalFragment week = tab(WeekHomeRentalFragment.class);
        // The weekly tab is brought on screen before its overlay is awaited.
        showTab(1);
        waitFor(() -> week.overlay != null);
        assertEquals(1, week.overlay.size());

        week.getView().findViewById(R.id.tv_rental_car).performClick();
        WeekRentalDialogFragment panel = panel(week, WeekRentalDialogFragment.class);
        assertEquals("西单周租站", ((TextView) panel.getView().findViewById(R.id.tv_fragment_dialog_durence)).getText().toString());

        panel.getView().findViewById(R.id.rl_select_date).performClick();
        // pickDate answers the date picker that tapping rl_select_date opened, using the date
        // Ui.day builds.
        pickDate(home, day(3, 10, 0));
        panel.getView().findViewById(R.id.btn_rent).performClick();
        // Weekly orders carry reserveOrder "2". No car id is passed, because a park is booked
        // rather than a car.
        assertBooked(started(home, OrderLineDetailActivity.class), "2", null);
    }

    /** Away from the map's first centre (a phone in Shanghai), the time-share and weekly pages centre on the fix. */
    @Test
    public void thePagesCentreOnTheFix() throws Exception {
        // Shanghai is away from the map's first centre, so a centred map proves that the page
        // moved to the fix.
        TestBackend.playPhoneAt(31.2304, 121.4737);
        open();
        TimeHomeRentalFragment time = tab(TimeHomeRentalFragment.class);
        WeekHomeRentalFragment week = tab(WeekHomeRentalFragment.class);
        waitFor(() -> time.overlay != null && week.overlay != null);
        for (MapView map : new MapView[]{time.mMapView, week.mMapView}) {
            // The map reports E6 coordinates, which are degrees times one million: 31.2304 becomes
            // 31230400. The delta of 100 allows 0.0001 degree of drift.
            assertEquals(31230400, Ui.centre(map).getLatitudeE6(), 100);
            assertEquals(121473700, Ui.centre(map).getLongitudeE6(), 100);
        }
    }

    /** A park chosen from the menu's list opens its panel on the airport page, the page shown; the weekly page leaves it. */
    @Test
    public void airportTabShowsTheParksAndBooksThroughItsPanel() throws Exception {
        open();
        AirportHomeRentalFragment airport = tab(AirportHomeRentalFragment.class);
        showTab(2);
        // The toolbar menu is populated some time after setup, so the test waits for the orders
        // item as well as the overlay before invoking it.
        waitFor(() -> airport.overlay != null && home.toolbar.getMenu().findItem(R.id.action_orders) != null);
        assertEquals(2, airport.overlay.size());

        home.toolbar.getMenu().performIdentifierAction(R.id.action_orders, 0);
        // On the airport tab, the orders action opens CityCarParkActivity. Choosing a park there
        // is what leads back to the airport panel.
        CityCarParkActivity parks = TestBackend.next(home, CityCarParkActivity.class);
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // performItemClick needs a row view, so one is built from the adapter for position 0, the
        // first of the two parks.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AirportHomeRentalDialogFragment panel = panel(airport, AirportHomeRentalDialogFragment.class);
        View form = panel.getView();
        assertEquals("首都机场T3到达站", ((TextView) form.findViewById(R.id.tv_fragment_dialog_durence)).getText().toString());
        // The park must open a panel on the airport tab only; the weekly tab's container stays
        // empty.
        assertNull(tab(WeekHomeRentalFragment.class).getChildFragmentManager().findFragmentById(R.id.fl_content_map));
        ((EditText) form.findViewById(R.id.clear_edit_text)).setText("CA1234");
        // The flight time is picked first, then the car time, and both fall on the same Ui.day
        // day.
        form.findViewById(R.id.rl_use_air_time).performClick();
        pickDate(home, day(2, 0, 0));
        form.findViewById(R.id.rl_use_car_time).performClick();
        pickDate(home, day(2, 10, 0));
        form.findViewById(R.id.btn_rent).performClick();
        // Airport orders carry reserveOrder "1".
        assertBooked(started(home, OrderLineDetailActivity.class), "1", null);
    }

    @Test
    public void menuUserIconAndRentActAsTheirCodeSaysLoggedInAndOut() throws Exception {
        open();
        TimeHomeRentalFragment time = tab(TimeHomeRentalFragment.class);
        waitFor(() -> time.overlay != null && home.toolbar.getMenu().findItem(R.id.action_orders) != null);
        // The orders action is hidden on the time tab (position 0) and appears once the airport
        // tab (position 2) is shown.
        assertFalse(home.toolbar.getMenu().findItem(R.id.action_orders).isVisible());
        showTab(2);
        assertTrue(home.toolbar.getMenu().findItem(R.id.action_orders).isVisible());

        home.toolbar.getMenu().performIdentifierAction(R.id.action_orders, 0);
        // The parks screen is told which tab opened it through the "tab" extra, which is 2 here.
        assertEquals(2, started(home, CityCarParkActivity.class).getIntExtra("tab", -1));
        shadowOf(home).clickMenuItem(android.R.id.home);
        started(home, MemberManagementActivity.class);

        // Once the user data is cleared, the orders action, the home icon and the rent button each
        // lead to LoginActivity instead.
        UserData.clearUserData();
        home.toolbar.getMenu().performIdentifierAction(R.id.action_orders, 0);
        started(home, LoginActivity.class);
        shadowOf(home).clickMenuItem(android.R.id.home);
        started(home, LoginActivity.class);
        time.getView().findViewById(R.id.tv_rental_car).performClick();
        started(home, LoginActivity.class);
    }

    /**
     * Returns the first fragment of the given type. If there is none, it throws AssertionError
     * with the class name, which fails the test at that point.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getName());
    }

    /** Taps the tab; Robolectric draws no frames, so the pager's scroll is run as the next frame would. */
    private void showTab(int position) {
        ((ViewGroup) home.pstiTab).getChildAt(position).performClick();
        // Idling the main looper runs the tap's posted work. computeScroll then finishes the
        // pager's scroll so that home.currentPosition updates.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((ViewPager) home.findViewById(R.id.view_pager)).computeScroll();
        assertEquals(position, home.currentPosition);
    }

    /**
     * Waits until the tab's fl_content_map holds a fragment of the given type and that fragment
     * has created its view. Only then is the container's visibility checked and the panel
     * returned.
     */
    private static <T extends Fragment> T panel(Fragment tab, Class<T> type) throws Exception {
        waitFor(() -> type.isInstance(tab.getChildFragmentManager().findFragmentById(R.id.fl_content_map))
                && tab.getChildFragmentManager().findFragmentById(R.id.fl_content_map).getView() != null);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.fl_content_map).getVisibility());
        return type.cast(tab.getChildFragmentManager().findFragmentById(R.id.fl_content_map));
    }

    /** The screen opened the server's new order of that kind (and car). */
    private void assertBooked(Intent next, String reserveOrder, String carId) {
        // Locking the server keeps its thread from changing the orders array while it is read.
        synchronized (backend.server) {
            // The new order is expected at index 1 of the orders array, and its status must be
            // "0".
            JsonObject order = backend.server.db.getAsJsonArray("orders").get(1).getAsJsonObject();
            assertEquals(order.get("id").getAsString(), next.getStringExtra("orderId"));
            assertEquals("0", order.get("orderStatus").getAsString());
            assertEquals(reserveOrder, order.get("reserveOrder").getAsString());
            if (carId != null) assertEquals(carId, order.get("carId").getAsString());
        }
    }
}
