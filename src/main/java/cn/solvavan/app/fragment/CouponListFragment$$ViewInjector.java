/*
 * Binds the coupon list fragment's views from the given source. inject looks up each required view
 * by id, casts it into the matching fragment field, and wires the exchange text view's click to
 * setInPutNumber. reset clears the same four fields, so it pairs with inject and runs once the
 * view hierarchy is gone.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class CouponListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CouponListFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is missing, and the quoted string names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.re_coupon_tickets, "field 'refreshList'");
    target.refreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.et_coupon_inputcode, "field 'etCouponInputcode'");
    target.etCouponInputcode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.tv_coupon_exchange, "field 'tvCouponExchange' and method 'setInPutNumber'");
    target.tvCouponExchange = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.setInPutNumber();
        }
      });
    view = finder.findRequiredView(source, R.id.ndv_coupon_nodata, "field 'ndv_coupon_nodata'");
    target.ndv_coupon_nodata = (NoDataView) view;
  }

  public static void reset(CouponListFragment target) {
    target.refreshList = null;
    target.etCouponInputcode = null;
    target.tvCouponExchange = null;
    target.ndv_coupon_nodata = null;
  }
}
