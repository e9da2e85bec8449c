/*
 * Opens an order's details from its id, and hands activity results on to the fragment in
 * fl_content. skipToActivity stores the id under "orderId", and getPrimaryFragmentClass picks
 * OrderDetailFragment to show it.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.solvavan.app.R;
import cn.solvavan.app.base.FragmentContentActivity;

/**
 * 订单详情：进行中、已作废和已完成的订单（也接待支付的），内容为 OrderDetailFragment（参数 orderId）
 */
public class OrderDetailActivity extends FragmentContentActivity {

    public static void skipToActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    /**
     * UnionPay is started on this activity by OrderDetailFragment, so its result is handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up by container id, so whatever fills fl_content gets the result.
        // Calling super first lets the activity's own handling run as well.
        getSupportFragmentManager().findFragmentById(R.id.fl_content).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return OrderDetailFragment.class;
    }
}
