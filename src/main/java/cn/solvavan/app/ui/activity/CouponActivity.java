/*
 * Hosts the coupon screen: getPrimaryFragmentClass ignores fragmentId and always returns
 * CouponListFragment.
 */
package cn.solvavan.app.ui.activity;

import android.support.v4.app.Fragment;

import cn.solvavan.app.base.FragmentContentActivity;
import cn.solvavan.app.fragment.CouponListFragment;

/**
 * 我的优惠券：优惠券列表和兑换优惠码（CouponListFragment）
 */
public class CouponActivity extends FragmentContentActivity {

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return CouponListFragment.class;
    }
}
