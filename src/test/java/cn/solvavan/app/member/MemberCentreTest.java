/*
 * Drives the member centre's wallet, top-up, coupon, invoice and message screens under Robolectric
 * against a local backend that each test starts and stops. Each test seeds rows into the server's
 * JSON tables, opens a screen from the member centre, and then checks two things: what the views
 * and toasts show, and what the server's tables hold afterwards. `setUp` starts the backend, calls
 * `playPhone` and logs in the seed user before any screen is built. The helpers share that
 * backend: `addRows` and `table` hold the server's monitor while they touch its `db`. `listOf`
 * waits until a pull-to-refresh list reaches a row count, and `pages` reaches the paging fragment
 * that `pullPastTheEnd` drives past its last page.
 */
package cn.solvavan.app.member;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.AccountRechargeActivity;
import cn.solvavan.app.ui.activity.ApplyInvoiceActivity;
import cn.solvavan.app.ui.activity.CouponActivity;
import cn.solvavan.app.ui.activity.EvAccountActivity;
import cn.solvavan.app.ui.activity.InvoiceActivity;
import cn.solvavan.app.ui.activity.InvoiceDetailActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.WebsiteLetterActivity;
import cn.solvavan.app.ui.activity.WebsiteLetterDetailActivity;
import cn.solvavan.app.wxapi.WXPayEntryActivity;

