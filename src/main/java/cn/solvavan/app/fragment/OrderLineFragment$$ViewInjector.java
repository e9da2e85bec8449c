/*
 * Binds the map view, the content frame and the close icon from the inflated layout onto
 * OrderLineFragment's fields, and routes the close icon's clicks to the fragment's no-argument
 * onClick; reset clears the same three fields when the view goes away.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class OrderLineFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderLineFragment target, Object source) {
    View view;
    // The description string is what ButterKnife reports if the required view is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.fl_content_map, "field 'flContent'");
    target.flContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClick'");
    target.ivCloseMap = (ImageView) view;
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

  public static void reset(OrderLineFragment target) {
    target.mMapView = null;
    target.flContent = null;
    target.ivCloseMap = null;
  }
}
