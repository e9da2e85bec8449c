package cn.solvavan.app.remaining;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.solvavan.app.R;
import cn.solvavan.app.TestBackend;
import cn.solvavan.app.ui.activity.BindCardStepOneActivity;
import cn.solvavan.app.ui.activity.BindCardStepThreeActivity;
import cn.solvavan.app.ui.activity.BindCardStepTwoActivity;
import cn.solvavan.app.ui.activity.BindMobilePhoneActivity;
import cn.solvavan.app.ui.activity.IdentityVerifyActivity;
import cn.solvavan.app.ui.activity.SumRecordsActivity;
import cn.solvavan.app.ui.activity.UserTokenNoticeActivity;
import cn.solvavan.app.wxapi.WXEntryActivity;

import static cn.solvavan.app.Ui.find;
import static cn.solvavan.app.Ui.hint;
import static cn.solvavan.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens that are forms only: they open with their views; the bind-card steps lead one to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {

    @Test
    public void formScreensOpenWithTheirViews() throws Exception {
        IdentityVerifyActivity identity = Robolectric.buildActivity(IdentityVerifyActivity.class).setup().get();
        assertEquals("请输入真实姓名", hint(identity, R.id.et_identity_verify_name));
        assertEquals("请输入身份证号码", hint(identity, R.id.et_identity_verify_idcardnumber));
        assertEquals("上传驾驶证照片", text(identity, R.id.tv_identity_verify_uploaddrivinglicence));
        assertEquals("上传身份证照片", text(identity, R.id.tv_identity_verify_uploadidcard));

        UserTokenNoticeActivity notice = Robolectric.buildActivity(UserTokenNoticeActivity.class).setup().get();
        assertTrue(find(notice.getWindow().getDecorView(), "实名认证须知").get(0).isShown());

        BindMobilePhoneActivity bind = Robolectric.buildActivity(BindMobilePhoneActivity.class).setup().get();
        assertEquals("请输入手机号", hint(bind, R.id.et_phone));
        assertEquals("获取验证码", text(bind, R.id.tv_sendmail));
        assertEquals("请输入登录密码", hint(bind, R.id.et_inputpwd));

        assertFalse(Robolectric.buildActivity(SumRecordsActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());

        BindCardStepOneActivity one = Robolectric.buildActivity(BindCardStepOneActivity.class).setup().get();
        assertEquals("请输入银行卡号", hint(one, R.id.et_card_number));
        one.findViewById(R.id.ripple_next_step).performClick();
        BindCardStepTwoActivity two = TestBackend.next(one, BindCardStepTwoActivity.class);
        assertEquals("企业账户", text(two, R.id.switch_enterprise_account));
        two.findViewById(R.id.ripple_next_step).performClick();
        BindCardStepThreeActivity three = TestBackend.next(two, BindCardStepThreeActivity.class);
        three.findViewById(R.id.ripple_done).performClick();
        assertEquals("完成", ShadowToast.getTextOfLatestToast());
    }
}
