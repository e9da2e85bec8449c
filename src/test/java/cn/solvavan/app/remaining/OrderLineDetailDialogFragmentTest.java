/*
 * Shows OrderLineDetailDialogFragment over an AboutUsActivity host for order "301", with a backend
 * started, given a phone and logged in. The test waits until the order's car plate has loaded into
 * tv_car_model and checks the address. It then taps ll_half and checks that the dialog has left
 * the host's fragment manager.
 */
package cn.solvavan.app.remaining;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.fragment.OrderLineDetailDialogFragment;
import cn.solvavan.app.ui.activity.AboutUsActivity;

import static cn.solvavan.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The half-screen order dialog: shown over a screen, it shows the order through OrderDetailFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderLineDetailDialogFragmentTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets a backend of its own.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.playPhone();
        backend.logInSeedUser();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheOrderWhenShown() throws Exception {
        // AboutUsActivity only hosts the dialog here; any activity with a support fragment manager
        // could serve.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // getOrderLineDialog builds the dialog for order "301". show() commits it under the tag
        // "order", which the last assertion looks up.
        OrderLineDetailDialogFragment dialog = OrderLineDetailDialogFragment.getOrderLineDialog(host, "301");
        dialog.show(host.getSupportFragmentManager(), "order");
        // The view exists before the order arrives, so the wait lasts until the model text
        // actually contains the plate.
        waitFor(() -> dialog.getView() != null && dialog.getView().findViewById(R.id.tv_car_model) != null
                && ((TextView) dialog.getView().findViewById(R.id.tv_car_model)).getText().toString().contains("京AD0102"));
        assertEquals("前门东大街停车场", ((TextView) dialog.getView().findViewById(R.id.tv_car_adress)).getText().toString());

        dialog.getView().findViewById(R.id.ll_half).performClick();
        // Runs the pending dismiss on the main looper; without this the fragment would still be
        // found under its tag.
        ShadowLooper.idleMainLooper();
        // A null lookup means the dialog has been removed, not merely hidden.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("order"));
    }
}
