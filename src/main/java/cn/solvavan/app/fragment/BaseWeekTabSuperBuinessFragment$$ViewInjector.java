/*
 * Binds the views of one inflated layout to the fields of a BaseWeekTabSuperBuinessFragment, wires
 * two click handlers, and later clears those fields again. inject looks up each id through the
 * given ButterKnife finder, casts the result to the field's declared type and stores it. The rent
 * button and the date row also get listeners that forward taps to the fragment. The fragment calls
 * inject right after inflating its view and reset when that view is destroyed, so the fields are
 * non-null only between those two calls.
 */
package cn.solvavan.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

public class BaseWeekTabSuperBuinessFragment$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a missing id stops injection with an error whose text
   * names the field, such as "field 'tvCarInfo'". A view of a different class fails at the cast
   * instead. target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.fragment.BaseWeekTabSuperBuinessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy_supervalues, "field 'recySupervalues'");
    target.recySupervalues = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_car_info, "field 'tvCarInfo'");
    target.tvCarInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_rent, "field 'btnRent' and method 'setOnRentalClick'");
    target.btnRent = (Button) view;
    // Taps on the rent button call setOnRentalClick, which each concrete subclass implements. The
    // description string names both the field and the method, so a failed lookup points at either
    // one.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setOnRentalClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ripple_submmit, "field 'rippleSubmmit'");
    target.rippleSubmmit = (MaterialRippleLayout) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_date, "field 'rlSelectDate' and method 'clickSeclectedDate'");
    target.rlSelectDate = (RelativeLayout) view;
    // Date-row taps go to clickSeclectedDate, which in turn calls the subclass's selectedDate.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickSeclectedDate();
        }
      });
    view = finder.findRequiredView(source, R.id.switch_send_car_service, "field 'switchSendCarService'");
    target.switchSendCarService = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.switch_car_insurance, "field 'switchCarInsurance'");
    target.switchCarInsurance = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.switch_company, "field 'switchCompany'");
    target.switchCompany = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rlCompany'");
    target.rlCompany = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.view_line_company, "field 'viewLineCompany'");
    // The divider is kept as a plain View, so no cast is needed. The business subclass shows or
    // hides it together with rlCompany.
    target.viewLineCompany = view;
    view = finder.findRequiredView(source, R.id.tv_insurance, "field 'tvInsurance'");
    target.tvInsurance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_car_service_week, "field 'tvSendCarServiceWeek'");
    target.tvSendCarServiceWeek = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_adress_park, "field 'tvAdressPark'");
    target.tvAdressPark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_insurance, "field 'tvCarInsurance'");
    target.tvCarInsurance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianpei_price, "field 'tvMianpeiPrice'");
    target.tvMianpeiPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_use_car_durance, "field 'rlUseCarDurance'");
    target.rlUseCarDurance = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_battery_life, "field 'tvBatteryLife'");
    target.tvBatteryLife = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_how, "field 'tvDistanceHow'");
    target.tvDistanceHow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'");
    target.tvDistanceWalk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_rental, "field 'tvPriceRental'");
    target.tvPriceRental = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_name, "field 'tvCarName'");
    target.tvCarName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_enterprise_name, "field 'tvEnterpriseName'");
    target.tvEnterpriseName = (TextView) view;
  }
  /**
   * Nulls every bound field so the fragment stops referencing the destroyed view tree. The two
   * click listeners stay on the old views and still hold the fragment. Any field read between this
   * call and the next inject sees null.
   */
  public static void reset(cn.solvavan.app.fragment.BaseWeekTabSuperBuinessFragment target) {
    target.recySupervalues = null;
    target.tvCarInfo = null;
    target.btnRent = null;
    target.rippleSubmmit = null;
    target.tvDate = null;
    target.rlSelectDate = null;
    target.switchSendCarService = null;
    target.switchCarInsurance = null;
    target.switchCompany = null;
    target.rlCompany = null;
    target.viewLineCompany = null;
    target.tvInsurance = null;
    target.tvSendCarServiceWeek = null;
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
