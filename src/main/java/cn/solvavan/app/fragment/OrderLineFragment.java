/*
 * A map fragment that shows where an order's car is and a walking route to it from the user's
 * current fix. onCreateView hides the map and close icon, puts an OrderDetailFragment into the
 * content frame, and sets up the map, location manager and orientation sensor. onResume requests
 * fixes every 5000 ms and sensor readings, and onPause stops both. Each good fix moves the user's
 * marker and recenters the map, and the first one sends the order-car request. A reply with code
 * "10000" reveals the map, places a marker at the car's coordinates and asks for a walking route,
 * whose first route is drawn as a polyline.
 */
package cn.solvavan.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.OrderCarBean;
import cn.solvavan.app.model.OrderCarModel;
import cn.solvavan.app.overlay.LocationOverlay;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.ui.activity.OrderDetailFragment;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.LocationUtils;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.ToastUtil;

import com.zalleria.library.fragment.BaseFragment;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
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
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;

import commonlibrary.event.EventBus;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * This one instance is the listener for location fixes, marker-overlay taps, sensor readings and
 * network replies, which arrive through loadNetData.
 */
public class OrderLineFragment extends BaseFragment implements TencentLocationListener, MarkerOverlay.OnTapListener, SensorEventListener, InterfaceLoadData {

    @InjectView(R.id.iv_close_map)
    ImageView ivCloseMap;
    @InjectView(R.id.map_view)
    MapView mMapView;
    @InjectView(R.id.fl_content_map)
    FrameLayout flContent;

    private TencentMap tencentMap;

    private MarkerOverlay overlay;
    private String orderId;

    private TencentLocationManager mLocationManager;
    private TencentLocation mLocation;
    private LocationOverlay mLocationOverlay;
    private Circle accuracy;
    private Marker myLocation;
    /**
     * Not reset in onDestroyView, so the order-car request is sent once per fragment instance,
     * even if the view is recreated.
     */
    public boolean isFirstLocate = true;
    private TencentLocationRequest locationRequest;

