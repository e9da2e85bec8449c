package cn.solvavan.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import com.tencent.tencentmap.mapsdk.map.MapView;

import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.ui.activity.GuideActivity;
import cn.solvavan.app.ui.activity.LoadingActivity;
import cn.solvavan.app.ui.activity.MainActivity;

/**
 * The start, as a host runs it: the replacement server on loopback, the phone's part, then LoadingActivity and each screen
 * that follows, each written to target/screens/ as a PNG. Not one of the tests; run it with
 * mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            TestBackend.playPhone();
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            shot(loading, "1-splash");

            GuideActivity guide = TestBackend.next(loading, GuideActivity.class);
            ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_guide);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i, false);
                shot(guide, "2-guide-" + (i + 1));
            }
            guide.findViewById(R.id.ripple_guide_comfrim).performClick();

            MainActivity main = TestBackend.next(guide, MainActivity.class);
            // the map is drawn once the city and the cars have come from the server
            MapView map = (MapView) main.findViewById(R.id.map_view);
            TestBackend.waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof MarkerOverlay));
            ShadowLooper.idleMainLooper();
            shot(main, "3-main");
        } finally {
            backend.stop();
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getPath());
    }
}
