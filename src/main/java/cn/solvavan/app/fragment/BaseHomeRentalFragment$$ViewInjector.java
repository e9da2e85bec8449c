/*
 * Binds the views of BaseHomeRentalFragment's layout to its fields and wires three click handlers,
 * and reset clears those fields again. The fragment calls ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView, so the fields are non-null only between those two calls.
 */
package cn.solvavan.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.tencent.tencentmap.mapsdk.map.MapView;

public class BaseHomeRentalFragment$$ViewInjector {
  /**
   * Each lookup asks the finder for a view by id inside source and casts it to the field's type.
   * The quoted text names the field, and for click views the method, in the error raised when the
   * id is not found. A view of another class under an id fails at the cast with
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BaseHomeRentalFragment target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = ((RecyclerView)localView);
    
    localView = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = ((MapView)localView);
    
    localView = finder.findRequiredView(source, R.id.btn_show_location, "field 'btnShowLocation'");
    target.btnShowLocation = ((ImageButton)localView);
    
    localView = finder.findRequiredView(source, R.id.tv_rental_car, "field 'tvRentalCar' and method 'reantalCar'");
    target.tvRentalCar = ((TextView)localView);
    // The listener keeps the final target, so a click calls back into the fragment bound in this
    // call rather than any later one.
    localView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.reantalCar();
      }
    });
    
    target.llHourLayout = ((LinearLayout)finder.findRequiredView(source, R.id.ll_hour_layout, "field 'llHourLayout'"));
    
    localView = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    target.ivCar = ((ImageView)localView);
    
    localView = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = ((TextView)localView);
    
    localView = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = ((TextView)localView);
    
    localView = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = ((TextView)localView);
    
    localView = finder.findRequiredView(source, R.id.rl_has_order, "field 'rlHasOrder' and method 'onOrderClick'");
    target.rlHasOrder = ((RelativeLayout)localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onOrderClick();
      }
    });
    
    target.recyclerviewTitle = ((RecyclerView)finder.findRequiredView(source, R.id.recyclerview_title, "field 'recyclerviewTitle'"));
    
    localView = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = ((RelativeLayout)localView);
    
    // llTabLine is declared as a plain View in the fragment, so no cast is needed here.
    target.llTabLine = finder.findRequiredView(source, R.id.ll_tab_line, "field 'llTabLine'");
    
    target.flContentMap = ((FrameLayout)finder.findRequiredView(source, R.id.fl_content_map, "field 'flContentMap'"));
    
    localView = finder.findRequiredView(source, R.id.ll_view_map, "field 'llViewMap'");
    target.llViewMap = ((LinearLayout)localView);
    
    localView = finder.findRequiredView(source, R.id.iv_close_map, "field 'ivCloseMap' and method 'onClickClose'");
    target.ivCloseMap = ((ImageView)localView);
    localView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View p1)
      {
        target.onClickClose();
      }
    });
  }
  
  /**
   * Sets to null each field that inject assigned. Click listeners already set on the views are not
   * removed.
   */
  public static void reset(BaseHomeRentalFragment target)
  {
    target.recyclerview = null;
    target.mMapView = null;
    target.btnShowLocation = null;
    target.tvRentalCar = null;
    target.llHourLayout = null;
    target.ivCar = null;
    target.tvCarInfo = null;
    target.tvOrderStatus = null;
    target.tvPrice = null;
    target.rlHasOrder = null;
    target.recyclerviewTitle = null;
    target.rlItem = null;
    target.llTabLine = null;
    target.flContentMap = null;
    target.llViewMap = null;
    target.ivCloseMap = null;
  }
}
