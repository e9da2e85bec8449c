/*
 * Base Fragment with helpers subclasses share: swapping fragments in a container, two independent
 * progress dialogs, toasts, activity navigation with a Bundle extra, a network check, and page
 * analytics tied to onResume and onPause. progressDialog is driven by showDialog() and
 * hideDialog() and is kept between uses. netDialog is driven by showDialog(Context, boolean) and
 * dismissDialog(), and it is cleared on dismissal so the next call builds it again. The empty
 * loading hooks and onBackCancle exist to be overridden; onBackCancle runs when netDialog is
 * cancelled.
 */
package com.zalleria.library.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalleria.library.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 基础的Fragment
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;
    private ProgressDialog netDialog;

    /**
     * This hook and the other loading hooks below do nothing here; subclasses override the ones
     * they need.
     */
    protected void loadingRefreshStart() {

    }

    protected void lodaingRefreshBothStart() {

    }

    /**
     * 正在加载
     */
    protected void loadingRefreshing() {

    }

    /**
     * 加载完成
     */
    protected void loadingRefreshEnd() {

    }

    /**
     * 显示指定的Fragement
     *
     * @param activit
     *            Fragement所在依赖的activity
     * @param fragement
     *            需要显示的Fragement
     * @param layoutId
     *            fragement容器的根布局Id
     */
    public void showFragment(FragmentActivity activit, Fragment fragement,
                             int layoutId) {
        FragmentManager manager = activit.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment currently in the container, if any, is detached in the same transaction,
        // before replace puts the new one there.
        Fragment tempFragement = manager.findFragmentById(layoutId);
        if (tempFragement != null) {
            transaction.detach(tempFragement);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, but the change may be lost if the activity is later restored from that state.
        transaction.replace(layoutId, fragement).commitAllowingStateLoss();
    }

    public void showDialog() {
        // The dialog is built with getActivity() on first use and then reused; hideDialog only
        // dismisses it, so the same instance is shown again next time.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void toastErr(String err) {
        // A null or empty message is replaced by a fixed generic busy text.
        toast(StringUtils.isEmpty(err) ? "系统繁忙，请稍候再试" : err);
    }

    /**
     * 页面跳转
     *
     * @param cls
     */
    public void gotoActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        // REORDER_TO_FRONT brings an existing instance of the target to the front without creating
        // a new one. Unlike BaseFragmentDialog.gotoActivity, activities above it are kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * 页面调转，并带上数据参数
     *
     * @param cls
     * @param bundle
     * @param key
     */
    public void gotoExtraActivity(Class<?> cls, Bundle bundle, String key) {
        Intent intent = new Intent(getActivity(), cls);
        // The bundle is nested under key as one extra, which getBundleByActivity reads back with
        // the same key in the target activity.
        if (bundle != null && key != null) {
            intent.putExtra(key, bundle);
        }
        startActivity(intent);
    }

    /**
     * 获取带过来的key值
     *
     * @return
     */
    public Bundle getBundleByActivity(String key) {
        Intent intent = getActivity().getIntent();
        Bundle extras = getActivity().getIntent().getExtras();
        Bundle bundle = null;
        // If the intent has no extras the result is null; otherwise getBundleExtra returns the
        // nested bundle, or null when key is absent.
        if (extras != null) {
            bundle = intent.getBundleExtra(key);
        }
        return bundle;
    }

    public void toast(String str) {
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    public void onResume() {
        super.onResume();
        // Every subclass reports the same page name; this start call pairs with the end call in
        // onPause.
        MobclickAgent.onPageStart("Solvavan"); // 统计页面
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Solvavan");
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
     * 显示网络加载
     */
    public void showDialog(Context context, boolean canKill) {
        try {
            // Cancelability, message, style and the cancel listener are set only when the dialog
            // is first built, so canKill takes effect again only after dismissDialog clears the
            // field. Example: showDialog(ctx, false), then dismissDialog, then showDialog(ctx,
            // true) gives a cancellable dialog.
            if (netDialog == null) {
                netDialog = new ProgressDialog(context);
                if (canKill)
                    netDialog.setCancelable(true);
                else
                    netDialog.setCancelable(false);
                netDialog.setCanceledOnTouchOutside(false);
                netDialog.setMessage("正在获得数据...");
                // 设置风格为转圈
                netDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                netDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onBackCancle();
                    }
                });
                // The dialog is shown only for an Activity context that is not finishing. Any
                // exception from building or showing is caught and printed.
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing())
                        netDialog.show(); // 显示
                }
            } else {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing())
                        netDialog.show(); // 显示
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消网络加载事件
     */
    public void onBackCancle() {

    }

    /**
     * 判断网络是否连接
     *
     * @param activity
     * @return
     */
    public static boolean isNetworkAvailable(Context activity) {
        boolean flag = false;
        // Each entry from getAllNetworkInfo is printed until the first CONNECTED one, which
        // returns true at once. A null manager, an empty list or no connected entry returns false.
        // Example: [wifi DISCONNECTED, mobile CONNECTED] prints both entries and returns true.
        ConnectivityManager cm = (ConnectivityManager) activity
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkinfo = cm.getAllNetworkInfo();
            if (networkinfo != null && networkinfo.length > 0) {
                for (int i = 0; i < networkinfo.length; i++) {
                    System.out.println(i + "===状态===" + networkinfo[i].getState());
                    System.out.println(i + "===类型===" + networkinfo[i].getTypeName());
                    if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 关闭进度条界面
     */
    public void dismissDialog() {
        try {
            if (netDialog != null && netDialog.isShowing()) {
                // cancel, unlike dismiss, fires the cancel listener, so onBackCancle also runs
                // here. Clearing the field makes the next showDialog build a fresh dialog with new
                // options, and any exception is ignored.
                netDialog.cancel();
                netDialog = null;
            }
        } catch (Exception e) {

        }
    }
}
