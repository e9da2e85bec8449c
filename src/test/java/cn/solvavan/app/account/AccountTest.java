/*
 * Drives the login, registration, forgotten-password, change-password and settings screens under
 * Robolectric against the replacement server that TestBackend starts. Each test types into fields
 * and taps views, then checks toasts, started screens, UserData and the server's JSON db. Each
 * test gets a new backend in setUp that tearDown stops, so users, codes and passwords a test
 * writes stay with it. Server reads take the lock on backend.server because the screens' requests
 * are answered while the test runs. Checks that depend on a server answer go through waitFor,
 * while local checks are asserted at once.
 */
package cn.solvavan.app.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.AboutUsActivity;
import cn.solvavan.app.ui.activity.AgreeMentActivity;
import cn.solvavan.app.ui.activity.BindCardStepOneActivity;
import cn.solvavan.app.ui.activity.BindCardStepThreeActivity;
import cn.solvavan.app.ui.activity.BindCardStepTwoActivity;
import cn.solvavan.app.ui.activity.BindMobilePhoneActivity;
import cn.solvavan.app.ui.activity.FindPasswordActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.RegistActivity;
import cn.solvavan.app.ui.activity.SettingActivity;
import cn.solvavan.app.ui.activity.UpdatePassWordActivity;
import cn.solvavan.app.userdata.UserData;

