package cn.solvavan.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

public class OrderListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListActivity target, Object source) {
    View view;
    // findRequiredView fails if an id is missing from the layout; the string names the field for
    // the error message.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onClick'");
    target.ibtnBack = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rbtn_current_order, "field 'rbtnCurrentOrder'");
    target.rbtnCurrentOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rbtn_already_order, "field 'rbtnAlreadyOrder'");
    target.rbtnAlreadyOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
  }

  /**
   * Clears every bound view so that the activity no longer holds references to them.
   */
  public static void reset(OrderListActivity target) {
    target.flContent = null;
    target.ibtnBack = null;
    target.rbtnCurrentOrder = null;
    target.rbtnAlreadyOrder = null;
    target.radioGroup = null;
  }
}
