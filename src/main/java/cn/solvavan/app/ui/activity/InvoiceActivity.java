package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.InvoiceFragment;

/**
 * 发票：开票申请列表和申请入口（InvoiceFragment）
 */
public class InvoiceActivity extends BaseFragmentGroupActivity {

    /**
     * 回到发票列表（申请提交后），列表重新加载
     */
    public static void skipActivity(Activity activity) {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return InvoiceFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }
}