    private Sensor oritationSensor;
    private SensorManager sensorManager;
    private LatLng latLng;
    /**
     * Created once and reused, so repeated showCarDialog calls only make the frame visible again.
     */
    private OrderDetailFragment orderDetailFragment;
    private Polyline polyLine;
    private View view;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_detail_map, null);
        ButterKnife.inject(this, view);
        // The map stays hidden until a successful order-car reply calls this again with true.
        setCloseOrMapVisilbe(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
        }
        // orderId must already be read from the arguments, since the detail fragment is built with
        // it.
        showCarDialog();
        // Must run before startLocation (onResume), which uses the location manager and sensor
        // manager created here.
        initMapView();
        return view;
    }

    /**
     * The overlay and the location manager are created only once, while mLocationOverlay is still
     * null; each new map view gets the overlay and gives the map.
     */
    private void initMapView() {
        if (isAdded()) {
            UiSettings uiSet = null;
            sensorManager = (SensorManager) getActivity().getSystemService(getActivity().SENSOR_SERVICE);
            // TYPE_ORIENTATION readings give the azimuth used to rotate the user's marker.
            oritationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (0 == 0) {
                uiSet = mMapView.getUiSettings();
            }
            uiSet.setZoomGesturesEnabled(true);
            uiSet.setScaleControlsEnabled(true);
            if (mLocationOverlay == null) {
                mLocationOverlay = new LocationOverlay(null);
                mLocationManager = TencentLocationManager.getInstance(getActivity());
                mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
                locationRequest = TencentLocationRequest.create();
            }
            mMapView.addOverlay(mLocationOverlay);
            tencentMap = mMapView.getMap();
        }
    }

    @Override
    public void onTap(OverlayItem itemTap, Object item) {
        // latLng stays null until the first good fix, so before that a tap only brings back the
        // detail panel.
        if (latLng != null) {
            setCenterZoom(latLng);
        }
        showCarDialog();
    }

    private void setSwitchView(boolean isVisible) {
        if (isVisible) {
            flContent.setVisibility(View.VISIBLE);
        } else {
            flContent.setVisibility(View.GONE);
        }
    }

    public void showCarDialog() {
        if (orderDetailFragment == null) {
            orderDetailFragment = OrderDetailFragment.getInstanceFragment(getActivity(), orderId);
            showFragment(getActivity(), orderDetailFragment, R.id.fl_content_map);
        }
        setSwitchView(true);
    }

    @Override
    public void onEmptyTap(GeoPoint pt) {

    }

    private void startLocation() {
        // A new request is built on every resume, replacing the one from initMapView, with fixes
        // asked for every 5000 ms.
        locationRequest = TencentLocationRequest.create();
        locationRequest.setInterval(5000);
        mLocationManager.requestLocationUpdates(locationRequest, this);
        // 注册方向传感器监听器
        sensorManager.registerListener(this, oritationSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取手机旋转的角度值
        if (myLocation != null) {
            // For the orientation sensor, values[0] is the azimuth in degrees (0 to 360), so the
            // marker turns with the phone.
            myLocation.setRotation(event.values[0]);
        }
    }

    private void stopLocation() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        // 注销方向传感器监听器
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopLocation();
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Fixes with any other error code are ignored, leaving the last known location and markers
        // as they were.
        if (error == TencentLocation.ERROR_OK) {
            mLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            EventBus.getDefault().post(latLng);
            // The marker and the accuracy circle are added once per view; later fixes only move or
            // resize them.
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions().
                        title("我的位置").position(latLng).
                        icon(BitmapDescriptorFactory.
                                fromResource(R.drawable.mark_location)));
            }
            if (accuracy == null) {
                // The circle's radius is the fix accuracy, but its fill and stroke are
                // transparent, so it is not visible.
                accuracy = tencentMap.addCircle(new CircleOptions().center(latLng).radius(location.getAccuracy()).fillColor(Color.TRANSPARENT).strokeWidth(0).strokeColor(Color.TRANSPARENT));
            }
            // Every fix re-zooms to 16 and recenters, so the map keeps following the user.
            setCenterZoom(latLng);
            accuracy.setFillColor(Color.TRANSPARENT);
            accuracy.setStrokeColor(Color.TRANSPARENT);
            myLocation.setPosition(latLng);
            accuracy.setRadius(location.getAccuracy());
            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));
            // 多次触发定位回调，只对第一次的定位结果做处理
            if (isFirstLocate) {
                isFirstLocate = false;
                tencentMap.animateTo(latLng);
                // The request is sent only after mLocation is set, since getDrivePlan needs it as
                // the route's start.
                setGetOrderLineModel();
            }
        }
    }

    private void setCenterZoom(LatLng latLng) {
        // myLocation must be non-null here, which onLocationChanged ensures before calling it.
        tencentMap.setZoom(16);
        myLocation.setPosition(latLng);
        tencentMap.animateTo(latLng);
    }


    public void setGetOrderLineModel() {
        RequestMap requestMap = new RequestMap();
        // The loading dialog is dismissed at the top of loadNetData.
        showDialog(getActivity(), false);
        requestMap.put("orderId", orderId);
        requestMap.put("customerId", UserData.getUserID());
        // The token is computed over the map's current entries, so orderId and customerId must be
        // added first.
        requestMap.put("token", MD5.getToken("/interface/orderCar", requestMap));
        // The layout id is passed as the action id, which loadNetData switches on to recognise
        // this reply.
        new OrderCarModel(this, requestMap, R.layout.fragment_order_detail_map);
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // They were drawn on this view's map; the next view's map gets its own.
        myLocation = null;
        accuracy = null;
        polyLine = null;
    }

    @Override
    public void loadNetData(Object data, int actionId) {
        dismissDialog();
        switch (actionId) {
            case R.layout.fragment_order_detail_map:
                OrderCarBean orderCarBean = (OrderCarBean) data;
                // Any other code hides the map again and shows only the detail panel.
                if (orderCarBean.getCode().equals("10000")) {
                    setCloseOrMapVisilbe(true);
                    List<GeoPoint> geoPoints = new ArrayList<>();
                    OrderCarBean.DataEntity item = orderCarBean.getData();
                    // GeoPoint takes integer microdegrees: a lat of "31.2304" becomes 31230400.0,
                    // and the int cast below drops any fraction beyond six decimals.
                    double latitude = Double.valueOf(item.getLat()) * 1E6;
                    double longitude = Double.valueOf(item.getLon()) * 1E6;
                    geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
                    Drawable drawable = getResources().getDrawable(R.drawable.red_location);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // The previous car overlay is removed, so only the latest reply's marker
                    // remains.
                    if (overlay != null) {
                        mMapView.removeOverlay(overlay);
                        mMapView.invalidate();
                    }
                    // getActivity is used to build the overlay, so it is skipped once the fragment
                    // is detached.
                    if (isAdded()) {
                        overlay = new MarkerOverlay(drawable, getActivity(), geoPoints, item);
                        overlay.setShadowEnable(false);
                        overlay.setOnTapListener(this);
                        mMapView.addOverlay(overlay);
                        mMapView.invalidate();
                    }
                    // Runs even if the overlay was skipped, and relies on mLocation being set by
                    // an earlier good fix.
                    getDrivePlan(item);
                } else {
                    setCloseOrMapVisilbe(false);
                    showCarDialog();
                }
                break;

        }
    }

    /**
     * The activity's toolbar is shown when the map is hidden and hidden when the map is shown, but
     * only inside OrderLineDetailActivity.
     */
    private void setCloseOrMapVisilbe(boolean isVisible) {
        OrderLineDetailActivity orderLineDetailActivity = null;
        if (getActivity() instanceof OrderLineDetailActivity) {
            orderLineDetailActivity = (OrderLineDetailActivity) getActivity();
        }
        if (isVisible) {
            if (orderLineDetailActivity != null) {
                orderLineDetailActivity.setToolBarVisible(View.GONE);
            }
            ivCloseMap.setVisibility(View.VISIBLE);
            mMapView.setVisibility(View.VISIBLE);
        } else {
            if (orderLineDetailActivity != null) {
                orderLineDetailActivity.setToolBarVisible(View.VISIBLE);
            }
            ivCloseMap.setVisibility(View.GONE);
            mMapView.setVisibility(View.GONE);
        }
    }

    protected void getDrivePlan(OrderCarBean.DataEntity dataEntity) {
        double latitude1 = Double.valueOf(dataEntity.getLat()) ;
        double longitude1 = Double.valueOf(dataEntity.getLon()) ;
        // The start and end coordinates are narrowed to float for the search Location objects.
        float flatitude = (float) (latitude1);
        float flongitude1 = (float) (longitude1);
        float gpsLat = (float) mLocation.getLatitude();
        float gpsLon = (float) mLocation.getLongitude();
        Location start = new Location(gpsLat,gpsLon);
        Location end = new Location(flatitude,flongitude1);
        Location[] locations = {start,end};
        TencentSearch tencentSearch = new TencentSearch(getActivity());
        WalkingParam walkingParam = new WalkingParam();
        walkingParam.from(locations[0]);
        walkingParam.to(locations[1]);
        // The search runs asynchronously, and its result is delivered to
        // directionResponseListener.
        tencentSearch.getDirection(walkingParam, directionResponseListener);
    }

    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, BaseObject baseObj) {
            if (baseObj == null) {
                return;
            }
            // Only walking results are handled; any other RoutePlanningObject type is dropped
            // without a message.
            RoutePlanningObject obj = (RoutePlanningObject) baseObj;
            if (obj instanceof WalkingResultObject) {
                WalkingResultObject walkingObj = (WalkingResultObject) obj;
                List<WalkingResultObject.Route> walkingRoutes = walkingObj.result.routes;
                if (walkingRoutes != null && walkingRoutes.size() > 0) {
                    // Only the first route is drawn, and the detail panel is shown over the map
                    // afterwards.
                    drawSolidLine(walkingRoutes.get(0).polyline);
                    showCarDialog();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // responseString is the failure message from the search call.
            ToastUtil.showToast(getActivity(), responseString);
        }
    };

    protected void drawSolidLine(List<Location> lineList) {
        // Drawn once per view, so routes from later replies are not drawn while polyLine is set.
        if (polyLine == null) {
            PolylineOptions polyLineOverLay = new PolylineOptions()
                    .addAll(getLatLngs(lineList))
                    .color(getActivity().getResources()
                            .getColor(R.color.map_walk_line));
            polyLine = tencentMap.addPolyline(polyLineOverLay);
        }
    }

    protected List<LatLng> getLatLngs(List<Location> lineList) {
        List<LatLng> latlngs = new ArrayList<>();
        // Converts each search Location into a map LatLng in the same order, so the line follows
        // the route's point sequence.
        for (Location location : lineList) {
            latlngs.add(new LatLng(location.lat, location.lng));
        }
        return latlngs;
    }

    public double getDistance(double startLatitude, double startLongitude,
                              double endLatitude, double endLongitude) {
        float[] results = new float[1];
        // The result is in metres, written into results[0] by distanceBetween.
        android.location.Location.distanceBetween(startLatitude, startLongitude, endLatitude,
                endLongitude, results);
        return results[0];
    }

    @OnClick(R.id.iv_close_map)
    public void onClick() {
        // Closing the map finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }



}
