/*
 * Binds the views of one fragment layout to the fields of a BaseAirportSetOutArriveFragment and
 * routes three click listeners back to it. inject looks up each id in the given source, casts the
 * view to the field's declared type and assigns it. reset later sets those same fields to null.
 * The fragment reaches this class through ButterKnife.inject in onCreateView and ButterKnife.reset
 * in onDestroyView. The fields therefore hold views only between those two calls.
 */
package cn.solvavan.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class BaseAirportSetOutArriveFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * injection fail at that id. The quoted text names the field, and the method where one is bound,
   * for that failure's message. The single view local is reused for each id in turn. target is
   * final because the anonymous listeners below capture it.
   */
  public static void inject(final ButterKnife.Finder finder, final BaseAirportSetOutArriveFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_setout_arrive, "field 'recySetOutArrive'");
    // The cast throws ClassCastException if the layout declares a different widget class for this
    // id.
    target.recySetOutArrive = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'setOnRentalClick'");
    target.btnRent = (android.widget.Button) view;
    // The listener ignores the clicked view and calls the subclass's setOnRentalClick, so a tap on
    // the button goes straight to that abstract hook.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setOnRentalClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ripple_submmit, "field 'rippleSubmmit'");
    target.rippleSubmmit = (cn.solvavan.app.widget.MaterialRippleLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_car_date, "field 'tvUserCarDate'");
    target.tvUserCarDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hangban_date, "field 'tvHangbanDate'");
    target.tvHangbanDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.airport_num, "field 'airportNum'");
    target.airportNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_car_service_week, "field 'tvSendCarServiceWeek'");
    target.tvSendCarServiceWeek = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.switch_send_car_service, "field 'switchSendCarService'");
    target.switchSendCarService = (android.support.v7.widget.SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.switch_car_insurance, "field 'switchCarInsurance'");
    target.switchCarInsurance = (android.support.v7.widget.SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.switch_company, "field 'switchCompany'");
    target.switchCompany = (android.support.v7.widget.SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.rlCompany = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_line_company, "field 'viewLineCompany'");
    // No cast is needed here because the field's declared type is plain View.
    target.viewLineCompany = view;
    view = finder.findRequiredView(source, R.id.rl_use_car_time, "field 'rlUseCarTime' and method 'onClick'");
    target.rlUseCarTime = (android.widget.RelativeLayout) view;
    // Both time rows share one handler. The clicked view is passed on unchanged so that the
    // fragment's onClick can switch on its id to pick the action.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_use_air_time, "field 'rlUseAirTime' and method 'onClick'");
    target.rlUseAirTime = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_edit_text, "field 'clearEditText'");
    target.clearEditText = (com.zalleria.library.view.ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_adress_park, "field 'tvAdressPark'");
    target.tvAdressPark = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_insurance, "field 'tvCarInsurance'");
    target.tvCarInsurance = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianpei_price, "field 'tvMianpeiPrice'");
    target.tvMianpeiPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_use_car_durance, "field 'rlUseCarDurance'");
    target.rlUseCarDurance = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_battery_life, "field 'tvBatteryLife'");
    target.tvBatteryLife = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_how, "field 'tvDistanceHow'");
    target.tvDistanceHow = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'");
    target.tvDistanceWalk = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_rental, "field 'tvPriceRental'");
    target.tvPriceRental = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = (android.widget.TextView) view;
  }

  /**
   * Clears every field that inject assigned, so the fragment no longer holds views of a destroyed
   * layout. The listeners set during inject stay on those views. After this call, any read of
   * these fields sees null until inject runs again.
   */
  public static void reset(BaseAirportSetOutArriveFragment target) {
    target.recySetOutArrive = null;
    target.tvCarInfo = null;
    target.btnRent = null;
    target.rippleSubmmit = null;
    target.tvUserCarDate = null;
    target.tvHangbanDate = null;
    target.airportNum = null;
    target.tvSendCarServiceWeek = null;
    target.switchSendCarService = null;
    target.tvInsurance = null;
    target.switchCarInsurance = null;
    target.switchCompany = null;
    target.rlCompany = null;
    target.viewLineCompany = null;
    target.rlUseCarTime = null;
    target.rlUseAirTime = null;
    target.clearEditText = null;
    target.tvAdressPark = null;
    target.tvCarInsurance = null;
    target.tvMianpeiPrice = null;
    target.rlUseCarDurance = null;
    target.tvBatteryLife = null;
    target.tvDistanceHow = null;
    target.tvDistanceWalk = null;
    target.tvPriceRental = null;
    target.tvCarName = null;
    target.tvEnterpriseName = null;
  }
}
