package cn.solvavan.app.start;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.zalleria.library.bean.ResultBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import commonlibrary.event.EventBus;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceResponse;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.GuideActivity;
import cn.solvavan.app.ui.activity.LoadingActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import stubserver.ReplacementServer;

import static cn.solvavan.app.TestBackend.next;
import static cn.solvavan.app.TestBackend.settle;
import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.answerPermissions;
import static cn.solvavan.app.Ui.dialogShows;
import static cn.solvavan.app.Ui.find;
import static cn.solvavan.app.Ui.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (LoadingActivity: device id, network, version, update) and the guide of a version's first start, against the
 * replacement server. The home screen it ends on (position, city, cars) is HomeTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static LoadingActivity launch() {
        return Robolectric.buildActivity(LoadingActivity.class).setup().get();
    }

    private void serverVersion(String code, String forced) {
        synchronized (backend.server) {
            JsonObject version = backend.server.db.getAsJsonObject("version");
            version.addProperty("versionCode", code);
            version.addProperty("versionName", "2.0");
            version.addProperty("isForced", forced);
            version.addProperty("instruction", "修复已知问题");
        }
    }

    /** Job 1: a higher version on the server offers the update; "升级" downloads the server's file with progress and opens it. */
    @Test
    public void aHigherVersionIsDownloadedFromTheServer() throws Exception {
        TestBackend.playPhone();
        serverVersion("2", "0");
        byte[] apk = new byte[200000];
        new Random(5).nextBytes(apk);
        synchronized (backend.server) {
            backend.server.files.put("files/update.apk", apk);
        }
        LoadingActivity loading = launch();

        Dialog update = dialogSaying("升级提示");
        assertEquals(1, find(update.getWindow().getDecorView(), "版本号：2.0\n更新内容：\n修复已知问题").size());
        click(update, "升级");
        Dialog download = ShadowDialog.getLatestDialog();
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(loading).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(loading.getCacheDir(), "update.apk").toPath()));
        assertEquals(100, progress(download.getWindow().getDecorView()).getProgress());
        assertEquals(1, find(download.getWindow().getDecorView(), "100%").size());
    }

    /** The update's second button: "取消" goes on; when forced it reads "退出", in the download too, and closes the app. */
    @Test
    public void theUpdateCanBeDeclinedUnlessForced() throws Exception {
        TestBackend.playPhone();
        serverVersion("2", "0");
        LoadingActivity loading = launch();
        click(dialogSaying("升级提示"), "取消");
        next(loading, GuideActivity.class);
        assertTrue(loading.isFinishing());

        serverVersion("2", "1");
        LoadingActivity forced = launch();
        Dialog update = dialogSaying("升级提示");
        assertEquals(1, find(update.getWindow().getDecorView(), "退出").size());
        synchronized (backend.server) { // the download waits at the server meanwhile
            click(update, "升级");
            click(dialogSaying("正在下载新版本"), "退出");
        }
        waitFor(forced::isFinishing);
    }

    /** Before the version is asked: without a device id the start says so and closes; without a network it offers a retry. */
    @Test
    public void theDeviceIdAndTheNetworkComeFirst() throws Exception {
        LoadingActivity loading = launch(); // the phone's permissions are asked; the user refuses them
        answerPermissions(loading, PackageManager.PERMISSION_DENIED);
        click(dialogSaying("获取设备信息失败，请检查相应权限是否开启后重试"), "确定");
        assertTrue(loading.isFinishing());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(loading).getNextStartedActivity().getAction());
        assertNull(shadowOf(loading).getNextStartedActivity()); // and nothing else

        TestBackend.playPhone();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoadingActivity offline = launch();
        Dialog noNetwork = dialogSaying("您的网络出现异常，是否进行网络设置");
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(noNetwork, "重试");
        next(offline, GuideActivity.class);
    }

    /** A refused version request (the server fails: 20000) shows the server's message, told to the screens once, and goes
     *  on after its 3 s; so does a connection failure, which the screen's onErrorCallBack logs. */
    @Test
    public void whenTheVersionCantBeHad() throws Exception {
        TestBackend.playPhone();
        synchronized (backend.server) {
            backend.server.db.remove("version");
        }
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        LoadingActivity loading = launch();
        waitFor(() -> "系统错误".equals(ShadowToast.getTextOfLatestToast()));
        EventBus.getDefault().unregister(replies);
        assertEquals(Collections.singletonList("系统错误"), replies.messages);
        next(loading, GuideActivity.class);

        ReplacementServer closed = ReplacementServer.start();
        closed.stop();
        System.setProperty("solvavan.server", closed.baseUrl());
        LoadingActivity offline = launch();
        waitFor(() -> !ShadowLog.getLogsForTag("error").isEmpty());
        next(offline, GuideActivity.class);
    }

    /** A screen's part of each reply as the event bus hands it on: its message. */
    public static class Replies {
        final List<String> messages = new ArrayList<>();

        public void onEventMainThread(InterfaceResponse reply) {
            ResultBean result = ((AbstResponse) reply).getResultBean();
            messages.add(result == null ? null : result.getMessage());
        }
    }

    /** Job 2: the first start of a version (the permissions allowed at the prompt) shows the guide once, whose last page
     *  opens the home screen; the next start goes straight there. */
    @Test
    public void theGuideComesOnceAVersion() throws Exception {
        LoadingActivity loading = launch();
        shadowOf(loading).getNextStartedActivity(); // the prompt
        TestBackend.playPhone(); // the user allows them all
        answerPermissions(loading, PackageManager.PERMISSION_GRANTED);
        GuideActivity guide = next(loading, GuideActivity.class);
        settle(1000); // a second version reply would be in by now
        assertNull(shadowOf(loading).getNextStartedActivity());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        guide.findViewById(R.id.ripple_guide_comfrim).performClick();
        next(guide, MainActivity.class);

        next(launch(), MainActivity.class);
    }

    private static Dialog dialogSaying(String text) throws Exception {
        waitFor(() -> dialogShows(text));
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, String text) {
        tapText(dialog.getWindow().getDecorView(), text);
    }

    /** The download's progress bar. */
    private static ProgressBar progress(View view) {
        if (view instanceof ProgressBar && view.getVisibility() == View.VISIBLE) return (ProgressBar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ProgressBar found = progress(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
