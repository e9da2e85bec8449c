/*
 * Shows the payment-success layout. Its options-menu callback returns true without inflating
 * anything, and item selection is left to BaseActivity.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;

/**
 * 支付成功界面
 */
public class SolvavanPaySucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_succeed);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
