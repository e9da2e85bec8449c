/*
 * Binds the date dialog's views. inject finds each required view by id and stores it in the
 * matching fragment field. For the four edge views and the set and cancel buttons it also installs
 * a click listener that passes the clicked view to the fragment's single onClick, which tells them
 * apart by id. reset nulls every field that inject assigns and runs when the dialog's view is
 * destroyed.
 */
package cn.solvavan.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.wheel.WheelView;

public class DateSelcetedDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DateSelcetedDialogFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source and uses the quoted
    // description in its error; the description also names the click method bound here.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onClick'");
    target.viewTop = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Passing p0 through lets onClick switch on the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_left, "field 'viewLeft' and method 'onClick'");
    target.viewLeft = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_seclected_date, "field 'tvSeclectedDate'");
    target.tvSeclectedDate = (TextView) view;
    // The year, month, day, hour and mins wheels are all required, even though the fragment may
    // hide llWhellTwo for date-only types.
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = (WheelView) view;
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = (WheelView) view;
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = (WheelView) view;
    view = finder.findRequiredView(source, R.id.hour, "field 'hour'");
    target.hour = (WheelView) view;
    view = finder.findRequiredView(source, R.id.mins, "field 'mins'");
    target.mins = (WheelView) view;
    view = finder.findRequiredView(source, R.id.set, "field 'set' and method 'onClick'");
    target.set = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_right, "field 'viewRight' and method 'onClick'");
    target.viewRight = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom' and method 'onClick'");
    target.viewBottom = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // llWhellTwo is the container that the fragment shows or hides depending on whether a time is
    // picked.
    view = finder.findRequiredView(source, R.id.ll_whell_two, "field 'llWhellTwo'");
    target.llWhellTwo = (LinearLayout) view;
  }

  /**
   * Must list the same fields that inject sets, so that no view reference outlives the dialog's
   * layout.
   */
  public static void reset(DateSelcetedDialogFragment target) {
    target.viewTop = null;
    target.viewLeft = null;
    target.tvSeclectedDate = null;
    target.year = null;
    target.month = null;
    target.day = null;
    target.hour = null;
    target.mins = null;
    target.set = null;
    target.cancel = null;
    target.viewRight = null;
    target.viewBottom = null;
    target.llWhellTwo = null;
  }
}
