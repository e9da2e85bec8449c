/*
 * Form parameters as string pairs, plus an optional page on which to show a loading dialog.
 */
package commonlibrary.volley;

import android.app.Activity;

import java.util.HashMap;

/**
 * 请求参数（表单字段），可带上发起请求的页面以显示加载对话框
 */
public class RequestMap extends HashMap<String, String> {

    /**
     * Null unless setShowNetDialog was called.
     */
    private Activity netActivity;

    /**
     * 请求期间在该页面显示加载对话框
     */
    public void setShowNetDialog(Activity activity) {
        netActivity = activity;
    }

    public Activity getNetActivity() {
        return netActivity;
    }

    /**
     * 参数是否加密提交：没有谁读它，参数总是按表单原样提交
     */
    public void setIsAes(boolean isAes) {
    }
}
