/*
 * Hosts InvoiceFragment and offers skipActivity to return to it from later screens.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.solvavan.app.base.FragmentContentActivity;
import cn.solvavan.app.fragment.InvoiceFragment;

/**
 * 发票：开票申请列表和申请入口（InvoiceFragment）
 */
public class InvoiceActivity extends FragmentContentActivity {

    /**
     * 回到发票列表（申请提交后），列表重新加载
     */
    public static void skipActivity(Activity activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        // Unless the manifest sets another launch mode, CLEAR_TOP without SINGLE_TOP closes the
        // screens above an existing InvoiceActivity and recreates it, so InvoiceFragment starts
        // fresh.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return InvoiceFragment.class;
    }
}
