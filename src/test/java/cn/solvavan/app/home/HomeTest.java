/*
 * Tests the home screen around booking. It covers the position and city from the first location,
 * tab switching, the city picker and the park list. It also covers the current-order banner, the
 * relocate and close buttons, and the gates that stop a booking. Each test opens MainActivity
 * through the base class, reads the map's overlay layers, and sets up orders and cars by editing
 * the server's tables under its lock. The time-share cars sit in MarkerOverlay, while weekly and
 * airport parks share WeekOverlay.
 */
package cn.solvavan.app.home;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.Ui;
import cn.solvavan.app.fragment.CityDialogFragment;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.overlay.WeekOverlay;
import cn.solvavan.app.ui.activity.CityCarParkActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;

import static cn.solvavan.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: city, tabs, park list, current order banner, relocate and close buttons, and its gates.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends HomeScreenBase {

    /** The user's position on the map, the server's city for it in the menu and its free cars; then another city. */
    @Test
    public void positionCityAndCarsFromFirstFixThenCityFromTheList() throws Exception {
        backend.logInSeedUser();
        open();
        // The layer shows once the position and the city's cars have loaded.
        waitFor(() -> layer(MarkerOverlay.class) != null);
        Marker me = null;
        // The user's own marker is found by its title among all markers on the map.
        for (Marker m : Ui.overlays(home.mMapView, Marker.class)) if ("我的位置".equals(m.getTitle())) me = m;
        // The position is the one played into the phone during setUp, checked to a millionth of a
        // degree.
        assertEquals(39.9087, me.getPosition().getLatitude(), 1e-6);
        assertEquals(116.3975, me.getPosition().getLongitude(), 1e-6);
        // The server's city for that position, id 1, is saved and shown as the menu title.
        assertEquals("1", UserData.getCityId());
        assertEquals("北京", main.itemMenu.getTitle().toString());
        // points lists the six free cars in layer order, as latitude and longitude times a
        // million.
        assertEquals("39912000,116399000 39903000,116405000 39915000,116390000 39900500,116392000 39918000,116408000 "
                + "39906000,116412000", points(layer(MarkerOverlay.class)));

        // The city menu item opens the picker dialog, tagged "dialog".
        main.onOptionsItemSelected(main.itemMenu);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof CityDialogFragment);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        View picker = dialog.findViewById(R.id.pick_view);
        // the saved city sits in the middle; Shanghai is the item above it
        Ui.tapAt(picker, 10, picker.getHeight() / 2f - 44 * picker.getResources().getDisplayMetrics().density);
        dialog.findViewById(R.id.tv_park_comit).performClick();
        // The old layer may linger, so the wait also needs the new city's two cars.
        waitFor(() -> "上海".equals(main.itemMenu.getTitle().toString()) && layer(MarkerOverlay.class) != null
                && layer(MarkerOverlay.class).size() == 2);
        assertEquals("2", UserData.getCityId());
        assertEquals("31233000,121476000 31228000,121470000", points(layer(MarkerOverlay.class)));
    }

    @Test
    public void tabsSwitchMarkersPriceStripAndButton() throws Exception {
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);

        // On tab 1, the weekly tab, the time-share layer and the hourly price bar go away, and the
        // menu shows an icon with an empty title.
        tab(1);
        waitFor(() -> layer(WeekOverlay.class) != null);
        assertNull(layer(MarkerOverlay.class));
        // Park names serve as the weekly markers' titles.
        assertEquals("西单周租站", points(layer(WeekOverlay.class)));
        assertEquals(View.GONE, home.llHourLayout.getVisibility());
        assertEquals("预约周租", home.tvRentalCar.getText().toString());
        assertEquals("", main.itemMenu.getTitle().toString());
        assertNotNull(main.itemMenu.getIcon());

        tab(2);
        waitFor(() -> layer(WeekOverlay.class) != null && layer(WeekOverlay.class).size() == 2);
        assertEquals("首都机场T3到达站 首都机场T3出发站", points(layer(WeekOverlay.class)));
        assertEquals("预约机场用车", home.tvRentalCar.getText().toString());

        // Back on tab 0, the six cars, the price bar, the rent label and the city title all
        // return.
        tab(0);
        waitFor(() -> layer(MarkerOverlay.class) != null);
        assertNull(layer(WeekOverlay.class));
        assertEquals(6, layer(MarkerOverlay.class).size());
        assertEquals(View.VISIBLE, home.llHourLayout.getVisibility());
        assertEquals("分时租", home.tvRentalCar.getText().toString());
        assertEquals("北京", main.itemMenu.getTitle().toString());
    }

    /** Location refused at the prompt (asked again on the next resume), no position yet (the first one's city then loads
     *  the tab showing), logged out, no car: each says so. */
    @Test
    public void gatesBeforeBooking() throws Exception {
        // The last known location is cleared and the location permissions are denied, so the
        // screen starts with no position.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).denyPermissions(location);
        open();
        // Answering the prompt with a denial only shows a toast.
        Ui.answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("需要定位权限才能订车", ShadowToast.getTextOfLatestToast());
        // The prompt comes again on resume. Granting it now still gives no position yet.
        controller.pause().resume();
        shadowOf(app).grantPermissions(location);
        Ui.answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        tab(1);
        // The weekly tab cannot load its parks without a position, so it shows the toast that
        // locating failed.
        assertEquals("定位失败，请检查网络或者GPS是否可用", ShadowToast.getTextOfLatestToast());

        // Playing the position again and running five seconds of main-thread work delivers the
        // first position. The weekly tab, still showing, then loads its parks, and the time-share
        // layer stays absent.
        TestBackend.playPhone();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> layer(WeekOverlay.class) != null);
        assertNull(layer(MarkerOverlay.class));
        tab(0);
        waitFor(() -> layer(MarkerOverlay.class) != null);
        // Logged out, both renting and tapping a car open the login screen.
        home.tvRentalCar.performClick();
        TestBackend.next(main, LoginActivity.class);
        tapMarker(layer(MarkerOverlay.class), 0);
        TestBackend.next(main, LoginActivity.class);

        backend.logInSeedUser();
        // Every car gets an order id, so none is free.
        synchronized (backend.server) {
            for (com.google.gson.JsonElement car : backend.server.db.getAsJsonArray("cars")) {
                car.getAsJsonObject().addProperty("orderId", "999");
            }
        }
        // Relocating reloads the cars; with none free the layer goes away, and renting shows the
        // toast that there are no cars.
        home.btnShowLocation.performClick();
        waitFor(() -> layer(MarkerOverlay.class) == null);
        home.tvRentalCar.performClick();
        assertEquals("暂无车辆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parkListShowsTheChosenParkAsIfTapped() throws Exception {
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        tab(2);
        waitFor(() -> layer(WeekOverlay.class) != null && layer(WeekOverlay.class).size() == 2);
        // On the airport tab, the menu item opens the city's park list rather than the city
        // picker.
        main.onOptionsItemSelected(main.itemMenu);
        CityCarParkActivity parks = TestBackend.next(main, CityCarParkActivity.class);
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        // The list fills from the server later, hence the wait for both parks.
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("首都机场T3到达站", ((TextView) row.findViewById(R.id.tv_park_name)).getText().toString());
        assertEquals("首都机场T3航站楼到达层", ((TextView) row.findViewById(R.id.tv_park_adress)).getText().toString());

        // Choosing a row finishes the list and opens that park's panel, with the arrival option
        // checked as for a tapped arrival marker.
        list.performItemClick(row, 0, 0);
        assertTrue(parks.isFinishing());
        View p = panel();
        assertEquals("首都机场T3到达站", text(p, R.id.tv_fragment_dialog_durence));
        assertTrue(((RadioButton) p.findViewById(R.id.rbtn_arrive)).isChecked());
    }

    /** Before the first position, a park chosen from the weekly list says so: its car types are asked with the position. */
    @Test
    public void aParkFromTheListBeforeThePosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // There is no position here, while the saved city lets the weekly tab ask for its parks.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        backend.logInSeedUser();
        ShareCityBean beijing = new ShareCityBean();
        beijing.setCityId("1");
        beijing.setCityName("北京");
        UserData.saveCity(beijing);
        open();
        tab(1);
        main.onOptionsItemSelected(main.itemMenu);
        CityCarParkActivity parks = TestBackend.next(main, CityCarParkActivity.class);
        ListView list = parks.findViewById(R.id.lv_city_car_park);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Counting toasts shows that the click adds exactly one toast, the locate failure.
        int toasts = ShadowToast.shownToastCount();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("定位失败，请检查网络或者GPS是否可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void currentOrderBannerOpensItsOrder() throws Exception {
        // An order in status 0 for the seed user, with a deadline 900000 ms (15 minutes) ahead,
        // makes the banner show.
        JsonObject order = new JsonObject();
        order.addProperty("id", "900");
        order.addProperty("customerId", "1");
        order.addProperty("orderStatus", "0");
        order.addProperty("reserveOrder", "0");
        order.addProperty("carCategoryName", "小型电动车");
        order.addProperty("carNum", "京AD0101");
        order.addProperty("orderPrice", "35.50");
        order.addProperty("deadline", String.valueOf(System.currentTimeMillis() + 900000));
        synchronized (backend.server) {
            backend.server.db.getAsJsonArray("orders").add(order);
        }
        backend.logInSeedUser();
        open();
        waitFor(() -> home.rlHasOrder.getVisibility() == View.VISIBLE);
        assertEquals("小型电动车/京AD0101", home.tvCarInfo.getText().toString());
        // The price 35.50 shows as ¥35, without the fraction.
        assertEquals("¥35", home.tvPrice.getText().toString());
        assertEquals("待取车", home.tvOrderStatus.getText().toString());
        // In status 0, the banner opens OrderLineDetailActivity for order 900.
        home.rlHasOrder.performClick();
        assertEquals("900", TestBackend.next(main, OrderLineDetailActivity.class).getIntent().getStringExtra("orderId"));

        synchronized (backend.server) {
            order.addProperty("orderStatus", "30");
        }
        // The resume reloads the banner. Status 30 then reads 待支付 and opens OrderDetailActivity
        // instead.
        controller.pause().resume();
        waitFor(() -> "待支付".equals(home.tvOrderStatus.getText().toString()));
        home.rlHasOrder.performClick();
        assertEquals("900", TestBackend.next(main, OrderDetailActivity.class).getIntent().getStringExtra("orderId"));
    }

    @Test
    public void relocateCentresOnTheUserAndCloseLeavesTheFullScreenMap() throws Exception {
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        MapView map = home.mMapView;
        // Dragging 50 pixels moves the centre off the user's latitude 39908700 (39.9087 times a
        // million). assertNotEquals with delta 100 needs it more than 100 away.
        Ui.drag(map, 100, 100, 100, 150, 1);
        assertNotEquals(39908700, Ui.centre(map).getLatitudeE6(), 100);

        home.btnShowLocation.performClick();
        // Relocating brings the centre back to within 100 millionths of a degree on both axes.
        waitFor(() -> Math.abs(Ui.centre(map).getLatitudeE6() - 39908700) < 100);
        assertEquals(116397500, Ui.centre(map).getLongitudeE6(), 100);

        home.tvRentalCar.performClick();
        panel();
        // The open panel hides the toolbar. Closing it hides the panel's frame and brings back the
        // toolbar, tabs, rent button, relocate button and price bar.
        assertEquals(View.GONE, main.toolbar.getVisibility());
        main.findViewById(R.id.iv_close_map).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.fl_content_map).getVisibility());
        assertEquals(View.VISIBLE, main.toolbar.getVisibility());
        assertEquals(View.VISIBLE, home.recyclerviewTitle.getVisibility());
        assertEquals(View.VISIBLE, home.tvRentalCar.getVisibility());
        assertEquals(View.VISIBLE, home.btnShowLocation.getVisibility());
        assertEquals(View.VISIBLE, home.llHourLayout.getVisibility());
    }
}
