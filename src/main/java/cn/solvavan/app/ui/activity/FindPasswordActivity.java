/*
 * Runs the forgotten-password flow: the user enters a phone number, asks for a verification code,
 * then submits the code with a new password. Each request is a RequestMap with a token from
 * MD5.getToken, handed to a model object together with a view id. loadNetData receives the reply
 * with that id as tagId and picks the next step. A confirm press first sends the code check, and
 * only a reply with code "10000" triggers the second request that sets the password. When that
 * request succeeds, LoginActivity opens.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.FindlPasswordCodeNubModel;
import cn.solvavan.app.model.FindlPasswordModel;
import cn.solvavan.app.model.SendValidateCodeModel;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.DownTimerUtils;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.UtilTools;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.utils.StringUtils;
import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/**
 * 忘记密码界面
 */
public class FindPasswordActivity extends BaseActivity implements InterfaceLoadData {

    /**
     * Trimmed phone text saved by every checkPhone call, whether the number passed or not;
     * loadNetData sends it in the password request.
     */
    private String phone;
    @InjectView(R.id.et_findpwd_phone)
    ClearableEditText etFindpwdPhone;
    @InjectView(R.id.tv_findpwd_sendmail)
    TextView tvFindpwdSendmail;
    @InjectView(R.id.et_findpwd_inputcode)
    ClearableEditText etFindpwdInputcode;
    @InjectView(R.id.et_findpwd_inputpwd)
    ClearableEditText etFindpwdInputpwd;
    @InjectView(R.id.et_findpwd_confrimpwd)
    ClearableEditText etFindpwdConfrimpwd;
    @InjectView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;

    /**
     * Countdown on the send-code view; it is null until a code request succeeds and is cancelled
     * in onDestroy.
     */
    private DownTimerUtils timer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpassword);
        ButterKnife.inject(this);
    }

    //提交密码
    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassword() {

        //判断电话号码
        if (checkPhone()) {
            String inputCode = etFindpwdInputcode.getText().toString();
            if (TextUtils.isEmpty(inputCode)) {
                toast("您还没有输入验证码");
            } else if (checkPassword()) {
                //提交数据
                RequestMap map = new RequestMap();
                map.setShowNetDialog(this);
                map.put("userName", phone);
                map.put("zipCode", inputCode);
                // The token is put last, so getToken is given the map with userName and zipCode
                // already set.
                map.put("token", MD5.getToken("interface/ucenter/findVerifyPassword", map));
                // The view id doubles as the request tag. loadNetData's first case matches it and
                // sends the new password only if this check returns code "10000".
                new FindlPasswordCodeNubModel(this, map, R.id.ripple_findpwd_confrim);
            }


        }

    }


    //发送验证码
    @OnClick(R.id.tv_findpwd_sendmail)
    public void sendCodeNubber() {


        //判断电话号码
        if (checkPhone()) {
            RequestMap map = new RequestMap();
            map.put("phone", phone);
            //类型 2 找回密码
            map.put("type","2");
            map.put("token", MD5.getToken("interface/sendValidateCode", map));
            // The reply comes back to loadNetData under R.id.tv_findpwd_sendmail, which starts the
            // countdown when it succeeds.
            new SendValidateCodeModel(this, map, R.id.tv_findpwd_sendmail);
        }

    }

    //判断电话号码
    private boolean checkPhone() {

        // Assigns the field before validating, so even a rejected number replaces the previous
        // value. The trim means " 123 " is checked as "123".
        phone = etFindpwdPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            toast("请输入手机号");
            return false;
        } else if (!UtilTools.isCellphone(phone)) {
            toast("请输入正确的手机号");
            return false;
        } else {

            return true;
        }
    }


    //判断新密码，与修改密码界面的检查相同
    private boolean checkPassword() {
        String pwd = etFindpwdInputpwd.getText().toString().trim();
        String pwdAgain = etFindpwdConfrimpwd.getText().toString().trim();
        // Checks run in order and stop at the first failure, each with its own toast: empty,
        // length (the message states 6-12), empty repeat, then mismatch. Both values are trimmed,
        // so "abc123 " and "abc123" match.
        if (TextUtils.isEmpty(pwd)) {
            toast("请输入新密码");
        } else if (!CommonUtil.isValidPwdLenght(pwd)) {
            toast("密码长度为6-12位");
        } else if (TextUtils.isEmpty(pwdAgain)) {
            toast("请再次输入新密码");
        } else if (!pwdAgain.equals(pwd)) {
            toast("两次输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }


    @Override
    public void loadNetData(Object object, int tagId) {

        switch (tagId) {
            //验证码通过后提交新密码
            case R.id.ripple_findpwd_confrim:
                StatusBean statusBean = (StatusBean) object;
                if (statusBean != null) {
                    // The new password is read from the field again here, when the reply arrives.
                    // It is sent with the phone saved by the last checkPhone call.
                    if (statusBean.getCode().equals("10000")) {
                        RequestMap map = new RequestMap();
                        map.setShowNetDialog(this);
                        map.put("userName", phone);
                        map.put("password", etFindpwdInputpwd.getText().toString().trim());
                        map.put("token", MD5.getToken("interface/ucenter/findPassword", map));
                        // Tagged with the password field's id so the reply lands in the next case.
                        new FindlPasswordModel(this, map, R.id.et_findpwd_inputpwd);
                    }
                }


                break;
            //忘记密码提交
            case R.id.et_findpwd_inputpwd:
                StatusBean passwordBean = (StatusBean) object;
                if (passwordBean != null && passwordBean.getCode().equals("10000")) {
                    gotoActivity(LoginActivity.class);
                    // finish removes this screen from the back stack after the login screen is
                    // opened.
                    finish();
                }
                break;
            //发送验证码
            case R.id.tv_findpwd_sendmail:

                StatusBean codeStatusBean = (StatusBean) object;
                // The code goes to the phone by SMS; the user types it in.
                if (codeStatusBean.getCode().equals("10000")) {
                    // The value returned by start() is kept so onDestroy can cancel it.
                    timer = new DownTimerUtils(tvFindpwdSendmail).start();
                }


                break;

        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
