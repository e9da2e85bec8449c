/*
 * onPostCreate calls initPrimaryFragment after the subclass's onCreate has set up the stub layout.
 * The subclass then calls switchPrimaryFragment with an id. Each switch removes the fragment in
 * the stub, builds a new one from the subclass's class and arguments for that id, passes it to
 * onFragment, and adds it in one transaction. The current fragment and its id are remembered, so a
 * repeat switch can be skipped when isSameFragment allows it.
 */
package com.zalleria.library.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个占位布局里切换主 fragment 的 Activity。
 * 子类的 onCreate（含 setContentView）结束后才调用 initPrimaryFragment。
 */
public abstract class FragmentGroupActivity extends SPIBaseActivity {
    private Fragment mPrimaryFragment;
    private int mPrimaryFragmentId;

    /**
     * 显示第一个 fragment（调 switchPrimaryFragment）
     */
    protected abstract void initPrimaryFragment();

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

    /**
     * 放 fragment 的布局 id
     */
    protected abstract int getPrimaryFragmentStubId();

    /**
     * 再切到当前这个 id 时是否算同一个 fragment：是则保留，否则换一个新的（重新加载）
     */
    protected boolean isSameFragment(int fragmentId) {
        return false;
    }

    /**
     * fragment 创建后、显示前回调，可在这里给它传值
     */
    public void onFragment(Fragment fragment, int fragmentId) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initPrimaryFragment();
    }

    protected void switchPrimaryFragment(int fragmentId) {
        FragmentManager fm = getSupportFragmentManager();
        if (mPrimaryFragment == null) {
            // After the activity is recreated, the field is null but the FragmentManager may have
            // restored a fragment into the stub. Picking that fragment up here gets it removed
            // instead of left under the new one.
            mPrimaryFragment = fm.findFragmentById(getPrimaryFragmentStubId());
        }
        // The switch is skipped only when the id matches and isSameFragment returns true. By
        // default it returns false, so the fragment is always replaced.
        if (mPrimaryFragment != null && mPrimaryFragmentId == fragmentId && isSameFragment(fragmentId)) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (mPrimaryFragment != null) {
            ft.remove(mPrimaryFragment);
        }
        Fragment fragment = Fragment.instantiate(this, getPrimaryFragmentClass(fragmentId).getName(),
                getPrimaryFragmentArguments(fragmentId));
        // onFragment sees the fragment after its arguments are set but before it is added.
        onFragment(fragment, fragmentId);
        // commitAllowingStateLoss also commits after the state has been saved, at the risk that
        // the change is lost when the activity is restored.
        ft.add(getPrimaryFragmentStubId(), fragment).commitAllowingStateLoss();
        mPrimaryFragment = fragment;
        mPrimaryFragmentId = fragmentId;
    }
}
