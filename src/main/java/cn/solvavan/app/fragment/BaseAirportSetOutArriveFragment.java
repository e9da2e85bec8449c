/*
 * Abstract fragment for a car screen that inflates its layout, binds the views, fills car and
 * distance text, and passes row and button taps to abstract hooks that subclasses implement. Data
 * arrives through two callbacks: onTransWeekData stores localItem and parkCategoryBean, and
 * onWalkInfoListener stores a walking route. onCreateView reads that state only while the view is
 * built. Those callbacks must therefore run first for the enterprise name, distance, argument
 * bundle, recycler and walking time to be set up. setBaseData then fills the battery, price and
 * distance views from one car entry, using the distance stored at creation.
 */
package cn.solvavan.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.BaseShowTabFragmentAdapter;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.iconstant.ICWalkInfoListener;
import cn.solvavan.app.iconstant.IRefreshWeekData;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.ClearableEditText;
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import java.math.BigDecimal;

/**
 * Subclasses supply the adapter, the argument reading, the delivery check, and the rent and
 * time-picker actions.
 */
public abstract class BaseAirportSetOutArriveFragment extends BaseFragment implements ICWalkInfoListener,IRefreshWeekData {

    @InjectView(R.id.recy_setout_arrive)
    RecyclerView recySetOutArrive;
    @InjectView(R.id.tv_car_info)
    TextView tvCarInfo;
    @InjectView(R.id.btn_rent)
    Button btnRent;
    @InjectView(R.id.ripple_submmit)
    MaterialRippleLayout rippleSubmmit;
    @InjectView(R.id.tv_user_car_date)
    TextView tvUserCarDate;
    @InjectView(R.id.tv_hangban_date)
    TextView tvHangbanDate;
    @InjectView(R.id.airport_num)
    TextView airportNum;
    @InjectView(R.id.tv_send_car_service_week)
    TextView tvSendCarServiceWeek;
    @InjectView(R.id.switch_send_car_service)
    SwitchCompat switchSendCarService;
    @InjectView(R.id.tv_insurance)
    TextView tvInsurance;
    @InjectView(R.id.switch_car_insurance)
    SwitchCompat switchCarInsurance;
    @InjectView(R.id.switch_company)
    SwitchCompat switchCompany;
    @InjectView(R.id.rl_company)
    RelativeLayout rlCompany;
    @InjectView(R.id.view_line_company)
    View viewLineCompany;
    @InjectView(R.id.rl_use_car_time)
    RelativeLayout rlUseCarTime;
    @InjectView(R.id.rl_use_air_time)
    RelativeLayout rlUseAirTime;
    @InjectView(R.id.clear_edit_text)
    ClearableEditText clearEditText;
    @InjectView(R.id.tv_adress_park)
    TextView tvAdressPark;
    @InjectView(R.id.tv_car_insurance)
    TextView tvCarInsurance;
    @InjectView(R.id.tv_mianpei_price)
    TextView tvMianpeiPrice;
    @InjectView(R.id.rl_use_car_durance)
    RelativeLayout rlUseCarDurance;
    @InjectView(R.id.tv_battery_life)
    TextView tvBatteryLife;
    @InjectView(R.id.tv_distance_how)
    TextView tvDistanceHow;
    @InjectView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;
    @InjectView(R.id.tv_price_rental)
    TextView tvPriceRental;
    @InjectView(R.id.tv_car_name)
    TextView tvCarName;
    @InjectView(R.id.tv_enterprise_name)
    TextView tvEnterpriseName;

    public String enterPriseName;
    /**
     * Distance text taken from the park data, read as metres when numeric. setBaseData formats it
     * and replaces it with "无" when parsing fails.
     */
    private String strDistance;
    public OpenParkBean.DataEntity localItem;
    private View view;
    private LinearLayoutManager linearLayoutManager;


