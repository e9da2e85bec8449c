/*
 * Binds InvoiceFragment's three views by id from source, with findRequiredView throwing if any is
 * missing, and sends clicks on the apply view to applyInvoice. reset nulls the same three fields
 * and runs when the fragment calls ButterKnife.reset in onDestroyView, so the fragment keeps no
 * views after its layout is gone.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.NoDataView;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;

public class InvoiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvoiceFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_invoice, "field 'refreshList'");
    target.refreshList = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'applyInvoice'");
    target.tvApply = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.applyInvoice();
        }
      });
    view = finder.findRequiredView(source, R.id.ndv_invoice_nodata, "field 'ndvInvoiceNodata'");
    target.ndvInvoiceNodata = (NoDataView) view;
  }

  public static void reset(InvoiceFragment target) {
    target.refreshList = null;
    target.tvApply = null;
    target.ndvInvoiceNodata = null;
  }
}
