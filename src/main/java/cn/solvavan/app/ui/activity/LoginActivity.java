/*
 * Collects a phone number and password, checks them locally and posts a login request; a
 * successful reply stores the user and opens the main screen. onClick checks the input through
 * checkData and checkPhone, which fill the phone and password fields that registerLoginModel then
 * sends. The reply returns in loadNetData under the login button's id. A menu item leads to
 * registration and a text link leads to password recovery.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.LoginBean;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.model.LoginModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.PwdVisibleLayout;

import com.google.gson.reflect.TypeToken;
import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.enums.Task;
import com.zalleria.library.tools.netengine.ResultHandler;
import com.zalleria.library.utils.DeviceUtils;
import com.zalleria.library.utils.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.utils.BaseCommonUtil;
import commonlibrary.volley.RequestMap;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener ,InterfaceLoadData{
	
	/**
	 * Filled by checkPhone and checkData and read when the request is built, so the checks must
	 * run first.
	 */
	private String phone;
	private String password;
	private ClearableEditText et_login_phone;
	private PwdVisibleLayout pvl_login_password;
	private TextView tv_login_findpwd;
	private Button btn_login_confrim;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_close);
		setAutoHidAvailable(false);
		initView();
	}

	private void initView() {
		et_login_phone=(ClearableEditText) findViewById(R.id.et_login_phone);



		pvl_login_password = (PwdVisibleLayout) findViewById(R.id.pvl_login_password);
		
		tv_login_findpwd=(TextView) findViewById(R.id.tv_login_findpwd);
		tv_login_findpwd.setOnClickListener(this);
		btn_login_confrim=(Button) findViewById(R.id.btn_login_confrim);
		btn_login_confrim.setOnClickListener(this);
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Clicks on the same view that come too close together are ignored, and the keyboard is
		// hidden before any action.
		if(!UtilTools.isFastDoubleClick(v.getId())){
			DeviceUtils.hideSoftInput(this);
			switch (v.getId()) {
			case R.id.btn_login_confrim:

				if(checkData()){
					registerLoginModel();
				}
				break;
			case R.id.tv_login_findpwd:
				gotoActivity(FindPasswordActivity.class);
				break;
			}
		}
	}
	private void registerLoginModel()
	{
		RequestMap params=new RequestMap();
		// Passes this activity so the request can show its progress dialog.
		params.setShowNetDialog(this);
		params.put("password",password);
		params.put("userName",phone);
		params.put("token", MD5.getToken("interface/login", params));
		// The login button's id doubles as the action id that loadNetData matches.
		new LoginModel(this,params,R.id.btn_login_confrim);
	}
	private void requestLogin() {
		HashMap<String, String> params=new HashMap<>();
		params.put("password",password);
		params.put("userName",phone);
		params.put("token", MD5.getSpToken(Task.LOGIN, params));
		ResultHandler.startRequest(LoginActivity.this, Task.LOGIN, params,new TypeToken<ResultBean<LoginBean>>() {
		}.getType());
	}
	
	private boolean checkData(){
		if(!checkPhone())
			return false;
		// checkPhone runs first, so an invalid phone stops here before the password is read.
		password=pvl_login_password.getPwd().trim();
		if(!BaseCommonUtil.isValidPwdLenght(password)) {
			toast("密码长度为6-12位");
			return false;
		}
		return true;
	}
	
	private boolean checkPhone(){
		String cellPhone=et_login_phone.getText().toString().trim();
		// Stored even when invalid; it is only sent after both checks pass.
		phone=cellPhone;
		// Empty and malformed numbers get the same toast.
		if(StringUtils.isEmpty(cellPhone))
			toast("请输入正确的手机号");
		else {
			if(UtilTools.isCellphone(cellPhone)) {
				return true;
			}

			toast("请输入正确的手机号");
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(menu!=null){
			 // onOptionsItemSelected recognises this item by its title string, so the two literals
			 // must stay equal.
			 menu.add("注册").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM|MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		if (item != null) {

			if ("注册".equals(item.getTitle())) {
				gotoActivity(RegistActivity.class);
				ret = true;
			}
		}
		// Items other than the register entry, such as the close button, go to the superclass.
		if (!ret) {
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	public void loadNetData(Object o, int actionId) {
		switch (actionId) {
			case R.id.btn_login_confrim:
				LoginedBean lb=(LoginedBean)o;
				// Reply code "10000" means success. The user data is saved before MainActivity
				// opens, and this activity is not finished here.
				if(lb.getCode().equals("10000")) {
					UserData.saveUserInfo(lb);
					gotoActivity(MainActivity.class);
				}else{
					String msg = lb.getMessage();
					// A failure shows the server's message, or nothing if the message is empty.
					if(!TextUtils.isEmpty(msg))
					toast(msg);
				}

				break;
			default:
				break;
		}
	}
}
