/*
 * Shows the fixed agreement page from activity_agreement, with no logic beyond setting that
 * layout.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 用户协议（设置页打开）
 */
public class AgreeMentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }
}
