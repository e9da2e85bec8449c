/*
 * Wires the views of TimeHomeRentalDialogFragment from an inflated layout. inject looks up each id
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * It also attaches the click handler for the submit ripple. reset clears every field that inject
 * assigns, so inject must run again before those fields are used.
 */
package cn.solvavan.app.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

public class TimeHomeRentalDialogFragment$$ViewInjector {
  /**
   * Binding runs in field order. findRequiredView fails with the quoted description when an id is
   * absent from source, so a layout missing any one of these views stops the binding there and
   * later fields stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final TimeHomeRentalDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_car, "field 'ivCar'");
    // The cast assumes the layout declares an ImageView under this id; any other widget type fails
    // with a ClassCastException.
    target.ivCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_car_status, "field 'ivCarStatus'");
    target.ivCarStatus = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_car_model, "field 'tvCarModel'");
    target.tvCarModel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_car_location, "field 'tvCarLocation'");
    target.tvCarLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_battery_life, "field 'tvBatteryLife'");
    target.tvBatteryLife = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_how, "field 'tvDistanceHow'");
    target.tvDistanceHow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distance_walk, "field 'tvDistanceWalk'");
    target.tvDistanceWalk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_rental, "field 'tvPriceRental'");
    target.tvPriceRental = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'");
    target.tvActName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_act_content, "field 'tvActContent'");
    target.tvActContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_act_view, "field 'llActView'");
    target.llActView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_car_insurance, "field 'tvCarInsurance'");
    target.tvCarInsurance = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mianpei_price, "field 'tvMianpeiPrice'");
    target.tvMianpeiPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_car_service, "field 'tvSendCarService'");
    target.tvSendCarService = (TextView) view;
    view = finder.findRequiredView(source, R.id.switch_service, "field 'switchService'");
    target.switchService = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.tv_enterprise_account, "field 'tvEnterpriseAccount'");
    target.tvEnterpriseAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.switch_enterprise_account, "field 'switchEnterpriseAccount'");
    target.switchEnterpriseAccount = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.rl_qy, "field 'rlQy'");
    target.rlQy = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.qy_line, "field 'qyLine'");
    // qyLine and act_line are declared as plain View, so these two are stored without a cast.
    target.qyLine = view;
    view = finder.findRequiredView(source, R.id.tv_driverInsurance, "field 'tvDriverInsurance'");
    target.tvDriverInsurance = (TextView) view;
    view = finder.findRequiredView(source, R.id.switch_driverInsurance, "field 'switchDriverInsurance'");
    target.switchDriverInsurance = (SwitchCompat) view;
    view = finder.findRequiredView(source, R.id.btn_rent, "field 'btnRent'");
    target.btnRent = (Button) view;
    // The description names both a field and a method because this one view is the rippleSubmmit
    // field and also the click source for submitBtn.
    view = finder.findRequiredView(source, R.id.ripple_submmit, "field 'rippleSubmmit' and method 'submitBtn'");
    target.rippleSubmmit = (MaterialRippleLayout) view;
    // The anonymous listener captures the final target, so each click calls submitBtn on the
    // injected fragment and ignores the clicked view argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.submitBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.view_act, "field 'act_line'");
    target.act_line = view;
  }

  /**
   * Nulls the same fields inject sets, dropping the fragment's references to the old view tree;
   * the click listener set in inject stays on the view itself.
   */
  public static void reset(TimeHomeRentalDialogFragment target) {
    target.ivCar = null;
    target.ivCarStatus = null;
    target.tvCarModel = null;
    target.tvCarLocation = null;
    target.tvBatteryLife = null;
    target.tvDistanceHow = null;
    target.tvDistanceWalk = null;
    target.tvPriceRental = null;
    target.tvActName = null;
    target.tvActContent = null;
    target.llActView = null;
    target.tvCarInsurance = null;
    target.tvMianpeiPrice = null;
    target.tvSendCarService = null;
    target.switchService = null;
    target.tvEnterpriseAccount = null;
    target.switchEnterpriseAccount = null;
    target.rlQy = null;
    target.qyLine = null;
    target.tvDriverInsurance = null;
    target.switchDriverInsurance = null;
    target.btnRent = null;
    target.rippleSubmmit = null;
    target.act_line = null;
  }
}