    public static final int AIR_ARRIVE = 3;
    public static final int SET_OUT = 4;
    /**
     * Public flag read only by the listener installed inside onCreateView.
     */
    public boolean isSendCar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_airport_setout_arr_tab, null);

        // Must run before any view field below is touched, since it fills every @InjectView field.
        ButterKnife.inject(this, view);
        // The argument bundle, recycler and first switch listener are set up only when
        // onTransWeekData has already delivered both objects. Otherwise those parts of the layout
        // are left untouched.
        if (parkCategoryBean != null && localItem != null) {
            // A null data entity leaves enterPriseName and strDistance at their previous values,
            // which are null on a fresh instance.
            ParkCategoryBean.DataEntity data = parkCategoryBean.getData();
            if (data != null) {
                enterPriseName = data.getEnterpriseName();
                strDistance = data.getDistance();

            }
            // Runs before initRecyclerView, so whatever the subclass reads here is already in
            // place when createAdapter is called.
            getArgumentBundle();
            initRecyclerView();
            switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if(!isSendCar){
                        switchSendCarService.setChecked(false);
                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setContent("您所在的位置已经超出送车服务范围");
                        dialog.setLeftTitle("好");
                        dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                            @Override
                            public void callBack() {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
        // The walking time is shown only when onWalkInfoListener ran before view creation. A route
        // delivered later is stored but not displayed by this class.
        if(walk !=null){
            tvDistanceWalk.setText("步行"+ JudgeDate.getDuration(walk.duration));
        }
        // Runs on every creation, including when the block above was skipped, so the delivery
        // check is always attached to the switch.
        setServiceListener();
        return view;
    }

    /**
     * Asked each time the delivery switch is turned on. Returning false makes the switch turn
     * itself back off and show a notice.
     */
    public abstract boolean isSendCar();

    /**
     * Writes to bound views, so it must run after onCreateView and before onDestroyView.
     */
    public void setBaseData(ParkCategoryBean.DataEntity.ListEntity data) {
        String xuhang = data.getBatteryLife();
        String shizuPrice = data.getPrice();

        // A battery value "120" is shown as "120公里", and an empty value as "无".
        if (isNotEmpty(xuhang)) {
            tvBatteryLife.setText(xuhang + "公里");
        } else {
            tvBatteryLife.setText("无");
        }
        try {
            if (isNotEmpty(shizuPrice)) {
                // A price that already carries "¥" is shown as is with the period suffix.
                // Otherwise it is parsed and truncated, so "12.8" becomes "¥12/30分钟". A price that
                // fails to parse lands in the catch and shows "无".
                if (shizuPrice.contains("¥")) {
                    tvPriceRental.setText(shizuPrice + "/30分钟");
                }
                else{
                    double money = Double.valueOf(shizuPrice);
                    tvPriceRental.setText("¥" + (int) (money) + "/30分钟");
                }
            } else {
                tvPriceRental.setText("无");
            }
        } catch (Exception e) {
            tvPriceRental.setText("无");
        }

        if (isNotEmpty(strDistance)) {
            try {
                // Values under 1000 are treated as metres, so "350" is shown as "距350m".
                if (Double.valueOf(strDistance) < 1000) {
                    if (strDistance.contains("m")) {
                        tvDistanceHow.setText(strDistance);
                    } else if (strDistance.contains("无")) {
                        tvDistanceHow.setText(strDistance);
                    } else {
                        tvDistanceHow.setText("距" + strDistance + "m");
                    }
                } else {
                    // At 1000 or more it is converted to kilometres with one decimal, rounding
                    // half up: "1250" gives 1.25, then "1.3", shown as "距1.3公里". The field keeps
                    // the metres, so a later call converts them again.
                    double kmDistance = Double.valueOf(strDistance) / 1000;
                    String strKmDistance = String.valueOf(new BigDecimal(kmDistance).setScale(1, BigDecimal
                            .ROUND_HALF_UP));
                    if (strKmDistance.contains("km")) {
                        tvDistanceHow.setText(strKmDistance);
                    } else if (strKmDistance.contains("无")) {
                        tvDistanceHow.setText(strKmDistance);
                    } else {
                        tvDistanceHow.setText("距" + strKmDistance + "公里");
                    }
                }
            } catch (Exception e) {
                // On a parse failure the field and the distance text become "无".
                strDistance = "无";
                tvDistanceHow.setText(strDistance);
            }
        } else {
            tvDistanceHow.setText("无");
        }
    }

    /**
     * Unchecks the switch and explains why when it is turned on while a subclass reports that
     * delivery is not available.
     */
    private void setServiceListener(){

        switchSendCarService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the turn-on transition is checked. The setChecked(false) below calls this
                // listener again with isChecked false, which skips the block, so it does not loop.
                if(isChecked && !isSendCar()){
                    switchSendCarService.setChecked(false);
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setContent("您所在的位置已经超出送车服务范围");
                    dialog.setLeftTitle("好");
                    // The dialog only informs the user: its callback does nothing.
                    dialog.setRightButton(null, 0, new CommonDialog.CallBackListener() {
                        @Override
                        public void callBack() {

                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Skipped when the fragment is not attached, because getActivity would then return null
        // and give no context for the layout manager.
        if (isAdded()) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            // Horizontal, so the adapter's items sit side by side in one scrolling row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recySetOutArrive.setLayoutManager(linearLayoutManager);
            recySetOutArrive.setAdapter(createAdapter());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view, and nulls every bound field through the
        // injector's reset.
        ButterKnife.reset(this);
    }

    protected abstract BaseShowTabFragmentAdapter createAdapter();

    /**
     * The annotation makes the injector bind btn_rent to this hook. Subclasses decide what the tap
     * does.
     */
    @OnClick(R.id.btn_rent)
    public abstract void setOnRentalClick();

    public abstract void getArgumentBundle();

    public static final int ONE_WHELL_ARRIVE = 5;
    public static final int ONE_WHELL_SETOUT = 6;

    /**
     * Both time rows reach this method through the injector. The view id picks the subclass hook,
     * and any other id is ignored.
     */
    @OnClick({R.id.rl_use_air_time,R.id.rl_use_car_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_use_car_time:
                createUseCarTime();
                break;
            case R.id.rl_use_air_time:
                createAirPort();
                break;
        }
    }

    public abstract void createUseCarTime();


    public abstract void createAirPort();

    /**
     * The last route passed to onWalkInfoListener. It is read only in onCreateView.
     */
    private WalkingResultObject.Route walk;

    @Override
    public void onWalkInfoListener(WalkingResultObject.Route walk) {
        this.walk = walk;
    }

    /**
     * Set together with localItem through onTransWeekData, and checked for null in onCreateView.
     */
    public ParkCategoryBean parkCategoryBean;

    /**
     * Only stores the two objects and redraws nothing, so they take effect the next time
     * onCreateView runs.
     */
    @Override
    public void onTransWeekData(OpenParkBean.DataEntity localItem, ParkCategoryBean parkCategoryBean) {
        this.localItem = localItem;
        this.parkCategoryBean = parkCategoryBean;
    }
}
