/*
 * Screen for changing the login password. A click on the confirm button runs comitPassWorld, which
 * validates the three inputs, builds a signed request and hands it to UpdatePassWorldModel with
 * the button id as action. loadNetData handles responses for that same action id. On success code
 * "10000" a non-cancellable dialog makes the user either leave the app or log in again, both after
 * clearing stored user data.
 */
package cn.solvavan.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.UpdatePassWorldModel;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.widget.MaterialRippleLayout;
import cn.solvavan.app.widget.PwdVisibleLayout;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.utils.AppManager;

import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

/**
 * 修改密码界面
 */
public class UpdatePassWordActivity extends BaseActivity implements
        InterfaceLoadData {

    @InjectView(R.id.ripple_findpwd_confrim)
    MaterialRippleLayout rippleFindpwdConfrim;
    @InjectView(R.id.et_ond_pas)
    PwdVisibleLayout etOndPas;
    @InjectView(R.id.et_new_pas)
    PwdVisibleLayout etNewPas;
    @InjectView(R.id.et_update_pas_again)
    PwdVisibleLayout etUpdatePasAgain;

    /**
     * These hold the trimmed inputs that justEnterContent fills and comitPassWorld reads, so
     * validation must run first.
     */
    private String oldPas;
    private String newPas;
    private String newPasAgain;

    private String userName;
    private boolean isBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.inject(this);
    }


    /**
     * 提交密码
     */
    @OnClick(R.id.ripple_findpwd_confrim)
    public void comitPassWorld() {
        // Nothing is sent unless all checks pass; a failed check has already shown its toast.
        if (justEnterContent()) {
            RequestMap requestMap = new RequestMap();
            requestMap.setShowNetDialog(this);
            requestMap.put("userName", UserData.getUserName());
            requestMap.put("password", oldPas.trim());
            requestMap.put("newPassword", newPas.trim());
            // The token is put last so MD5.getToken signs the endpoint path together with the
            // three entries above, not itself.
            requestMap.put("token", MD5.getToken("interface/ucenter/modifyPassword", requestMap));
            new UpdatePassWorldModel(this, requestMap, R.id.ripple_findpwd_confrim);
        }
    }

    /**
     * 判断输入的密码是否符合规则
     */
    private boolean justEnterContent() {
        // Inputs are trimmed before checking, so " abc123 " counts as the six characters "abc123".
        oldPas = etOndPas.getPwd().trim();
        newPas = etNewPas.getPwd().trim();
        newPasAgain = etUpdatePasAgain.getPwd().trim();
        // Checks run in the order old, new, repeat, and the first failure shows its own toast and
        // returns false; for example, if both length checks pass, new "abcdef" with repeat
        // "abcdeg" stops at the mismatch message.
        if (!TextUtils.isEmpty(oldPas)) {
            boolean isOldPas = CommonUtil.isValidPwdLenght(oldPas);
            if (isOldPas) {
                if (!TextUtils.isEmpty(newPas)) {
                    boolean isNewPas = CommonUtil.isValidPwdLenght(newPas);
                    if (isNewPas) {
                        if (!TextUtils.isEmpty(newPasAgain)) {
                            // The repeat is compared with the new password after both are trimmed,
                            // and the comparison is case-sensitive.
                            if (newPasAgain.equals(newPas)) {
                                return true;
                            } else {
                                toast("两次输入的密码不一致");
                            }
                        } else {
                            toast("请再次输入新密码");
                        }
                    } else {
                        toast("密码长度为6-12位");
                    }
                } else {
                    toast("请输入新密码");
                }
            } else {
                toast("密码长度为6-12位");
            }
        } else {
            toast("请输入登录密码");
        }
        return false;
    }

    @Override
    public void loadNetData(Object result, int action) {
        switch (action) {
            case R.id.ripple_findpwd_confrim:
                StatusBean statusBean = (StatusBean) result;
                if (statusBean != null) {
                    // Any other code, or a null result, leaves the screen unchanged with no
                    // message.
                    if (statusBean.getCode().equals("10000")) {
                        CommonDialog dialog = new CommonDialog(this);
                        // The dialog cannot be dismissed by the back key or an outside touch, so
                        // the user must pick one of the two buttons.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setContent("密码已修改，确定重新登录吗");
                        dialog.setLeftButton("退出", new CommonDialog.CallBackListener() {
                            @Override
                            public void callBack() {
                                UserData.clearUserData();
                                AppManager.getAppManager().appExit(UpdatePassWordActivity.this);
                            }
                        });
                        dialog.setRightButton("确定", new CommonDialog.CallBackListener() {
                            @Override
                            public void callBack() {
                                // All tracked activities are finished before LoginActivity is
                                // started, so the new login screen is not closed along with them.
                                AppManager.getAppManager().finishAllActivity();
                                UserData.clearUserData();
                                Intent intent = new Intent(UpdatePassWordActivity.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }

                break;
        }
    }


}
