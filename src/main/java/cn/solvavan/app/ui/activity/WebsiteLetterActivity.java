/*
 * Hosts the message screen: getPrimaryFragmentClass ignores fragmentId and always returns
 * WebsiteSwipLetterFragment.
 */
package cn.solvavan.app.ui.activity;

import android.support.v4.app.Fragment;

import cn.solvavan.app.base.FragmentContentActivity;
import cn.solvavan.app.fragment.WebsiteSwipLetterFragment;

/**
 * 站内信：消息列表（WebsiteSwipLetterFragment，点开看详情、侧滑删除）
 */
public class WebsiteLetterActivity extends FragmentContentActivity {

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return WebsiteSwipLetterFragment.class;
    }
}
