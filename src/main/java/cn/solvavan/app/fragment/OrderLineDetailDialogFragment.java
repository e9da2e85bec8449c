/*
 * Shows one order's details in a dialog. onCreateView inflates the layout, binds its views and
 * reads orderId from the arguments. initPrimaryFragment then switches the primary fragment into
 * fl_content, and the hooks below name OrderDetailFragment as that fragment and pass orderId on to
 * it. Tapping the ll_half area dismisses the dialog.
 */
package cn.solvavan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.ui.activity.OrderDetailFragment;

import com.zalleria.library.dialog.BaseFragmentGroupDialog;

/**
 * 弹出半屏的订单明细 fragment
 */
public class OrderLineDetailDialogFragment extends BaseFragmentGroupDialog {
    private View dialog;
    @InjectView(R.id.ll_half)
    View llHalf;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;
    private String orderId;

    /**
     * Stores id under orderId with putSerializable. onCreateView reads it back with getString,
     * which returns it because the value is a String.
     */
    public static OrderLineDetailDialogFragment getOrderLineDialog(Context context, String id) {
        Bundle args = new Bundle();
        args.putSerializable("orderId", id);
        OrderLineDetailDialogFragment orderLineDetailDialogFragment = new OrderLineDetailDialogFragment();
        orderLineDetailDialogFragment.setArguments(args);
        return orderLineDetailDialogFragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = inflater.inflate(R.layout.dialog_order_detail_map, null);
        ButterKnife.inject(this, dialog);
        // orderId stays null until this runs, and getPrimaryFragmentArguments copies it on under
        // the same key.
        orderId = getArguments().getString("orderId");
        return dialog;
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(R.id.fl_content);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int primaryFragmentType) {
        return OrderDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int primaryFragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.ll_half)
    public void onClick() {
        dismiss();
    }
}
