/*
 * Keeps one child fragment visible in a placeholder and caches the others in the child fragment
 * manager under the text of their id. switchPrimaryFragment detaches the current child, then
 * either re-attaches a cached one or instantiates a new one from the subclass's class and
 * arguments for that id. mPrimaryFragment and mPrimaryFragmentId record the shown child so that
 * the next switch can detach it.
 */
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
     * 切走的子 fragment 按 id 保留，切回来时接着用。两个子类都传 true，也只有这一种做法
     */
    public void setSaveFragmentTag(boolean saveFragmentTag) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrimaryFragment();
    }

    protected void switchPrimaryFragment(int fragmentId) {
        // Switching to the id already shown does nothing. The null check still lets the first
        // switch through, even for id 0, which is the field's default.
        if (mPrimaryFragment != null && mPrimaryFragmentId == fragmentId) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        // Example: switching to 1, then 2, then 1 adds "1", adds "2", then re-attaches the
        // detached "1". Its instance is kept and its view is rebuilt.
        String tag = String.valueOf(fragmentId);
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        if (mPrimaryFragment != null) {
            ft.detach(mPrimaryFragment);
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(getActivity(), getPrimaryFragmentClass(fragmentId).getName(),
                    getPrimaryFragmentArguments(fragmentId));
            ft.add(getPrimaryFragmentStubId(), fragment, tag);
        } else {
            ft.attach(fragment);
        }
        // Runs for a re-attached child as well as for a new one.
        onFragment(fragment, fragmentId);
        ft.commitAllowingStateLoss();
        mPrimaryFragment = fragment;
        mPrimaryFragmentId = fragmentId;
    }
}