import static cn.solvavan.app.TestBackend.next;
import static cn.solvavan.app.TestBackend.started;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.dialogShows;
import static cn.solvavan.app.Ui.hint;
import static cn.solvavan.app.Ui.tap;
import static cn.solvavan.app.Ui.tapInDialog;
import static cn.solvavan.app.Ui.tapText;
import static cn.solvavan.app.Ui.tapUp;
import static cn.solvavan.app.Ui.text;
import static cn.solvavan.app.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register and the forgotten password, through the screens against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Replaced in every setUp; its server field holds the db and the stored verification codes
     * that the assertions read.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // The backend is started before any screen is built, since every screen under test sends
        // its requests to it.
        backend = TestBackend.start();
        TestBackend.playPhone();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the backend is stopped in every case.
        backend.stop();
    }

    /**
     * Reaches login the way a user would, by opening MainActivity through the backend and tapping
     * its up control, then returns the LoginActivity that tap started.
     */
    private LoginActivity openLogin() throws Exception {
        MainActivity main = backend.openMain().get();
        tapUp(main);
        return next(main, LoginActivity.class);
    }

    /**
     * Reads the code the server stored for a phone under the key phone + "/" + type, for example
     * "13900000001/1"; the tests use type "1" for registration and "2" for the forgotten password.
     * If no code was stored under that key, get returns null and the call throws, failing the
     * test.
     */
    private String code(String phone, String type) {
        synchronized (backend.server) {
            return backend.server.db.getAsJsonObject("validateCodes").get(phone + "/" + type).getAsString();
        }
    }

    /**
     * With the seed account's phone and password "123456", a successful login starts MainActivity
     * and leaves user id "1" and the phone as user name in UserData.
     */
    @Test
    public void logInFromTheUserIcon() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_login_phone, "13800000000");
        type(login, R.id.pvl_login_password, "123456");
        tap(login, R.id.btn_login_confrim);
        started(login, MainActivity.class);
        assertEquals("1", UserData.getUserID());
        assertEquals("13800000000", UserData.getUserName());
    }

    /**
     * The checks run in order and locally until the input is well formed: an empty phone, then a
     * 10-digit one, fail the phone check before anything is sent.
     */
    @Test
    public void logInChecksThenTheServersRefusal() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_login_confrim);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // After the reset the latest toast is null until a new one shows, so the next assertion
        // proves the second tap showed its own toast.
        ShadowToast.reset();
        type(login, R.id.et_login_phone, "1380000000");
        tap(login, R.id.btn_login_confrim);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13800000000");
        // " 12345 " is 7 characters and would fit 6-12, yet it is refused, so spaces are trimmed
        // before the length is counted (5).
        type(login, R.id.pvl_login_password, " 12345 ");
        tap(login, R.id.btn_login_confrim);
        assertEquals("密码长度为6-12位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pvl_login_password, "654321");
        tap(login, R.id.btn_login_confrim);
        // The wrong password is the first input to reach the server; the refusal toast comes from
        // its answer, hence the wait.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // "-1" is the id UserData holds when no one is logged in; the tests check it after every
        // failed or ended session.
        assertEquals("-1", UserData.getUserID());
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void registerFromTheLoginMenu() throws Exception {
        // Registration from the login menu: a code is requested, read from the server's store
        // rather than from any screen, and entered to reach the second step.
        LoginActivity login = openLogin();
        tapText(login, "注册");
        RegistActivity regist = next(login, RegistActivity.class);
        type(regist, R.id.et_regist_phone, "13900000001");
        TextView send = (TextView) regist.findViewById(R.id.tv_regist_sendmail);
        tap(send);
        // The link counts down ("…秒后重发") and stays disabled once the server has accepted the send.
        waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        type(regist, R.id.et_regist_inputcode, code("13900000001", "1"));
        tap(regist, R.id.btn_regist_confrim);
        // A correct code does not create the account yet; it reveals the second step and relabels
        // the button, which then submits the rest.
        assertEquals(View.VISIBLE, regist.findViewById(R.id.ll_register_second_step).getVisibility());
        assertEquals("完成", ((Button) regist.findViewById(R.id.btn_regist_confrim)).getText().toString());

        type(regist, R.id.et_regist_nickname, "小王");
        type(regist, R.id.pvl_regist_password, "abc123");
        type(regist, R.id.pvl_regist_invite_code, "SV0001");
        tap(regist, R.id.btn_regist_confrim);
        started(regist, MainActivity.class);
        synchronized (backend.server) {
            // Index 1 is the first user after the seed account at index 0, so this test needs the
            // db to hold exactly one user before it.
            JsonObject user = backend.server.db.getAsJsonArray("users").get(1).getAsJsonObject();
            assertEquals("13900000001", user.get("userName").getAsString());
            assertEquals("abc123", user.get("password").getAsString());
            assertEquals("小王", user.get("nickName").getAsString());
            assertEquals("SV0001", user.get("recommendCode").getAsString());
            // The id the server gave the new user is the one now held by UserData.
            assertEquals(user.get("id").getAsString(), UserData.getUserID());
        }
    }

    /**
     * Each tap fixes one problem and exposes the next check: the phone format before sending, a
     * code requested before confirming, an already registered number, the phone format again, an
     * empty code, the password length, and last the server's code check.
     */
    @Test
    public void registerChecksInOrder() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(regist, R.id.et_regist_phone, "139000000");
        tap(regist, R.id.tv_regist_sendmail);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_phone, "13900000002");
        // The phone is well formed but no code was requested, so confirm is refused locally.
        tap(regist, R.id.btn_regist_confrim);
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        // The seed account's number; the refusal comes from the server, hence the wait.
        type(regist, R.id.et_regist_phone, "13800000000");
        tap(regist, R.id.tv_regist_sendmail);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(regist, R.id.et_regist_phone, "13900000002");
        tap(regist, R.id.tv_regist_sendmail);
        // The disabled link shows the send went through, so a code is now stored for 13900000002.
        waitFor(() -> !regist.findViewById(R.id.tv_regist_sendmail).isEnabled());
        type(regist, R.id.et_regist_phone, "1390000000");
        tap(regist, R.id.btn_regist_confrim);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.et_regist_phone, "13900000002");
        tap(regist, R.id.btn_regist_confrim);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code sure to differ from the stored one: "111111" if the stored code happens to
        // be "000000", otherwise "000000".
        type(regist, R.id.et_regist_inputcode, "000000".equals(code("13900000002", "1")) ? "111111" : "000000");
        // No assertion follows this tap; the wrong code is only reported once a valid password is
        // sent to the server.
        tap(regist, R.id.btn_regist_confrim);
        type(regist, R.id.pvl_regist_password, "12345");
        tap(regist, R.id.btn_regist_confrim);
        assertEquals("密码长度为6-12位", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.pvl_regist_password, "123456");
        tap(regist, R.id.btn_regist_confrim);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was registered, so no one is logged in.
        assertEquals("-1", UserData.getUserID());
    }

    @Test
    public void forgottenPasswordFromLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password flow from the login screen: phone check, code sent by SMS, then
        // local checks on the new password before the server checks the code.
        tap(login, R.id.tv_login_findpwd);
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        // 10 digits, refused before any request.
        type(find, R.id.et_findpwd_phone, "1380000000");
        tap(find, R.id.tv_findpwd_sendmail);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(find, R.id.et_findpwd_phone, "13800000000");
        tap(find, R.id.tv_findpwd_sendmail);
        waitFor(() -> !find.findViewById(R.id.tv_findpwd_sendmail).isEnabled());
        // the code reaches the phone alone (an SMS): the form is not filled in
        assertEquals("", text(find, R.id.et_findpwd_inputcode));
        // Type "2" is the code kind stored for the forgotten password.
        String right = code("13800000000", "2");
        type(find, R.id.et_findpwd_inputcode, right.equals("000000") ? "111111" : "000000");
        // A code without a new password is refused locally.
        tap(find, R.id.ripple_findpwd_confrim);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_findpwd_inputpwd, "654321");
        type(find, R.id.et_findpwd_confrimpwd, "654322");
        tap(find, R.id.ripple_findpwd_confrim);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(find, R.id.et_findpwd_confrimpwd, "654321");
        tap(find, R.id.ripple_findpwd_confrim);
        // Only with matching passwords does the wrong code reach the server; it refuses it and no
        // screen starts.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(find).getNextStartedActivity() == null);

        // Retried on the same screen with the stored code, success opens login, finishes this
        // screen and changes the seed user's password on the server.
        type(find, R.id.et_findpwd_inputcode, right);
        tap(find, R.id.ripple_findpwd_confrim);
        started(find, LoginActivity.class);
        assertTrue(find.isFinishing());
        assertEquals("654321", password());
    }

    /**
     * Reads the seed account's password (the first entry of "users") under the server lock, to
     * prove that a change reached the server and not only the screen.
     */
    private String password() {
        synchronized (backend.server) {
            return backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
        }
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() throws Exception {
        // The seed user is logged in before the screen is built.
        backend.logInSeedUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.rl_edi_pass);
        UpdatePassWordActivity update = next(settings, UpdatePassWordActivity.class);
        type(update, R.id.et_ond_pas, "123456");
        type(update, R.id.et_new_pas, "654321");
        type(update, R.id.et_update_pas_again, "654321");
        tap(update, R.id.ripple_findpwd_confrim);
        waitFor(() -> dialogShows("密码已修改，确定重新登录吗"));
        // The server already holds the new password while the dialog waits for an answer.
        assertEquals("654321", password());
        tapInDialog("确定");
        started(update, LoginActivity.class);
        assertEquals("-1", UserData.getUserID());
        // Confirming logs out and finishes the settings screen behind the update screen too.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changePasswordChecksInOrderThenTheServerThenExit() throws Exception {
        backend.logInSeedUser();
        UpdatePassWordActivity update = Robolectric.buildActivity(UpdatePassWordActivity.class).setup().get();
        // Each row holds the old, new and repeated password and the toast expected; it differs
        // from the row before only in the field that clears that check. "1234567890123" is 13
        // characters, over the 12 allowed; the last row is the server's refusal of the wrong old
        // password "1234567".
        String[][] steps = {
                {"", "", "", "请输入登录密码"},
                {"12345", "", "", "密码长度为6-12位"},
                {"1234567", "", "", "请输入新密码"},
                {"1234567", "1234567890123", "", "密码长度为6-12位"},
                {"1234567", "654321", "", "请再次输入新密码"},
                {"1234567", "654321", "654322", "两次输入的密码不一致"},
                {"1234567", "654321", "654321", "原密码错误"},
        };
        for (String[] step : steps) {
            type(update, R.id.et_ond_pas, step[0]);
            type(update, R.id.et_new_pas, step[1]);
            type(update, R.id.et_update_pas_again, step[2]);
            tap(update, R.id.ripple_findpwd_confrim);
            // waitFor covers the local toasts and the server's last one; the reset makes each row
            // wait for a toast of its own rather than one left by the row before.
            waitFor(() -> step[3].equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
        }
        // None of the refused attempts changed the stored password.
        assertEquals("123456", password());

        // The padded old password " 123456 " is accepted, so it is trimmed; new and repeat still
        // hold "654321" from the last row.
        type(update, R.id.et_ond_pas, " 123456 ");
        tap(update, R.id.ripple_findpwd_confrim);
        waitFor(() -> dialogShows("密码已修改，确定重新登录吗"));
        // Back does not close the dialog; the user has to pick one of its buttons.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(dialogShows("密码已修改，确定重新登录吗"));
        // Choosing exit instead of confirm also logs out and finishes this screen.
        tapInDialog("退出");
        assertEquals("-1", UserData.getUserID());
        assertTrue(update.isFinishing());
        assertEquals("654321", password());
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        backend.logInSeedUser();
        // The screen shows "1.0" for the version name "1.0-debug", so the part from the dash on is
        // cut.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("cn.solvavan.app").versionName = "1.0-debug";
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());

        // The hotline row asks in a dialog before dialing; the intent is ACTION_DIAL, which opens
        // the dialer rather than placing the call, with the number's dashes removed.
        tap(settings, R.id.rl_set_one);
        assertTrue(dialogShows("拨打客服热线 : 400-000-0000"));
        tapInDialog("拨打");
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The rows are tapped on settings in turn; each started screen is taken as it comes, and
        // the bind screens are only checked for their labels.
        tap(settings, R.id.rl_user_xieyi);
        next(settings, AgreeMentActivity.class);
        tap(settings, R.id.rl_about_us);
        next(settings, AboutUsActivity.class);
        tap(settings, R.id.rl_bind_phone);
        BindMobilePhoneActivity bind = next(settings, BindMobilePhoneActivity.class);
        assertEquals("请输入手机号", hint(bind, R.id.et_phone));
        assertEquals("获取验证码", text(bind, R.id.tv_sendmail));
        assertEquals("请输入登录密码", hint(bind, R.id.et_inputpwd));
        tap(settings, R.id.rl_bind_card);
        BindCardStepOneActivity one = next(settings, BindCardStepOneActivity.class);
        assertEquals("请输入银行卡号", hint(one, R.id.et_card_number));
        // The card-binding steps go on without input, and the last step's done button shows a
        // toast.
        tap(one, R.id.ripple_next_step);
        BindCardStepTwoActivity two = next(one, BindCardStepTwoActivity.class);
        assertEquals("企业账户", text(two, R.id.switch_enterprise_account));
        tap(two, R.id.ripple_next_step);
        BindCardStepThreeActivity three = next(two, BindCardStepThreeActivity.class);
        tap(three, R.id.ripple_done);
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
        // The user is still logged in after visiting every row.
        assertEquals("1", UserData.getUserID());
    }

    @Test
    public void settingsLogOut() throws Exception {
        backend.logInSeedUser();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.tv_cancel);
        assertTrue(dialogShows("确定退出吗"));
        // Cancel keeps the user logged in and starts nothing.
        tapInDialog("取消");
        assertEquals("1", UserData.getUserID());
        assertTrue(shadowOf(settings).getNextStartedActivity() == null);
        tap(settings, R.id.tv_cancel);
        tapInDialog("确定");
        assertEquals("-1", UserData.getUserID());
        started(settings, MainActivity.class);

        // Logged in again for the second way out: the exit row logs out at once, with no dialog to
        // confirm, and finishes settings.
        backend.logInSeedUser();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.rl_exit);
        assertEquals("-1", UserData.getUserID());
        assertTrue(settings.isFinishing());
    }
}
