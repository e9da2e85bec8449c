/*
 * Empty subclass of the social SDK's WeChat callback activity; all its behaviour is inherited.
 */
package cn.solvavan.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
