/*
 * Dialog that shows one child fragment at a time inside a placeholder of its own view, using its
 * child fragment manager. The subclass's initPrimaryFragment is expected to call
 * switchPrimaryFragment with an id. The abstract getters then supply the class, the arguments and
 * the container for that id.
 */
package com.zalleria.library.dialog;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * 在自己布局的占位里切换子 fragment 的对话框（同 FragmentGroupActivity），
 * 视图建好后（onActivityCreated）调用 initPrimaryFragment。
 */
public abstract class BaseFragmentGroupDialog extends BaseFragmentDialog {
    private Fragment mPrimaryFragment;

    protected abstract void initPrimaryFragment();

    protected abstract Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId);

    protected abstract Bundle getPrimaryFragmentArguments(int fragmentId);

    protected abstract int getPrimaryFragmentStubId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPrimaryFragment();
    }

    protected void switchPrimaryFragment(int fragmentId) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Each switch removes the previous child and builds a fresh one, even for the same id, so
        // a child's state does not survive switching away and back.
        if (mPrimaryFragment != null) {
            ft.remove(mPrimaryFragment);
        }
        Fragment fragment = Fragment.instantiate(getActivity(), getPrimaryFragmentClass(fragmentId).getName(),
                getPrimaryFragmentArguments(fragmentId));
        ft.add(getPrimaryFragmentStubId(), fragment).commitAllowingStateLoss();
        mPrimaryFragment = fragment;
    }
}
