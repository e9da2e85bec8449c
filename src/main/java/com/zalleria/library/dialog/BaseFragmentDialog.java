/*
 * Abstract DialogFragment base that gives subclasses a full-screen, title-less style and shared
 * helpers: a blocking progress dialog, showing another dialog fragment on the back stack, a string
 * emptiness check and activity navigation. The progress dialog is created lazily by
 * showProgressDialog and kept in one field, so later show and close calls reuse the same instance.
 */
package com.zalleria.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.zalleria.library.R;

/**
 * @ClassName: BaseFragmentDialog
 * @Description: dialog_fragment基类
 */
public abstract class BaseFragmentDialog extends DialogFragment {
    private ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setStyle must run before the dialog is built, so it is placed in onCreate after the
        // super call.
        super.onCreate(savedInstanceState);

        // 设置样式
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Theme_Trans_NoTitleBar_Fullscreen);
    }

    /**
     * 显示进度条
     *
     * @param context 上下文
     */
    public void showProgressDialog(Context context) {
        // The cast requires context to be an Activity. A finishing activity gets no new dialog,
        // but a dialog created earlier is still shown by the block below.
        if (!((Activity) context).isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
        }
        if (progressDialog != null) {
            progressDialog.setMessage("正在加载数据...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * 关闭进度条
     *
     * @param context 上下文
     */
    public void closeProgressDialog(Context context) {
        if (progressDialog != null) {
            progressDialog.isShowing();
            progressDialog.dismiss();
        }
    }

    /**
     * 显示fragement dialog弹窗
     *
     * @param activity      fragement 所在的activity
     * @param dialogFragment 要显示的fragementdialog
     */
    public void showFragmentDialog(final FragmentActivity activity,
                                   final DialogFragment dialogFragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Adding to the back stack lets Back pop the shown dialog; show(transaction, tag) commits
        // the transaction itself under the tag "dialog".
        transaction.addToBackStack(null);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * 字符串是否不为空
     *
     * @param str
     * @return
     */
    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        // CLEAR_TOP finishes the activities above an existing instance of the target instead of
        // stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
