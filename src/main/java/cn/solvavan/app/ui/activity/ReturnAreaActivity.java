/*
 * Shows the user's position, return parking areas and an order's car on a Tencent map. Location
 * updates and the orientation sensor run from onResume to onPause, and the sensor rotates the
 * user's marker. The first successful fix centres the map and starts two request chains whose
 * replies all reach loadNetData, keyed by the action constants. One chain turns GPS into a city
 * and then fetches that city's parking list, drawn as one marker overlay. The other runs only when
 * an order id was passed in and draws the order's car as a second overlay.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.MyApplication;
import cn.solvavan.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.GetCityCarInfoParBean;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.OrderCarBean;
import cn.solvavan.app.model.GetCityCarInfoModel;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.model.OrderCarModel;
import cn.solvavan.app.overlay.LocationOverlay;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.LocationUtils;
import cn.solvavan.app.utils.MD5;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 还车区域<br/>
 */
public class ReturnAreaActivity extends BaseActivity implements InterfaceLoadData, TencentLocationListener, MarkerOverlay.OnTapListener, SensorEventListener {
    /**
     * Action ids passed to the models and matched in loadNetData to tell the replies apart; they
     * only need to differ from each other.
     */
    private static final int GET_CITY_CAR_INFO = 2;
    private static final int GET_GPS_CITY_INFO_MODEL = 1;
    private static final int MY_LOCATION = 3;
    private Sensor oritationSensor;
    private SensorManager sensorManager;


    TencentMap tencentMap;
    private LatLng latLng;
    private MarkerOverlay overlay;

    private LocationOverlay mLocationOverlay;

    /**
     * True until the first successful fix, and it gates the one-time centring and the city and
     * order requests.
     */
    private boolean isFirstLocate = true;
    private MarkerOverlay overlayCar;
    /**
     * Both are created on the first fix and moved on later ones, so only one user marker and one
     * accuracy circle are ever added.
     */
    private Marker myLocation;
    private Circle accuracy;

    @InjectView(R.id.map)
    MapView mMapView;
    private TencentLocationManager mLocationManager;
    private String orderId;
    private MyApplication mApplication;
    @InjectView(R.id.iv_close_map)
    ImageView ivCloseMap;
    private TencentLocationRequest locationRequest;
    /**
     * Last successful fix; while it is null, myLocation(View) does nothing.
     */
    private TencentLocation mLocation;

