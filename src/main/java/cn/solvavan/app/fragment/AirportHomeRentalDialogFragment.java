/*
 * Hosts a two-tab dialog, set-out and arrive, that swaps a child fragment inside fl_content
 * through GroupFragment. The park item and category data come from instanceFragment's arguments or
 * from onTransWeekData. onCreateView shows the park name and address, and onFragment hands the
 * walk route and both data objects to each child. initPrimaryFragment picks the first tab from the
 * park type, later radio changes switch tabs through switchTab, and each onResume posts an
 * AirRentalVisbileTitleHelper(true) on the default EventBus.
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
import cn.solvavan.app.helper.AirRentalVisbileTitleHelper;
import cn.solvavan.app.iconstant.IRefreshWeekData;

import com.zalleria.library.fragment.GroupFragment;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import commonlibrary.event.EventBus;

/**
 * 功能：机场租车dialogfragment
 */
public class AirportHomeRentalDialogFragment extends GroupFragment implements RadioGroup.OnCheckedChangeListener,IRefreshWeekData {
    /**
     * Bundle keys shared by instanceFragment, onCreateView and getPrimaryFragmentArguments, so the
     * child tabs receive the same keys.
     */
    private static final String LOC_ITEM = "item";
    private static final String LIST_ITEM = "categorybean";
    @InjectView(R.id.tv_fragment_dialog_durence)
    TextView tvFragmentDialogDurence;
    @InjectView(R.id.tv_fragment_dialog_adress)
    TextView tvFragmentDialogAdress;
    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;
    @InjectView(R.id.fl_content)
    FrameLayout flContent;
    @InjectView(R.id.rbtn_set_out)
    RadioButton rbtnSetOut;
    @InjectView(R.id.rbtn_arrive)
    RadioButton rbtnArrive;
    /**
     * Set from the arguments or by onTransWeekData; may be null when neither supplied it.
     */
    private OpenParkBean.DataEntity localItem;
    private ParkCategoryBean parkCategoryBean;
    private AirRentalVisbileTitleHelper homeRetalVisibleTitleHelper;
    private View view;
    /**
     * Route given by setRentalWalk and passed on in onFragment; stays null until set.
     */
    private WalkingResultObject.Route walk;




    /**
     * Both objects go into the arguments as Serializable, so onCreateView can read them again
     * after the system recreates the fragment.
     */
    public static AirportHomeRentalDialogFragment instanceFragment(OpenParkBean.DataEntity item,ParkCategoryBean categoryBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable(LOC_ITEM,item);
        bundle.putSerializable(LIST_ITEM,categoryBean);
        AirportHomeRentalDialogFragment airportRentalDialogFragment = new AirportHomeRentalDialogFragment();
        airportRentalDialogFragment.setArguments(bundle);
        return airportRentalDialogFragment;
    }

    @Override
    protected void initPrimaryFragment() {
        // Type "1" opens the arrive tab, and any other value, null or empty, opens set-out; with
        // no park item set-out opens and the radio buttons are left as they are.
        if(localItem!=null){
            String type = localItem.getType();
            if(isNotEmpty(type)){
                if(type.equals("1")){
                    setIsArrive(true);
                    switchPrimaryFragment(R.id.rbtn_arrive);
                }else{
                    setIsArrive(false);
                    switchPrimaryFragment(R.id.rbtn_set_out);
                }
            }else{
                setIsArrive(false);
                switchPrimaryFragment(R.id.rbtn_set_out);
            }
        }else{
            switchPrimaryFragment(R.id.rbtn_set_out);
        }
    }

    /**
     * Keeps exactly one of the two buttons checked.
     */
    private void setIsArrive(boolean b) {
        if(b){
            rbtnArrive.setChecked(true);
            rbtnSetOut.setChecked(false);
        }else{
            rbtnArrive.setChecked(false);
            rbtnSetOut.setChecked(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dialog_airport_rental,null);

        // Injection must come before radioGroup and the text views are used below.
        ButterKnife.inject(this, view);
        setSaveFragmentTag(true);
        radioGroup.setOnCheckedChangeListener(this);
        // Arguments from instanceFragment come back when the system recreates the fragment.
        Bundle bundle = getArguments();
        if (bundle != null) {
            localItem = (OpenParkBean.DataEntity) bundle.getSerializable(LOC_ITEM);
            parkCategoryBean = (ParkCategoryBean) bundle.getSerializable(LIST_ITEM);
        }
        // The header is filled only if the arguments or onTransWeekData gave the park before the view was created.
        if(localItem!=null&&parkCategoryBean!=null){
            String parkName = localItem.getParkName();
            String detailLocation = localItem.getDetailLocation();
            if(isNotEmpty(parkName)){
                tvFragmentDialogDurence.setText(parkName);
            }
            if(isNotEmpty(detailLocation)){
                tvFragmentDialogAdress.setText(detailLocation);
            }
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        homeRetalVisibleTitleHelper = new AirRentalVisbileTitleHelper(true);
        EventBus.getDefault().post(homeRetalVisibleTitleHelper);
    }

    @Override
    public void onFragment(Fragment fragment,int position) {

        // The cast requires each child to extend BaseAirportSetOutArriveFragment; the walk route
        // may still be null at this point.
        BaseAirportSetOutArriveFragment arriveFragment = (BaseAirportSetOutArriveFragment) fragment;
        arriveFragment.onWalkInfoListener(walk);
        arriveFragment.onTransWeekData(localItem,parkCategoryBean);//传递
    }
    public void setRentalWalk(WalkingResultObject.Route walk){
        this.walk = walk;
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int position) {
        // Ids other than the two tab buttons yield null.
        Class<? extends Fragment> cal = null;
        switch (position) {
            case R.id.rbtn_set_out:
                cal = AirportSetOutFragment.class;
                break;
            case R.id.rbtn_arrive:
                cal = AirportArriveFragment.class;
                break;
        }

        return cal;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int position) {
        // The category data goes to every tab, and both tab ids also get the park item, so any
        // other id receives only the category data.
        Bundle b = new Bundle();
        if(parkCategoryBean!=null){
            b.putSerializable(LIST_ITEM,parkCategoryBean);
        }
        switch (position) {
            case R.id.rbtn_set_out:
                if(localItem!=null) {
                    b.putSerializable(LOC_ITEM,localItem);
                }

                break;
            case R.id.rbtn_arrive:
                if(localItem!=null) {
                    b.putSerializable(LOC_ITEM,localItem);
                }

                break;
        }
        return b;
    }

    @Override
    protected int getPrimaryFragmentStubId() {
        return R.id.fl_content;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset nulls the injected views through the generated injector, so they must
        // not be touched after this.
        ButterKnife.reset(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Delegates to switchTab with the newly checked button id.
        switchTab(checkedId);
    }

    /**
     * 切换tab
     * @param layoutid
     */
    public void switchTab(int layoutid){
        // Ids other than the two tab buttons are ignored.
        switch (layoutid){
            case R.id.rbtn_set_out:
                switchPrimaryFragment(R.id.rbtn_set_out);
                break;
            case R.id.rbtn_arrive:
                switchPrimaryFragment(R.id.rbtn_arrive);
                break;
        }
    }

    @Override
    public void onTransWeekData(OpenParkBean.DataEntity localItem, ParkCategoryBean parkCategoryBean) {
        this.localItem = localItem;
        this.parkCategoryBean = parkCategoryBean;

    }
}
