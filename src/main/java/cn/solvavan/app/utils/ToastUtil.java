/*
 * Shows a short toast with the given text by passing the context and text straight to
 * ComponentUtil.showToast.
 */
package cn.solvavan.app.utils;

import android.content.Context;

import commonlibrary.utils.ComponentUtil;

/**
 * 短提示
 */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        ComponentUtil.showToast(context, text);
    }
}
