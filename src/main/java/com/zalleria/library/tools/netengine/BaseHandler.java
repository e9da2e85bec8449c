/*
 * Request driver and callback target. stratAction checks connectivity, records the Task, gets a
 * new NetEngine, registers itself as the listener and sends the request according to the task's
 * HTTP method, so start, progress, result and failure events return to this object. onstart shows
 * a spinner when isShowDialog is set; onResult and onFailure dismiss it and log. onResult then
 * passes the payload to onSuccess, which subclasses override along with onBackCancle and
 * onLoginErr. task holds only the most recently started request, and log lines use its name.
 */
package com.zalleria.library.tools.netengine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.zalleria.library.enums.HttpMethod;
import com.zalleria.library.enums.Task;
import com.zalleria.library.listener.ISPIActivity;
import com.zalleria.library.listener.OnHttpTaskListener;
import com.zalleria.library.utils.DeviceUtils;
import com.zalleria.library.utils.DialogUtils;
import com.zalleria.library.utils.EncryptUtils;
import com.zalleria.library.utils.GsonUtil;
import com.zalleria.library.utils.LogUtils;
import com.zalleria.library.utils.OtherUtils;
import com.zalleria.library.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * 基础的任务处理类
 */
public class BaseHandler implements OnHttpTaskListener {
    public ProgressDialog netDialog;
    protected FinalHttp fianlHttp;
    protected boolean isShowDialog;
    public Context context;// 上下文
    protected ISPIActivity ispiActivity;// activity基类接口
    public Type type;// 泛型类型
    protected Task task;

    public BaseHandler(Context context, ISPIActivity ispiActivity, Type type) {
        this.context = context;
        this.ispiActivity = ispiActivity;
        this.type = type;
        // The spinner is on by default; call setShowDialog(false) before stratAction for a silent
        // request.
        this.isShowDialog = true;
    }

    public void stratAction(Map<String, String> map, Task taskFlag) {
        // -1 for timeout and retry lets NetEngine choose its defaults, and true sends POST
        // parameters as an encrypted body.
        stratAction(map, taskFlag, -1, -1, true);
    }

    /**
     * 服务开始
     *
     * @param map
     * @param taskFlag
     */
    public void stratAction(Map<String, String> map, Task taskFlag,
                            int connectTimeOut, int connectTimeOutRetry, boolean isEncrypt) {
        // Without a network a settings dialog is shown instead, nothing is sent and no callback
        // fires.
        if (!OtherUtils.isOpenNetwork(context)) {
            DialogUtils.createDialogToSettingNetWork(context, null);
            return;
        }
        this.task = taskFlag;
        try {
            // getUA writes the common parameters into the caller's map itself, or into a new map
            // when it is null, so the caller's map also contains them afterwards.
            map = getUA(context, map);
            NetEngine engine = NetEngine.getNetEngine();
            engine.setOnHttpTaskListener(this);

            if (task.getType() == HttpMethod.GET) {
                fianlHttp = engine.get(map, taskFlag, connectTimeOut,
                        connectTimeOutRetry);
            } else if (task.getType() == HttpMethod.POST && isEncrypt) {
                // Encrypted POST: map to JSON with Gson, then an AES string, then a body sent as
                // application/json. A plain POST sends the map as form fields, and GET sends it as
                // query parameters.
                String encryptStr = EncryptUtils.encryptByAES(GsonUtil.toJson(map));
                StringEntity entity = new StringEntity(encryptStr);
                fianlHttp = engine.post(entity, "application/json", taskFlag, connectTimeOut, connectTimeOutRetry);
            } else if (task.getType() == HttpMethod.POST) {
                fianlHttp = engine.post(map, taskFlag, connectTimeOut, connectTimeOutRetry);
            }
        } catch (Exception e) {
            // Errors while building or sending are only printed; no failure callback reaches this
            // handler.
            e.printStackTrace();
        }
        // The log line is built even when sending failed, from the task name and the URL with the
        // map as its query.
        String urlStr = (task != null ? task.getTaskName() : "") + "请求："
                + StringUtils.getQueryUrl(taskFlag.getUrl(), map);
        LogUtils.e(urlStr);
    }

