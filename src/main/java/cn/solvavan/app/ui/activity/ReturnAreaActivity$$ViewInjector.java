/*
 * Binds ReturnAreaActivity's map view and close icon by resource id and forwards each close click
 * to target.onClick(), which takes no view argument; reset clears both fields.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class ReturnAreaActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.ui.activity.ReturnAreaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClick'");
    target.ivCloseMap = (ImageView) view;
    // Only ivCloseMap gets a listener; the map view is bound as a field alone.
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
        @Override
          public void onClick(
            android.view.View p0
          ) {
            target.onClick();
          }
        });
    }
    public static void reset(cn.solvavan.app.ui.activity.ReturnAreaActivity target) {
        target.mMapView = null;
        target.ivCloseMap = null;
    }
}
