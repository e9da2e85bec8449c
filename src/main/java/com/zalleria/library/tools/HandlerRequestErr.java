/*
 * Static helpers that turn a server ResultBean into a success flag and show failures as toasts or
 * as a list's empty state. Every overload decides success the same way, with getCode() equal to
 * ErrorCode.SUCCESS; they differ only in how a failure is shown. The two-argument and String
 * overloads delegate to the boolean overload with toasts on. getErrMsg only builds message text
 * and shows nothing.
 */
package com.zalleria.library.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalleria.library.bean.ResultBean;
import com.zalleria.library.enums.ErrorCode;
import com.zalleria.library.enums.ErrorTips;
import com.zalleria.library.view.SolarBaoListView;

/**
 * @ClassName: HandlerRequestErr
 * @Description: 处理获得后台数据的返回值
 */
public class HandlerRequestErr {

    /**
     * 处理网络请求返回的业务异常信息-默认Toast提示
     *
     * @param context
     * @param result
     * @return
     */
    public static boolean handlerRequestErr(Context context, ResultBean result) {
        // Toasts are on by default.
        return handlerRequestErr(context, result, true);
    }

    /**
     * 处理网络请求返回的业务异常信息-默认Toast提示
     *
     * @param context
     * @param result
     * @param defaultErrMsg
     * @return
     */
    public static boolean handlerRequestErr(Context context,
                                            ResultBean result, String defaultErrMsg) {
        // The delegate already toasts the server message when one exists. The default text is
        // toasted only when that message is empty, so one failure never produces two toasts.
        // Example: code "10002" with an empty message and default "X" shows only "X".
        boolean issuccess = handlerRequestErr(context, result, true);
        if (!issuccess && context != null && TextUtils.isEmpty(result.getMessage()) && !TextUtils.isEmpty(defaultErrMsg)) {
            Toast.makeText(context, defaultErrMsg, Toast.LENGTH_SHORT).show();
        }
        return issuccess;
    }

    /**
     * 处理下拉列表返回的异常
     *
     * @param context
     * @param listView
     * @param result
     * @return
     */
    public static boolean handlerListViewErr(Context context,
                                             SolarBaoListView listView, ResultBean result) {
        boolean isOk = false;
        // result must be non-null, because getCode is called directly.
        String code = result.getCode();

        String msg = result.getMessage();
        if (ErrorCode.SUCCESS.equals(code)) {
            isOk = true;
        } else {
            if (TextUtils.isEmpty(msg)) {
                // An empty server message falls back to the generic busy text before it is shown.
                msg = "系统繁忙，请稍候再试";
            }
            // With no list view, every failure becomes a toast.
            if (listView == null) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            } else {
                // 假如网络异常（请求超时，连接超时）
                if (ErrorCode.CONNECT_TIME_OUT.equals(code)
                        || ErrorCode.CONNECT_ERR.equals(code)) {
                    if (listView.getList() != null
                            && listView.getList().size() != 0) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    } else {
                        listView.setEmptyType(4);
                    }
                } else { // 业务错误
                    if (listView.getList() == null
                            || listView.getList().size() == 0) {
                        listView.setEmptyType(2);
                    }
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

        }
        return isOk;
    }

    /**
     * 处理网络请求返回的业务异常信息
     *
     * @param context
     * @param result
     * @param needToast
     * @return
     */
    public static boolean handlerRequestErr(Context context,
                                            ResultBean result, boolean needToast) {
        boolean issuccess = false;
        String code = result.getCode();

        String msg = result.getMessage();
        if (ErrorCode.SUCCESS.equals(code)) {
            issuccess = true;
        } else {
            // A null context, needToast false or an empty message returns the failure silently.
            if (context != null && needToast && !TextUtils.isEmpty(msg)) {
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }

        return issuccess;
    }

    /**
     * 获取错误提示，网络错误优先，否则用接口返回的msg，都为空时给默认提示
     *
     * @param errCode
     * @param msg
     * @return
     */
    public static String getErrMsg(String errCode, String msg) {
        // Non-empty text from ErrorTips for errCode replaces msg. If both are empty, the fixed
        // busy text is returned, so the result is never empty.
        String netMsg = ErrorTips.getNetErrMsg(errCode);
        if (!TextUtils.isEmpty(netMsg)) {
            msg = netMsg;
        }
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        } else {
            return "系统繁忙，请稍候再试";
        }
    }
}
