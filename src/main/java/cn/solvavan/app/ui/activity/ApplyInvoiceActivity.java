/*
 * Shows an invoice request form and sends it to the server in two steps. onCreate binds the views,
 * caps three inputs and asks for the remaining invoiceable amount. applayVoice runs isCanApply,
 * which copies every input into the apply* fields, then posts those fields as an invoice request.
 * Both replies arrive in loadNetData, told apart by the action id each model was given: the layout
 * id for the amount query and the button id for the submission.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.ApplayMoneyCountBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.ApplyInvoiceModel;
import cn.solvavan.app.model.ApplyMoneyCountModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.MyTextwatcherUtil;
import commonlibrary.volley.RequestMap;

public class ApplyInvoiceActivity extends BaseActivity implements
		InterfaceLoadData {

	@InjectView(R.id.et_invoice_money)
	ClearableEditText etInvoiceMoney;

	@InjectView(R.id.et_invoice_name)
	ClearableEditText etInvoiceName;

	@InjectView(R.id.et_findpwd_inputpwd)
	ClearableEditText etFindpwdInputpwd;

	@InjectView(R.id.et_email_adress)
	ClearableEditText etEmailAdress;

	@InjectView(R.id.et_zipcode)
	ClearableEditText etZipcode;

	@InjectView(R.id.et_contact_man)
	ClearableEditText etContactMan;

	@InjectView(R.id.et_mobile)
	ClearableEditText etMobile;

	@InjectView(R.id.ripple_findpwd_confrim)
	MaterialRippleLayout rippleFindpwdConfrim;

	/**
	 * These hold the form text as captured by isCanApply. applayVoice reads them straight after
	 * that call, so they are only current after a validation pass.
	 */
	private String applyAdress;
	private String applyCou;
	private String appMoney;
	private String applyMan;
	private String applyZipCode;
	private String applyMobile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_invoice);
		// Must follow setContentView so the views exist, and must come before the listener calls
		// below, which use the injected fields.
		ButterKnife.inject(this);
		// 输入框长度限制
		etInvoiceName.addTextChangedListener(new MyTextwatcherUtil(this,
				etInvoiceName, null, 50, null));
		etEmailAdress.addTextChangedListener(new MyTextwatcherUtil(this,
				etEmailAdress, null, 100, null));
		etContactMan.addTextChangedListener(new MyTextwatcherUtil(this,
				etContactMan, null, 10, null));

		// Requests the remaining invoice amount. The reply only changes the money field's hint and
		// does not limit what the user may type.
		RequestMap requestMap = new RequestMap();
		requestMap.setShowNetDialog(this);
		String userID = UserData.getStrUserID();
		requestMap.put("customerId", userID);
		// The token call is passed the map as filled so far, so it goes in after customerId.
		requestMap.put("token",
				MD5.getToken("interface/invoice/invoiceSurplus", requestMap));
		// The layout id doubles as the action id that loadNetData switches on.
		new ApplyMoneyCountModel(this, requestMap,
				R.layout.activity_apply_invoice);
	}

	@OnClick(R.id.ripple_findpwd_confrim)
	public void applayVoice() {
		// Nothing is sent when validation fails, because isCanApply has already shown the reason.
		if (isCanApply()) {
			String userID = UserData.getStrUserID();
			RequestMap requestMap = new RequestMap();
			requestMap.setShowNetDialog(this);
			requestMap.put("customerId", userID);
			requestMap.put("address", applyAdress);
			requestMap.put("contacts", applyMan);
			requestMap.put("inname", applyCou);
			requestMap.put("mobile", applyMobile);
			requestMap.put("money", appMoney);
			requestMap.put("postalCode", applyZipCode);
			// Again added last, after the customer id and all six form values.
			requestMap.put("token",
					MD5.getToken("interface/invoice/invoiceAdd", requestMap));
			// The button id is the action id under which the submission reply is handled.
			new ApplyInvoiceModel(this, requestMap,
					R.id.ripple_findpwd_confrim);
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first problem with a single toast. The
	 * order is amount, company name, contact, address (read from etEmailAdress), postal code, then
	 * mobile. Postal code and mobile are tested for presence and then format; the other four are
	 * tested only for emptiness. For example, with amount and name filled but contact blank, only
	 * the contact prompt shows and the result is false.
	 */
	private boolean isCanApply() {
		appMoney = etInvoiceMoney.getText().toString();
		applyCou = etInvoiceName.getText().toString();
		applyMan = etContactMan.getText().toString();
		applyAdress = etEmailAdress.getText().toString();
		applyZipCode = etZipcode.getText().toString();
		applyMobile = etMobile.getText().toString();
		// 发票金额
		if (!TextUtils.isEmpty(appMoney)) {
			if (!TextUtils.isEmpty(applyCou)) {
				if (!TextUtils.isEmpty(applyMan)) {
					if (!TextUtils.isEmpty(applyAdress)) {
						if (!TextUtils.isEmpty(applyZipCode)) {
							boolean isPostCode = CommonUtil
									.isValidPostCode(applyZipCode);
							if (isPostCode) {
								if (!TextUtils.isEmpty(applyMobile)) {
									boolean isMobile = CommonUtil
											.isValidMobiNumber(applyMobile);
									if (isMobile) {
										return true;
									} else {
										toast("请输入正确的电话");
									}
								} else {
									toast("请输入联系人电话");
								}
							} else {
								toast("请输入正确的邮编");
							}
						} else {
							toast("请输入邮编");
						}
					} else {
						toast("请输入快递地址");
					}
				} else {
					toast("请输入联系人");
				}
			} else {
				toast("请输入开票公司");
			}
		} else {
			toast("请输入发票金额");
		}
		// Every failing branch reaches this line; the one true return needs all checks to pass.
		return false;
	}

	@Override
	public void loadNetData(Object response, int actionId) {
		switch (actionId) {
		case R.layout.activity_apply_invoice:
			ApplayMoneyCountBean appMoneyBean = (ApplayMoneyCountBean) response;
			// Code "10000" is treated as success in both cases. Any other code is ignored here
			// without a message.
			if (appMoneyBean.getCode().equals("10000")) {
				if (appMoneyBean.getData() != null) {
					int money = appMoneyBean.getData().getSurplus();
					// For example, a surplus of 500 produces the hint "开票金额（可开金额¥500)". A null
					// data object leaves the layout's own hint in place.
					etInvoiceMoney.setHint("开票金额（可开金额\u00a5" + String.valueOf(money)
							+ ")");
				}
			}

			break;
		case R.id.ripple_findpwd_confrim:
			StatusBean sBean = (StatusBean) response;
			if (sBean.getCode().equals("10000")) {
				toast("申请成功");
				// finish only schedules the close, so this activity is still a usable context for
				// the following call.
				finish();
				InvoiceActivity.skipActivity(this);
			}
			break;

		default:
			break;
		}

	}
}
