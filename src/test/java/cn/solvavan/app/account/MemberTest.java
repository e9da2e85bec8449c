/*
 * Drives the member centre and identity verification screens under Robolectric against
 * TestBackend's server, with the seed user logged in by setUp. It plays the phone by answering the
 * activity-for-result intents the screens start. camera writes IMAGE into the file the capture
 * intent named and answers OK; gallery writes it under external storage, serves it through
 * MediaStoreOf as the "media" provider and answers with a content Uri; galleryWithoutFile answers
 * with a Uri that leads to no file. Assertions then read the server's user record and uploaded
 * files, waiting with waitFor where a server answer has to land first.
 */
package cn.solvavan.app.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.Ui;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import cn.solvavan.app.ui.activity.SettingActivity;
import cn.solvavan.app.ui.activity.UserInfoTokenActivity;
import cn.solvavan.app.userdata.UserData;

import static cn.solvavan.app.TestBackend.next;
import static cn.solvavan.app.TestBackend.started;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.tap;
import static cn.solvavan.app.Ui.tapText;
import static cn.solvavan.app.Ui.tapUp;
import static cn.solvavan.app.Ui.text;
import static cn.solvavan.app.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The member centre and identity verification, through the screens against the replacement server; the phone's
 * camera and gallery answer as they would.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    /** A real 1x1 PNG. */
    private static final byte[] IMAGE = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Replaced in every setUp; its server field holds the db with the user records and the map of
     * uploaded files.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.playPhone();
        // Every test here starts logged in as the seed user.
        backend.logInSeedUser();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the seed user's record, index 0 of "users", as the live object in the db, so
     * properties added to it change what the server answers next.
     */
    private JsonObject user() {
        return backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /**
     * Sets the verification state, name and id number the server will report; it must run before
     * the screen is built, since the screen reads them when it loads, e.g. "0", "", "" for an
     * unverified user.
     */
    private void setIdentity(String approve, String name, String idCardNo) {
        synchronized (backend.server) {
            user().addProperty("identityApprove", approve);
            user().addProperty("name", name);
            user().addProperty("idCardNo", idCardNo);
        }
    }

    /** A row of the DialogPlus menu now showing. */
    private static void pickRow(String text) {
        // The menu's list is the first child of the latest dialog's content view; idling the main
        // looper lets the list lay out its rows before one is clicked.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by the adapter's item, compared with equals to the text, and the
            // click passes the position as the id.
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // A missing entry fails the test with the text that was asked for.
        throw new AssertionError("no row " + text);
    }

    /** The camera: takes the photo into the file the screen handed it, and answers OK. */
    private static void camera(Activity activity) throws Exception {
        Intent shot = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Asserting the action makes a wrong intent fail here rather than later.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's FileProvider names the external storage "external" (res/xml/file_paths.xml)
        assertEquals("cn.solvavan.app.fileprovider", output.getAuthority());
        assertEquals("external", output.getPathSegments().get(0));
        // The file goes under external storage at the Uri's path minus its "/external/" prefix, so
        // a Uri path /external/a/b.jpg becomes <external storage>/a/b.jpg.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external/".length())).toPath(), IMAGE);
        // The result carries no data Intent, so the screen has to read the file it named in
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(shot, Activity.RESULT_OK, null);
    }

    /** The gallery: answers with the media Uri of a picture it holds. */
    private static void gallery(Activity activity) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_0001.png");
        // mkdirs first so the write does not fail on a missing folder.
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), IMAGE);
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreOf(picture));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** The gallery: answers with a Uri that tells no file (its provider gives no cursor, or a row without a path). */
    private static void galleryWithoutFile(Activity activity, Uri uri) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Unlike gallery, the intent's action is not checked and no file or provider is set up.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The phone's media store, holding one picture (or a row without its path). */
    private static class MediaStoreOf extends ContentProvider {
        /**
         * null makes the provider's one row carry a null path.
         */
        private final File picture;

        MediaStoreOf(File picture) {
            this.picture = picture;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture == null ? null : picture.getPath()});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is typed image/png, matching IMAGE.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no Uri, and delete and update change no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void memberCentreShowsTheUserAndTakesAnAvatarFromTheCamera() throws Exception {
        MainActivity main = backend.openMain().get();
        BaseHomeRentalFragment home = (BaseHomeRentalFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content_main);
        // the home screen's requests (its cars, then the current order) are answered first: a network dialog of theirs
        // showing later would cover the member centre's dialogs
        waitFor(() -> !Ui.overlays(home.mMapView, MarkerOverlay.class).isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        tapUp(main);
        MemberManagementActivity member = next(main, MemberManagementActivity.class);
        // Waits on the invitation code, then checks the other fields at once, so the test expects
        // them all filled by the same answer.
        waitFor(() -> text(member, R.id.tv_member_management_invitationcode).equals("邀请码：SV0001"));
        // The phone comes after the nickname with its middle four digits masked: 13800000000
        // becomes 138****0000.
        assertEquals("测试用户 138****0000", text(member, R.id.tv_member_management_nickname));
        assertEquals("¥500", text(member, R.id.tv_member_money));
        assertEquals("1", text(member, R.id.tv_coupon_size));
        assertEquals("1", text(member, R.id.tv_no_read));
        assertEquals("1.6h", text(member, R.id.tv_member_management_totaltime));
        assertEquals("1.2L", text(member, R.id.tv_member_management_savefuel));
        assertEquals("3.0kg", text(member, R.id.tv_member_management_mileage));
        assertEquals("已认证", text(member, R.id.tv_no_authentication));

        ImageView portrait = (ImageView) member.findViewById(R.id.iv_member_management_portrait);
        tap(portrait);
        pickRow("拍照");
        Intent shot = shadowOf(member).getNextStartedActivityForResult().intent;
        shadowOf(member).receiveResult(shot, Activity.RESULT_CANCELED, null);
        // A cancelled photo starts no upload: no progress dialog appears.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        tap(portrait);
        pickRow("从手机相册选择");
        // No provider serves this authority, so no file is found and again nothing is uploaded.
        galleryWithoutFile(member, Uri.parse("content://nowhere/images/1"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Counted before the successful photo, so the check below sees exactly one new upload.
        int filesBefore = backend.server.files.size();
        tap(portrait);
        pickRow("拍照");
        camera(member);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog shows right after the photo, with a max of 100.
        assertEquals(100, progress.getMax());
        // Done when the dialog has closed and the user record holds a non-empty imgPath, the key
        // of the stored file.
        waitFor(() -> !progress.isShowing() && !user().get("imgPath").getAsString().isEmpty());
        String path = user().get("imgPath").getAsString();
        // with two screens open (home and member centre) the upload goes out once, whole
        assertEquals(filesBefore + 1, backend.server.files.size());
        // files maps that path to the uploaded bytes, which must equal IMAGE byte for byte.
        assertArrayEquals(IMAGE, backend.server.files.get(path));
        waitFor(() -> portrait.getDrawable() instanceof BitmapDrawable);
        // The portrait ends up showing the decoded 1-pixel-wide picture.
        assertEquals(1, ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void memberRowsMenuAndInviteCode() throws Exception {
        MemberManagementActivity member = Robolectric.buildActivity(MemberManagementActivity.class).setup().get();
        waitFor(() -> text(member, R.id.tv_member_management_invitationcode).equals("邀请码：SV0001"));
        tap(member, R.id.tv_member_management_invitationcode);
        // Sharing goes through a chooser wrapping an ACTION_SEND whose text carries the code and a
        // registration link ending in the recommendCode query.
        Intent chooser = shadowOf(member).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("使用邀请码SV0001注册示例车即得¥58代金券。"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/do.jsp?method=registerRC&recommendCode=SV0001"));

        // the other rows lead on to the wallet, coupons, messages, invoices (MemberCentreTest) and orders (OrdersTest)
        tap(member, R.id.ll_userinfo_token);
        // started checks only the class; tapText then finds "设置" on the member screen itself.
        started(member, UserInfoTokenActivity.class);
        tapText(member, "设置");
        next(member, SettingActivity.class);
    }

    @Test
    public void identityVerificationSubmitsBothPhotosAndIsPending() throws Exception {
        setIdentity("0", "", "");
        UserInfoTokenActivity token = Robolectric.buildActivity(UserInfoTokenActivity.class).setup().get();
        // Waits for the submit label and for the loading dialog to close, so the dialogs that
        // follow are the menu's.
        waitFor(() -> text(token, R.id.tv_comit).equals("提交") && !ShadowDialog.getLatestDialog().isShowing());
        tap(token, R.id.rl_up_user_car_img);
        pickRow("从手机相册选择");
        // The provider's row has a null path, so no picture is taken and the licence view keeps no
        // tag.
        ShadowContentResolver.registerProviderInternal("nopath", new MediaStoreOf(null));
        galleryWithoutFile(token, Uri.parse("content://nopath/images/1"));
        assertNull(token.findViewById(R.id.iv_car_card).getTag());
        tap(token, R.id.rl_up_user_car_img);
        pickRow("从手机相册选择");
        gallery(token);
        // A tag on each image view marks a picked picture; it is set after the pick returns, hence
        // the wait.
        waitFor(() -> token.findViewById(R.id.iv_car_card).getTag() != null);
        tap(token, R.id.rl_up_user_token_img);
        pickRow("拍照");
        camera(token);
        waitFor(() -> token.findViewById(R.id.iv_user_card).getTag() != null);

        type(token, R.id.et_user_name, "李四");
        // 17 characters are refused; 18 with a trailing X pass the id number check.
        type(token, R.id.et_user_num, "11010119900101123");
        tap(token, R.id.tv_comit);
        assertEquals("请输入正确是身份证号码", ShadowToast.getTextOfLatestToast());
        type(token, R.id.et_user_num, "11010119900101123X");
        tap(token, R.id.tv_comit);
        // A successful submit finishes the screen; the server then holds state "3" and both
        // pictures as uploaded files.
        waitFor(token::isFinishing);
        synchronized (backend.server) {
            assertEquals("3", user().get("identityApprove").getAsString());
            assertEquals("李四", user().get("name").getAsString());
            assertEquals("11010119900101123X", user().get("idCardNo").getAsString());
            assertArrayEquals(IMAGE, backend.server.files.get(user().get("driverLicenseImg").getAsString()));
            assertArrayEquals(IMAGE, backend.server.files.get(user().get("idCardImg").getAsString()));
        }
        UserInfoTokenActivity again = Robolectric.buildActivity(UserInfoTokenActivity.class).setup().get();
        // A new screen reads state "3" and labels the button accordingly.
        waitFor(() -> text(again, R.id.tv_comit).equals("认证中"));
    }

    @Test
    public void identityStateDecidesTheForm() throws Exception {
        // Each row holds the server state, the expected submit label and the licence label. States
        // "0" and "2" leave the form open, with empty, editable fields; "1" and "3" lock it and
        // show the stored name and the id number masked to its first three and last four digits,
        // e.g. 110***********1234.
        String[][] states = {
                {"0", "提交", "上传驾驶证照片"},
                {"2", "审核驳回重新提交", "上传驾驶证照片"},
                {"1", "已认证", "驾驶证照片"},
                {"3", "认证中", "驾驶证照片"},
        };
        for (String[] state : states) {
            setIdentity(state[0], "张三", "110101199001011234");
            UserInfoTokenActivity token = Robolectric.buildActivity(UserInfoTokenActivity.class).setup().get();
            waitFor(() -> text(token, R.id.tv_comit).equals(state[1]));
            // A licence label starting with "上传" marks an open form.
            boolean open = state[2].startsWith("上传");
            assertEquals(state[2], text(token, R.id.tv_up_user_car_img));
            assertEquals(open, token.findViewById(R.id.et_user_name).isFocusable());
            assertEquals(open, token.findViewById(R.id.rl_up_user_car_img).isClickable());
            assertEquals(open ? "" : "张三", text(token, R.id.et_user_name));
            assertEquals(open ? "" : "110***********1234", text(token, R.id.et_user_num));
            ShadowToast.reset();
            tap(token, R.id.tv_comit);
            // Submit on a locked form shows no toast, while an open form with no name asks for
            // one.
            assertEquals(open ? "请输入真实姓名" : null, ShadowToast.getTextOfLatestToast());
            // Whatever the state, UserData holds the state the server sent.
            assertEquals(state[0], UserData.getPersonToken());
        }
    }

    @Test
    public void identityChecksInOrder() throws Exception {
        // The checks run in order: name, id number, licence picture, id card picture, each refused
        // locally before anything is sent.
        setIdentity("0", "", "");
        UserInfoTokenActivity token = Robolectric.buildActivity(UserInfoTokenActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        tap(token, R.id.tv_comit);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(token, R.id.et_user_name, "李四");
        tap(token, R.id.tv_comit);
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        type(token, R.id.et_user_num, "110101199001011234");
        tap(token, R.id.tv_comit);
        assertEquals("请选择驾驶证图片", ShadowToast.getTextOfLatestToast());
        tap(token, R.id.rl_up_user_car_img);
        pickRow("拍照");
        camera(token);
        waitFor(() -> token.findViewById(R.id.iv_car_card).getTag() != null);
        tap(token, R.id.tv_comit);
        assertEquals("请选择身份证图片", ShadowToast.getTextOfLatestToast());
        synchronized (backend.server) {
            // No request went out, so the state on the server is still "0".
            assertEquals("0", user().get("identityApprove").getAsString());
        }
    }
}
