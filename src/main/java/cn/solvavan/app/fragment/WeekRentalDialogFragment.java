/*
 * Hosts a week-rental chooser with a station header and two radio tabs whose content fragments are
 * swapped into fl_content by the GroupFragment base class. The station item and the product
 * category arrive as Serializable arguments from instanceFragment, or later through
 * onTransWeekData, and the header shows the station's name and address. Picking a tab sends its id
 * to switchPrimaryFragment, and the overridden getPrimaryFragmentClass,
 * getPrimaryFragmentArguments and getPrimaryFragmentStubId supply the class, the arguments and the
 * container. onFragment then passes the walking route and both data objects to the child. Each
 * resume posts a WeekRentalVisbileTitleHelper on the EventBus.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.helper.WeekRentalVisbileTitleHelper;
import cn.solvavan.app.iconstant.IRefreshWeekData;

import com.zalleria.library.fragment.GroupFragment;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import commonlibrary.event.EventBus;

/**
 * Description: 周租选择
 */
public class WeekRentalDialogFragment extends GroupFragment implements RadioGroup.OnCheckedChangeListener,IRefreshWeekData{

    @InjectView(R.id.tv_fragment_dialog_durence)
    TextView tvFragmentDialogDurence;
    @InjectView(R.id.tv_fragment_dialog_adress)
    TextView tvFragmentDialogAdress;
    @InjectView(R.id.rbtn_super_values)
    RadioButton rbtnSuperValues;
    @InjectView(R.id.rbtn_busines)
    RadioButton rbtnBusines;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Root view inflated in onCreateView and returned from it.
     */
    private View view;
    /**
     * Set from the arguments or by onTransWeekData, then forwarded to child tabs both as arguments
     * and through onFragment.
     */
    private OpenParkBean.DataEntity localItem;
    private ParkCategoryBean parkCategoryBean;
    /**
     * Set only through setRentalWalk and null until then. onFragment forwards it even when it is
     * null.
     */
    private WalkingResultObject.Route walk;
    /**
     * Replaced with a new instance on every onResume.
     */
    private WeekRentalVisbileTitleHelper homeRetalVisibleTitleHelper;

    /**
     * Only stores the route. A child tab receives it the next time onFragment runs for that child.
     */
    public void setRentalWalk(WalkingResultObject.Route walk) {
        this.walk = walk;

    }

    /**
     * The keys item and categorybean must match the keys read in onCreateView. Both values are
     * written even when they are null.
     */
    public static WeekRentalDialogFragment instanceFragment(OpenParkBean.DataEntity localItem, ParkCategoryBean parkCategoryBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", localItem);
        bundle.putSerializable("categorybean", parkCategoryBean);
        WeekRentalDialogFragment weekRentalDialogFragment = new WeekRentalDialogFragment();
        weekRentalDialogFragment.setArguments(bundle);
        return weekRentalDialogFragment;

    }

    @Override
    protected void initPrimaryFragment() {
        // Starts on the super-values tab, which getPrimaryFragmentClass maps to
        // SuperValuesFragment.
        switchPrimaryFragment(R.id.rbtn_super_values);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not resolved
        // against a container.
        view = inflater.inflate(R.layout.fragment_dialog_week_rental, null);
        // Injection has to come before radioGroup gets its listener and before bindData writes to
        // the text views, otherwise those fields are still null.
        ButterKnife.inject(this, view);
        setSaveFragmentTag(true);
        Bundle bundle = getArguments();
        radioGroup.setOnCheckedChangeListener(this);
        // Without arguments, the fields keep whatever onTransWeekData stored earlier, and the
        // check below still binds them.
        if (bundle != null) {
            localItem = (OpenParkBean.DataEntity) bundle.getSerializable("item");
            parkCategoryBean = (ParkCategoryBean) bundle.getSerializable("categorybean");
            if (localItem != null) {
                bindData();
            }
        }
        // Binds whenever both objects are present, which also covers values supplied through
        // onTransWeekData when there are no arguments.
        if (localItem != null && parkCategoryBean != null) {
            bindData();
        }
        return view;
    }

    /**
     * Requires a non-null localItem, and both callers check for it. A missing or empty name or
     * address leaves that text view as the layout set it. isNotEmpty is inherited.
     */
    private void bindData() {
        String parkName = localItem.getParkName();
        String detailLocation = localItem.getDetailLocation();
        if (isNotEmpty(parkName)) {
            tvFragmentDialogDurence.setText(parkName);
        }
        if (isNotEmpty(detailLocation)) {
            tvFragmentDialogAdress.setText(detailLocation);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a new flag object carrying true on every resume to subscribers of the default
        // EventBus.
        homeRetalVisibleTitleHelper = new WeekRentalVisbileTitleHelper(true);
        EventBus.getDefault().post(homeRetalVisibleTitleHelper);
    }

    /**
     * 子tab界面传值
     * */
    @Override
    public void onFragment(Fragment fragment, int fragmentId) {
        // Casts every child to BaseWeekTabSuperBuinessFragment, so a tab class outside that type
        // makes this throw ClassCastException. The route is handed over before the week data.
        BaseWeekTabSuperBuinessFragment baseWeekBuiness = (BaseWeekTabSuperBuinessFragment) fragment;
        baseWeekBuiness.onWalkInfoListener(walk);
        baseWeekBuiness.onTransWeekData(localItem,parkCategoryBean);

    }

    /**
     * tab切换界面
     * */
    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentId) {
        // Returns null for any id other than the two radio buttons.
        Class<? extends Fragment> calzz = null;
        switch (fragmentId) {
            case R.id.rbtn_super_values:
                calzz =SuperValuesFragment.class;
                break;
            case R.id.rbtn_busines:
                calzz = BuinessRentalFragment.class;
                break;
            default:
                break;

        }
        return calzz;
    }
    /**
     * tab切换界面绑定数据
     * */
    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentId) {
        // Both tabs get the same bundle: categorybean when it is present and item when localItem
        // is present, under the same keys instanceFragment uses.
        Bundle bundle = new Bundle();
        if (null != parkCategoryBean) {

            bundle.putSerializable("categorybean", parkCategoryBean);
        }
        switch (fragmentId) {
            case R.id.rbtn_super_values:
                if (localItem!=null) {
                    bundle.putSerializable("item",localItem);
                }

                break;
            case R.id.rbtn_busines:
                if (localItem!=null) {
                    bundle.putSerializable("item", localItem);
                }

                break;
            default:
                break;

        }
        return bundle;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        // Child tab fragments are placed inside the fl_content frame.
        return R.id.fl_content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the base teardown, so they stay null until
        // onCreateView injects again.
        ButterKnife.reset(this);
    }
    /**
     * tab切换
     * */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Passes the checked button id straight through, so the ids tested in
        // getPrimaryFragmentClass must be the button ids inside radio_group.
        switchTab(checkedId);

    }
    /**
     * Every id, known or not, reaches switchPrimaryFragment through the default branch.
     */
    public void switchTab(int layoutid) {
        switch (layoutid) {
            default:
                switchPrimaryFragment(layoutid);
                break;
        }
    }

    @Override
    public void onTransWeekData(OpenParkBean.DataEntity localItem, ParkCategoryBean parkCategoryBean) {
        // Only replaces the stored objects. The header text and any child already shown are not
        // refreshed here. The new values are used the next time onCreateView,
        // getPrimaryFragmentArguments or onFragment runs.
        this.localItem=localItem;
        this.parkCategoryBean=parkCategoryBean;
    }
}
