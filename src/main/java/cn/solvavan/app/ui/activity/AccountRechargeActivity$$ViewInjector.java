/*
 * Looks up the five recharge-screen views by id in source, casts each to its field type and stores
 * it on the target activity, then routes clicks on the ripple layout to target.charge.
 * findRequiredView fails with the quoted field description when an id is missing, and a cast fails
 * if the layout uses another view class. reset clears the fields but leaves the click listener on
 * the view.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class AccountRechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountRechargeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_accountrecharge_icon, "field 'ivAccountrechargeIcon'");
    target.ivAccountrechargeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_accountrecharge_paymenttype, "field 'tvAccountrechargePaymenttype'");
    target.tvAccountrechargePaymenttype = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_accountrecharge_rechargesum, "field 'etAccountrechargeRechargesum'");
    target.etAccountrechargeRechargesum = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.btn_accountrecharge_confrim, "field 'btnAccountrechargeConfrim'");
    target.btnAccountrechargeConfrim = (Button) view;
    // The description names both the field and the charge method, since this one view feeds both.
    view = finder.findRequiredView(source, R.id.ripple_accountrecharge_comfrim, "field 'rippleAccountrechargeComfrim' and method 'charge'");
    target.rippleAccountrechargeComfrim = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.charge(p0);
        }
      });
  }

  public static void reset(AccountRechargeActivity target) {
    target.ivAccountrechargeIcon = null;
    target.tvAccountrechargePaymenttype = null;
    target.etAccountrechargeRechargesum = null;
    target.btnAccountrechargeConfrim = null;
    target.rippleAccountrechargeComfrim = null;
  }
}
