package com.zalleria.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在自己布局的占位里切换子 fragment 的 Fragment（同 FragmentGroupActivity），
 * 视图建好后（onActivityCreated）调用 initPrimaryFragment。
 */
public abstract class GroupFragment extends BaseFragment {
    private Fragment mPrimaryFragment;
    private int mPrimaryFragmentId;
    private boolean mSaveFragmentTag;

    protected abstract void initPrimaryFragment();

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

    protected abstract int getPrimaryFragmentStubId();

    /**
     * fragment 显示前回调，可在这里给它传值
     */
    public void onFragment(Fragment fragment, int fragmentId) {
    }

    /**
     * true：切走的子 fragment 按 id 保留，切回来时接着用；false：每次换新的
     */
    public void setSaveFragmentTag(boolean saveFragmentTag) {
        mSaveFragmentTag = saveFragmentTag;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrimaryFragment();
    }

    protected void switchPrimaryFragment(int fragmentId) {
        if (mPrimaryFragment != null && mPrimaryFragmentId == fragmentId && mSaveFragmentTag) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        String tag = String.valueOf(fragmentId);
        Fragment fragment = mSaveFragmentTag ? fm.findFragmentByTag(tag) : null;
        FragmentTransaction ft = fm.beginTransaction();
        if (mPrimaryFragment != null) {
            if (mSaveFragmentTag) {
                ft.detach(mPrimaryFragment);
            } else {
                ft.remove(mPrimaryFragment);
            }
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), getPrimaryFragmentClass(fragmentId).getName(),
                    getPrimaryFragmentArguments(fragmentId));
            onFragment(fragment, fragmentId);
            ft.add(getPrimaryFragmentStubId(), fragment, tag);
        } else {
            onFragment(fragment, fragmentId);
            ft.attach(fragment);
        }
        ft.commitAllowingStateLoss();
        mPrimaryFragment = fragment;
        mPrimaryFragmentId = fragmentId;
    }
}
