/*
 * Base for screens that host one primary fragment in a single container, passing the launching
 * intent's extras on as that fragment's arguments.
 */
package cn.solvavan.app.base;

import android.os.Bundle;

import cn.solvavan.app.R;

/**
 * 只放一个 fragment 的页面：布局 activity_fragment_content，fragment 放在 fl_content，页面的 extras 即 fragment 的参数
 */
public abstract class FragmentContentActivity extends BaseFragmentGroupActivity {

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
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // The fragment id is ignored; getExtras returns null when the intent carries no extras, so
        // the fragment can receive null arguments.
        return getIntent().getExtras();
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }
}
