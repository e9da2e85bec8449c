package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.WebsiteSwipLetterFragment;

/**
 * 站内信：消息列表（WebsiteSwipLetterFragment，点开看详情、侧滑删除）
 */
public class WebsiteLetterActivity extends BaseFragmentGroupActivity {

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
        return WebsiteSwipLetterFragment.class;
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