    public void stratAction(HttpEntity content, String ContentType, Task taskFlag) {
        stratAction(content, ContentType, taskFlag, -1, -1);
    }

    public void stratAction(HttpEntity content, String ContentType, Task taskFlag, int connectTimeOut, int connectTimeOutRetry) {
        if (!OtherUtils.isOpenNetwork(context)) {
            DialogUtils.createDialogToSettingNetWork(context, null);
            return;
        }
        this.task = taskFlag;
        try {
            NetEngine engine = NetEngine.getNetEngine();
            engine.setOnHttpTaskListener(this);

            if (task.getType() == HttpMethod.GET) {
                // Entity bodies go only by POST; a GET task throws here, the exception is caught
                // below, and nothing is sent.
                throw new Exception(
                        "action with StringEntity only support Post methed");
            } else if (task.getType() == HttpMethod.POST) {
                fianlHttp = engine.post(content, ContentType, taskFlag, connectTimeOut, connectTimeOutRetry);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String urlStr = (task != null ? task.getTaskName() : "") + "请求："
                + taskFlag.getUrl() + content;
        LogUtils.e(urlStr);
    }

    @Override
    public void onLoading(long count, long current) {

    }

    public void onSuccess(Object t, Object taskflag) {

    }

    @Override
    public void onFailure(Throwable t, String strMsg, Object taskflag) {
        // The spinner is dismissed before logging. Subclasses that must react to failure override
        // this method.
        dismissDialog();
        // 请求失败
        String errStr = (task != null ? task.getTaskName() : "") + "结果：err:"
                + strMsg;
        LogUtils.e(errStr);
    }

    @Override
    public void onstart() {
        // Called through NetEngine when FinalHttp starts the request.
        if (isShowDialog) {
            showDialog(context);
        }
    }

    public void onLoginErr() {

    }

    public void showDialog(Context context) {
        try {
            // The dialog is built once per handler and reused. Cancelling it with Back calls
            // onBackCancle.
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                netDialog.setMessage("正在获得数据...");
                // 设置风格为转圈
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog.setCancelable(true);
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackCancle();
                    }
                });
            }
            // Only an Activity context that is not finishing shows the dialog.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing())
                    netDialog.show(); // 显示
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭进度条界面
     */
    public void dismissDialog() {
        try {
            if (netDialog != null && netDialog.isShowing()) {
                // dismiss does not fire the cancel listener, so onBackCancle is not called on a
                // normal finish; the instance is kept for the next request.
                netDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void onBackCancle() {

    }

    /**
     * 处理请求返回结果
     *
     * @param t
     * @param taskflag
     */
    @Override
    public void onResult(Object t, Object taskflag) {
        // The spinner is removed first, so it is gone before subclass code in onSuccess runs; any
        // error while logging is swallowed.
        dismissDialog();

        if (t != null) {
            try {
                String resultStr = (task != null ? task.getTaskName() : "")
                        + "结果：" + t + "";
                LogUtils.e("result", resultStr);
            } catch (Throwable e) {
            }
        }
        onSuccess(t, taskflag);
    }

    public void setShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
    }

    /**
     * 对正常的请求加入一些共用的公共参数
     *
     * @param map 扩展公共参数
     * @return
     */
    private Map<String, String> getUA(Context context, Map<String, String> map) {
        if (map == null) {
            // A null map is replaced, so a request with no parameters still carries the common
            // ones.
            map = new HashMap<String, String>();
        }
        // Existing entries with these keys are overwritten; the version code is turned into a
        // string by concatenation.
        map.put("imei", DeviceUtils.getPhoneIMEI(context));
        map.put("version", DeviceUtils.getCurrentAppVersionCode(context) + "");
        map.put("platform", "1");
        map.put("ch", DeviceUtils.getChannel(context));
        return map;
    }

    /**
     * 判断Activity是否存活
     *
     * @return
     */
    protected boolean isRunning() {
        boolean flag = false;

        // The cast requires an Activity context. An ispiActivity that is a Fragment also counts as
        // not running once it is detached.
        if (context != null && !((Activity) context).isFinishing()) {
            flag = true;

            if (ispiActivity instanceof Fragment) {
                if (((Fragment) ispiActivity).isDetached()) {
                    flag = false;
                }
            }
        }

        return flag;
    }
}
