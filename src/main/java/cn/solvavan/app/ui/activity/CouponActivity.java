package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.CouponListFragment;

/**
 * 我的优惠券：优惠券列表和兑换优惠码（CouponListFragment）
 */
public class CouponActivity extends BaseFragmentGroupActivity {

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
        return CouponListFragment.class;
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
