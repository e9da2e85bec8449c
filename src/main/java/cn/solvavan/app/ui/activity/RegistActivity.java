/*
 * Runs a two-step phone registration screen. In step one the send-code link checks the phone and
 * posts a validation-code request, and a successful reply starts a countdown on that link and
 * unlocks the confirm button. Confirm then checks the phone and code and swaps to the step-two
 * layout. There, confirm reads the password and optional invite code and posts the registration; a
 * successful reply saves the user and opens MainActivity. Both replies come back through
 * loadNetData, told apart by the clicked view's id passed as the action id.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.LoginedBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.RegisterModel;
import cn.solvavan.app.model.SendValidateCodeModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.DownTimerUtils;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.PwdVisibleLayout;

import com.zalleria.library.utils.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/**
 * 注册 界面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener, InterfaceLoadData {
    private ClearableEditText et_regist_nickname;
    private ClearableEditText et_regist_inputcode;
    private PwdVisibleLayout pvl_regist_password;
    private Button btn_regist_confrim;
    private TextView tv_regist_sendmail;
    private ClearableEditText et_regist_phone;
    @InjectView(R.id.ll_register_first_step)
    LinearLayout llRegisterFirstStep;
    @InjectView(R.id.ll_register_second_step)
    LinearLayout llRegisterSecondStep;
    @InjectView(R.id.pvl_regist_invite_code)
    PwdVisibleLayout pvlRegistInviteCode;

    // 水波纹效果
    private MaterialRippleLayout ripple;
    /**
     * phone is captured by checkPhone or checkVerifyCode; zipCode holds the typed verification
     * code and is reread in both checks, so register sends the values from the last confirm press.
     */
    private String phone;
    private String verifyCode;
    private DownTimerUtils timer;
    private String zipCode;
    private String password;
    /**
     * Set only by a successful send-code reply, and nothing resets it; checkVerifyCode will not
     * advance while it is false.
     */
    private boolean isGetCapcha = false;
    private String inviteCode;
    /**
     * Selects what confirm does: true runs the step-one check and layout swap, false runs the
     * password check and registration. It only ever moves from true to false.
     */
    private boolean isFirstStep = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.inject(this);

        setAutoHidAvailable(false);
        initView();


    }

    private void initView() {

        et_regist_nickname = (ClearableEditText) findViewById(R.id.et_regist_nickname);
        et_regist_phone = (ClearableEditText) findViewById(R.id.et_regist_phone);
        et_regist_inputcode = (ClearableEditText) findViewById(R.id.et_regist_inputcode);
        pvl_regist_password = (PwdVisibleLayout) findViewById(R.id.pvl_regist_password);
        tv_regist_sendmail = (TextView) findViewById(R.id.tv_regist_sendmail);
        tv_regist_sendmail.setOnClickListener(this);
        btn_regist_confrim = (Button) findViewById(R.id.btn_regist_confrim);
        btn_regist_confrim.setOnClickListener(this);
        ripple = (MaterialRippleLayout) findViewById(R.id.ripple_regist_confrim);
        et_regist_nickname.setMaxEms(1);

    }

    @Override
    public void onClick(View v) {
        // A click is ignored entirely when UtilTools.isFastDoubleClick returns true for this
        // view's id.
        if (!UtilTools.isFastDoubleClick(v.getId())) {
            switch (v.getId()) {
                case R.id.tv_regist_sendmail:
                    if (checkPhone()) {
                        sendCodeNubber();
                    }
                    break;
                case R.id.btn_regist_confrim:
                    // On a valid phone and code, relabels the button 完成 (finish), hides step one
                    // and shows step two; the code is not checked with the server at this point.
                    if (isFirstStep) {
                        if (checkVerifyCode()) {
                            btn_regist_confrim.setText("完成");
                            llRegisterFirstStep.setVisibility(View.GONE);
                            llRegisterSecondStep.setVisibility(View.VISIBLE);
                            isFirstStep = false;
                        }
                    } else {
                        if (checkData()) {
                            register();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * The token is computed while the map holds only userName, password and zipCode; nickName and
     * recommendCode are put afterwards. The reply reaches loadNetData under the confirm button's
     * id.
     */
    public void register() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("userName", phone);
        requestMap.put("password", password);
        requestMap.put("zipCode", zipCode);
        requestMap.put("token", MD5.getToken("interface/register/doRegister", requestMap));
        if (!isNull(getEditTextString(et_regist_nickname))) {
            requestMap.put("nickName", getEditTextString(et_regist_nickname));
        }
        if (!isNull(inviteCode)) {
            requestMap.put("recommendCode", inviteCode);
        }
        RegisterModel mRegisterModel = new RegisterModel(this, requestMap, R.id.btn_regist_confrim);
    }

    /**
     * Checks in order (code requested, phone format, code non-empty) and toasts only the first
     * failure; for example, a valid phone with an empty code after a successful send gives 请输入验证码
     * and false.
     */
    private boolean checkVerifyCode() {
        boolean result = false;
        phone = et_regist_phone.getText().toString().trim();
        zipCode = et_regist_inputcode.getText().toString().trim();
        if (!isGetCapcha) {
            toast("请获取验证码");
        } else if (!CommonUtil.isValidMobiNumber(phone)) {
            toast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(zipCode)) {
            toast("请输入验证码");
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkPhone() {
        phone = et_regist_phone.getText().toString().trim();
        boolean result;
        if (!CommonUtil.isValidMobiNumber(phone)) {
            toast("请输入正确的手机号");
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Only the password length is validated here (the message states 6 to 12); the invite code may
     * be empty and is then left out of register.
     */
    private boolean checkData() {
        boolean result;
        zipCode = et_regist_inputcode.getText().toString().trim();
        password = pvl_regist_password.getPwd().trim();
        inviteCode = pvlRegistInviteCode.getEditText().getText().toString().trim();
        if (!CommonUtil.isValidPwdLenght(password)) {
            toast("密码长度为6-12位");
            result = false;
        } else {
            result = true;
        }
        return result;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // onOptionsItemSelected recognises this 登录 (login) item by the same title string, so
            // the two must change together.
            menu.add("登录").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item != null && "登录".equals(item.getTitle())) {
            gotoActivity(LoginActivity.class);
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void sendCodeNubber() {
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(this);
        requestMap.put("phone", phone);
        requestMap.put("type", "1");
        requestMap.put("token", MD5.getToken("interface/sendValidateCode", requestMap));
        SendValidateCodeModel mSendCode = new SendValidateCodeModel(RegistActivity.this, requestMap, R.id.tv_regist_sendmail);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by a successful send; timer is still null if no code was
        // ever sent.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        switch (actionId) {
            case R.id.tv_regist_sendmail:
                StatusBean statusBean = (StatusBean) o;
                // Only code "10000" counts as success; the countdown, verifyCode and isGetCapcha
                // change only then, so a failed send leaves step one locked.
                if (statusBean != null && statusBean.getCode() != null && statusBean.getCode().equals("10000")) {
                    timer = new DownTimerUtils(tv_regist_sendmail).start();
                    verifyCode = statusBean.getDate();
                    isGetCapcha = true;
                }
                break;
            case R.id.btn_regist_confrim:
                LoginedBean loginInfo = (LoginedBean) o;
                // The login data is saved via UserData before MainActivity opens; this activity is
                // not finished here.
                if (loginInfo != null && loginInfo.getCode().equals("10000")) {
                    UserData.saveUserInfo(loginInfo);
                    gotoActivity(MainActivity.class);
                }
                break;
        }
    }

}
