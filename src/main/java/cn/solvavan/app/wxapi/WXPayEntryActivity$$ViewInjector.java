/*
 * Binds and unbinds the two result views of WXPayEntryActivity. inject finds each required view by
 * id in the source and casts it into the matching target field; reset sets both fields back to
 * null, so the fields can't be used afterwards.
 */
package cn.solvavan.app.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class WXPayEntryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.solvavan.app.wxapi.WXPayEntryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon_succeed, "field 'ivIconSucceed'");
    target.ivIconSucceed = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_order_recharge_succeed, "field 'tvOrderRechargeSucceed'");
    target.tvOrderRechargeSucceed = (TextView) view;
  }

  public static void reset(cn.solvavan.app.wxapi.WXPayEntryActivity target) {
    target.ivIconSucceed = null;
    target.tvOrderRechargeSucceed = null;
  }
}
