/*
 * Builds four activities with no extras and checks each one's state right after setup. It checks
 * the identity form's hints and upload labels, whether the notice shows its heading, and whether
 * each of the other two screens stays open or finishes. The test uses no backend, so each check is
 * about layout and startup alone.
 */
package cn.solvavan.app.remaining;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.solvavan.app.R;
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
 * The screens that are forms only and that no other screen opens: they open with their views. (The bind-phone and
 * bind-card forms, which the settings open, are AccountTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class FormScreensTest {

    @Test
    public void formScreensOpenWithTheirViews() throws Exception {
        // setup() runs the activity through create, start and resume, so the hints and labels read
        // below are the ones the layout shows on first display.
        IdentityVerifyActivity identity = Robolectric.buildActivity(IdentityVerifyActivity.class).setup().get();
        assertEquals("请输入真实姓名", hint(identity, R.id.et_identity_verify_name));
        assertEquals("请输入身份证号码", hint(identity, R.id.et_identity_verify_idcardnumber));
        assertEquals("上传驾驶证照片", text(identity, R.id.tv_identity_verify_uploaddrivinglicence));
        assertEquals("上传身份证照片", text(identity, R.id.tv_identity_verify_uploadidcard));

        UserTokenNoticeActivity notice = Robolectric.buildActivity(UserTokenNoticeActivity.class).setup().get();
        // find returns every view under the decor view that carries the heading text; isShown is
        // true only when the first match and all its ancestors are visible.
        assertTrue(find(notice.getWindow().getDecorView(), "实名认证须知").get(0).isShown());

        // SumRecordsActivity must still be open once setup returns.
        assertFalse(Robolectric.buildActivity(SumRecordsActivity.class).setup().get().isFinishing());
        // WXEntryActivity has already called finish by the end of setup, so the test asserts
        // isFinishing rather than any view.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }
}
