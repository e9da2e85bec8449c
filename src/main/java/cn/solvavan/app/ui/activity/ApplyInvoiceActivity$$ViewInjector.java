/*
 * Binds the invoice form's views to ApplyInvoiceActivity and wires its submit button. inject looks
 * up each view by resource id in source, casts it and stores it in the matching package-visible
 * field. It then attaches a click listener that calls applayVoice, and reset nulls the same eight
 * fields. inject has to run before the activity reads any of these fields.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

public class ApplyInvoiceActivity$$ViewInjector {
  /**
   * Each description string names the field for the error ButterKnife raises when the id is
   * missing. Each cast assumes the layout gives that id the matching widget type; any other type
   * fails with a ClassCastException during inject.
   */
  public static void inject(ButterKnife.Finder finder, final ApplyInvoiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_invoice_money, "field 'etInvoiceMoney'");
    target.etInvoiceMoney = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_name, "field 'etInvoiceName'");
    target.etInvoiceName = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_findpwd_inputpwd, "field 'etFindpwdInputpwd'");
    target.etFindpwdInputpwd = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_email_adress, "field 'etEmailAdress'");
    target.etEmailAdress = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_zipcode, "field 'etZipcode'");
    target.etZipcode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_contact_man, "field 'etContactMan'");
    target.etContactMan = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (ClearableEditText) view;
    // The listener captures target, which is why it is final, and ignores the clicked view. Every
    // tap goes straight to applayVoice, and that method does its own validation.
    view = finder.findRequiredView(source, R.id.ripple_findpwd_confrim, "field 'rippleFindpwdConfrim' and method 'applayVoice'");
    target.rippleFindpwdConfrim = (MaterialRippleLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.applayVoice();
        }
      });
  }

  /**
   * Drops the activity's references to its views. The click listener set in inject is not removed
   * from the button.
   */
  public static void reset(ApplyInvoiceActivity target) {
    target.etInvoiceMoney = null;
    target.etInvoiceName = null;
    target.etFindpwdInputpwd = null;
    target.etEmailAdress = null;
    target.etZipcode = null;
    target.etContactMan = null;
    target.etMobile = null;
    target.rippleFindpwdConfrim = null;
  }
}
