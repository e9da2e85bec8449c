/*
 * Drives booking on the home screen's three tabs against the test backend and checks two things:
 * what the booking panel shows, and the order the server ends up storing. Tab 0 is time-share, tab
 * 1 is weekly and tab 2 is airport. Each test sets up or edits the server's JSON tables under the
 * server's lock, logs the seed user in, opens the screen and waits for the first marker layer
 * before it taps anything. Orders are read back through lastOrder, which reads the newest row
 * after a rent. The airport departure test moves the default time zone, and restoreZone puts back
 * the saved zone after each test.
 */
package cn.solvavan.app.home;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.google.gson.JsonObject;

import android.support.v7.widget.RecyclerView;

import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.overlay.WeekOverlay;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.day;
import static cn.solvavan.app.Ui.dialogShows;
import static cn.solvavan.app.Ui.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Booking from the home screen: time-share, weekly and airport, with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends HomeScreenBase {

    @Test
    public void timeShareRentsTheCarOfABandAndSubmits() throws Exception {
        backend.logInSeedUser();
        open();
        // The marker layer appears only once the position and the city's cars have loaded, so
        // every tap below waits for it first.
        waitFor(() -> layer(MarkerOverlay.class) != null);
        tile(home.recyclerview, 1, R.id.ll_item);
        // Tapping the price band at index 1 leaves a single marker. points returns the markers'
        // titles, which hold latitude and longitude times a million, here 39.915 and 116.39.
        assertEquals("39915000,116390000", points(layer(MarkerOverlay.class)));

        home.tvRentalCar.performClick();
        View p = panel();
        // With a band chosen, the rent button opens the panel without a marker tap. The plate
        // 京AD0103 goes with carId 103 in the stored order checked below.
        assertEquals("紧凑型电动车/京AD0103", text(p, R.id.tv_car_model));
        assertEquals("南长街停车场", text(p, R.id.tv_car_location));
        assertEquals("160公里", text(p, R.id.tv_battery_life));
        assertEquals("¥15/30分钟", text(p, R.id.tv_price_rental));
        // The distance is only checked to lie between 900 and 999 metres, since the regex leaves
        // the last two digits free. The assertion message shows the actual text if it fails.
        assertTrue(text(p, R.id.tv_distance_how), text(p, R.id.tv_distance_how).matches("距9\\d\\dm"));
        assertEquals("步行12分钟", text(p, R.id.tv_distance_walk));
        assertEquals("送车服务¥30/次(1公里内)", text(p, R.id.tv_send_car_service));
        assertEquals("", text(p, R.id.tv_act_content));
        // While the panel is up, the tab strip is hidden and the close button over the map is
        // shown.
        assertEquals(View.GONE, home.recyclerviewTitle.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_close_map).getVisibility());

        // Both switches start off, so one click each turns them on, and the order then carries "1"
        // for sendCarService and driverInsurance.
        p.findViewById(R.id.switch_service).performClick();
        p.findViewById(R.id.switch_driverInsurance).performClick();
        assertTrue(((SwitchCompat) p.findViewById(R.id.switch_service)).isChecked());
        p.findViewById(R.id.btn_rent).performClick();
        // TestBackend.next returns the activity started from main; its orderId extra must match
        // the id of the newest stored order.
        OrderLineDetailActivity next = TestBackend.next(main, OrderLineDetailActivity.class);
        JsonObject order = lastOrder();
        assertEquals(order.get("id").getAsString(), next.getIntent().getStringExtra("orderId"));
        assertEquals("103", order.get("carId").getAsString());
        // reserveOrder "0" marks a time-share order; the weekly test expects "2" and the airport
        // tests expect "1".
        assertEquals("0", order.get("reserveOrder").getAsString());
        assertEquals("1", order.get("sendCarService").getAsString());
        assertEquals("1", order.get("driverInsurance").getAsString());
    }

    /** The rent button takes the nearest car of the chosen band, or says the band is empty; with the band off, the
     *  nearest car of all. */
    @Test
    public void timeShareRentTakesTheNearestCarOfTheBand() throws Exception {
        // Car 101 is moved north, away from the user; car 103 is moved next to the user at 39.909;
        // car 106 is given an order so it counts as taken.
        synchronized (backend.server) {
            backend.row("cars", "101").addProperty("latitude", "39.9300");
            backend.row("cars", "103").addProperty("latitude", "39.9090");
            backend.row("cars", "106").addProperty("orderId", "999");
        }
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        // Band 4 has no free car, so renting only shows the toast and opens no panel.
        tile(home.recyclerview, 4, R.id.ll_item);
        home.tvRentalCar.performClick();
        assertEquals("没有此价格的车", ShadowToast.getTextOfLatestToast());

        tile(home.recyclerview, 0, R.id.ll_item);
        // Band 0 shows two markers, and the panel must name car 102 because 101 was moved away.
        assertEquals(2, layer(MarkerOverlay.class).size());
        home.tvRentalCar.performClick();
        assertEquals("小型电动车/京AD0102", text(panel(), R.id.tv_car_model));

        // Closing the panel keeps band 0 chosen, so tapping it again turns the band off. Every car
        // but the taken 106 then shows: six less one is five.
        main.findViewById(R.id.iv_close_map).performClick();
        tile(home.recyclerview, 0, R.id.ll_item);
        assertEquals(5, layer(MarkerOverlay.class).size());
        home.tvRentalCar.performClick();
        // The panel may still show the car from before, so the test waits for the text to change
        // to car 103, which is now the nearest of all.
        waitFor(() -> "紧凑型电动车/京AD0103".equals(text(panel(), R.id.tv_car_model)));
    }

    /** A tapped car's panel: its price quoted with the sign, delivery refused out of range with its dialog, the enterprise
     *  account. */
    @Test
    public void timeShareTappedCarOptions() throws Exception {
        synchronized (backend.server) {
            // Narrows the delivery range to 500, which gets the delivery switch refused, and makes
            // the seed user an enterprise account.
            backend.server.db.getAsJsonObject("settings").addProperty("sendCarRange", 500);
            JsonObject user = backend.row("users", "1");
            user.addProperty("isEnterprise", "1");
            user.addProperty("enterpriseName", "示例科技");
        }
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        // The price changes after the screen has loaded, so ¥25 in the panel shows the price is
        // read when the marker is tapped, not from the first load.
        synchronized (backend.server) {
            backend.row("categories", "4").addProperty("price", "¥25");
        }
        // Marker index 4 of the time-share layer is car 105.
        tapMarker(layer(MarkerOverlay.class), 4);
        View p = panel();
        assertEquals("电动SUV/京AD0105", text(p, R.id.tv_car_model));
        assertEquals("¥25/30分钟", text(p, R.id.tv_price_rental));
        // The enterprise row shows the company name after 企业用户.
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_qy).getVisibility());
        assertEquals("企业用户 示例科技", text(p, R.id.tv_enterprise_account));

        p.findViewById(R.id.switch_service).performClick();
        // The out-of-range dialog leaves the switch unchecked, so the order carries "0" for
        // sendCarService.
        assertTrue(dialogShows("您所在的位置已经超出送车服务范围"));
        assertFalse(((SwitchCompat) p.findViewById(R.id.switch_service)).isChecked());
        p.findViewById(R.id.switch_enterprise_account).performClick();
        p.findViewById(R.id.btn_rent).performClick();
        // No detail activity is waited for here. The test waits until the new order reaches the
        // server's list, which then holds two rows.
        waitFor(() -> backend.server.db.getAsJsonArray("orders").size() == 2);
        JsonObject order = lastOrder();
        assertEquals("105", order.get("carId").getAsString());
        assertEquals("1", order.get("isEnterprise").getAsString());
        assertEquals("0", order.get("sendCarService").getAsString());
    }

    @Test
    public void weeklyParkDateAndSubmit() throws Exception {
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        // Tab 1 swaps the time-share markers for the weekly park layer.
        tab(1);
        waitFor(() -> layer(WeekOverlay.class) != null);
        tapMarker(layer(WeekOverlay.class), 0);
        View p = panel();
        assertEquals("西单周租站", text(p, R.id.tv_fragment_dialog_durence));
        // The car-type strip is filled after the panel appears, so the test waits for it; this
        // park offers two car types.
        waitFor(() -> p.findViewById(R.id.recy_supervalues) != null);
        assertEquals(2, ((RecyclerView) p.findViewById(R.id.recy_supervalues)).getAdapter().getItemCount());
        assertEquals("小型电动车", text(p, R.id.tv_car_name));
        assertEquals("¥399/周", text(p, R.id.tv_price_rental));
        assertEquals("距2.1公里", text(p, R.id.tv_distance_how));

        p.findViewById(R.id.rl_select_date).performClick();
        // As the later checks use it, day takes days ahead, hour and minute. Two days ahead at
        // 10:00 falls inside the window of 24 hours to 7 days.
        Calendar use = day(2, 10, 0);
        pickDate(main, use);
        // The panel and the stored reserveDate both use this minute-precision format, so one
        // string checks both.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(use.getTime());
        assertEquals(date, text(p, R.id.tv_date));
        p.findViewById(R.id.btn_rent).performClick();
        OrderLineDetailActivity next = TestBackend.next(main, OrderLineDetailActivity.class);
        JsonObject order = lastOrder();
        assertEquals(order.get("id").getAsString(), next.getIntent().getStringExtra("orderId"));
        // Weekly orders carry reserveOrder "2", and weekType "0" is the superb-value choice;
        // business gives "1" further down.
        assertEquals("2", order.get("reserveOrder").getAsString());
        assertEquals("0", order.get("weekType").getAsString());
        assertEquals("111", order.get("carId").getAsString());
        assertEquals(date, order.get("reserveDate").getAsString());
    }

    /** Superb value needs a date 24 hours to 7 days ahead; business takes next week; the server's refusal is shown. */
    @Test
    public void weeklyDatesAndRefusal() throws Exception {
        // An earlier order of the user in status 20 counts as unfinished. It blocks the weekly
        // rent until it is moved to status 50 below.
        JsonObject open = new JsonObject();
        open.addProperty("id", "900");
        open.addProperty("customerId", "1");
        open.addProperty("orderStatus", "20");
        open.addProperty("reserveOrder", "0");
        synchronized (backend.server) {
            backend.server.db.getAsJsonArray("orders").add(open);
        }
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        tab(1);
        waitFor(() -> layer(WeekOverlay.class) != null);
        // Without a marker tapped, the rent button still opens the panel for a weekly park.
        home.tvRentalCar.performClick();
        View p = panel();
        waitFor(() -> p.findViewById(R.id.recy_supervalues) != null);
        // Choosing the second car type changes the name and the weekly price shown.
        tile((RecyclerView) p.findViewById(R.id.recy_supervalues), 1, R.id.rl_item);
        assertEquals("舒适型电动车", text(p, R.id.tv_car_name));
        assertEquals("¥799/周", text(p, R.id.tv_price_rental));
        // Renting before any date is chosen only shows a toast.
        p.findViewById(R.id.btn_rent).performClick();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());

        p.findViewById(R.id.rl_select_date).performClick();
        // 23:59 today is less than 24 hours ahead and 8 days out is beyond 7, so each pick is
        // refused with its own toast. Three days ahead at 09:30 is accepted.
        pickDate(main, day(0, 23, 59));
        assertEquals("需提前24小时预约", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(8, 12, 0));
        assertEquals("最多可以提前7天预约", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(3, 9, 30));
        p.findViewById(R.id.btn_rent).performClick();
        // The server refuses the rent because of order 900, and the refusal comes back as a toast,
        // so the test waits on the toast text.
        waitFor(() -> "您有未完成的订单".equals(ShadowToast.getTextOfLatestToast()));

        // The business choice fixes the dates itself, so no date is picked; the test waits for
        // tv_date to show a range.
        p.findViewById(R.id.rbtn_busines).performClick();
        waitFor(() -> p.findViewById(R.id.tv_date) != null && text(p, R.id.tv_date).contains("~"));
        // TemporalAdjusters.next always moves forward, so on a Monday it gives the Monday seven
        // days on. On a Wednesday it gives the Monday five days later, and the range ends four
        // days after that, on Friday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // LocalDate prints ISO yyyy-MM-dd, and the text has a space only after the tilde.
        assertEquals(monday + "~ " + monday.plusDays(4), text(p, R.id.tv_date));
        assertEquals("¥299/周", text(p, R.id.tv_price_rental));
        synchronized (backend.server) {
            // Moving the blocking order to status 50 lets the same rent go through.
            open.addProperty("orderStatus", "50");
        }
        p.findViewById(R.id.btn_rent).performClick();
        TestBackend.next(main, OrderLineDetailActivity.class);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("weekType").getAsString());
        // Only the start of reserveDate is checked, and it must be the Monday of the business
        // week.
        assertTrue(order.get("reserveDate").getAsString().startsWith(monday.toString()));

        // back on superb value, its strip drawn anew still marks the chosen car type alone
        p.findViewById(R.id.rbtn_super_values).performClick();
        // Running the queued main-thread work lets the strip be rebuilt before its rows are read.
        ShadowLooper.idleMainLooper();
        RecyclerView strip = p.findViewById(R.id.recy_supervalues);
        int red = main.getResources().getColor(R.color.main_color);
        // Only the chosen second type keeps the main colour; the first type does not.
        assertEquals(red, nameColour(strip, 1));
        assertNotEquals(red, nameColour(strip, 0));
    }

    @Test
    public void airportArrivalParkFlightAndSubmit() throws Exception {
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        tab(2);
        // The airport layer counts as loaded once it holds both parks, with the arrival park at
        // index 0.
        waitFor(() -> layer(WeekOverlay.class) != null && layer(WeekOverlay.class).size() == 2);
        tapMarker(layer(WeekOverlay.class), 0);
        View p = panel();
        assertEquals("首都机场T3到达站", text(p, R.id.tv_fragment_dialog_durence));
        // Tapping the arrival park preselects the arrival option.
        assertTrue(((RadioButton) p.findViewById(R.id.rbtn_arrive)).isChecked());
        // The flight-number field appears once the car types have loaded.
        waitFor(() -> p.findViewById(R.id.clear_edit_text) != null);
        assertEquals("紧凑型电动车", text(p, R.id.tv_car_name));
        assertEquals("距24.1公里", text(p, R.id.tv_distance_how));
        tile((RecyclerView) p.findViewById(R.id.recy_setout_arrive), 1, R.id.rl_item);
        assertEquals("电动SUV", text(p, R.id.tv_car_name));
        // Switching car type keeps the same park, so the distance does not change.
        assertEquals("距24.1公里", text(p, R.id.tv_distance_how));

        ((TextView) p.findViewById(R.id.clear_edit_text)).setText("CA1234");
        p.findViewById(R.id.rl_use_air_time).performClick();
        // The flight date is the next day, the same day as the use time. So planDate must match
        // the yyyy-MM-dd part of the use time, its first ten characters.
        pickDate(main, day(1, 0, 0));
        p.findViewById(R.id.rl_use_car_time).performClick();
        Calendar use = day(1, 12, 0);
        pickDate(main, use);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(use.getTime());
        assertEquals(time, text(p, R.id.tv_user_car_date));
        p.findViewById(R.id.btn_rent).performClick();
        TestBackend.next(main, OrderLineDetailActivity.class);
        JsonObject order = lastOrder();
        assertEquals("1", order.get("reserveOrder").getAsString());
        // leaveOrArrive "1" is arrival; the departure test expects "0".
        assertEquals("1", order.get("leaveOrArrive").getAsString());
        assertEquals("CA1234", order.get("planNo").getAsString());
        assertEquals("114", order.get("carId").getAsString());
        assertEquals(time, order.get("reserveDate").getAsString());
        assertEquals(time.substring(0, 10), order.get("planDate").getAsString());
    }

    /**
     * findViewHolderForAdapterPosition gives a holder only for rows that are laid out, so this
     * reads the name colour of a tile on screen.
     */
    private static int nameColour(RecyclerView strip, int position) {
        return ((TextView) strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_car_name)).getCurrentTextColor();
    }

    /** The nearest park (a departure one), the form's checks in order, and each refusal of the use time. */
    @Test
    public void airportDepartureChecksAndTimeRules() throws Exception {
        // the phone's clock shows 17:00 now, so every rule of the use time can be met
        long now = System.currentTimeMillis();
        // currentTimeMillis modulo a day is the milliseconds since UTC midnight, so local time
        // becomes 17:00. For example, at 09:30 UTC the offset is +7.5 hours, and at 20:00 UTC it
        // is −3 hours.
        TimeZone.setDefault(new SimpleTimeZone((int) (17 * 3600000L - now % 86400000L), "17h"));
        backend.logInSeedUser();
        open();
        waitFor(() -> layer(MarkerOverlay.class) != null);
        tab(2);
        waitFor(() -> layer(WeekOverlay.class) != null && layer(WeekOverlay.class).size() == 2);
        // With no marker tapped, the rent button picks the nearest airport park, which here is the
        // departure one.
        home.tvRentalCar.performClick();
        View p = panel();
        assertEquals("首都机场T3出发站", text(p, R.id.tv_fragment_dialog_durence));
        assertTrue(((RadioButton) p.findViewById(R.id.rbtn_set_out)).isChecked());
        waitFor(() -> p.findViewById(R.id.clear_edit_text) != null);

        // The form is checked in this order: flight number, then flight date, then use time, each
        // with its own toast.
        p.findViewById(R.id.btn_rent).performClick();
        assertEquals("您还没有输入航班号", ShadowToast.getTextOfLatestToast());
        ((TextView) p.findViewById(R.id.clear_edit_text)).setText("MU5101");
        p.findViewById(R.id.btn_rent).performClick();
        assertEquals("您还没有选择航班日期", ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.rl_use_air_time).performClick();
        pickDate(main, day(2, 0, 0));
        p.findViewById(R.id.btn_rent).performClick();
        assertEquals("您还没有选择用车时间", ShadowToast.getTextOfLatestToast());

        p.findViewById(R.id.rl_use_car_time).performClick();
        // At 17:00, 18:30 today is 1.5 hours ahead, under the 2 needed, and 8 days out is over 7.
        // 08:00 tomorrow falls in the 00:00–09:00 band but is booked after 16:00 the day before.
        // 20:00 today falls in the 18:00–24:00 band after 16:00 today. Day 2 at 10:00 passes every
        // rule.
        pickDate(main, day(0, 18, 30));
        assertEquals("需提前2小时预约", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(8, 12, 0));
        assertEquals("最多可以提前7天预约", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(1, 8, 0));
        assertEquals("00:00-09:00 区间内用车，需在前一天16:00之前完成下单预订", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(0, 20, 0));
        assertEquals("18:00-24:00区间内用车，需在当天16:00之前完成下单预订", ShadowToast.getTextOfLatestToast());
        pickDate(main, day(2, 10, 0));
        p.findViewById(R.id.btn_rent).performClick();
        TestBackend.next(main, OrderLineDetailActivity.class);
        JsonObject order = lastOrder();
        assertEquals("0", order.get("leaveOrArrive").getAsString());
        // leaveOrArrive "0" is departure.
        assertEquals("115", order.get("carId").getAsString());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * JUnit makes a new instance for each test, so this holds the default zone as it was before
     * that test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();
}
