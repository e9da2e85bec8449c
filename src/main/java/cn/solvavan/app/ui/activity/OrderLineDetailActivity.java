package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.OrderLineFragment;

/**
 * Shows the line detail of one order inside a single fragment, OrderLineFragment.
 */
public class OrderLineDetailActivity extends BaseFragmentGroupActivity {
    private String orderId;

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(R.id.fl_content);
    }

    /**
     * The "orderId" extra key must match the one read back in onCreate.
     */
    public static void skipToOrderLineDetailActivity(Context context,String orderId) {
        Intent intent = new Intent(context, OrderLineDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        return OrderLineFragment.class;
    }

    @Override
    protected boolean isSameFragment(int fragmentId) {
        // Always true: there is only one fragment here, whatever id is asked for.
        return true;
    }

    /**
     * Switches the fragment again each time the activity comes back from stopped.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        switchPrimaryFragment(R.id.fl_content);
    }

    /**
     * UnionPay is started on this activity by the order panel (OrderDetailFragment), so its result is handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fl_content_map).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return  bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_detail_map);
        ButterKnife.inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        setToolBarVisible(View.GONE);
    }
}
