package cn.solvavan.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.unionpay.uppay.PayActivity;
import com.zalleria.library.view.pulltorefresh.PullToRefreshBase;
import com.zalleria.library.view.wheel.WheelView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.solvavan.app.widget.PwdVisibleLayout;

import static cn.solvavan.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For tests: a user's taps, typing and touches on the screens, and what the screens show. */
public final class Ui {

    /** Taps a view the user can see and reach, a second after the last tap (UtilTools drops taps within 800 ms). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        ((EditText) (view instanceof PwdVisibleLayout ? ((PwdVisibleLayout) view).getEditText() : view)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String hint(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getHint().toString();
    }

    /** The shown views showing just this text (a button, a menu item, a dialog's title or content). */
    public static ArrayList<View> find(View root, String text) {
        ShadowLooper.idleMainLooper();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (int i = found.size() - 1; i >= 0; i--) {
            if (!text.equals(((TextView) found.get(i)).getText().toString())) {
                found.remove(i);
            }
        }
        return found;
    }

    public static void tapText(View root, String text) {
        ArrayList<View> found = find(root, text);
        assertEquals(text, 1, found.size());
        tap(found.get(0));
    }

    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The toolbar's up button (android.R.id.home). */
    public static void tapUp(Activity activity) {
        Toolbar bar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                tap(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no up button");
    }

    /** The dialog now showing has a view showing just this text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text).size() == 1;
    }

    /** A button of the dialog now showing. */
    public static void tapInDialog(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Today (local time) plus days, at hour:minute. */
    public static Calendar day(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    /** Turns the wheels of the date picker the screen opens (tag "dialog") to that moment and confirms it. */
    public static void pickDate(FragmentActivity host, Calendar c) throws Exception {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && host.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        View d = host.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        WheelView year = d.findViewById(R.id.year);
        year.setCurrentItem(c.get(Calendar.YEAR) - Integer.parseInt(year.getAdapter().getItem(0)));
        ((WheelView) d.findViewById(R.id.month)).setCurrentItem(c.get(Calendar.MONTH));
        ((WheelView) d.findViewById(R.id.day)).setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        ((WheelView) d.findViewById(R.id.hour)).setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        ((WheelView) d.findViewById(R.id.mins)).setCurrentItem(c.get(Calendar.MINUTE));
        d.findViewById(R.id.set).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The overlays of that kind on the map, bottom first. */
    public static <T> List<T> overlays(MapView map, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Overlay o : map.getOverlays()) if (kind.isInstance(o)) found.add(kind.cast(o));
        return found;
    }

    /** The user gives one answer (PackageManager.PERMISSION_GRANTED or _DENIED) to each permission the screen last asked for. */
    public static void answerPermissions(Activity activity, int answer) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, answer);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
    }

    /** The point at the map's centre. */
    public static GeoPoint centre(MapView map) {
        return map.getProjection().fromPixels(map.getWidth() / 2, map.getHeight() / 2);
    }

    /** The on-screen row at the list position (the pull header, if any, is position 0), scrolled into view. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** A finger on the view at (x, y), then the time a finger takes. */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    public static void tapAt(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A finger put down at (x, y) moves by (dx, dy) in that many steps and lifts. */
    public static void drag(View view, float x, float y, float dx, float dy, int steps) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= steps; i++) touch(view, MotionEvent.ACTION_MOVE, x + dx * i / steps, y + dy * i / steps);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    /** A finger on a pull-to-refresh list near its bottom (dy < 0) or its top moves by dy and lifts: it scrolls the list, or at an end pulls. */
    public static void pull(View refresh, float dy) {
        drag(refresh, refresh.getWidth() / 2f, dy < 0 ? refresh.getHeight() - 10 : 10, 0, dy, 10);
    }

    /** A finger scrolls a pull-to-refresh list to its end (its last row whole on screen), rests on it and pulls up. */
    public static void pullUp(PullToRefreshBase<?> refresh) {
        ListView list = refresh.getRefreshableView();
        for (int i = 0; i < 10 && (list.getLastVisiblePosition() < list.getCount() - 2
                || list.getChildAt(list.getChildCount() - 1).getBottom() > list.getHeight()); i++) pull(refresh, -200);
        pull(refresh, -700);
    }

    /**
     * The UnionPay plugin the screen started for its result (request code 1; screens started for a result before it are
     * passed over) answers, and the screen is handed that answer.
     */
    public static void answerUnionPay(Activity host) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        assertEquals(1, started[0].requestCode);
        PayActivity plugin = Robolectric.buildActivity(PayActivity.class, started[0].intent).setup().get();
        ShadowToast.reset();
        shadowOf(host).receiveResult(started[0].intent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    }

    private Ui() {
    }
}
