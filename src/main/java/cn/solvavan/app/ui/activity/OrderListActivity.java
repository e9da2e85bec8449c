package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseFragmentGroupActivity;
import cn.solvavan.app.fragment.CurrentOrderFragment;
import cn.solvavan.app.fragment.HistoryOrderFragment;

/**
 * Order list with two tabs. The radio button ids double as the fragment ids passed to
 * switchPrimaryFragment.
 */
public class OrderListActivity extends BaseFragmentGroupActivity implements RadioGroup.OnCheckedChangeListener {
    private ListView mListview;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;
    @InjectView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @InjectView(R.id.rbtn_current_order)
    RadioButton rbtnCurrentOrder;
    @InjectView(R.id.rbtn_already_order)
    RadioButton rbtnAlreadyOrder;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(R.id.rbtn_current_order);
    }

    /**
     * Any id other than the two tab buttons gives null.
     */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        Class<? extends Fragment> calzz = null;
        switch (fragmentId) {
            case R.id.rbtn_current_order:
                calzz = CurrentOrderFragment.class;
                break;
            case R.id.rbtn_already_order:
                calzz = HistoryOrderFragment.class;
                break;
        }

        return calzz;
    }

    /**
     * On return from stopped, shows again whichever tab is currently checked.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (rbtnCurrentOrder.isChecked()) {
            switchPrimaryFragment(R.id.rbtn_current_order);
        } else {
            switchPrimaryFragment(R.id.rbtn_already_order);
        }
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // Neither order fragment gets arguments.
        return null;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_list);
        ButterKnife.inject(this);
        setToolBarVisible(View.GONE);

        radioGroup.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.ibtn_back)
    public void onClick() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is a radio button id, which getPrimaryFragmentClass maps to a fragment.
        switchPrimaryFragment(checkedId);
    }
}
