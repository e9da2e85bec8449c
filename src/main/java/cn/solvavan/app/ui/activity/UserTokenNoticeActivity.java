/*
 * Shows the activity_user_token_notice layout, with no fields, listeners or network calls of its
 * own.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;

public class UserTokenNoticeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_token_notice);
        ButterKnife.inject(this);
    }
}
