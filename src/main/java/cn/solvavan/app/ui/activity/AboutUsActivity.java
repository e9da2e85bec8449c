/*
 * Shows the fixed about page from activity_about_us, with no logic beyond setting that layout.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 关于我们（设置页打开）
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
