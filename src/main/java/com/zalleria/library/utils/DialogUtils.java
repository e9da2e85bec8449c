/*
 * Shows a network-error prompt built on CommonDialog. The left button, labelled with the confirm
 * text, opens system settings, and the right one runs cancel. Both buttons close the dialog first.
 */
package com.zalleria.library.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zalleria.library.dialog.CommonDialog;

public class DialogUtils {

    /**
     * 网络异常时提示去设置网络；"确定"打开系统设置，"取消"回调 cancel（可为 null）
     */
    public static void createDialogToSettingNetWork(final Context context, CommonDialog.CallBackListener cancel) {
        new CommonDialog(context, null, "您的网络出现异常，是否进行网络设置", "确定", "取消",
                new CommonDialog.CallBackListener() {
                    @Override
                    public void callBack() {
                        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }, cancel).show();
    }
}