    /**
     * Passes the order id as the "orderId" extra that onCreate reads back; without it the car
     * lookup is skipped.
     */
    public static void skipToReturnAreaActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, ReturnAreaActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_area);
        ButterKnife.inject(this);
        mApplication = (MyApplication) getApplication();
        setToolBarVisible(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        mMapView = (MapView) findViewById(R.id.map);
        //初始化
        initMapView();

        mLocationManager = TencentLocationManager.getInstance(this);
        // Fixes arrive as GCJ02 coordinates, and their latitude and longitude go to the map
        // without conversion.
        mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
        locationRequest = TencentLocationRequest.create();
    }

    /**
     * Must run in onCreate: startLocation uses sensorManager and oritationSensor, and
     * onLocationChanged uses tencentMap and mLocationOverlay.
     */
    private void initMapView() {
        sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        oritationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        //设置默认缩放级别
        mMapView.getController().setZoom(16);
        // 显示比例尺
        mMapView.getUiSettings().setScaleControlsEnabled(true);
        mLocationOverlay = new LocationOverlay(null);
        mMapView.addOverlay(mLocationOverlay);
        tencentMap = mMapView.getMap();

    }

    /**
     * 绘制circle
     */
    public void drawCircle() {
        // Draws a circle of radius 5000 around a fixed centre with colours from pRes, independent
        // of any fix.
        LatLng center = new LatLng(39.911766, 116.305456);
        CircleOptions circleOp = new CircleOptions();
        // 设置圆形中心点
        circleOp.center(center);
        // 设置圆形半径
        circleOp.radius(5000);
        // 设置圆形的边框颜色
        circleOp.strokeColor(pRes.getColor(R.color.main_color));
        circleOp.strokeWidth(2);
        circleOp.fillColor(pRes.getColor(R.color.translucent_main_color));
        // 在地图上添加Circle
        mMapView.getMap().addCircle(circleOp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocation();
    }

    public void myLocation(View view) {
        if (mLocation != null) {
            mMapView.getController().animateTo(LocationUtils.of(mLocation));
        }
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        // Any reply first dismisses the dialog that setGetOrderLineModel shows.
        dismissDialog();
        switch (actionId) {
            case GET_GPS_CITY_INFO_MODEL:
                GpsCityBean gpsCityBean = (GpsCityBean) o;
                // The parking request starts only when the city reply is "10000" and carries a
                // non-empty city id; its reply returns as GET_CITY_CAR_INFO.
                if (gpsCityBean.getCode().equals("10000")) {
                    String cityId = gpsCityBean.getData().getId();
                    if (!TextUtils.isEmpty(cityId)) {
                        RequestMap requestMap = new RequestMap();
                        requestMap.setShowNetDialog(this);
                        requestMap.put("parkCityId", cityId);
                        requestMap.put("token", MD5.getToken("interface/carRental/findPark",requestMap));
                        GetCityCarInfoModel mGetCityCarInfoModel = new GetCityCarInfoModel(this, requestMap, GET_CITY_CAR_INFO);
                    }
                }
                break;
            case GET_CITY_CAR_INFO:
                GetCityCarInfoParBean mGetCityCarInfo = (GetCityCarInfoParBean) o;
                if (mGetCityCarInfo.getCode().equals("10000")) {
                    List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations = mGetCityCarInfo.getParkLocations();
                    // An empty or missing list leaves any earlier parking overlay in place.
                    if (parkLocations != null && parkLocations.size() > 0) {
                        refreshMapViewCar(parkLocations);
                    }
                }
                break;
            case MY_LOCATION:
                OrderCarBean orderCarBean = (OrderCarBean) o;
                if (orderCarBean.getCode().equals("10000")) {
                    List<GeoPoint> geoPoints = new ArrayList<>();
                    OrderCarBean.DataEntity item = orderCarBean.getData();
                    // Decimal-string coordinates are scaled to integer microdegrees for GeoPoint:
                    // "39.911766" becomes 39911766.0 and then 39911766, and the cast drops any
                    // further fraction.
                    double latitude = Double.valueOf(item.getLat()) * 1E6;
                    double longitude = Double.valueOf(item.getLon()) * 1E6;
                    initCarLocation(geoPoints, item, (int) latitude, (int) longitude);
                }
                break;
        }
    }

    /**
     * Removes the previous car overlay, if any, and adds one holding this single point with the
     * red_location icon. setBounds gives the drawable its natural size so it can be drawn as a
     * marker.
     */
    private void initCarLocation(List<GeoPoint> geoPoints, OrderCarBean.DataEntity item, int latitude, int longitude) {
        geoPoints.add(new GeoPoint(latitude, longitude));
        Drawable drawable = getResources().getDrawable(R.drawable.red_location);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        if (overlayCar != null) {
            mMapView.removeOverlay(overlayCar);
            mMapView.invalidate();
        }
        overlayCar = new MarkerOverlay(drawable, this, geoPoints, item);
        //设置shdaow参数
        overlayCar.setShadowEnable(false);
//设置Tap监听器
        overlayCar.setOnTapListener(this);
        mMapView.addOverlay(overlayCar);
        mMapView.invalidate();
    }

    /**
     * Converts each parking location to microdegrees in list order, so geoPoints and localList
     * share indexes when both go to MarkerOverlay. The whole parking overlay is then replaced, not
     * added to.
     */
    private void refreshMapViewCar(List<GetCityCarInfoParBean.ParkLocationsEntity> localList) {
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (int i = 0; i < localList.size(); i++) {
            GetCityCarInfoParBean.ParkLocationsEntity item = localList.get(i);
            Double.valueOf(item.getRadius()).doubleValue();

            double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
            double longitude = Double.valueOf(item.getParkLongitude()) * 1E6;
            geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
        }

        Drawable drawable = getResources().getDrawable(R.drawable.map_transparent);
        int mMarkerH = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        if (overlay != null) {
            mMapView.removeOverlay(overlay);
            mMapView.invalidate();
        }
        overlay = new MarkerOverlay(mContext, drawable, geoPoints, localList, mMapView);

//设置shdaow参数
        overlay.setShadowEnable(false);
//设置Tap监听器
        overlay.setOnTapListener(this);
        mMapView.addOverlay(overlay);
        mMapView.invalidate();

    }

    @Override
    public void onTap(OverlayItem itemTap, Object item) {

    }

    @Override
    public void onEmptyTap(GeoPoint pt) {

    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Failed fixes are ignored, and the previous mLocation and markers stay as they were.
        if (error == TencentLocation.ERROR_OK) {
            mLocation = location;
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Each fix is published on the application object and on EventBus before the map is
            // updated.
            mApplication.latLng = latLng;
            EventBus.getDefault().post(latLng);
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions().title("我的位置").position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_location)));
            }
            // The accuracy circle keeps a transparent fill and stroke, so its radius follows
            // location.getAccuracy() without being visibly drawn.
            if (accuracy == null) {
                accuracy = tencentMap.addCircle(new CircleOptions().center(latLng) // 位置
                        .radius(location.getAccuracy())
                        .fillColor(Color.TRANSPARENT)
                        .strokeWidth(0)
                        .strokeColor(Color.TRANSPARENT));
            }

            accuracy.setFillColor(Color.TRANSPARENT);
            accuracy.setStrokeColor(Color.TRANSPARENT);

            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(location.getAccuracy());
            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));
            // Runs once: centres both the map and the controller, resets zoom to 16, and starts
            // the city and order requests with this fix's coordinates.
            if (isFirstLocate) {
                tencentMap.animateTo(latLng);
                mMapView.getController().animateTo(LocationUtils.of(mLocation));
                mMapView.getController().setZoom(16);
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude);
                setGetOrderLineModel();
                isFirstLocate = false;
            }
            mMapView.invalidate();
        }
    }


    /**
     * The token is computed over lat and lng only, and unlike the other requests no net dialog is
     * set.
     */
    private void setGpsLocalModel(String latitude, String longitude) {
        RequestMap requestMap = new RequestMap();
        requestMap.put("lat", latitude);
        requestMap.put("lng", longitude);
        requestMap.put("token", MD5.getToken("interface/home/gpsCity",requestMap));
        new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);

    }

    /**
     * Sent only when an order id is present; the token covers orderId and customerId, and the
     * reply arrives as MY_LOCATION.
     */
    public void setGetOrderLineModel() {
        if (isNotEmpty(orderId)) {
            RequestMap requestMap = new RequestMap();
            showDialog(this,false);
            requestMap.put("orderId", orderId);
            requestMap.put("customerId", UserData.getUserID());
            requestMap.put("token", MD5.getToken("/interface/orderCar",requestMap));
            new OrderCarModel(this, requestMap, MY_LOCATION);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * Asks for a fix every 5000 ms through a fresh request and registers the orientation sensor at
     * normal rate; stopLocation undoes both.
     */
    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(5000);
        mLocationManager.requestLocationUpdates(request, this);
        // 传感器注册
//传感器类型可根据需求更改
        sensorManager.registerListener(this, oritationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void stopLocation() {
        mLocationManager.removeUpdates(this);
        sensorManager.unregisterListener(this);
    }

    /**
     * Labels a coordinate type: GCJ02, WGS84, or anything else as invalid.
     */
    private String posToString(int coordinateType) {
        return coordinateType == TencentLocationManager.COORDINATE_TYPE_GCJ02 ?
                "国测局坐标(火星坐标)" :
                ((coordinateType == TencentLocationManager.COORDINATE_TYPE_WGS84 ?
                        "WGS84坐标(GPS坐标, 地球坐标)" : "非法坐标"));
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees and becomes the marker's
        // rotation; events before the first fix have no marker to turn.
        if (myLocation != null) {
            myLocation.setRotation(event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    /**
     * Bound by the injector to the close icon, and it only finishes the activity.
     */
    @OnClick(R.id.iv_close_map)
    public void onClick() {
        finish();
    }
}
