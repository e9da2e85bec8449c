/*
 * Shows the details of one invoice record in a set of text fields. skipToActivity puts the list
 * item into the launching intent under "invoice_item", and onCreate reads it back under the same
 * key. onCreate then binds the views and calls setData, which copies each non-empty value into its
 * field.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.InvoiceListBean;

import com.zalleria.library.view.ClearableEditText;

/**
 * 发票详情页面
 */
public class InvoiceDetailActivity extends BaseActivity {


    public static void skipToActivity(Activity activity, InvoiceListBean.DataEntity.ListEntity item) {


        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        intent.putExtra("invoice_item", item);
        activity.startActivity(intent);
    }

    @InjectView(R.id.et_invoice_detail_money)
    ClearableEditText etInvoiceDetailMoney;
    @InjectView(R.id.et_invoice_detail_name)
    ClearableEditText etInvoiceDetailName;
    @InjectView(R.id.et_invoice_detail_email_adress)
    ClearableEditText etInvoiceDetailEmailAdress;
    @InjectView(R.id.et_invoice_detail_zipcode)
    ClearableEditText etInvoiceDetailZipcode;
    @InjectView(R.id.et_invoice_detail_contact_man)
    ClearableEditText etInvoiceDetailContactMan;
    @InjectView(R.id.et_invoice_detail_mobile)
    ClearableEditText etInvoiceDetailMobile;
    @InjectView(R.id.et_invoice_detail_status)
    ClearableEditText etInvoiceDetailStatus;

    private InvoiceListBean.DataEntity.ListEntity item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.inject(this);

        // Expects the activity to be launched through skipToActivity: getExtras() is used
        // directly, and setData needs the item.
        item = (InvoiceListBean.DataEntity.ListEntity) getIntent().getExtras().get("invoice_item");

        // Runs after ButterKnife.inject, which is what makes the field references non-null.
        setData();

    }

    private void setData() {

        String strMoney =  item.getMoney(); //开票金额
        String strAdress = item.getAddress(); //详细地址
        String strIsOpen = item.getIsopen(); //开票状态
        String strInname =  item.getInname();//收件人
        String strMobile =  item.getMobile();//联系电话
        String strPostalCode  =  item.getPostalCode();//邮编
        String strConstacts =  item.getContacts(); //联系人


        // A field is written only when its value is non-empty, so a missing value leaves the
        // layout's default text. The address goes into the field bound to
        // et_invoice_detail_email_adress.
        if (!TextUtils.isEmpty(strAdress)) {
            etInvoiceDetailEmailAdress.setText(strAdress);
        }

        if (!TextUtils.isEmpty(strMoney)) {
            // A money value of "12.50" is shown as "¥12.50".
            etInvoiceDetailMoney.setText("¥"+strMoney);
        }

        if (!TextUtils.isEmpty(strIsOpen)) {
            // "0" shows 申请中; any other non-empty status, such as "1", shows 已开发票.
            if (strIsOpen.equals("0")) {
                etInvoiceDetailStatus.setText("申请中");
            } else  {
                etInvoiceDetailStatus.setText("已开发票");
            }


        }

        if (!TextUtils.isEmpty(strInname)) {
            etInvoiceDetailName.setText(strInname);
        }

        if (!TextUtils.isEmpty(strMobile)) {
            etInvoiceDetailMobile.setText(strMobile);
        }

        if (!TextUtils.isEmpty(strPostalCode)) {
            etInvoiceDetailZipcode.setText(strPostalCode);
        }

        if (!TextUtils.isEmpty(strConstacts)) {
            etInvoiceDetailContactMan.setText(strConstacts);
        }
    }
}
