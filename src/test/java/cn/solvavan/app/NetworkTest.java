package cn.solvavan.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.MemberManagementActivity;
import commonlibrary.utils.ImageUtil;

import static cn.solvavan.app.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer through the screens: with two screens open a request goes out once; an upload through UpLoaderParam
 * arrives whole and reports its progress. (A version bean with the server's values, a refusal's message and a
 * connection failure reaching onErrorCallBack are in start.StartTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void withTwoScreensOpenAnUploadGoesOnceWholeWithItsProgress() throws Exception {
        TestBackend.playPhone();
        backend.logInSeedUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(android.R.id.home); // the user icon
        MemberManagementActivity member = TestBackend.next(main, MemberManagementActivity.class);
        Set<String> before;
        synchronized (backend.server) {
            before = new HashSet<>(backend.server.files.keySet());
        }

        member.findViewById(R.id.iv_member_management_portrait).performClick();
        ListView choices = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 0, 0); // the camera
        Intent camera = shadowOf(member).getNextStartedActivityForResult().intent;
        byte[] photo = new byte[50000];
        new Random(1).nextBytes(photo);
        Files.write(new File(ImageUtil.getTempPhotoPath()).toPath(), photo);
        shadowOf(member).receiveResult(camera, Activity.RESULT_OK, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> !progress.isShowing()); // closed when the progress reports 100%

        Set<String> added;
        synchronized (backend.server) {
            added = new HashSet<>(backend.server.files.keySet());
            added.removeAll(before);
            assertEquals(1, added.size());
            assertArrayEquals(photo, backend.server.files.get(added.iterator().next()));
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
