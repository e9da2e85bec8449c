/*
 * Base activity that connects screens to an event-bus driven network layer and adds common UI
 * helpers. onCreate subscribes the instance to the EventBus and registers a connectivity receiver.
 * An AbstractModel delivered to onEvent is handed to RequestManager only while some network is
 * connected. Each InterfaceResponse delivered to onEventMainThread goes to onToastMessage, which
 * closes the loading dialog and passes any ResultBean to HandlerRequestErr. The single netDialog
 * is created by showDialog and cleared by dismissDialog, which also runs when every connection
 * drops. onDestroy cancels the requests tagged with this activity and then undoes both
 * registrations.
 */
package com.zalleria.library.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.tools.HandlerRequestErr;
import com.zalleria.library.utils.StringUtils;

import commonlibrary.event.EventBus;
import commonlibrary.model.AbstractModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceResponse;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.VolleyLog;

public abstract class SPIBaseActivity extends AppCompatActivity {
    private static final int SHOW_DIALOG = 0x01;
    private static final int DISMISS_DIALOG = 0x02;//强制中断对话框
    private String TAG = "SPIBaseActivity";
    protected Resources pRes;
    private Toast pToast;
    /**
     * When true, dispatchTouchEvent hides the soft keyboard after a tap outside the focused
     * EditText; setAutoHidAvailable changes it.
     */
    private boolean isAutoHideAvailable = true;
    /**
     * The one loading dialog shared by showDialog and dismissDialog; dismissDialog clears it only
     * after cancelling a dialog that is showing.
     */
    private ProgressDialog netDialog;
    /**
     * Kept so that unRegisterNetWorkReceiver unregisters the same instance that was registered; it
     * is null again once unregistered.
     */
    private MyNetReceiver myNetReceiver;
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After super, the activity subscribes to the EventBus so that posted models and responses
        // reach onEvent and onEventMainThread, then starts listening for connectivity changes.
        super.onCreate(savedInstanceState);
        //注册一个监听连接状态的listener
        EventBus.getDefault().register(this);
        registerNetWorkReceiver();
    }

    private void registerNetWorkReceiver() {
        Log.i(TAG, "register receiver " + CONNECTIVITY_CHANGE_ACTION);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(CONNECTIVITY_CHANGE_ACTION);
        mFilter.setPriority(300000);
        /**
         *
         * 实时监听手机的网络情况
         */
        myNetReceiver = new MyNetReceiver();
        // The receiver is registered dynamically, which ties it to this activity; onDestroy must
        // unregister it, or Android reports a leaked receiver.
        registerReceiver(myNetReceiver, mFilter);
    }

    /**
     * 取消注册
     */
    private void unRegisterNetWorkReceiver() {
        // The null check makes a repeated call a no-op, because unregistering a receiver that
        // isn't registered throws IllegalArgumentException.
        if (myNetReceiver != null) {
            unregisterReceiver(myNetReceiver);
            myNetReceiver = null;
        }
    }


    /**
     * @param view
     * @document 如果没有该view的话就写一个空的就行了
     */
    public void setRegisterNoNetWorkView(View view) {
        this.noNetWorkView = view;
    }

    private View noNetWorkView;


    /**
     * 监听网络连接的的广播
     */
    public class MyNetReceiver extends BroadcastReceiver {

        //需要权限 android.permission.ACCESS_NETWORK_STATE
        @Override
        public void onReceive(Context context, Intent intent) {
            // 网络状态发生变化且无网络时，关闭加载对话框
            if (intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)
                    && !isNetworkAvailable(context)) {
                // The dialog closes only when the change leaves no network connected; a broadcast
                // while any network is still up, or a reconnect, does nothing.
                dismissDialog();
            }
        }

    }


    /**
     * Teardown mirrors onCreate. Queued requests tagged with this activity are cancelled first,
     * then the EventBus subscription and the connectivity receiver are removed, and
     * super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        //停止网络连接
        RequestManager.getInstance().getRequestQueue().cancelAll(this);
        EventBus.getDefault().unregister(this);
        unRegisterNetWorkReceiver();
        super.onDestroy();
    }

    /**
     * 注册一个方法，不需要在onVent()里面手动调用了
     *
     * @param mode
     */
    public void setRegisterModel(AbstractModel mode) {
        // A null model is only logged. With no connected network the user sees a short toast and
        // the model is dropped, not kept for a later retry.
        if (mode != null) {
            if (isNetworkAvailable(this)) {
                RequestManager.getInstance().setModel(mode);
            } else {
                Toast.makeText(this, "无网络", Toast.LENGTH_SHORT).show();
            }
        } else {
            VolleyLog.d(TAG, "model is null");
        }

    }

    /**
     * 监听事件返回数据
     *
     * @param mode
     */
    public void onEvent(AbstractModel mode) {
        // Delegating to setRegisterModel gives posted models the same null and connectivity checks
        // as direct calls.
        setRegisterModel(mode);
    }

    /**
     * 监听返回的数据并处理返回事件，进行toast提醒
     *
     * @param _response
     */
    public void onEventMainThread(InterfaceResponse _response) {
        //如果不是toast提醒通用的事件的话就需要重写onToastMessage()
        onToastMessage(_response);
    }


    /**
     * 子类如果继承网络成功方法的话需要重写这个方法
     *
     * @param _response
     */

    public void onToastMessage(InterfaceResponse _response) {
        // The dialog is closed for every response, including ones that aren't AbstResponse, before
        // any error handling runs.
        dismissDialog();//请求完成，释放dialog
        if (_response instanceof AbstResponse) {
            AbstResponse response = (AbstResponse) _response;
            ResultBean resultBean = response.getResultBean();
            // A null ResultBean skips error handling; otherwise the bean goes to HandlerRequestErr
            // and the boolean result is discarded.
            if (resultBean != null) {
                handlerRequestErr(resultBean);
            }
        }


    }


    /**
     * 显示提醒的toast
     */
    public void showToast(String message, int duration) {
        // One Toast is reused: the previous one is cancelled and given the new text and duration,
        // so rapid calls replace the message instead of queueing several toasts.
        if (pToast != null) {
            pToast.cancel();
            pToast.setText(message);
            pToast.setDuration(duration);
        } else {
            pToast = Toast.makeText(this, message, duration);
        }
        pToast.show();
    }

    /**
     * 显示正常的toast
     */
    public void toast(String str) {
        // Unlike showToast, each call creates a new Toast, so repeated calls are shown one after
        // another.
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示错误信息，为空时显示默认提示
     *
     * @param message
     */
    public void toastErr(String message) {
        // A message that StringUtils.isEmpty rejects falls back to a generic "system busy" text.
        toast(StringUtils.isEmpty(message) ? "系统繁忙，请稍候再试" : message);
    }


    /**
     * 判断网络是否可用（所有网络的状态下）
     *
     * @param
     * @return
     */

    public static boolean isNetworkAvailable(Context context) {
        // Scans every network the ConnectivityManager reports and returns true at the first one
        // that is CONNECTED. A null service, or a null or empty list, gives false.
        boolean isAvailable = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    // The state and type of each entry are printed to standard output before it is
                    // checked, so entries after the first connected one are never printed.
                    System.out.println(i + "===状态===" + info[i].getState());
                    System.out.println(i + "===类型===" + info[i].getTypeName());
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return isAvailable;

    }


    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onPause() {
        if (isFinishing()) {

        }
        super.onPause();
    }

    /**
     * @return String 返回类型
     * @Title: pGetString
     * @Description: 获取String资源
     * @param resId
     */
    public String pGetString(int resId) {
        return pRes.getString(resId);
    }


    /**
     * @return String 返回类型
     * @Title: getEditTextString
     * @Description: 得到EditText的String字符串
     */
    public String getEditTextString(EditText edt) {
        // edt must be non-null; the current text is returned as a plain String.
        return edt.getText().toString();
    }

    /**
     * @return boolean 返回类型
     * @Title: isString
     * @Description: 判断是否是字符串
     */
    public boolean isString(String str) {
        return !isNull(str);
    }

    /**
     * @return boolean 返回类型
     * @Title: isNull
     * @Description: 判断是否为空
     */
    public boolean isNull(String str) {
        // Besides null and "", the literal text null in any letter case counts as empty: "NULL"
        // gives true, while " " gives false.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否显示/隐藏组件
     *
     * @param view    组件
     * @param visible 是否显示
     */
    public void setViewState(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // GONE also gives up the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }


    /**
     * gotoActivity
     **/
    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // With CLEAR_TOP, if cls is already in the task, the activities above it are finished
        // instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * gotoExtraActivity
     **/
    public void gotoExtraActivity(Class<?> cls, Bundle bundle, String str) {
        Intent intent = new Intent(this, cls);
        // The bundle is nested under the key str, so the receiver must read it with
        // getBundleExtra(str), as getBundleByActivity does; if either argument is null the
        // activity starts with no extras.
        if (bundle != null && str != null)
            intent.putExtra(str, bundle);
        startActivity(intent);
    }

    public Bundle getBundleByActivity(String str) {
        Bundle bundle = null;
        Intent intent = getIntent();
        // Returns null when the launch intent has no extras or holds no bundle under str.
        if (getIntent().getExtras() != null) {
            bundle = intent.getBundleExtra(str);
        }
        return bundle;
    }


    /**
     * 处理接口请求的错误异常信息code
     *
     * @param
     */
    public boolean handlerRequestErr(ResultBean resultBean) {
        // Each of the three overloads passes this activity to the matching HandlerRequestErr
        // method and returns its result unchanged.
        return HandlerRequestErr.handlerRequestErr(this, resultBean);
    }

    /**
     * @param resultBean
     * @param tips
     * @return
     * @Title: handlerRequestErr
     */
    public boolean handlerRequestErr(ResultBean resultBean, String tips) {
        return HandlerRequestErr.handlerRequestErr(this, resultBean, tips);
    }

    /**
     * 处理接口请求的错误异常信息code (不需要提示处理异常的信息)
     *
     * @param
     */
    public boolean handlerRequestErr(ResultBean resultBean, boolean isTips) {
        return HandlerRequestErr.handlerRequestErr(this, resultBean, isTips);
    }

    /**
     * 设置输入法，点击非输入框区域，自动隐藏
     *
     * @param availbel true 自动收回 false 不自动收回
     */
    public void setAutoHidAvailable(boolean availbel) {
        isAutoHideAvailable = availbel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only finger-up events are checked, so the keyboard hides once a tap completes. The event
        // always continues to super, so views still receive it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            // 点击输入框以外的区域时隐藏软键盘
            if (isAutoHideAvailable && isShouldHideInput(view, ev)) {
                // isShouldHideInput returns true only for a non-null EditText, so view can't be
                // null here.
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }


    // 判断触摸点是否落在当前获得焦点的输入框之外
    private boolean isShouldHideInput(View v, MotionEvent event) {
        boolean flag = false;
        // A focused view that isn't an EditText, or no focus at all, never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            // Example: an EditText at left 100, top 200, sized 300x50 keeps the keyboard for a tap
            // at (150, 220) and hides it for (150, 260). The bounds are exclusive, so a tap
            // exactly at x 100 counts as outside.
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                flag = false;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves up a keyboard that was opened with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }




    /**
     * 显示加载对话框
     */

    public void showDialog(Context context, boolean isCanBack) {
        try {
            // The dialog is built once and then reused, so isCanBack takes effect only on the
            // first call; a later call with a different value keeps the first setting.
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (isCanBack) {
                    netDialog.setCancelable(true);
                } else {
                    netDialog.setCancelable(false);
                }
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.setMessage("正在获得数据...");
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The cancel listener runs both for the back key (when cancellable) and for
                // dismissDialog's cancel(), so onBackCancle also runs when the dialog is closed in
                // code.
                netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        //点击返回键之后优先操作的东西
                        onBackCancle();
                    }
                });
                // Nothing is shown when context isn't an Activity or is finishing, but the dialog
                // is still stored, so the next call only shows it.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            } else {
               if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        netDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and swallowed, and
            // netDialog may already be assigned.
            e.printStackTrace();
        }

    }


    /**
     * 当进度条被取消时。
     */
    public void onBackCancle() {
    }

    /**
     * dismissDialog
     */
    public void dismissDialog() {
        try {
            // Only a dialog that is showing is cancelled and cleared. One that was created but
            // never shown stays in netDialog and is reused by the next showDialog.
            if (netDialog != null && netDialog.isShowing()) {
                netDialog.cancel();
                netDialog = null;
            }
        } catch (Exception e) {
        }

    }


}
