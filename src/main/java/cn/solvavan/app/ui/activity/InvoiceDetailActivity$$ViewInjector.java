/*
 * Binds the seven invoice-detail text fields of InvoiceDetailActivity by id from source, casting
 * each to ClearableEditText; reset sets all seven back to null. No listeners are added, so target
 * needs no final modifier here.
 */
package cn.solvavan.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;

import com.zalleria.library.view.ClearableEditText;

public class InvoiceDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InvoiceDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so each
    // id must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.et_invoice_detail_money, "field 'etInvoiceDetailMoney'");
    target.etInvoiceDetailMoney = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_name, "field 'etInvoiceDetailName'");
    target.etInvoiceDetailName = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_email_adress, "field 'etInvoiceDetailEmailAdress'");
    target.etInvoiceDetailEmailAdress = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_zipcode, "field 'etInvoiceDetailZipcode'");
    target.etInvoiceDetailZipcode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_contact_man, "field 'etInvoiceDetailContactMan'");
    target.etInvoiceDetailContactMan = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_mobile, "field 'etInvoiceDetailMobile'");
    target.etInvoiceDetailMobile = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.et_invoice_detail_status, "field 'etInvoiceDetailStatus'");
    target.etInvoiceDetailStatus = (ClearableEditText) view;
  }

  /**
   * Only drops the references; the views themselves are left as they are.
   */
  public static void reset(InvoiceDetailActivity target) {
    target.etInvoiceDetailMoney = null;
    target.etInvoiceDetailName = null;
    target.etInvoiceDetailEmailAdress = null;
    target.etInvoiceDetailZipcode = null;
    target.etInvoiceDetailContactMan = null;
    target.etInvoiceDetailMobile = null;
    target.etInvoiceDetailStatus = null;
  }
}
