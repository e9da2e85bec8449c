/*
 * Two tests drive TestActivity against a TestBackend that is given a phone but not logged in. The
 * login test gives the seeded user the password the screen sends, taps the login button and
 * captures System.out until the success message is printed. It then checks that the progress
 * dialog was shown and dismissed. The other test taps the return-area button and checks the intent
 * that opens ReturnAreaActivity.
 */
package cn.solvavan.app.remaining;

import android.app.ProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.ReturnAreaActivity;
import cn.solvavan.app.ui.activity.TestActivity;

import static cn.solvavan.app.TestBackend.waitFor;
import static cn.solvavan.app.Ui.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The developer screen: its login goes through the older request path (ResultHandler, NetEngine, FinalHttp) to the replacement
 * server as an AES-encrypted JSON body; its other button opens the return-area map.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    private TestBackend backend;
    /**
     * Holds the real standard output so that tearDown can restore it even when a test fails while
     * output is redirected.
     */
    private final PrintStream out = System.out;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.playPhone();
    }

    @After
    public void tearDown() {
        System.setOut(out);
        backend.stop();
    }

    @Test
    public void loginButtonLogsInThroughPathB() throws Exception {
        // The user record is changed under the server's lock, and before the activity starts, so
        // the login request finds the new password.
        synchronized (backend.server) {
            // the screen sends its fixed placeholder password: the seeded user is given it
            backend.server.db.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("password", "YOUR_PASSWORD");
        }
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is redirected only after setup, so that the success message can come only from
        // the tapped login. UTF-8 matches the decoding used in the wait.
        System.setOut(new PrintStream(printed, true, "UTF-8"));

        tapText(activity, "测试登录");
        waitFor(() -> printed.toString("UTF-8").contains("操作成功"));
        // Standard output is restored before the asserts, so failures still print normally.
        System.setOut(out);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The latest dialog must be the login's ProgressDialog, already closed once the reply has
        // been handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void returnButtonOpensTheReturnAreaMap() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        tapText(activity, "还车区域");
        // next returns the activity that the tap started, so its intent can be read.
        ReturnAreaActivity next = TestBackend.next(activity, ReturnAreaActivity.class);
        assertEquals("", next.getIntent().getStringExtra("orderId"));
    }
}