import static cn.solvavan.app.TestBackend.next;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.answerUnionPay;
import static cn.solvavan.app.Ui.drag;
import static cn.solvavan.app.Ui.pull;
import static cn.solvavan.app.Ui.pullUp;
import static cn.solvavan.app.Ui.row;
import static cn.solvavan.app.Ui.tapAt;
import static cn.solvavan.app.Ui.text;
import static cn.solvavan.app.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The member centre's wallet, top-up, coupons, invoices and messages, through their screens, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * A fresh backend for each test: set in `setUp` and stopped in `tearDown`, so rows seeded by
     * one test never reach the next.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend must be started before the seed user is logged in, because the login goes
        // through this instance.
        backend = TestBackend.start();
        TestBackend.playPhone();
        backend.logInSeedUser();
    }

    @After
    public void tearDown() {
        // Stopping here after every test lets the next `setUp` start its own server from scratch.
        backend.stop();
    }

    /** Opens the member centre, waits for the user's record and taps the row; returns the screen it opens. */
    private <T extends Activity> T fromMemberCentre(int rowId, Class<T> expected) throws Exception {
        // Built through `setup()`, so the member centre is created, started and resumed, and
        // begins loading the user's record.
        MemberManagementActivity member = Robolectric.buildActivity(MemberManagementActivity.class).setup().get();
        TextView money = member.findViewById(R.id.tv_member_money);
        // "¥500" is the seed user's balance, the same 500 that the top-up test reads from
        // `remainMoney`. Tapping before it appears could open the row before the record has
        // arrived.
        waitFor(() -> "¥500".contentEquals(money.getText()));
        member.findViewById(rowId).performClick();
        // `next` takes the screen that `member` started and hands it back typed as `expected`, so
        // each caller gets its own activity class.
        return next(member, expected);
    }

    /** Adds n rows of the user's to a table of the server (ids 900..). */
    private void addRows(String table, int n, String... kv) {
        // Every read and write of `db` in these tests holds the server's monitor, so a page
        // request is never served from a half-added batch.
        synchronized (backend.server) {
            for (int i = 0; i < n; i++) {
                JsonObject row = new JsonObject();
                // `kv` alternates key and value. For example, {"amount","12.50","type","2"} gives
                // two properties. An odd length would fail on `kv[k + 1]`.
                for (int k = 0; k < kv.length; k += 2) {
                    row.addProperty(kv[k], kv[k + 1]);
                }
                // Set after the `kv` pairs, so these override any `id` or `customerId` passed in.
                // With n = 11 the ids run from "900" to "910".
                row.addProperty("id", String.valueOf(900 + i));
                row.addProperty("customerId", "1");
                // Appended at the end of the table, after the rows the server already holds, which
                // is why later lookups by index land past the seed rows.
                backend.server.db.getAsJsonArray(table).add(row);
            }
        }
    }

    private JsonArray table(String name) {
        synchronized (backend.server) {
            // A deep copy taken under the lock: the caller reads a snapshot that the server's
            // later replies cannot change.
            return backend.server.db.getAsJsonArray(name).deepCopy();
        }
    }

    /** The list of a pull-to-refresh view once it shows the given number of rows (the pull header and footer not counted). */
    private static ListView listOf(Activity activity, int id, int rows) throws Exception {
        // The same `ListView` stays in place across page loads, so a caller can keep it and call
        // `listOf` again to wait for more rows.
        ListView list = ((PullToRefreshBase<?>) activity.findViewById(id)).getRefreshableView();
        // The adapter counts the pull header and footer as well, so 10 visible rows mean a count
        // of 12. A null adapter means the first page has not arrived yet.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2);
        return list;
    }

    private static PageListFragment pages(Activity host) {
        // The host must be a `FragmentActivity` whose paging fragment sits in `fl_content`;
        // otherwise the casts fail.
        return (PageListFragment) ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Pulls up once more than there are pages: the list says so and keeps its rows. */
    private static void pullPastTheEnd(Activity host, ListView list) throws Exception {
        // The count is taken before the pull, so the assertion below proves the extra pull
        // appended nothing.
        int count = list.getAdapter().getCount();
        // The fragment's pull-up callback is called directly, with no gesture, to ask for the page
        // after the last one.
        pages(host).onPullUpToRefresh();
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void walletShowsTheBalanceAndTheRecordsPageByPage() throws Exception {
        // Eleven rows of type "2" at 12.50. The first page then holds ten of the user's 13
        // records, and the other two are already on the server.
        addRows("records", 11, "amount", "12.50", "createDate", "1767000000000", "payMode", "钱包", "type", "2");
        EvAccountActivity wallet = fromMemberCentre(R.id.ll_member_management_account, EvAccountActivity.class);
        assertEquals("¥500", text(wallet, R.id.tv_ev_account_money));
        ListView list = listOf(wallet, R.id.lv_charge_detail, 10);
        assertEquals("消费", text(row(list, 1), R.id.tv_charge_type));
        // 12.50 shows as "- ¥12": the fraction is dropped, not rounded up to 13.
        assertEquals("- ¥12", text(row(list, 1), R.id.tv_charge_count));
        PullToRefreshBase<?> refresh = wallet.findViewById(R.id.lv_charge_detail);
        pullUp(refresh);
        // One pull up adds the remaining three records: 10 + 3 = 13 rows on the same list.
        listOf(wallet, R.id.lv_charge_detail, 13);
        assertEquals("充值", text(row(list, 13), R.id.tv_charge_type));
        // Row 13 is not one of the added "消费" rows; it is a "充值" record the server already holds,
        // shown with a plus sign.
        assertEquals("+ ¥556", text(row(list, 13), R.id.tv_charge_count));
        pullPastTheEnd(wallet, list);
        // a finger flicks the list back to its top and pulls down: the first page again
        list.fling(-5000);
        // Three seconds of main-looper time let the fling settle at the top before the pull
        // gesture starts.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        pull(refresh, 700);
        // A pull down reloads from the first page and replaces the 13 rows with 10, rather than
        // adding to them.
        listOf(wallet, R.id.lv_charge_detail, 10);
    }

    @Test
    public void topUpByWeChatAndUnionPayComesBackUnpaidAndTheBalanceStays() throws Exception {
        EvAccountActivity wallet = fromMemberCentre(R.id.ll_member_management_account, EvAccountActivity.class);
        wallet.findViewById(R.id.tv_ev_account_weixin).performClick();
        AccountRechargeActivity weixin = next(wallet, AccountRechargeActivity.class);
        assertEquals("微信充值", text(weixin, R.id.tv_accountrecharge_paymenttype));
        weixin.findViewById(R.id.ripple_accountrecharge_comfrim).performClick();
        // An empty amount is refused on the screen with a toast, and no payment screen starts.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(weixin, R.id.et_accountrecharge_rechargesum, "100");
        weixin.findViewById(R.id.ripple_accountrecharge_comfrim).performClick();
        WXPayEntryActivity answer = next(weixin, WXPayEntryActivity.class);
        // A submitted WeChat top-up closes the amount screen, and the answer screen reports the
        // failure.
        assertTrue(weixin.isFinishing());
        assertEquals("充值失败", text(answer, R.id.tv_order_recharge_succeed));

        wallet.findViewById(R.id.tv_ev_account_card).performClick();
        AccountRechargeActivity card = next(wallet, AccountRechargeActivity.class);
        assertEquals("银联充值", text(card, R.id.tv_accountrecharge_paymenttype));
        type(card, R.id.et_accountrecharge_rechargesum, "100");
        card.findViewById(R.id.ripple_accountrecharge_comfrim).performClick();
        // `answerUnionPay` replies to the UnionPay plugin for this screen, and the app reads that
        // reply as a cancellation.
        answerUnionPay(card);
        assertEquals(" 你已取消了本次的充值！ ", ShadowToast.getTextOfLatestToast());

        // The balance is checked both on the wallet screen and in the server's `users` row:
        // neither attempt credited anything.
        assertEquals("¥500", text(wallet, R.id.tv_ev_account_money));
        assertEquals("500", table("users").get(0).getAsJsonObject().get("remainMoney").getAsString());
        assertEquals(2, table("payments").size());
    }

    @Test
    public void couponsPageByPageAndACodeRedeemedOnce() throws Exception {
        // Nine coupons worth 5 yuan each that have not been used. After paging, the list shows 11
        // rows, so the user already had two more: the ¥20 and ¥10 rows checked below.
        addRows("coupons", 9, "money", "5", "endDate", "4102444800000", "type", "0", "fromEnum", "活动赠送",
                "remark", "分时租车可用", "used", "0");
        CouponActivity coupons = fromMemberCentre(R.id.ll_member_management_coupon, CouponActivity.class);
        ListView list = listOf(coupons, R.id.re_coupon_tickets, 10);
        pages(coupons).onPullUpToRefresh();
        listOf(coupons, R.id.re_coupon_tickets, 11);
        // `row` indexes include the pull header at 0, so row 10 is the tenth coupon and row 11 the
        // last.
        View expired = row(list, 10);
        assertEquals("¥20", text(expired, R.id.tv_coupon_item_money));
        assertEquals("已过期", text(expired, R.id.tv_coupon_item_enddate));
        View valid = row(list, 11);
        assertEquals("¥10", text(valid, R.id.tv_coupon_item_money));
        assertTrue(text(valid, R.id.tv_coupon_item_enddate).endsWith("截止"));
        // each row's type icon is drawn at its size
        for (View row : new View[]{expired, valid}) {
            // Index 0 of `getCompoundDrawables` is the left drawable. A width above zero shows
            // that bounds were set on the icon, not just the drawable.
            assertTrue(((TextView) row.findViewById(R.id.tv_coupon_item_type)).getCompoundDrawables()[0].getBounds().width() > 0);
        }

        EditText code = coupons.findViewById(R.id.et_coupon_inputcode);
        View exchange = coupons.findViewById(R.id.tv_coupon_exchange);
        // An empty code is refused locally with a prompt, before any request is sent.
        exchange.performClick();
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        code.setText("NOPE");
        exchange.performClick();
        waitFor(() -> "优惠码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("SV2026");
        exchange.performClick();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        exchange.performClick();
        // The same code a second time is rejected by the server, not accepted again.
        waitFor(() -> "该优惠码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The 11 coupons paged through plus 12 leaves room for only one new row, so the repeated
        // code added nothing.
        assertEquals(12, table("coupons").size());
        pages(coupons).onPullDownToRefresh();
        // After a pull down, the redeemed ¥15 coupon is listed first.
        waitFor(() -> "¥15".equals(text(row(list, 1), R.id.tv_coupon_item_money)));
    }

    @Test
    public void invoicesPageByPageADetailAndASentRequestJoinsThem() throws Exception {
        // Eleven issued invoices ("isopen" 1) of 1 yuan each. Paging shows exactly 11 rows, so the
        // user had no others.
        addRows("invoices", 11, "money", "1", "inname", "示例公司", "isopen", "1", "address", "北京市西城区",
                "mobile", "13800000000", "postalCode", "100000", "contacts", "张三");
        InvoiceActivity invoices = fromMemberCentre(R.id.ll_fp, InvoiceActivity.class);
        ListView list = listOf(invoices, R.id.refresh_invoice, 10);
        pages(invoices).onPullUpToRefresh();
        listOf(invoices, R.id.refresh_invoice, 11);
        View last = row(list, 11);
        assertEquals("已开具", text(last, R.id.tv_apply_status));
        last.findViewById(R.id.rl_invoice_item).performClick();
        InvoiceDetailActivity detail = next(invoices, InvoiceDetailActivity.class);
        assertEquals("¥1", text(detail, R.id.et_invoice_detail_money));
        assertEquals("已开发票", text(detail, R.id.et_invoice_detail_status));

        invoices.findViewById(R.id.tv_apply).performClick();
        ApplyInvoiceActivity apply = next(invoices, ApplyInvoiceActivity.class);
        EditText money = apply.findViewById(R.id.et_invoice_money);
        // The hint carries the amount still available, ¥45. It arrives from the server, hence the
        // wait.
        waitFor(() -> "开票金额（可开金额\u00a545)".equals(String.valueOf(money.getHint())));
        money.setText("46");
        type(apply, R.id.et_invoice_name, "示例公司");
        type(apply, R.id.et_contact_man, "李四");
        type(apply, R.id.et_email_adress, "上海市黄浦区");
        type(apply, R.id.et_zipcode, "200000");
        type(apply, R.id.et_mobile, "13900000000");
        apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
        // 46 is one over the 45 available and is refused. 45 below passes, so the limit is
        // inclusive.
        waitFor(() -> "开票金额超出可开金额".equals(ShadowToast.getTextOfLatestToast()));
        money.setText("45");
        apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
        waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.isFinishing());
        // The apply screen finishes and starts a fresh invoice list, which loads its first page
        // again.
        InvoiceActivity back = next(apply, InvoiceActivity.class);
        // The new request is listed first, and the first page stays at 10 rows.
        View sent = row(listOf(back, R.id.refresh_invoice, 10), 1);
        assertEquals("¥45", text(sent, R.id.tv_money));
        assertEquals("申请中", text(sent, R.id.tv_apply_status));
        // Index 11 is the row after the eleven added ones, at indices 0 to 10. The request was
        // appended with the contact that was typed.
        assertEquals("李四", table("invoices").get(11).getAsJsonObject().get("contacts").getAsString());
    }

    @Test
    public void applyInvoiceChecksItsFieldsInOrder() throws Exception {
        // Built on its own, with no member centre, because only the form's checks are under test.
        ApplyInvoiceActivity apply = Robolectric.buildActivity(ApplyInvoiceActivity.class).setup().get();
        // Each step types one value and then submits. Fields accumulate, so each prompt shows that
        // every earlier field passed: "2000" fails the postcode check and "200000" passes, while
        // "1390000" fails the phone check.
        Object[][] steps = {
                {"请输入发票金额", 0, null},
                {"请输入开票公司", R.id.et_invoice_money, "10"},
                {"请输入联系人", R.id.et_invoice_name, "示例公司"},
                {"请输入快递地址", R.id.et_contact_man, "李四"},
                {"请输入邮编", R.id.et_email_adress, "上海市黄浦区"},
                {"请输入正确的邮编", R.id.et_zipcode, "2000"},
                {"请输入联系人电话", R.id.et_zipcode, "200000"},
                {"请输入正确的电话", R.id.et_mobile, "1390000"},
        };
        for (Object[] step : steps) {
            // The first step types nothing and submits an empty form, so its 0 is never used as a
            // view id.
            if (step[2] != null) {
                type(apply, (Integer) step[1], (String) step[2]);
            }
            apply.findViewById(R.id.ripple_findpwd_confrim).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void messagesPageByPageATapReadsOneAndASwipeDeletesOne() throws Exception {
        // Ten messages in state "1". Paging shows 11 rows, so the server already held one more for
        // the user.
        addRows("messages", 10, "content", "还车提醒", "sendDate", "1767500000000", "state", "1");
        WebsiteLetterActivity letters = fromMemberCentre(R.id.ll_member_management_websiteletter, WebsiteLetterActivity.class);
        ListView list = listOf(letters, R.id.swip_list, 10);
        pages(letters).onPullUpToRefresh();
        listOf(letters, R.id.swip_list, 11);
        pullPastTheEnd(letters, list);

        View first = row(list, 1), content = first.findViewById(R.id.tv_content);
        // The content view starts at its parent's left padding, which means the row is not swiped
        // open.
        assertEquals(((View) content.getParent()).getPaddingLeft(), content.getLeft());
        // The tap lands at the centre of the first row, in the coordinates of the list's parent,
        // so it goes through the list's own touch handling.
        tapAt((View) list.getParent(), first.getWidth() / 2, first.getTop() + first.getHeight() / 2);
        WebsiteLetterDetailActivity detail = next(letters, WebsiteLetterDetailActivity.class);
        assertEquals("还车提醒", text(detail, R.id.tv_websiteletter_detail));
        waitFor(() -> "已读取".equals(ShadowToast.getTextOfLatestToast()));
        // The first listed row is the last added message, id 909 at index 10. Reading it moved its
        // state from 1 to 2.
        assertEquals("909", table("messages").get(10).getAsJsonObject().get("id").getAsString());
        assertEquals("2", table("messages").get(10).getAsJsonObject().get("state").getAsString());
        // The re-read first row shows its read marker in `transparent_gray`.
        assertEquals(letters.getResources().getColor(R.color.transparent_gray), ((TextView) row(list, 1).findViewById(R.id.tv_read)).getCurrentTextColor());

        View second = row(list, 2), screen = (View) list.getParent();
        // The point sits 10 px inside the second row's right edge. A 200 px drag to the left in
        // five steps opens the row, and a tap at the same point hits what the drag revealed.
        int x = second.getWidth() - 10, y = second.getTop() + second.getHeight() / 2;
        drag(screen, x, y, -200, 0, 5);
        tapAt(screen, x, y);
        listOf(letters, R.id.swip_list, 10);
        assertEquals(10, table("messages").size());
        // The second row was id 908: the table went from 11 rows to 10 and no longer contains that
        // id.
        assertFalse(table("messages").toString().contains("\"908\""));
    }
}
