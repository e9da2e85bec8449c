/*
 * Activity whose onCreate runs the base setup and then finds a list view by id; it sets no layout
 * and attaches no adapter itself.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;

public class SumRecordsActivity extends BaseActivity {

    private ListView listview_sum_records;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        listview_sum_records = (ListView) findViewById(R.id.listview_sum_records);

    }

}
