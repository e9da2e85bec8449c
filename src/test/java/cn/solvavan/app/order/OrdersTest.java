/*
 * Drives the order screens under Robolectric against a local backend that each test starts.
 * Helpers post form requests straight to the server to put an order into a state: `book` leaves it
 * waiting for pickup, `underWay` also opens it, and `toPay` also returns it, each building on the
 * one before. A test then opens the matching screen with the order id in its intent and checks map
 * overlays, texts, dialogs, toasts and started screens. Finally it reads the order back from the
 * server. `order` and any direct edits to `db` hold the server's monitor, and `open`, `list`,
 * `rows` and `listed` keep screen handling short.
 */
package cn.solvavan.app.order;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.OrderListActivity;
import cn.solvavan.app.ui.activity.ReturnAreaActivity;
import cn.solvavan.app.ui.activity.SolvavanPaySucceedActivity;
import cn.solvavan.app.ui.activity.TotalConsumptionActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.wxapi.WXPayEntryActivity;

import static cn.solvavan.app.TestBackend.next;
import static cn.solvavan.app.TestBackend.started;
import static cn.solvavan.app.TestBackend.settle;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.answerUnionPay;
import static cn.solvavan.app.Ui.dialogShows;
import static cn.solvavan.app.Ui.overlays;
import static cn.solvavan.app.Ui.pullUp;
import static cn.solvavan.app.Ui.row;
import static cn.solvavan.app.Ui.tap;
import static cn.solvavan.app.Ui.tapInDialog;
import static cn.solvavan.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders through their screens against the replacement server: pickup, the car under way, payment, the fare
 * breakdown and my orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * A fresh backend for each test: created in `setUp` and stopped in `tearDown`.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the seed user logs in, and before any helper posts to
        // it.
        backend = TestBackend.start();
        TestBackend.playPhone();
        backend.logInSeedUser();
    }

    @After
    public void tearDown() {
        // Stopping after each test keeps one test's booked orders out of the next.
        backend.stop();
    }

    // ------------------------------------------------------------------ pickup

    @Test
    public void pickupShowsTheCarAndTheOrderFindsTheCarAndOpensIt() throws Exception {
        String id = book();
        OrderLineDetailActivity a = open(OrderLineDetailActivity.class, id);
        MapView map = a.findViewById(R.id.map_view);
        // The button label, the map being shown and one polyline all arrive separately, so the
        // test waits for all three before reading overlays.
        waitFor(() -> text(a, R.id.btn_submit).equals("取消订单") && map.isShown() && overlays(map, Polyline.class).size() == 1);
        assertEquals(1, overlays(map, MarkerOverlay.class).size());
        MarkerOverlay car = overlays(map, MarkerOverlay.class).get(0);
        // E6 values are degrees times 1,000,000: 39912000 is latitude 39.912, and 116399000 is
        // longitude 116.399.
        assertEquals(39912000, car.getItem(0).getPoint().getLatitudeE6());
        assertEquals(116399000, car.getItem(0).getPoint().getLongitudeE6());
        assertEquals("小型电动车/京AD0101", text(a, R.id.tv_car_model));
        assertEquals("天安门西侧停车场", text(a, R.id.tv_car_adress));
        // Just after booking, the countdown reads 14 or 15 minutes plus seconds. The text itself
        // is the failure message.
        assertTrue(text(a, R.id.tv_timing), text(a, R.id.tv_timing).matches("1[45]分\\d+秒后取消订单"));

        tap(a.findViewById(R.id.tv_whistle));
        waitFor(() -> "寻车成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(a.findViewById(R.id.tv_open));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogShows("开锁后订单将开始计费,在此之前请确保已到达车辆所在的位置"));
        // Confirming the dialog opens the car. The pickup screen then gives way to the order
        // screen, and the server's status becomes "10".
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        OrderDetailActivity underWay = next(a, OrderDetailActivity.class);
        assertTrue(a.isFinishing());
        assertEquals("10", order(id).get("orderStatus").getAsString());
        waitFor(() -> text(underWay, R.id.tv_charging_status).equals("计费"));
        assertEquals("还车", text(underWay, R.id.btn_submit));
    }

    /** The pickup screen stops following the phone while it is away, and follows it again once it is back. */
    @Test
    public void pickupFollowsThePositionAgainAfterAPause() throws Exception {
        String id = book();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLineDetailActivity.class).putExtra("orderId", id);
        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // below.
        ActivityController<OrderLineDetailActivity> screen = Robolectric.buildActivity(OrderLineDetailActivity.class, intent).setup();
        MapView map = screen.get().findViewById(R.id.map_view);
        // The wait is over only once the map shows a marker for the phone's position.
        waitFor(() -> map.isShown() && me(map) != null);
        screen.pause().resume();
        // The phone moves only after the resume, so the marker following it shows that position
        // updates were taken up again.
        TestBackend.playPhoneAt(39.9100, 116.4000);
        waitFor(() -> {
            // The main looper runs on each poll so that position callbacks are delivered. The
            // exact double compare works because the marker is expected to carry the reported
            // value unchanged.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return me(map).getPosition().getLatitude() == 39.9100;
        });
    }

    private static Marker me(MapView map) {
        // Finds the phone's marker by its title. Null while no marker has that title.
        for (Marker m : overlays(map, Marker.class)) if ("我的位置".equals(m.getTitle())) return m;
        return null;
    }

    @Test
    public void openingNeedsAVerifiedIdentity() throws Exception {
        String id = book();
        // Pairs of `identityApprove` value and expected prompt. Both "0" and the empty value count
        // as not yet verified.
        String[][] gates = {{"0", "您还没有实名认证，确定认证吗"}, {"", "您还没有实名认证，确定认证吗"},
                {"2", "您的身份认证被驳回，确定重新认证吗"}, {"3", "身份认证中，确定查看认证详情吗"}};
        for (String[] gate : gates) {
            synchronized (backend.server) {
                backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("identityApprove", gate[0]);
            }
            // The user logs in again after each change, before the screen is built, so the screen
            // reads the newly set state.
            backend.logInSeedUser();
            OrderLineDetailActivity a = open(OrderLineDetailActivity.class, id);
            waitFor(() -> text(a, R.id.btn_submit).equals("取消订单"));
            tap(a.findViewById(R.id.tv_open));
            assertTrue(gate[1], dialogShows(gate[1]));
            tapInDialog("确定");
            // only started: the identity screen, built, would save the state its request read, and its reply could come
            // after the next gate's is saved
            started(a, UserInfoTokenActivity.class);
            // Each prompt leaves the order unopened, still in status "0".
            assertEquals("0", order(id).get("orderStatus").getAsString());
        }
    }

    @Test
    public void aWaitingOrderEndsWhenCancelledOrWhenItsCountdownRunsOut() throws Exception {
        String id = book();
        OrderLineDetailActivity a = open(OrderLineDetailActivity.class, id);
        waitFor(() -> text(a, R.id.btn_submit).equals("取消订单"));
        // On a waiting order, the submit button cancels. The server moves the order to "40" and
        // the order screen shows it as cancelled, with no countdown.
        tap(a.findViewById(R.id.btn_submit));
        OrderDetailActivity voided = next(a, OrderDetailActivity.class);
        assertEquals("40", order(id).get("orderStatus").getAsString());
        waitFor(() -> text(voided, R.id.tv_car_model).equals("小型电动车/京AD0101"));
        assertEquals("已取消", text(voided, R.id.btn_submit));
        assertFalse(voided.findViewById(R.id.tv_timing).isShown());

        String late = book();
        synchronized (backend.server) {
            // The deadline is set one second ahead, so the countdown runs out almost at once.
            backend.row("orders", late).addProperty("deadline", String.valueOf(System.currentTimeMillis() + 1000));
        }
        OrderLineDetailActivity b = open(OrderLineDetailActivity.class, late);
        waitFor(() -> {
            // Each poll runs 100 ms of main-looper time, which lets the countdown tick until it
            // starts the next screen by itself.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(b).peekNextStartedActivity() != null;
        });
        next(b, OrderDetailActivity.class);
        // Running out ends the order in the same status, "40", as cancelling by hand.
        assertEquals("40", order(late).get("orderStatus").getAsString());
    }

    // ------------------------------------------------------------------ under way

    @Test
    public void underWayLocksOpensFindsShowsTheReturnAreasAndReturnsTheCar() throws Exception {
        String id = underWay();
        OrderDetailActivity a = open(OrderDetailActivity.class, id);
        waitFor(() -> text(a, R.id.tv_charging_status).equals("计费"));
        // Locking keeps the order under way: the button still offers the return.
        tap(a.findViewById(R.id.tv_close));
        waitFor(() -> "已锁车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("还车", text(a, R.id.btn_submit));
        tap(a.findViewById(R.id.tv_open));
        waitFor(() -> "已开车门".equals(ShadowToast.getTextOfLatestToast()));
        tap(a.findViewById(R.id.tv_whistle));
        waitFor(() -> "寻车成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(a.findViewById(R.id.tv_give_back));
        ActivityController<ReturnAreaActivity> areasScreen =
                Robolectric.buildActivity(ReturnAreaActivity.class, started(a, ReturnAreaActivity.class)).setup();
        ReturnAreaActivity areas = areasScreen.get();
        MapView map = areas.findViewById(R.id.map);
        // Waits for three circles, one polygon and two marker overlays.
        waitFor(() -> overlays(map, Circle.class).size() == 3 && overlays(map, Polygon.class).size() == 1
                && overlays(map, MarkerOverlay.class).size() == 2);
        List<Double> centres = new ArrayList<>();
        for (Circle c : overlays(map, Circle.class)) centres.add(c.getCenter().getLatitude());
        assertTrue(centres.toString(), centres.contains(39.9130));
        List<Integer> pointed = new ArrayList<>();
        for (MarkerOverlay m : overlays(map, MarkerOverlay.class)) pointed.add(m.getItem(0).getPoint().getLatitudeE6());
        // One marker is the car, at 39912000 as on pickup. The other is at 39908700.
        assertTrue(pointed.toString(), pointed.contains(39912000) && pointed.contains(39908700));
        // the compass is let go while the screen is away, and taken again once it is back
        SensorManager sensors = areas.getSystemService(SensorManager.class);
        areasScreen.pause();
        assertFalse(shadowOf(sensors).hasListener(areas));
        areasScreen.resume();
        assertTrue(shadowOf(sensors).hasListener(areas));
        // The area screen is finished before the order screen is used again.
        areas.finish();

        tap(a.findViewById(R.id.btn_submit));
        // The total is waited on separately, because "待支付" can show while the total still reads "¥
        // 0".
        waitFor(() -> text(a, R.id.btn_submit).equals("待支付") && !text(a, R.id.tv_total_cost).equals("¥ 0"));
        JsonObject o = order(id);
        assertEquals("30", o.get("orderStatus").getAsString());
        // The price is 29.00: ¥9 rent for under 30 minutes plus ¥20 insurance for the day.
        assertEquals("29.00", o.get("orderPrice").getAsString());
        assertTrue(o.has("mileage"));
        assertEquals("¥ 29", text(a, R.id.tv_total_cost));
        assertTrue(a.findViewById(R.id.layout_pay_option).isShown());
    }

    // ------------------------------------------------------------------ pay

    @Test
    public void theWalletPaysWithACoupon() throws Exception {
        String id = toPay();
        OrderDetailActivity a = open(OrderDetailActivity.class, id);
        waitFor(() -> text(a, R.id.btn_submit).equals("待支付"));
        tap(a.findViewById(R.id.layout_coupon));
        // The coupon picker is a dialog fragment tagged "dialog". It is added asynchronously.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        // The main looper runs so that the picker's dialog and its list are laid out before the
        // confirm is tapped.
        ShadowLooper.idleMainLooper();
        // Confirming without picking one applies the ¥10 coupon.
        tap(picker.getDialog().findViewById(R.id.tv_couponlist_comit));
        assertEquals("¥10", text(a, R.id.tv_coupon_money));
        TextView coupon = a.findViewById(R.id.tv_coupon_money);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After 300 ms of layout, the text's right edge equals the content width within 1 px, so
        // the amount is right-aligned.
        assertEquals(coupon.getWidth() - coupon.getTotalPaddingLeft() - coupon.getTotalPaddingRight(), coupon.getLayout().getLineRight(0), 1);

        tap(a.findViewById(R.id.layout_pay_account));
        tap(a.findViewById(R.id.layout_pay_alipay)); // a way the code doesn't take: none is chosen, nothing is sent
        tap(a.findViewById(R.id.btn_submit));
        // `settle(1000)` gives any stray request time to arrive. The status staying "30" shows
        // that none paid the order.
        settle(1000);
        assertEquals("30", order(id).get("orderStatus").getAsString());

        tap(a.findViewById(R.id.layout_pay_account));
        // Choosing the wallet again turns the button into "支付".
        assertEquals("支付", text(a, R.id.btn_submit));
        tap(a.findViewById(R.id.btn_submit));
        next(a, SolvavanPaySucceedActivity.class);
        JsonObject o = order(id);
        assertEquals("50", o.get("orderStatus").getAsString());
        // 19.00 is the 29.00 price less the ¥10 coupon.
        assertEquals("19.00", o.get("actualPayments").getAsString());
        synchronized (backend.server) {
            JsonObject user = backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject();
            // 481 is 500 less the 19 paid from the wallet.
            assertEquals(481, user.get("remainMoney").getAsDouble(), 0.001);
            // The coupon used is the first row of the `coupons` table, now marked used.
            assertEquals("1", backend.server.db.getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsString());
        }
    }

    @Test
    public void aShortWalletWeChatAndUnionPayLeaveTheOrderUnpaidWithTheirMessages() throws Exception {
        String id = toPay();
        synchronized (backend.server) {
            // A balance of 5, below the 29 due.
            backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("remainMoney", "5");
        }
        OrderDetailActivity a = open(OrderDetailActivity.class, id);
        waitFor(() -> text(a, R.id.btn_submit).equals("待支付"));
        tap(a.findViewById(R.id.layout_pay_account));
        tap(a.findViewById(R.id.btn_submit));
        waitFor(() -> "余额不足，请充值或选择其他支付方式".equals(ShadowToast.getTextOfLatestToast()));
        // A short wallet starts no screen; there is only the toast.
        assertNull(shadowOf(a).getNextStartedActivity());

        tap(a.findViewById(R.id.layout_pay_weixin));
        tap(a.findViewById(R.id.btn_submit));
        WXPayEntryActivity wx = next(a, WXPayEntryActivity.class);
        // The WeChat answer screen shows the app's `pay_error` string.
        assertEquals(wx.getString(R.string.pay_error), text(wx, R.id.tv_order_recharge_succeed));

        // UnionPay's plugin is started on the screen, which hands its result on to the order panel.
        for (Activity host : new Activity[]{a, open(OrderLineDetailActivity.class, id)}) {
            // Either label is accepted, because the two hosts show the unpaid state differently.
            waitFor(() -> text(host, R.id.btn_submit).equals("待支付") || text(host, R.id.btn_submit).equals("支付"));
            tap(host.findViewById(R.id.layout_pay_card));
            tap(host.findViewById(R.id.btn_submit));
            answerUnionPay(host);
            assertEquals(" 你已取消了本次订单的支付！ ", ShadowToast.getTextOfLatestToast());
        }
        // After all four attempts the order is still unpaid, in status "30".
        assertEquals("30", order(id).get("orderStatus").getAsString());
    }

    // ------------------------------------------------------------------ fare breakdown

    @Test
    public void thePriceRowOpensTheFareBreakdown() throws Exception {
        String id = toPay();
        OrderDetailActivity a = open(OrderDetailActivity.class, id);
        waitFor(() -> text(a, R.id.btn_submit).equals("待支付"));
        tap(a.findViewById(R.id.rl_onclick_price));
        TotalConsumptionActivity fare = next(a, TotalConsumptionActivity.class);
        List<String> shown = new ArrayList<>();
        texts(fare.findViewById(R.id.ref_total_money), shown);
        // `texts` collects only shown text views, so hidden rows cannot satisfy these checks.
        assertTrue(shown.toString(), shown.contains("保险") && shown.contains("¥20"));
        assertTrue(shown.toString(), shown.contains("合计") && shown.contains("¥29"));
        // The ¥9 rent comes with a time span written as two-digit groups, from start to end.
        assertTrue(shown.toString(), shown.contains("¥9") && shown.stream().anyMatch(t -> t.matches("\\d\\d/\\d\\d \\d\\d:\\d\\d-\\d\\d/\\d\\d \\d\\d:\\d\\d")));
    }

    // ------------------------------------------------------------------ my orders

    @Test
    public void myOrdersListsCurrentAndPastOrdersPageByPageAndOpensThem() throws Exception {
        String id = book();
        synchronized (backend.server) {
            // Index 0 is the table's first order. Its copies fill the past-orders tab, where the
            // last one shows "已完成".
            JsonObject done = backend.server.db.getAsJsonArray("orders").get(0).getAsJsonObject();
            for (int i = 0; i < 11; i++) {
                JsonObject copy = done.deepCopy();
                // Ids 400 to 410 go after the booked order, so 410 is the newest copy.
                copy.addProperty("id", String.valueOf(400 + i));
                backend.server.db.getAsJsonArray("orders").add(copy);
            }
            // the newest: no status, a price in whole yuan
            JsonObject odd = backend.row("orders", "410");
            odd.remove("orderStatus");
            odd.addProperty("orderPrice", "56");
        }
        MemberManagementActivity member = Robolectric.buildActivity(MemberManagementActivity.class).setup().get();
        tap(member.findViewById(R.id.ll_order));
        OrderListActivity a = next(member, OrderListActivity.class);
        // The current tab lists only the order just booked.
        waitFor(() -> rows(a) == 1);
        assertEquals(0, row(list(a), 0).getHeight()); // the pull header takes no room
        assertEquals("待取车", text(listed(a, 0), R.id.tv_car_start_status));
        tap(listed(a, 0).findViewById(R.id.rl_item));
        // A waiting order opens the pickup screen, with the booked id passed through.
        assertEquals(id, next(a, OrderLineDetailActivity.class).getIntent().getStringExtra("orderId"));

        tap(a.findViewById(R.id.rbtn_already_order));
        // The past tab's first page holds 10 of the 12 past orders. The newest, 410, comes first.
        waitFor(() -> rows(a) == 10);
        tap(listed(a, 0).findViewById(R.id.rl_item));
        OrderDetailActivity odd = next(a, OrderDetailActivity.class);
        assertEquals("410", odd.getIntent().getStringExtra("orderId"));
        // A whole-yuan "56" price displays as "¥ 56".
        waitFor(() -> text(odd, R.id.tv_total_cost).equals("¥ 56"));
        pullUp(a.findViewById(R.id.refresh_order_list));
        // One pull up adds the last two orders: 10 + 2 = 12.
        waitFor(() -> rows(a) == 12);
        assertEquals(0, row(list(a), list(a).getCount() - 1).getHeight()); // nor the footer once the pull is over
        assertEquals("已完成", text(listed(a, 11), R.id.tv_car_start_status));
        tap(listed(a, 11).findViewById(R.id.rl_item));
        OrderDetailActivity done = next(a, OrderDetailActivity.class);
        // A completed order opens the order screen showing "已完成" on its button.
        waitFor(() -> text(done, R.id.btn_submit).equals("已完成"));
    }

    // ------------------------------------------------------------------ helpers

    /** A request to the server as the app sends it (form fields); its reply, which must be a success. */
    private JsonObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.baseUrl() + path).openConnection();
        // Enabling output makes `HttpURLConnection` send a POST, with the form as its body in
        // UTF-8.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so `next()` returns the
            // whole reply as one token.
            JsonObject reply = JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
            // Any code other than "10000" fails the test, and the full reply becomes the message.
            assertEquals(reply.toString(), "10000", reply.get("code").getAsString());
            return reply;
        }
    }

    /** Books car 101 (¥9 per 30 minutes, insurance ¥20 a day): an order waiting for pickup. */
    private String book() throws Exception {
        // The new order's id is read from the reply's `data` object.
        return post("interface/orderNew/submitNewOrder", "customerId=1&goodsId=101").getAsJsonObject("data").get("orderId").getAsString();
    }

    private String underWay() throws Exception {
        String id = book();
        // A `lock` request with `type=1` opens the car, which puts the order under way as the
        // pickup tests reach through the screen.
        post("interface/lock", "customerId=1&orderId=" + id + "&type=1");
        return id;
    }

    /** Returned at once: ¥9 rent + ¥20 insurance. */
    private String toPay() throws Exception {
        String id = underWay();
        // A `type=3` request returns the car right away, leaving an order priced 29.00 waiting for
        // payment.
        post("interface/lock", "customerId=1&orderId=" + id + "&type=3");
        return id;
    }

    /** The order as the server now holds it. */
    private JsonObject order(String id) {
        synchronized (backend.server) {
            // A copy is taken under the lock, so assertions read a fixed snapshot.
            return backend.row("orders", id).deepCopy();
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", orderId);
        // `setup()` runs the screen through create, start and resume with `orderId` in its intent,
        // as the screens read it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void texts(View v, List<String> out) {
        // Only shown text views count. `EditText` is a `TextView` too, so input fields are
        // collected as well.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            // Depth-first, so texts are gathered in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static ListView list(OrderListActivity a) {
        View refresh = a.findViewById(R.id.refresh_order_list);
        // Null until the pull-to-refresh view exists, which lets `rows` treat a missing list as
        // empty.
        return refresh == null ? null : ((PullToRefreshListView) refresh).getRefreshableView();
    }

    /** How many orders the list shows (0 while it is hidden). */
    private static int rows(OrderListActivity a) {
        ListView list = list(a);
        // Headers and footers are subtracted so that only orders are counted.
        return list == null || !list.isShown() ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The on-screen row of the index-th order, scrolled to. */
    private static View listed(OrderListActivity a, int index) {
        // The header count is added, so index 0 is the first order, not the pull header.
        return row(list(a), index + list(a).getHeaderViewsCount());
    }
}
