/*
 * Provides the shared screen for the two weekly rental variants. It inflates one layout, binds its
 * views and fills the distance, battery and walking-time fields. The variant's data, adapter, date
 * picking, order submission and delivery rule are left to subclasses. onTransWeekData and
 * onWalkInfoListener must run before onCreateView, because that method reads the stored park data
 * and route only once while building the view. Inside onCreateView the order is fixed: the
 * enterprise name and distance are copied first, then getArgumentBundle lets the subclass load its
 * data, then initRecyclerView asks createAdapter for the adapter, which in the business variant
 * fills the views through setBaseData.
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
import com.zalleria.library.view.wheel.JudgeDate;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import java.math.BigDecimal;

/**
 * 超级租车，商务租车公用View 数据逻辑不一样
 */
public abstract class BaseWeekTabSuperBuinessFragment extends BaseFragment implements ICWalkInfoListener, IRefreshWeekData {

    public static final int SUPER_RENTAL = 1;//超级租车
    public static final int BUINESS_RENTAL = 2;//商务租车

    @InjectView(R.id.recy_supervalues)
    RecyclerView recySupervalues;
    @InjectView(R.id.tv_car_info)
    TextView tvCarInfo;
    @InjectView(R.id.btn_rent)
    Button btnRent;
    @InjectView(R.id.ripple_submmit)
    MaterialRippleLayout rippleSubmmit;
    @InjectView(R.id.tv_date)
    TextView tvDate;
    @InjectView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @InjectView(R.id.switch_send_car_service)
    SwitchCompat switchSendCarService;
    @InjectView(R.id.switch_car_insurance)
    SwitchCompat switchCarInsurance;
    @InjectView(R.id.switch_company)
    SwitchCompat switchCompany;
    @InjectView(R.id.view_line_company)
    View viewLineCompany;
    @InjectView(R.id.tv_insurance)
    TextView tvInsurance;
    @InjectView(R.id.tv_send_car_service_week)
    TextView tvSendCarServiceWeek;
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
    @InjectView(R.id.rl_company)
    RelativeLayout rlCompany;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Whether delivery is available at the current location. The business subclass sets it from
     * the park data and returns it from isSendCar, which the switch listener checks.
     */
    public boolean isSendCar;
    public String enterPriseName;
    /**
     * Raw distance string copied from the park data in onCreateView. setBaseData reads it for
     * every car entry, so all cars show the same park distance.
     */
    private String strDistance;

    /**
     * Set by onTransWeekData. The data-dependent part of onCreateView runs only when this and
     * parkCategoryBean are both non-null.
     */
    public OpenParkBean.DataEntity localItem;
    /**
     * Route from onWalkInfoListener. It is read only while onCreateView runs, so a route that
     * arrives later does not update tvDistanceWalk.
     */
    private WalkingResultObject.Route walk;
    public ParkCategoryBean parkCategoryBean;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the inflate at once, because every @InjectView field is null until
        // ButterKnife.inject runs.
        view = inflater.inflate(R.layout.fragment_base_super_buiness_tab, null);
        ButterKnife.inject(this, view);
        if (parkCategoryBean != null && localItem != null) {
            ParkCategoryBean.DataEntity dataEntity = parkCategoryBean.getData();
            if (dataEntity != null) {
                enterPriseName = dataEntity.getEnterpriseName();
                strDistance = dataEntity.getDistance();
            }
            // Runs before initRecyclerView so the subclass can load its list before createAdapter
            // is asked for the adapter.
            getArgumentBundle();
            switchSendCarService.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Turning the switch on while delivery is unavailable is undone at once and
                // followed by a notice dialog.
                if (isChecked && !isSendCar){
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
            });
        }
        if (walk != null) {
            tvDistanceWalk.setText("步行" + JudgeDate.getDuration(walk.duration));
        }
        initRecyclerView();
        setServiceListener();
        return view;
    }

    /**
     * Fills battery range and distance for one car entry. A battery value of "300" shows "300公里",
     * and an empty value shows "无".
     */
    public void setBaseData(ParkCategoryBean.DataEntity.ListEntity localItem) {
        String batteryLife = localItem.getBatteryLife();//续航
        String price = localItem.getPrice();//租车单价
        if (isNotEmpty(batteryLife)) {
            tvBatteryLife.setText(batteryLife + "公里");
        } else {
            tvBatteryLife.setText("无");
        }
        if (isNotEmpty(strDistance)) {
            try {
                double distance = Double.valueOf(strDistance);
                // Below 1000 the number is treated as metres, so "350" shows "距350m".
                if (distance < 1000) {//小于1000米
                    if (strDistance.contains("m")) {
                        tvDistanceHow.setText(strDistance);
                    } else if (strDistance.contains("无")) {
                        tvDistanceHow.setText(strDistance);
                    } else {
                        tvDistanceHow.setText("距" + strDistance + "m");
                    }
                } else {
                    // At 1000 or more the metres are divided by 1000 and rounded half-up to one
                    // decimal. For example, "1250" gives 1.25, which rounds to 1.3 and shows
                    // "距1.3公里".
                    double kmDistance = Double.valueOf(strDistance) / 1000;
                    BigDecimal bigDecimal = new BigDecimal(kmDistance);
                    // 保留原始米数，重复调用时不再重复换算
                    String strKmDistance = String.valueOf(bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP));
                    if (strKmDistance.contains("km")) {
                        tvDistanceHow.setText(strKmDistance);
                    } else if (strKmDistance.contains("无")) {
                        tvDistanceHow.setText(strKmDistance);
                    } else {
                        tvDistanceHow.setText("距" + strKmDistance + "公里");
                    }
                }
            } catch (Exception e) {
                // On a parse failure the field and the distance view become "无".
                strDistance = "无";
                tvDistanceHow.setText(strDistance);
            }
        } else {
            tvDistanceHow.setText("无");
        }
    }

    private void setServiceListener() {
        // While isSendCar() is false, turning the switch on forces it back off and shows a notice
        // that the location is outside the delivery range.
        switchSendCarService.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked && !isSendCar()){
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
        });
    }

    @OnClick(R.id.rl_select_date)
    public void clickSeclectedDate() {
        selectedDate();
    }

    public abstract boolean isSendCar();

    @OnClick(R.id.btn_rent)
    public abstract void setOnRentalClick();

    public abstract void getArgumentBundle();

    public abstract void selectedDate();

    protected abstract BaseShowTabFragmentAdapter createAdapter();

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // isAdded guards the getActivity calls that the layout manager and adapter need. While the
        // fragment is detached, the list gets neither.
        if (isAdded()) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recySupervalues.setLayoutManager(linearLayoutManager);
            // createAdapter can return null, for example when the subclass has no items; the list
            // then stays empty.
            recySupervalues.setAdapter(createAdapter());
        }
    }

    @Override
    public void onDestroyView() {
        // Super runs first, then reset nulls all bound views. Nothing may touch them until the
        // next onCreateView.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onWalkInfoListener(WalkingResultObject.Route route) {
        this.walk = route;
    }

    @Override
    public void onTransWeekData(OpenParkBean.DataEntity localItem, ParkCategoryBean parkCarData) {
        this.localItem = localItem;
        this.parkCategoryBean = parkCarData;
    }
}
