/*
 * A home-screen fragment that shows the user's position on a map, lists rentable cars or parks for
 * one of three tabs (time-share, weekly and airport), and shows the user's current order for the
 * chosen tab as a card. Location updates drive the flow: the first good update, or one after the
 * user taps re-locate, goes to setGpsLocalModel. That method either uses the saved city or asks
 * the server for one, then loads the tab's list through setRefreshSwitchModel. Every server reply
 * arrives in loadNetData, where the action id given when the request was built picks the branch,
 * and is handed on to MainTabManager for markers and routes. Taps on markers, or parks posted on
 * the EventBus, start order or category requests whose replies switch the map to full screen. Most
 * methods branch on currentPosition and touch the views bound in onCreateView.
 */
package cn.solvavan.app.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.MyApplication;
import cn.solvavan.app.R;
import cn.solvavan.app.adapter.HomeTitleTabRentalFragmentAdapter;
import cn.solvavan.app.adapter.TimeRentalFragmentAdapter;
import cn.solvavan.app.bean.CityBean;
import cn.solvavan.app.bean.CreateNewOrderOneBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.bean.TitleHomeTabBean;
import cn.solvavan.app.bean.TitlePriceBean;
import cn.solvavan.app.helper.MainTabManager;
import cn.solvavan.app.iconstant.ICallBackCity;
import cn.solvavan.app.iconstant.IClickRight;
import cn.solvavan.app.model.CityModel;
import cn.solvavan.app.model.CreateNewOrderOneModel;
import cn.solvavan.app.model.GetCanCarListModel;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.model.OpenParkModel;
import cn.solvavan.app.model.OrderModel;
import cn.solvavan.app.model.ParkCategoryModel;
import cn.solvavan.app.overlay.LocationOverlay;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.overlay.WeekOverlay;
import cn.solvavan.app.ui.activity.CityCarParkActivity;
import cn.solvavan.app.ui.activity.HomeActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.MainActivity;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.LocationUtils;
import cn.solvavan.app.utils.MD5;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.IConfig;
import com.zalleria.library.fragment.BaseFragment;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.VolleyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class BaseHomeRentalFragment extends BaseFragment implements TencentLocationListener, MarkerOverlay.OnTapListener, WeekOverlay.OnTapListener, SensorEventListener, InterfaceLoadData, HomeTitleTabRentalFragmentAdapter.OnItemSelectedListener, TimeRentalFragmentAdapter.OnItemSelectedListener, IClickRight {
    @InjectView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @InjectView(R.id.map_view)
    public MapView mMapView;
    @InjectView(R.id.btn_show_location)
    public ImageButton btnShowLocation;
    @InjectView(R.id.tv_rental_car)
    public TextView tvRentalCar;
    @InjectView(R.id.ll_hour_layout)
    public LinearLayout llHourLayout;
    @InjectView(R.id.iv_car)
    public ImageView ivCar;
    @InjectView(R.id.tv_car_info)
    public TextView tvCarInfo;
    @InjectView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @InjectView(R.id.tv_price)
    public TextView tvPrice;
    @InjectView(R.id.rl_has_order)
    public RelativeLayout rlHasOrder;
    @InjectView(R.id.recyclerview_title)
    public RecyclerView recyclerviewTitle;
    @InjectView(R.id.rl_item)
    public RelativeLayout rlItem;
    @InjectView(R.id.ll_tab_line)
    public View llTabLine;
    @InjectView(R.id.fl_content_map)
    FrameLayout flContentMap;
    @InjectView(R.id.ll_view_map)
    LinearLayout llViewMap;
    @InjectView(R.id.iv_close_map)
    ImageView ivCloseMap;
    private MenuItem itemMenu;
    private LinearLayoutManager linearLayoutManager;
    public TimeRentalFragmentAdapter adapter;
    /**
     * The same map is passed to the price adapter built in initRecyclerView. It is emptied before
     * a new adapter is made, when setGpsLocalModel starts while the price row is shown, and when a
     * car list arrives, so the price row then redraws with no entries. The LinkedHashMap keeps
     * insertion order.
     */
    HashMap<Integer, TitlePriceBean> hashMap = new LinkedHashMap<>();
    /**
     * Passed to the tab adapter. initTitleTab refills it with only the entry at currentPosition,
     * taken from the three-item list that initTabData builds.
     */
    HashMap<Integer, TitleHomeTabBean> hashMapTab = new LinkedHashMap<>();
    private MyApplication mApplication;
    private View view;
    private boolean isFirstLocate = true; //是否首次定位
    public boolean isHasLocationPermission;//是否有权限
    public boolean isClickLocal; //是否点击重新定位
    //定位结果均为国测局坐标
    public TencentLocationManager mLocationManager;
    public String mRequestParams;

    // 地图对象
    public TencentMap tencentMap;

    public TencentLocation mLocation;


    private HomeTitleTabRentalFragmentAdapter homeTabTitleAdapter;
    /**
     * Index of the selected tab, 0 to 2, matching TIME_ID, WEEK_ID and AIR_ID and the order of
     * initTabData. Most methods switch on it, and onItemSelectedTab is the only method that
     * changes it.
     */
    private int currentPosition = 0;
    /**
     * The tab ids also serve as indexes into the tab list and as the position handed to
     * MainTabManager and CityCarParkActivity.
     */
    private static final int TIME_ID = 0;
    private static final int WEEK_ID = 1;
    private static final int AIR_ID = 2;


    /**************************************************** SensorEventListener **********************************************/
    public SensorManager sensorManager;
    public Sensor oritationSensor;
    /**
     * The application object is read before any view exists. The cast requires the host's
     * Application to be a MyApplication.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (MyApplication) getActivity().getApplication();
    }

    /**
     * Order matters here. Views are bound first because initTitleTab, setCurrentOrder, initMapView
     * and bindListener all touch them. mainTabManager is set before any tab or location callback
     * can use it. initMapView must run before onResume calls startLocation, which uses the
     * location manager, sensor manager and sensor it sets up.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_basehome_rental, null);
        ButterKnife.inject(this, view);
        // Registering lets onEventMainThread receive parks posted elsewhere. onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mainTabManager = MainTabManager.getMainTabManager(getActivity(), this);
        mainTabManager.setCurrentPosition(currentPosition);
        initTitleTab();

        // With no pending re-locate, a location update triggers setGpsLocalModel only if it is the
        // fragment's first good one.
        isClickLocal = false;
        if (isAdded()) {
            setCurrentOrder();
            justHasPriceTitle();
            // 初始化地图
            initMapView();
            bindListener();
        }
        return view;
    }

    /**
     * 初始化标题tab
     */
    private void initTitleTab() {
        if (isAdded()) {
            // The width is computed in integer maths. For a width of 1080 from
            // CommonUtil.getWidth, 1080 / 5 = 216 and 216 * 3 = 648, so the tab strip is 648
            // pixels wide, centred, and as tall as the home_title dimension.
            int itemWidth = CommonUtil.getWidth(getActivity()) / 5 * 3;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) getResources().getDimension(R.dimen.home_title));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            recyclerviewTitle.setLayoutParams(layoutParams);
            initRecyViewManager(recyclerviewTitle);
            if (!hashMapTab.isEmpty()) {
                hashMapTab.clear();
            }
            List<TitleHomeTabBean> tabData = initTabData();
            // Only the current tab's bean goes into the map. tabData.get needs currentPosition
            // below 3, and initTabData supplies exactly three items.
            hashMapTab.put(currentPosition, tabData.get(currentPosition));
            // The adapter is built once per fragment and reused when the view is recreated. Its
            // listener and the new RecyclerView's adapter are still set on every call.
            if (homeTabTitleAdapter == null) {
                homeTabTitleAdapter = new HomeTitleTabRentalFragmentAdapter(getActivity(), tabData, hashMapTab);
            }
            homeTabTitleAdapter.setTabItemSelectedListener(this);
            recyclerviewTitle.setAdapter(homeTabTitleAdapter);
        }

    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        if (isAdded()) {
            // The sensor manager and orientation sensor are fetched on every call. The overlay,
            // map object, location manager and request are created only the first time, while
            // mLocationOverlay is still null.
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            // 2. 获取方向传感器对象
            oritationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            mMapView.getUiSettings().setScaleControlsEnabled(true);
            if (mLocationOverlay == null) {
                mLocationOverlay = new LocationOverlay(null);
                mMapView.addOverlay(mLocationOverlay);
                tencentMap = mMapView.getMap();
                mLocationManager = TencentLocationManager.getInstance(getActivity());
                mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
                locationRequest = TencentLocationRequest.create();
            }
        }
    }

    private MainTabManager mainTabManager;

    /**
     * A user ID equal to "-1" is sent to LoginActivity. Otherwise the time tab hands off to
     * MainTabManager directly. The week and air tabs pass their park list only when the last reply
     * filled it with at least one park; with an empty or unloaded list the tap does nothing.
     */
    @OnClick(R.id.tv_rental_car)
    public void reantalCar() {
        if (UserData.getUserID().equals("-1")) {
            gotoActivity(LoginActivity.class);
        } else {
            switch (currentPosition) {
                case TIME_ID:
                    mainTabManager.rentalTimeCar();
                    break;
                case WEEK_ID:
                    if (listWeekPark != null && listWeekPark.size() > 0) {
                        mainTabManager.fliterWeekList(listWeekPark);
                    }
                    break;
                case AIR_ID:
                    if (listAirPark != null && listAirPark.size() > 0) {
                        mainTabManager.fliterAirList(listAirPark);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public LatLng latLng;

    /**
     * Handles a tap on a marker of either overlay. The map is first re-centred on the user at zoom
     * 16 once a position exists. A park item starts the weekly or airport category request for the
     * current tab, and a car item starts a time-share order. Both paths first send a user with ID
     * "-1" to LoginActivity. itemTap is not read, which lets onEventMainThread call this with
     * null.
     */
    @Override
    public void onTap(OverlayItem itemTap, Object item) {
        if (latLng != null) {
            setCenterZoom(latLng);
        }

        if (item instanceof OpenParkBean.DataEntity) {
            OpenParkBean.DataEntity weekLocalItem = (OpenParkBean.DataEntity) item;
            if (UserData.getUserID().equals("-1")) {
                gotoActivity(LoginActivity.class);
            } else {
                // minWeekDistance is set for both park tabs. On the air tab, setAirCarInfoModel
                // also stores the park in minWeekAirDistance, and the CATEGORY_MODEL reply routes
                // to that field.
                minWeekDistance = weekLocalItem;
                switch (currentPosition) {

                    case WEEK_ID:
                        mainTabManager.setOpenParkBean(weekLocalItem);
                        setWekkCarInfoModel(weekLocalItem);
                        break;
                    case AIR_ID:
                        setAirCarInfoModel(weekLocalItem);
                        mainTabManager.setOpenParkBean(weekLocalItem);
                        break;
                }
            }
        } else if (item instanceof GetCanCarListBean.DataEntity.ListEntity) {
            GetCanCarListBean.DataEntity.ListEntity localItem = (GetCanCarListBean.DataEntity.ListEntity) item;
            if (UserData.getUserID().equals("-1")) {
                gotoActivity(LoginActivity.class);
            } else {
                minTimeDistance = localItem;
                setTimeCarInfoOneModel(minTimeDistance);
            }
        }
    }

    /*****************************************
     * LocationUpdate
     ****************************************/
    public LocationOverlay mLocationOverlay;
    public TencentLocationRequest locationRequest;
    public Marker myLocation;
    private Circle accuracy;

    /**
     * Only updates with ERROR_OK are used; any other error leaves the map and state as they were.
     * Each good update stores mLocation and latLng, copies latLng into the static
     * MyApplication.latLng, and posts it on the EventBus.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if (error == TencentLocation.ERROR_OK) {
            mLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            MyApplication.latLng = latLng;
            EventBus.getDefault().post(latLng);
            // The position marker and accuracy circle are created on the first good update and
            // only moved afterwards. setCenterZoom relies on them existing once latLng is
            // non-null.
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions()
                        .title("我的位置").position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_location)));
            }
            if (accuracy == null) {
                accuracy = tencentMap.addCircle(new CircleOptions().center(latLng)
                        .radius(location.getAccuracy()).fillColor(Color.TRANSPARENT).strokeWidth(0).strokeColor(Color.TRANSPARENT));
            }
            // Fill and stroke are reset to transparent on every update, so the circle stays
            // invisible; only its radius, taken from the update's accuracy, and its centre change.
            accuracy.setFillColor(Color.TRANSPARENT);
            accuracy.setStrokeColor(Color.TRANSPARENT);
            accuracy.setRadius(location.getAccuracy());
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);

            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));


            // The first good update and the update after a re-locate tap both pass the position to
            // setGpsLocalModel. Each flag is cleared before the call, so one update is handled per
            // trigger. If both flags are set for the same update, setGpsLocalModel runs twice.
            if (isFirstLocate) {
                isFirstLocate = false;
                //上传定位信息
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude, latLng);
            }

            if (isClickLocal) {
                isClickLocal = false;
                //上传定位信息
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude, latLng);
            }
        }
    }

    /**
     * 上传定位信息
     *
     * @param latitude
     * @param longitude
     * @param latLng
     */
    public void setGpsLocalModel(String latitude, String longitude, LatLng latLng) {
        // With a city already saved in UserData, the map moves to the user, the toolbar item is
        // updated, the zoom is set by justIsSameCity, and the tab's list is requested for that
        // city at once. With no saved city, the map is centred at zoom 16 and the server is asked
        // which city this position is in. That reply, under GET_GPS_CITY_INFO_MODEL, saves the
        // city and then loads the list the same way. The price map is emptied first only while
        // hasPriceTitle is true.
        if (hasPriceTitle() && !hashMap.isEmpty()) {
            hashMap.clear();
        }

        String cityId = UserData.getCityId();
        String cityName = UserData.getCityName();
        if (isNotEmpty(cityId) && isNotEmpty(cityName)) {
            tencentMap.animateTo(latLng);
            tabVisible(cityName);
            justIsSameCity(latLng, cityName);
            setRefreshSwitchModel(currentPosition, cityId);
        } else {
            setCenterZoom(latLng);
            accuracy.setCenter(latLng);
            // The token is put after lat and lng, so getToken sees the request path together with
            // both coordinates.
            RequestMap requestMap = new RequestMap();
            requestMap.put("lat", latitude);
            requestMap.put("lng", longitude);
            requestMap.put("token", MD5.getToken("interface/home/gpsCity", requestMap));
            new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);
        }

    }

    /**
     * 设置中心点
     *
     * @param latLng
     */
    private void setCenterZoom(LatLng latLng) {
        // Needs myLocation and accuracy, which exist only after the first good update in
        // onLocationChanged. Every caller reaches here only once latLng or mLocation has been set.
        tencentMap.setZoom(16);
        myLocation.setPosition(latLng);
        accuracy.setCenter(latLng);
        tencentMap.animateTo(latLng);
    }

    /**
     * 获取当前的Ui界面以刷新
     *
     * @param currentPosition
     */
    protected void setRefreshSwitchModel(int currentPosition, String cityId) {
        // Runs only when the host is MainActivity; any other host loads no list. The parameter
        // shadows the field, so the caller chooses the tab. Replies come back to loadNetData as
        // GET_CAR_LIST_MODEL, GET_WEEK_CR_LIST_MODEL or GET_AIR_CR_LIST_MODEL.
        if (getActivity() instanceof MainActivity) {
            switch (currentPosition) {
                case TIME_ID:
                    getCarListModel(cityId);
                    break;
                case WEEK_ID:
                    RequestMap requestMap = new RequestMap();
                    requestMap.setShowNetDialog(getActivity());
                    requestMap.put("cityId", cityId);
                    requestMap.put("orderType", IConfig.REATAL_WEEK_CAR_TYPE);
                    requestMap.put("token", MD5.getToken("interface/openPark", requestMap));
                    new OpenParkModel(this, requestMap, GET_WEEK_CR_LIST_MODEL);
                    break;
                case AIR_ID:
                    getOpenAirParkModel(cityId);
                    break;

            }
        }
    }


    /**
     * The progress dialog here comes from showDialog rather than from the RequestMap. loadNetData
     * dismisses it when any reply arrives.
     */
    private void getCarListModel(String cityId) {
        RequestMap requestMap = new RequestMap();
        showDialog(getActivity(), true);
        requestMap.put("cityId", cityId);
        requestMap.put("token", MD5.getToken("interface/canRentCarList", requestMap));
        new GetCanCarListModel(this, requestMap, GET_CAR_LIST_MODEL);
    }


    /**
     * just is same city to show map
     *
     * @param latLng
     */
    private boolean justIsSameCity(LatLng latLng, String cityName) {
        // Compares only the first two characters of the location's address with those of the city
        // name. For an address "ABxyz" and a city "ABC", both give "AB", so the zoom becomes 16
        // and true is returned. A different start, an empty address, or either string shorter than
        // 2 gives zoom 5. mLocation must be set and cityName non-null.
        boolean sameCity = false;
        String address = mLocation.getAddress();
        tencentMap.animateTo(latLng);
        if (isNotEmpty(address) && address.length() >= 2 && cityName.length() >= 2) {
            String splitCity = address.substring(0, 2);
            String shareCityName = cityName.substring(0, 2);
            if (splitCity.equals(shareCityName)) {
                tencentMap.setZoom(16);
                sameCity = true;
            } else {
                tencentMap.setZoom(5);
            }
        } else {
            tencentMap.setZoom(5);
        }
        return sameCity;
    }

    /**
     * Builds the five fixed price chips for the time tab in order 9, 15, 19, 25 and 29, each with
     * the same 30-minute label.
     */
    private List<TitlePriceBean> initData() {
        List<TitlePriceBean> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TitlePriceBean item = new TitlePriceBean();
            switch (i) {
                case 0:
                    item.setMoney("9");
                    item.setTime("30分钟");
                    break;
                case 1:
                    item.setMoney("15");
                    item.setTime("30分钟");
                    break;
                case 2:
                    item.setMoney("19");
                    item.setTime("30分钟");
                    break;
                case 3:
                    item.setMoney("25");
                    item.setTime("30分钟");
                    break;
                case 4:
                    item.setMoney("29");
                    item.setTime("30分钟");
                    break;
            }
            list.add(item);
        }
        return list;
    }

    /**
     * True while the time tab is chosen. setCurrentOrder and onItemSelectedTab keep it in step
     * with the price row, and setGpsLocalModel reads it.
     */
    private boolean isHasPriceTitle = true;

    public boolean hasPriceTitle() {
        return isHasPriceTitle;
    }

    /**
     * reset nulls every bound field, so no view may be touched after this until onCreateView binds
     * them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Only the time tab has a price row, so the adapter is built only when hasPriceTitle is true
     * at view creation.
     */
    private void justHasPriceTitle() {
        if (hasPriceTitle()) {
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        if (isAdded()) {
            initRecyViewManager(recyclerview);
            if (!hashMap.isEmpty()) {
                hashMap.clear();
            }
            // A new adapter with the fixed price list is made on every call. It shares hashMap,
            // which is cleared first so the adapter starts with no entries.
            adapter = new TimeRentalFragmentAdapter(getActivity(), initData(), hashMap);
            recyclerview.setAdapter(adapter);
        }

    }

    /**
     * Sets a horizontal LinearLayoutManager. The single field holds whichever list was set up
     * last, the tab strip or the price row.
     */
    private void initRecyViewManager(RecyclerView recycleView) {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The three tabs are built in the order TIME_ID, WEEK_ID, AIR_ID, so a list index equals the
     * tab id. Each tab gets selected and unselected icons and red or black title colours.
     */
    private List<TitleHomeTabBean> initTabData() {
        List<TitleHomeTabBean> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {

            TitleHomeTabBean item = new TitleHomeTabBean();
            switch (i) {
                case 0:
                    item.setTitle("分时租");
                    item.setImageSelected(R.drawable.ic_hour_rental_selected);
                    item.setUnImageSelected(R.drawable.ic_hour_rental_unselected);
                    item.setTitleColorSelected(getResources().getColor(R.color.red));
                    item.setUnTitleColorSelected(getResources().getColor(R.color.black));
                    break;
                case 1:
                    item.setTitle("预约周租");
                    item.setImageSelected(R.drawable.ic_week_rental_selected);
                    item.setUnImageSelected(R.drawable.ic_week_rental_unselected);
                    item.setTitleColorSelected(getResources().getColor(R.color.red));
                    item.setUnTitleColorSelected(getResources().getColor(R.color.black));
                    break;
                case 2:
                    item.setTitle("预约机场用车");
                    item.setImageSelected(R.drawable.ic_air_rental_selected);
                    item.setUnImageSelected(R.drawable.ic_air_rental_unselected);
                    item.setTitleColorSelected(getResources().getColor(R.color.red));
                    item.setUnTitleColorSelected(getResources().getColor(R.color.black));
                    break;
            }
            list.add(item);
        }
        return list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onEmptyTap(GeoPoint pt) {

    }

    /**
     * Full-screen state is reapplied from the map panel's visibility, so the toolbar and order
     * card match it after returning. Open orders are requested again under FLATER_CAR_ORDER. If
     * coarse location is already granted, location starts at once. Otherwise fine and coarse
     * location are requested: a grant starts location through the callback, and a denial only
     * shows a toast and leaves isHasLocationPermission false.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flContentMap.getVisibility() == View.GONE) {
            setVisibleFullScreen(false);
        } else {
            setVisibleFullScreen(true);
        }
        setSelectOrderModel(FLATER_CAR_ORDER);
        PermissionsManager.getInstance();
        boolean hasPermission = PermissionsManager.hasPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            // Location updates and the compass start on every resume and are removed in onPause.
            startLocation();
            isHasLocationPermission = true;
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    startLocation();
                    isHasLocationPermission = true;
                }

                @Override
                public void onDenied(String permission) {
                    toast("需要定位权限才能订车");
                }
            });

        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocation();
    }

    /**
     * Removes location updates if the manager exists, then unregisters the sensor listener
     * unconditionally. sensorManager must therefore have been set by initMapView.
     */
    private void stopLocation() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(BaseHomeRentalFragment.this);
        }
        sensorManager.unregisterListener(this);
    }

    /**
     * For TYPE_ORIENTATION, values[0] is the azimuth in degrees, so the position marker turns with
     * the device. Readings that arrive before the first good location update are dropped.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (myLocation != null) {
            myLocation.setRotation(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Replaces the request with one at a 5000 ms interval and registers for updates. justIsOpenGps
     * then registers the same request again and logs the result code. The location manager, sensor
     * manager and sensor all come from initMapView.
     */
    private void startLocation() {
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(5000);
        mLocationManager.requestLocationUpdates(locationRequest, this);
        mRequestParams = locationRequest.toString() + ", 坐标系=" + posToString(mLocationManager.getCoordinateType());
        justIsOpenGps();
        // 3. 为传感器对象注册监听器
        sensorManager.registerListener(this, oritationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private String posToString(int coordinateType) {
        // Maps the GCJ-02 and WGS84 types to readable names for the log string. Any other value shows as illegal.
        return coordinateType == TencentLocationManager.COORDINATE_TYPE_GCJ02 ? "国测局坐标(火星坐标)" : coordinateType == TencentLocationManager.COORDINATE_TYPE_WGS84 ? "WGS84坐标(GPS坐标, 地球坐标)" : "非法坐标";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLocation();
    }

    protected void bindListener() {
        btnShowLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetRefresh();
            }
        });
    }

    /**
     * refresh map
     */
    private void resetRefresh() {
        // Re-locate path: the drawn route is removed and orders are refreshed. With permission,
        // isClickLocal makes the next good update run setGpsLocalModel again, and location updates
        // and the compass listener are registered again.
        mainTabManager.removeLine();
        setSelectOrderModel(FLATER_CAR_ORDER);
        if (!isHasLocationPermission) {
            toast("需要定位权限才能订车");
        } else {
            isClickLocal = true;
            justIsOpenGps();
            sensorManager.registerListener(this, oritationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 判断定位是否打开
     */
    private void justIsOpenGps() {
        // The code returned by requestLocationUpdates is logged for values 0 to 3; any other value
        // is ignored.
        int error = mLocationManager.requestLocationUpdates(locationRequest, this);
        switch (error) {
            case 0:
                VolleyLog.e("location", "成功注册监听器");
                break;
            case 1:
                VolleyLog.e("location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                VolleyLog.e("location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                VolleyLog.e("location", "自动加载libtencentloc.so失败");
                break;
        }
    }


    /**
     * Opens the current tab's stored order by passing its id and status to justWaitOrderStatus.
     * With no order stored for the tab, the card is hidden instead. An order with an empty id does
     * nothing.
     */
    @OnClick(R.id.rl_has_order)
    public void onOrderClick() {
        switch (currentPosition) {
            case TIME_ID:
                if (timeItem != null) {
                    String orderId = timeItem.getId();
                    if (isNotEmpty(orderId)) {
                        String status = timeItem.getOrderStatus();
                        justWaitOrderStatus(orderId, status);
                    }
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                break;
            case WEEK_ID:
                if (weekItem != null) {
                    String orderId = weekItem.getId();
                    if (isNotEmpty(orderId)) {
                        String status = weekItem.getOrderStatus();
                        justWaitOrderStatus(orderId, status);
                    }
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                break;
            case AIR_ID:
                if (airItem != null) {
                    String orderId = airItem.getId();
                    if (isNotEmpty(orderId)) {
                        String status = airItem.getOrderStatus();
                        justWaitOrderStatus(orderId, status);
                    }
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only a status of exactly "0" opens OrderLineDetailActivity; any other status, or an empty
     * one, opens OrderDetailActivity.
     */
    private void justWaitOrderStatus(String orderId, String status) {
        if (isNotEmpty(status) && status.equals("0")) {
            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);
        } else {
            OrderDetailActivity.skipToActivity(getActivity(), orderId);
        }
    }

    /**
     * 查询当前用户的订单列表，结果按 model 回调到 loadNetData
     */
    public void setSelectOrderModel(int model) {
        // Nothing is sent when the user ID is "-1". orderStatus is put after the token, so
        // getToken sees only customerId. The reply reaches loadNetData under the given id, which
        // is FLATER_CAR_ORDER in every call in this class.
        RequestMap requestMap = new RequestMap();
        if (!UserData.getUserID().equals("-1")) {
            requestMap.put("customerId", UserData.getUserID());
            requestMap.put("token", MD5.getToken("interface/order/orderList", requestMap));
            requestMap.put("orderStatus", "1");
            new OrderModel(this, requestMap, model);
        }
    }

    /**
     * The single callback for every request made with this fragment as listener; actionId is the
     * id given when the request was built. Any open progress dialog, both the host's and this
     * fragment's, is closed first, whatever the reply. The FLATER_CAR_ORDER, WEEK, AIR and
     * CATEGORY_MODEL branches read getCode without a null check, so data must be non-null for
     * them.
     */
    @Override
    public void loadNetData(Object data, int actionId) {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.dismissDialog();
        }
        dismissDialog();
        switch (actionId) {
            // A found city is saved through UserData. Later calls to setGpsLocalModel then skip
            // this request and use the saved city directly.
            case GET_GPS_CITY_INFO_MODEL:
                GpsCityBean getCityCarInfo = (GpsCityBean) data;
                if (getCityCarInfo != null && getCityCarInfo.getCode().equals("10000")) {
                    GpsCityBean.DataEntity cityInfo = getCityCarInfo.getData();
                    String cityId = cityInfo.getId();
                    String cityName = cityInfo.getCityName();
                    if (!TextUtils.isEmpty(cityId) && isNotEmpty(cityName)) {
                        if (shareCityBean == null) {
                            shareCityBean = new ShareCityBean();
                        }
                        shareCityBean.setCityName(cityName);
                        tabVisible(cityName);
                        shareCityBean.setCityId(cityId);
                        UserData.saveCity(shareCityBean);
                        // After a city is found by GPS, the list of the tab showing is loaded.
                        setRefreshSwitchModel(currentPosition, cityId);
                    }
                }
                break;
            case GET_CAR_LIST_MODEL:
                // The list goes to MainTabManager both for the price filter and for the map
                // markers; the price map is then emptied and the adapter redrawn. adapter is set
                // by initRecyclerView, so the time tab's price row must have been built.
                GetCanCarListBean canCar = (GetCanCarListBean) data;
                if (canCar != null && canCar.getCode().equals("10000")) {
                    GetCanCarListBean.DataEntity dataCar = canCar.getData();
                    if (dataCar != null) {
                        List<GetCanCarListBean.DataEntity.ListEntity> listCars = dataCar.getList();
                        mainTabManager.selectPriceList(listCars);
                        mainTabManager.refreshMapViewCar(listCars);
                        if (!hashMap.isEmpty()) {
                            hashMap.clear();
                        }
                        adapter.notifyDataSetChanged();
                        adapter.setPriceItemSelectedListener(this);
                    }
                }
                break;
            // Rebuilds the order card state from the user's orders. All three stored orders are
            // cleared, then for each reserve kind the first matching order in the list is kept:
            // "0" for the time tab, "2" for week and "1" for air. The card is filled only for the
            // current tab's kind, and made visible only while the full-screen map panel is hidden.
            case FLATER_CAR_ORDER:
                OrderBean orderBean = (OrderBean) data;
                if (orderBean.getCode().equals("10000")) {
                    resetOrderStatus();
                    OrderBean.DataEntity entity = orderBean.getData();
                    if (entity != null) {
                        List<OrderBean.DataEntity.ListEntity> localList = entity.getList();
                        if (localList != null && localList.size() > 0) {
                            boolean isTime = true;
                            boolean isWeek = true;
                            boolean isAir = true;
                            for (OrderBean.DataEntity.ListEntity local : localList) {
                                String orderReserve = local.getReserveOrder();
                                if (orderReserve.equals("0") && isTime) {
                                    timeItem = local;
                                    if (currentPosition == TIME_ID) {
                                        if (flContentMap.getVisibility() == View.GONE) {
                                            rlHasOrder.setVisibility(View.VISIBLE);
                                        }
                                        initStatus(timeItem, tvOrderStatus);
                                    }
                                    // isTime is true whenever this block runs, so this sets it
                                    // false and later time orders in the list are skipped. The
                                    // week and air blocks behave the same way.
                                    if (!isTime) {
                                        isTime = true;
                                    } else {
                                        isTime = false;
                                    }

                                }

                                if (orderReserve.equals("2") && isWeek) {
                                    weekItem = local;
                                    if (currentPosition == WEEK_ID) {
                                        if (flContentMap.getVisibility() == View.GONE) {
                                            rlHasOrder.setVisibility(View.VISIBLE);
                                        }
                                        initStatus(weekItem, tvOrderStatus);
                                    }
                                    if (!isWeek) {
                                        isWeek = true;
                                    } else {
                                        isWeek = false;
                                    }
                                }
                                if (orderReserve.equals("1") && isAir) {
                                    airItem = local;
                                    if (currentPosition == AIR_ID) {
                                        if (flContentMap.getVisibility() == View.GONE) {
                                            rlHasOrder.setVisibility(View.VISIBLE);
                                        }
                                        initStatus(airItem, tvOrderStatus);
                                    }
                                    if (!isAir) {
                                        isAir = true;
                                    } else {
                                        isAir = false;
                                    }
                                }
                            }

                        }
                    }
                }
                break;
            // The air park list is kept for reantalCar and drawn on the map. A null list leaves
            // the previous one in place.
            case GET_AIR_CR_LIST_MODEL:
                OpenParkBean openParkAir = (OpenParkBean) data;
                if (openParkAir != null && openParkAir.getCode().equals("10000")) {
                    List<OpenParkBean.DataEntity> openParkList = openParkAir.getData();
                    if (openParkList != null) {
                        listAirPark = openParkList;
                        mainTabManager.refreshMapViewCarOpenPark(listAirPark);
                    }
                }
                break;
            case GET_WEEK_CR_LIST_MODEL:
                OpenParkBean openPark = (OpenParkBean) data;
                if (openPark != null && openPark.getCode().equals("10000")) {
                    List<OpenParkBean.DataEntity> openParkList = openPark.getData();
                    if (openParkList != null) {
                        listWeekPark = openParkList;
                        mainTabManager.refreshMapViewCarOpenPark(listWeekPark);
                    }
                }
                break;
            // Shows the card for the first order with reserve kind "2" and hands it to
            // isHasOrderData; the AIR branch below does the same for kind "1". Unlike
            // FLATER_CAR_ORDER, this branch neither clears nor stores the per-tab orders.
            case WEEK:
                OrderBean orderBean1 = (OrderBean) data;
                if (orderBean1.getCode().equals("10000")) {
                    OrderBean.DataEntity entity = orderBean1.getData();
                    if (entity != null) {
                        List<OrderBean.DataEntity.ListEntity> localList = entity.getList();
                        if (localList != null && localList.size() > 0) {
                            int size = localList.size();
                            for (int i = 0; i < size; i++) {
                                OrderBean.DataEntity.ListEntity item = localList.get(i);
                                String orderReserve = item.getReserveOrder();
                                if (orderReserve.equals("2")) {
                                    rlHasOrder.setVisibility(View.VISIBLE);
                                    isHasOrderData(item, orderReserve);
                                    break;
                                }
                            }

                        }
                    }
                }
                break;
            case AIR:
                OrderBean orderBean2 = (OrderBean) data;
                if (orderBean2.getCode().equals("10000")) {
                    OrderBean.DataEntity entity = orderBean2.getData();
                    if (entity != null) {
                        List<OrderBean.DataEntity.ListEntity> localList = entity.getList();
                        if (localList != null && localList.size() > 0) {
                            int size = localList.size();
                            for (int i = 0; i < size; i++) {
                                OrderBean.DataEntity.ListEntity item = localList.get(i);
                                String orderReserve = item.getReserveOrder();
                                if (orderReserve.equals("1")) {
                                    rlHasOrder.setVisibility(View.VISIBLE);
                                    isHasOrderData(item, orderReserve);
                                    break;
                                }
                            }

                        }
                    }
                }
                break;
            // After the time-share order is created, the map goes full screen, MainTabManager gets
            // the order data and car id, and a drive is planned to the tapped car in
            // minTimeDistance. If carid is empty, the map still goes full screen but nothing is
            // handed on.
            case SHOW_TIME_CAR_ONE:
                CreateNewOrderOneBean createNewOrderOneBean = (CreateNewOrderOneBean) data;
                if (createNewOrderOneBean != null && createNewOrderOneBean.getCode().equals("10000")) {
                    setVisibleFullScreen(true);
                    if (isNotEmpty(carid)) {
                        mainTabManager.setCreatNewTimeData(createNewOrderOneBean, carid);
                        mainTabManager.getDrivePlan(minTimeDistance);
                    }

                }
                break;
            // On the week tab the route goes to minWeekDistance, and on the air tab to
            // minWeekAirDistance. On the time tab only the full-screen switch happens.
            case CATEGORY_MODEL:
                ParkCategoryBean parkCategoryBean = (ParkCategoryBean) data;
                if (parkCategoryBean.getCode().equals("10000")) {
                    setVisibleFullScreen(true);
                    switch (currentPosition) {
                        case WEEK_ID:
                            mainTabManager.setOpenParkCateGoryBean(parkCategoryBean);
                            mainTabManager.getDrivePlan(minWeekDistance);

                            break;
                        case AIR_ID:
                            mainTabManager.setOpenParkCateGoryBean(parkCategoryBean);
                            mainTabManager.getDrivePlan(minWeekAirDistance);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 给相应的Fragment赋值相应的数据
     *
     * @param item
     * @param orderReserve
     */
    public void isHasOrderData(OrderBean.DataEntity.ListEntity item, String orderReserve) {

    }

    /**
     * Sets the host toolbar's menu item. On the time tab the title is the city name with every "市"
     * removed, so "X市" shows as "X", and the icon is cleared. On the other tabs the title is empty
     * and the orders icon is shown. The cast requires the host to be a MainActivity.
     */
    private void tabVisible(String cityName) {
        MainActivity mainAct = (MainActivity) getActivity();
        switch (currentPosition) {

            case TIME_ID:
                if (cityName.contains("市")) {
                    String s = cityName.replace("市", "");
                    mainAct.itemMenu.setTitle(s);
                } else {
                    mainAct.itemMenu.setTitle(cityName);
                }
                mainAct.itemMenu.setIcon(0);
                break;
            case WEEK_ID:
                mainAct.itemMenu.setTitle("");
                mainAct.itemMenu.setIcon(getResources().getDrawable(R.drawable.btn_orders));
                break;
            case AIR_ID:
                mainAct.itemMenu.setTitle("");
                mainAct.itemMenu.setIcon(getResources().getDrawable(R.drawable.btn_orders));
                break;
        }
    }

    /**
     * Clears the three stored orders. The card is hidden only when at least one of them was set;
     * with none stored, its visibility is left as it was.
     */
    private void resetOrderStatus() {
        if (timeItem != null) {
            timeItem = null;
            rlHasOrder.setVisibility(View.GONE);

        }
        if (weekItem != null) {
            weekItem = null;
            rlHasOrder.setVisibility(View.GONE);

        }
        if (airItem != null) {
            airItem = null;
            rlHasOrder.setVisibility(View.GONE);

        }
    }

    /**
     * Fills the order card from one order. The car line reads name/plate, with a placeholder for
     * whichever part is empty. The price is parsed as a double and truncated, so "23.8" shows as
     * ¥23; an empty price leaves the old text. orderStatus must be an integer string, or
     * Integer.valueOf throws NumberFormatException. Values 0, 10, 20, 30, 40 and 50 map to labels,
     * with 20 and 30 both showing awaiting payment; any other number leaves the text unchanged.
     */
    public void initStatus(OrderBean.DataEntity.ListEntity entry, TextView textView) {
        String orderPrice = entry.getOrderPrice();
        String strCategoryName = entry.getCarCategoryName();
        String strCarNum = entry.getCarNum();
        if (!TextUtils.isEmpty(strCategoryName)) {
            if (!TextUtils.isEmpty(strCarNum)) {
                tvCarInfo.setText(strCategoryName + "/" + strCarNum);
            } else {
                tvCarInfo.setText(strCategoryName + "/" + "暂无车牌号");
            }
        } else {
            if (!TextUtils.isEmpty(strCarNum)) {
                tvCarInfo.setText("暂无车名" + "/" + strCarNum);
            } else {
                tvCarInfo.setText("暂无车名" + "/" + "暂无车牌号");
            }
        }

        String strCategoryImage = entry.getCategoryImg();
        if (isNotEmpty(orderPrice)) {
            double money = Double.valueOf(orderPrice);
            tvPrice.setText("¥" + (int) money);
        }
        if (!TextUtils.isEmpty(strCategoryImage)) {
            CommonUtil.loadNetImageOption(strCategoryImage, ivCar, CommonUtil.OPTIONS_HEADPHOTO);
        }
        String orderStatus = entry.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            int inOrderStatus = Integer.valueOf(orderStatus);
            switch (inOrderStatus) {
                case WAIT_GET_CAR:
                    textView.setText("待取车");
                    break;
                case ALREADY_GET_CAR:
                    textView.setText("进行中");
                    break;
                case ALREADY_SEND_CAR:
                    textView.setText("待支付");
                    break;
                case WAIT_PAY:
                    textView.setText("待支付");
                    break;
                case ALREADY_SCRAP:
                    textView.setText("已取消");
                    break;
                case ALREADY_COMLETE:
                    textView.setText("已完成");
                    break;
            }
        }
    }

    @Override
    public void onItemSelectedPrice(RecyclerView.ViewHolder viewHolder, TitlePriceBean item, boolean isSelected) {
        mainTabManager.selectedPrice(item, isSelected);
    }

    /**
     * Tab switch: old overlays and the route are removed, the new position is stored and passed to
     * MainTabManager, and the price row is shown only on the time tab. With a known position, the
     * card is refreshed and the new tab's list is loaded through setGpsLocalModel; without one,
     * only a toast is shown. latLng is set together with mLocation, so it is non-null in that
     * branch.
     */
    @Override
    public void onItemSelectedTab(RecyclerView.ViewHolder viewHolder, TitleHomeTabBean item, boolean isSelected, int position) {
        mainTabManager.removeTabOverLay();
        mainTabManager.removeLine();
        currentPosition = position;
        if (currentPosition == TIME_ID) {
            setVisiblePriceView(true);
            isHasPriceTitle = true;
        } else {
            setVisiblePriceView(false);
            isHasPriceTitle = false;
        }
        mainTabManager.setCurrentPosition(currentPosition);
        if (mLocation != null) {
            setCurrentOrder();
            String latitude = String.valueOf(mLocation.getLatitude());
            String longitude = String.valueOf(mLocation.getLongitude());
            setGpsLocalModel(latitude, longitude, latLng);
        } else {
            toast("定位失败，请检查网络或者GPS是否可用");
        }
    }

    /**
     * Brings the card, price row, isHasPriceTitle and rental button text in line with
     * currentPosition, using the orders stored by the last FLATER_CAR_ORDER reply.
     */
    public void setCurrentOrder() {
        switch (currentPosition) {
            case TIME_ID:
                if (timeItem != null) {
                    rlHasOrder.setVisibility(View.VISIBLE);
                    initStatus(timeItem, tvOrderStatus);
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                setVisiblePriceView(true);
                isHasPriceTitle = true;
                tvRentalCar.setText("分时租");
                break;
            case WEEK_ID:
                setVisiblePriceView(false);
                isHasPriceTitle = false;
                if (weekItem != null) {
                    rlHasOrder.setVisibility(View.VISIBLE);
                    initStatus(weekItem, tvOrderStatus);
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                tvRentalCar.setText("预约周租");
                break;
            case AIR_ID:
                setVisiblePriceView(false);
                isHasPriceTitle = false;
                if (airItem != null) {
                    rlHasOrder.setVisibility(View.VISIBLE);
                    initStatus(airItem, tvOrderStatus);
                } else {
                    rlHasOrder.setVisibility(View.GONE);
                }
                tvRentalCar.setText("预约机场用车");
                break;
        }
    }

    /**
     * The car tapped on the time tab and its id, kept so the SHOW_TIME_CAR_ONE reply can plan a
     * route to it.
     */
    private GetCanCarListBean.DataEntity.ListEntity minTimeDistance;
    private String carid;

    /**
     * 为选中的分时租车辆创建订单
     *
     * @param item
     */
    public void setTimeCarInfoOneModel(GetCanCarListBean.DataEntity.ListEntity item) {
        // minTimeDistance and carid are stored before the login check, so they hold the last
        // tapped car even when the user is sent to log in. latLng must be set, because the request
        // carries the user's position; lat and lon are put after the token.
        minTimeDistance = item;
        carid = item.getId();
        String userId = UserData.getUserID();
        if (userId.equals("-1")) {
            gotoActivity(LoginActivity.class);
        } else {

            if (!TextUtils.isEmpty(carid)) {
                RequestMap requestMap = new RequestMap();
                requestMap.setShowNetDialog(getActivity());
                requestMap.put("customerId", userId);
                requestMap.put("goodsId", carid);
                requestMap.put("token", MD5.getToken("interface/orderNew/createNewOrder", requestMap));
                String latitude = String.valueOf(latLng.getLatitude());
                String longitude = String.valueOf(latLng.getLongitude());
                requestMap.put("lat", latitude);
                requestMap.put("lon", longitude);
                new CreateNewOrderOneModel(this, requestMap, SHOW_TIME_CAR_ONE);
            }
        }
    }

    /**
     * 机场租车Model
     */
    private void getOpenAirParkModel(String cityId) {
        // The same request as the week branch of setRefreshSwitchModel but with the
        // REATAL_FLY_CAR_TYPE order type; the reply comes back as GET_AIR_CR_LIST_MODEL.
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("orderType", IConfig.REATAL_FLY_CAR_TYPE);
        requestMap.put("token", MD5.getToken("interface/openPark", requestMap));
        new OpenParkModel(this, requestMap, GET_AIR_CR_LIST_MODEL);
    }


    /**
     * The last park lists for the week and air tabs. reantalCar passes them on only when they are
     * non-empty.
     */
    private List<OpenParkBean.DataEntity> listWeekPark;
    private List<OpenParkBean.DataEntity> listAirPark;

    /**
     * The current order for each tab from the last FLATER_CAR_ORDER reply, or null. The card and
     * onOrderClick read the one matching currentPosition.
     */
    private OrderBean.DataEntity.ListEntity timeItem;
    private OrderBean.DataEntity.ListEntity weekItem;
    private OrderBean.DataEntity.ListEntity airItem;
    /**
     * The parks last tapped on the week and air tabs, used as route targets when a CATEGORY_MODEL
     * reply arrives.
     */
    private OpenParkBean.DataEntity minWeekDistance;
    private OpenParkBean.DataEntity minWeekAirDistance;
    private ShareCityBean shareCityBean;

    /**
     * 获取周租的车的类型
     *
     * @param localItem
     */
    public void setWekkCarInfoModel(OpenParkBean.DataEntity localItem) {
        // Asks for the park's car categories for a weekly order, with the city from UserData and
        // the user's position from latLng, which must be set. The reply comes back as
        // CATEGORY_MODEL and is routed by currentPosition, not by which of the two request methods
        // sent it.
        minWeekDistance = localItem;
        String cityId = UserData.getCityId();
        String parkId = localItem.getId();
        String userId = UserData.getUserID();
        RequestMap requestMap = new RequestMap();

        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("customerId", userId);
        requestMap.put("parkId", parkId);
        requestMap.put("orderType", IConfig.REATAL_WEEK_CAR_TYPE);
        requestMap.put("token", MD5.getToken("interface/parkCategory", requestMap));
        double latitude = latLng.getLatitude();
        double lon = latLng.getLongitude();
        requestMap.put("lat", String.valueOf(latitude));
        requestMap.put("lon", String.valueOf(lon));
        new ParkCategoryModel(this, requestMap, CATEGORY_MODEL);
    }

    /**
     * 获取机场租车的车的类型
     *
     * @param localItem
     */
    public void setAirCarInfoModel(OpenParkBean.DataEntity localItem) {
        // Same as setWekkCarInfoModel but with the REATAL_FLY_CAR_TYPE order type, storing the
        // park in minWeekAirDistance instead.
        minWeekAirDistance = localItem;
        String cityId = UserData.getCityId();
        String parkId = localItem.getId();
        String userId = UserData.getUserID();
        RequestMap requestMap = new RequestMap();

        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("customerId", userId);
        requestMap.put("parkId", parkId);
        requestMap.put("orderType", IConfig.REATAL_FLY_CAR_TYPE);
        requestMap.put("token", MD5.getToken("interface/parkCategory", requestMap));
        double latitude = latLng.getLatitude();
        double lon = latLng.getLongitude();
        requestMap.put("lat", String.valueOf(latitude));
        requestMap.put("lon", String.valueOf(lon));
        new ParkCategoryModel(this, requestMap, CATEGORY_MODEL);
    }


    /**
     * Toolbar menu tap. On the time tab, a city list is loaded for the picker. On the week and air
     * tabs, CityCarParkActivity opens with the tab id, which requires the host to be an
     * SPIBaseActivity.
     */
    @Override
    public void onClickRight(MenuItem item) {
        switch (currentPosition) {

            case TIME_ID:
                setCityModle();
                break;
            case WEEK_ID:
                CityCarParkActivity.skipCityCarActivity((SPIBaseActivity) getActivity(), currentPosition);
                break;
            case AIR_ID:
                CityCarParkActivity.skipCityCarActivity((SPIBaseActivity) getActivity(), currentPosition);
                break;
        }
    }

    private void setCityModle() {
        RequestMap requestMap = new RequestMap();
        requestMap.put("token", MD5.getToken("interface/home/city", requestMap));
        // The reply goes to this anonymous callback rather than to loadNetData, so action id 0
        // here never reaches the GET_GPS_CITY_INFO_MODEL branch that shares the value. The picker
        // opens only for code "10000" with a non-empty list.
        new CityModel(new InterfaceLoadData() {
            @Override
            public void loadNetData(Object o, int actionId) {
                CityBean cityBean = (CityBean) o;
                if (cityBean.getCode().equals("10000")) {
                    CityBean.DataEntity data = cityBean.getData();
                    if (data.getList() != null && data.getList().size() > 0) {
                        showCityDialog(data);
                    }
                }
            }
        }, requestMap, 0);
    }

    private void showCityDialog(CityBean.DataEntity data) {
        CityDialogFragment dialog = CityDialogFragment.getInstanceCityDialogFragment(data);
        dialog.setCallBackCity(new ICallBackCity() {
            @Override
            public void onCallBackCity(CityBean.DataEntity.ListEntity itemMiddle) {
                String cityName = itemMiddle.getCityName();
                String strCityIds = itemMiddle.getId();
                // A picked city is saved and resetRefresh runs, so the next good location update
                // goes through setGpsLocalModel with the new city and loads its list. Without
                // location permission, only a toast is shown.
                if (isNotEmpty(cityName) && isNotEmpty(strCityIds) && getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    activity.itemMenu.setTitle(cityName);
                    if (shareCityBean == null) {
                        shareCityBean = new ShareCityBean();
                    }
                    shareCityBean.setCityId(strCityIds);
                    shareCityBean.setCityName(cityName);
                    UserData.saveCity(shareCityBean);
                    resetRefresh();
                }

            }
        });
        dialog.showFragmentDialog(getActivity(), dialog);
    }


    /**
     * The hour bar and its tab line are always shown or hidden together.
     */
    public void setVisiblePriceView(boolean isVisible) {
        if (isVisible) {
            llHourLayout.setVisibility(View.VISIBLE);
            llTabLine.setVisibility(View.VISIBLE);
        } else {
            llHourLayout.setVisibility(View.GONE);
            llTabLine.setVisibility(View.GONE);
        }
    }

    /**
     * @param isFullScreen true 全屏显示地图内容，false 恢复首页布局
     */
    public void setVisibleFullScreen(boolean isFullScreen) {
        // Acts only when the host is MainActivity. Full screen shows the map panel and its close
        // button, and hides the locate and rental buttons, tab strip, price row, toolbar and order
        // card. Leaving full screen restores them, with the price row only on the time tab and the
        // card only when the tab has a stored order.
        if (getActivity() instanceof MainActivity) {
            MainActivity homeActivity = (MainActivity) getActivity();
            justIsFullScreenOrderStatus(isFullScreen);
            if (isFullScreen) {
                flContentMap.setVisibility(View.VISIBLE);
                ivCloseMap.setVisibility(View.VISIBLE);
                btnShowLocation.setVisibility(View.GONE);
                tvRentalCar.setVisibility(View.GONE);
                recyclerviewTitle.setVisibility(View.GONE);
                setVisiblePriceView(false);
                homeActivity.setToolBarVisible(View.GONE);
            } else {
                recyclerviewTitle.setVisibility(View.VISIBLE);
                flContentMap.setVisibility(View.GONE);
                ivCloseMap.setVisibility(View.GONE);
                btnShowLocation.setVisibility(View.VISIBLE);
                tvRentalCar.setVisibility(View.VISIBLE);
                homeActivity.setToolBarVisible(View.VISIBLE);
                switch (currentPosition) {
                    case TIME_ID:
                        setVisiblePriceView(true);
                        break;
                    default:
                        setVisiblePriceView(false);
                        break;
                }

            }
        }

    }

    @OnClick(R.id.iv_close_map)
    public void onClickClose() {
        setVisibleFullScreen(false);
    }

    /**
     * Full screen always hides the card; otherwise the card is shown only when the current tab has
     * a stored order.
     */
    private void justIsFullScreenOrderStatus(boolean isFullScreen) {
        if (isFullScreen) {
            rlHasOrder.setVisibility(View.GONE);
        } else {
            switch (currentPosition) {
                case TIME_ID:
                    if (timeItem != null) {
                        rlHasOrder.setVisibility(View.VISIBLE);
                    } else {
                        rlHasOrder.setVisibility(View.GONE);
                    }
                    break;
                case WEEK_ID:
                    if (weekItem != null) {
                        rlHasOrder.setVisibility(View.VISIBLE);
                    } else {
                        rlHasOrder.setVisibility(View.GONE);
                    }
                    break;
                case AIR_ID:
                    if (airItem != null) {
                        rlHasOrder.setVisibility(View.VISIBLE);
                    } else {
                        rlHasOrder.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    /**
     * EventBus entry for a park chosen outside this fragment. It behaves the same as tapping a
     * park marker in onTap. In HomeActivity each tab is its own fragment, and the pager marks the
     * shown one visible; that one takes the park as a tap on its marker.
     */
    public void onEventMainThread(OpenParkBean.DataEntity item) {
        if (getActivity() instanceof HomeActivity) {
            if (getUserVisibleHint()) onTap(null, item);
        } else if (UserData.getUserID().equals("-1")) {
            gotoActivity(LoginActivity.class);
        } else if (latLng == null) {
            // The park's categories are asked with the user's position, as a tapped park's are.
            toast("定位失败，请检查网络或者GPS是否可用");
        } else {
            minWeekDistance = item;
            switch (currentPosition) {
                case WEEK_ID:
                    mainTabManager.setOpenParkBean(item);
                    setWekkCarInfoModel(item);
                    break;
                case AIR_ID:
                    setAirCarInfoModel(item);
                    mainTabManager.setOpenParkBean(item);
                    break;
            }
        }
    }

    /**
     * Action ids for order-list replies handled per tab, offset from the tab ids: AIR is 2 + 10 =
     * 12, TIME is 0 + 11 = 11, and WEEK is 1 + 12 = 13. This keeps them clear of the other action
     * ids, 0 and 4 to 9, that loadNetData switches on.
     */
    public static final int AIR = AIR_ID + 10;
    public static final int TIME = TIME_ID + 11;
    public static final int WEEK = WEEK_ID + 12;

    // 网络请求的 actionId 及订单状态值
    private static final int GET_GPS_CITY_INFO_MODEL = 0;

    /**
     * Status values that initStatus compares with the parsed order status to pick the card's
     * label.
     */
    private static final int ALREADY_GET_CAR = 10;
    private static final int ALREADY_SEND_CAR = 20;
    private static final int ALREADY_SCRAP = 40;
    private static final int WAIT_GET_CAR = 0;
    private static final int WAIT_PAY = 30;
    private static final int ALREADY_COMLETE = 50;
    /**
     * Action ids used as case labels in loadNetData; each must differ from every other label
     * there.
     */
    private static final int GET_CAR_LIST_MODEL = 4;
    private static final int SHOW_TIME_CAR_ONE = 7;

    private static final int CATEGORY_MODEL = 8;
    private static final int GET_AIR_CR_LIST_MODEL = 9;
    private static final int GET_WEEK_CR_LIST_MODEL = 6;
    private static final int FLATER_CAR_ORDER = 5;
}
