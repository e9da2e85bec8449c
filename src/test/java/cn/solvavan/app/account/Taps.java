package cn.solvavan.app.account;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.widget.PwdVisibleLayout;

import static org.junit.Assert.assertEquals;

/** A user's taps and typing on the account screens. */
final class Taps {

    /** Taps the view a second later than the last tap (UtilTools drops taps within 800 ms). */
    static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        ((EditText) (view instanceof PwdVisibleLayout ? ((PwdVisibleLayout) view).getEditText() : view)).setText(text);
    }

    /** The toolbar's up button (android.R.id.home). */
    static void tapUp(Activity activity) {
        Toolbar bar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                tap(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no up button");
    }

    /** The views showing just this text (a toolbar menu item, a dialog's content or button). */
    static ArrayList<View> find(View root, String text) {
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

    static void tapText(View root, String text) {
        ArrayList<View> found = find(root, text);
        assertEquals(text, 1, found.size());
        tap(found.get(0));
    }

    static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** A button of the dialog now showing. */
    static void tapInDialog(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The dialog now showing has a view showing just this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text).size() == 1;
    }

    /** A row of the DialogPlus menu now showing. */
    static void pickRow(String text) {
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The home screen, its first frame drawn (which builds its menu) before the server may answer its city request:
     * requests wait while the test holds the server.
     */
    static MainActivity openMain(TestBackend backend) {
        synchronized (backend.server) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return main;
        }
    }

    private Taps() {
    }
}
