/*
 * Shows weekly-rental parking spots on a map and leads the user from a chosen spot to a booking
 * panel. A location fix reaches setGpsLocalModel, which uses the saved city or asks the gpsCity
 * service for one, and then requests the openPark list. loadNetData stores that list and draws it
 * as a WeekOverlay. A marker tap (onTap) or the rent button (reantalCar, nearest spot) sets
 * localItem and requests its park category. The category reply triggers a walking route whose
 * result draws a polyline and opens WeekRentalDialogFragment. localItem, parkCategoryBean and
 * mLocation are shared across these asynchronous steps, so each must be set before the reply that
 * reads it arrives.
 */
package cn.solvavan.app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.helper.WeekRentalVisbileTitleHelper;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.model.OpenParkModel;
import cn.solvavan.app.model.ParkCategoryModel;
import cn.solvavan.app.overlay.WeekOverlay;
import cn.solvavan.app.ui.activity.HomeActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.LocationUtils;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.ToastUtil;

import com.zalleria.library.IConfig;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;

import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Implements WeekOverlay.OnTapListener so that taps on the park markers drawn by refreshMapViewCar
 * arrive in onTap.
 */
public class WeekHomeRentalFragment extends BaseHomeRentalFragment implements WeekOverlay.OnTapListener {
    /**
     * Action IDs are handed to each model constructor and come back in loadNetData. Only the first
     * three are matched there.
     */
    private static final int GET_GPS_CITY_INFO_MODEL = 1;
    private static final int GET_WEEK_CR_LIST_MODEL = 2;
    private static final int CATEGORY_MODEL = 3;
    private static final int SHOW_DIALOG = 3;
    private static final int SHOW_RENTAL_CAT = 4;
    public WeekOverlay overlay;
    /**
     * Holds the last non-null openPark list; reantalCar searches it for the nearest spot.
     */
    private List<OpenParkBean.DataEntity> listCars;
    /**
     * Only the first successful fix loads cars automatically; later fixes just move the marker and
     * circle.
     */
    private boolean isFirstLocate = true;
    /**
     * This is the park picked by tap or by distance. The category reply and the route listener
     * both read it, so it must not change while those requests are in flight.
     */
    private OpenParkBean.DataEntity localItem;
    private ParkCategoryBean parkCategoryBean;
    private ShareCityBean shareCityBean;
    private String carid;
    private Circle accuracy;
    private Polyline polyLine;
    /**
     * Set by isHasOrderData for order type "2" only; onOrderClick does nothing while it is empty.
     */
    private String orderId;

    public static WeekHomeRentalFragment newInstanceFragment() {
        return new WeekHomeRentalFragment();
    }

    @Override
    public void loadNetData(Object object, int actionId) {
        super.loadNetData(object, actionId);
        switch (actionId) {
            case GET_GPS_CITY_INFO_MODEL:
                //解析城市数据获取城市id和城市名称并且将ID传入openPark接口获取可租赁车辆
                GpsCityBean getCityCarInfo = (GpsCityBean) object;
                // The city is used only when the bean is non-null and its code equals "10000";
                // anything else stops the chain, and no cars load.
                if (getCityCarInfo != null && getCityCarInfo.getCode().equals("10000")) {
                    GpsCityBean.DataEntity cityInfo = getCityCarInfo.getData();
                    String cityId = cityInfo.getId();
                    String cityName = cityInfo.getCityName();
                    if (!TextUtils.isEmpty(cityId) && isNotEmpty(cityName)) {
                        // One ShareCityBean is reused across replies and saved through UserData.
                        // This lets the next setGpsLocalModel take the saved-city path and skip
                        // the gpsCity request.
                        if (shareCityBean == null) {
                            shareCityBean = new ShareCityBean();
                        }
                        shareCityBean.setCityName(cityName);
                        shareCityBean.setCityId(cityId);
                        UserData.saveCity(shareCityBean);
                        getOpenParkModel(cityId);
                    }
                }
                break;
            case GET_WEEK_CR_LIST_MODEL:
                //处理openPark接口返回的数据
                OpenParkBean canCar = (OpenParkBean) object;
                if (canCar != null && canCar.getCode().equals("10000")) {
                    // Switches the selected order model to WEEK only on a successful reply.
                    setSelectOrderModel(WEEK);
                    List<OpenParkBean.DataEntity> data = canCar.getData();
                    // A null data list leaves the previous listCars and overlay in place.
                    if (data != null) {
                        listCars = data;
                        refreshMapViewCar(listCars);
                    }
                }
                break;
            case CATEGORY_MODEL:
                // Stored before the code check so the route listener can later pass it to the
                // dialog along with localItem.
                parkCategoryBean = (ParkCategoryBean) object;
                if (parkCategoryBean.getCode().equals("10000")) {
                    //请求路线规划的接口
                    getDrivePlan(localItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据城市ID请求openPark接口获取可租赁的车辆信息
     */
    private void getOpenParkModel(String cityId) {
        // Shows the activity's edit menu when its currentPosition is non-zero and hides it at
        // position 0, before the request is sent.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity.currentPosition != 0) {
                activity.showEditMenu();
            } else {
                activity.hiddenEditMenu();

            }
        }
        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("orderType", IConfig.REATAL_WEEK_CAR_TYPE);
        // MD5.getToken receives the map after cityId and orderType are in it, so the token is put
        // last.
        requestMap.put("token", MD5.getToken("interface/openPark", requestMap));
        // The reply comes back to loadNetData under GET_WEEK_CR_LIST_MODEL.
        new OpenParkModel(this, requestMap, GET_WEEK_CR_LIST_MODEL);
    }

    @Override
    public void setGpsLocalModel(String latitude, String longitude, LatLng latLng) {
        // hasPriceTitle in this class always returns false, so the clear never runs from here. The
        // call's effect is hiding viewLine and llHourLayout.
        if (hasPriceTitle() && !hashMap.isEmpty()) {
            hashMap.clear();
        }
        String cityId = UserData.getCityId();
        String cityName = UserData.getCityName();
        // With a saved city, the map zoom is decided by justIsSameCity and parks load at once.
        // Otherwise the map zooms to 16 at the fix, and parks wait for the gpsCity reply.
        if (isNotEmpty(cityId) && isNotEmpty(cityName)) {
            justIsSameCity(latLng, cityName);
            getOpenParkModel(cityId);
        } else {
            tencentMap.animateTo(latLng);
            tencentMap.setZoom(16);
            //GPS获取城市名
            RequestMap requestMap = new RequestMap();
            requestMap.put("lat", latitude);
            requestMap.put("lng", longitude);
            requestMap.put("token", MD5.getToken("interface/home/gpsCity", requestMap));
            new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A fix with any other error code is ignored entirely, so mLocation and latLng keep their
        // previous values.
        if (error == TencentLocation.ERROR_OK) {
            mLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            // The marker and accuracy circle are created on the first good fix, then only moved
            // and resized on later fixes.
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions().
                        title("我的位置").position(latLng).icon(BitmapDescriptorFactory.
                                fromResource(R.drawable.mark_location))
                        .anchor(0.5f, 0.5f));
            }
            if (accuracy == null) {
                accuracy = tencentMap.addCircle(new CircleOptions().center(latLng).radius(location.getAccuracy()).fillColor(0x440000ff).strokeWidth(0));
            }

            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(location.getAccuracy());
            // The overlay's accuracy and coordinates are updated from mLocation, which was just
            // assigned above.
            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));
            if (isFirstLocate) {
                isFirstLocate = false;
                //根据经纬度获取附件的车辆

                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude, latLng);
            }
            // When isClickLocal is set, the next good fix reloads parks for that position and
            // clears the flag.
            if (isClickLocal) {
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude, latLng);
                isClickLocal = false;
            }
        }
    }

    private void refreshMapViewCar(List<OpenParkBean.DataEntity> localList) {
        // A null or empty list returns without touching the current overlay.
        if (localList != null && localList.size() > 0) {

            List<GeoPoint> geoPoints = new ArrayList<>();
            for (int i = 0; i < localList.size(); i++) {
                OpenParkBean.DataEntity item = localList.get(i);
                // GeoPoint takes integer microdegrees. For example, "39.9" becomes 39900000.0 and
                // then the int 39900000; the cast truncates any remaining fraction.
                double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getParkLongitude()) * 1E6;
                geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
            }
            Drawable drawable = getResources().getDrawable(R.drawable.red_location);
            drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Removes the previous overlay first so markers from an older list do not stay drawn.
            if (overlay != null) {
                mMapView.removeOverlay(overlay);
                mMapView.invalidate();
            }
            //构造数据
            if (isAdded()) {
                // WeekOverlay gets the points and the beans in the same order, which is how a tap
                // can hand back the matching DataEntity.
                overlay = new WeekOverlay(drawable, getActivity(), geoPoints, localList);
                //去除边线
                overlay.setShadowEnable(false);
                overlay.setOnTapListener(this);
                mMapView.addOverlay(overlay);
                mMapView.invalidate();
            }
        }
    }

    /**
     * 处理本地和定位城市是否相同逻辑
     *
     * @param cityName
     */
    private void justIsSameCity(LatLng latLng, String cityName) {
        // mLocation must already hold a fix, because its address is read here.
        String address = mLocation.getAddress();
        tencentMap.animateTo(latLng);
        // Only the first two characters of the located address and the saved city name are
        // compared. A match zooms to 16; a mismatch, or either string shorter than 2, zooms out
        // to 5.
        if (isNotEmpty(address) && address.length() >= 2 && cityName.length() >= 2) {
            // For example, an address "Shanghai..." and a saved city "Shenzhen" share the prefix
            // "Sh", so the map zooms to 16 even though the cities differ.
            String splitCity = address.substring(0, 2);
            String shareCityName = cityName.substring(0, 2);
            if (splitCity.equals(shareCityName)) {
                tencentMap.setZoom(16);
            } else {
                tencentMap.setZoom(5);
            }
        } else {
            tencentMap.setZoom(5);
        }
    }

    @Override
    public boolean hasPriceTitle() {
        HomeActivity homeActivity = null;
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();
        }
        if (homeActivity != null) {
            homeActivity.viewLine.setVisibility(View.GONE);
        }
        llHourLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onTap(OverlayItem itemTap, Object item) {
        if (item instanceof OpenParkBean.DataEntity) {
            // localItem is overwritten even when the user is sent to login. A user ID of "-1"
            // opens LoginActivity instead of the category request.
            localItem = (OpenParkBean.DataEntity) item;
            if (UserData.getUserID().equals("-1")) {
                gotoActivity(LoginActivity.class);
            } else
                setCarInfoModel(localItem);
        }
    }

    @Override
    public boolean isNotEmpty(String content) {
        return super.isNotEmpty(content);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so onEventMainThread events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the button label on every resume.
        tvRentalCar.setText("预约周租");
    }


    @Override
    public void reantalCar() {
        if (listCars != null && listCars.size() > 0) {
            fliterList(listCars);
        } else
            toast("暂无车辆");
    }

    private void fliterList(List<OpenParkBean.DataEntity> selectedList) {

        // min = 0 means "nothing picked yet". For distances 800, 300 and 500 metres, the first
        // sets min to 800, then 300 replaces it, and 500 is ignored, so localItem is the 300 m
        // spot.
        double min = 0;
        // Without a fix nothing is chosen and no request is sent.
        if (mLocation != null) {
            double fliterLatitude = mLocation.getLatitude();
            double fliterLongtude = mLocation.getLongitude();
            for (OpenParkBean.DataEntity item : selectedList) {
                double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getParkLongitude()) * 1E6;
                // The microdegree scaling is undone before the call, so getDistance receives plain
                // degrees.
                double distance = getDistance(fliterLatitude, fliterLongtude, latitude / 1E6, longitude / 1E6);
                if (min != 0) {
                    if (min > distance) {
                        min = distance;
                        localItem = item;
                    }
                } else {
                    min = distance;
                    localItem = item;
                }
            }
            setCarInfoModel(localItem);
        }
    }

    /**
     * 步行路线规划
     */
    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, BaseObject response) {
            if (response != null) {
                RoutePlanningObject obj = (RoutePlanningObject) response;
                if (obj instanceof WalkingResultObject) {
                    WalkingResultObject walkingObj = (WalkingResultObject) obj;
                    List<WalkingResultObject.Route> walkingRoutes = walkingObj.result.routes;
                    if (walkingRoutes != null && walkingRoutes.size() > 0) {
                        WalkingResultObject.Route walk = walkingRoutes.get(0);
                        drawSolidLine(walkingRoutes.get(0).polyline);
                        WeekRentalDialogFragment weekRentalDialogFragment = WeekRentalDialogFragment.instanceFragment(localItem, parkCategoryBean);
                        weekRentalDialogFragment.setRentalWalk(walk);
                        // The map's content frame is made visible before the dialog fragment
                        // replaces whatever it held.
                        flContentMap.setVisibility(View.VISIBLE);
                        // commitAllowingStateLoss lets the replace go through even if the reply
                        // arrives after the activity saved its state.
                        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_map, weekRentalDialogFragment).commitAllowingStateLoss();
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // On failure the raw response string is shown as a toast, and no line or dialog
            // appears.
            ToastUtil.showToast(getActivity(), responseString);
        }
    };

    /**
     * Routes from the current fix to the given park. mLocation must be non-null, since it is read
     * without a check.
     */
    protected void getDrivePlan(OpenParkBean.DataEntity minDistance) {
        double latitude1 = Double.valueOf(minDistance.getParkLatitude());
        double longitude1 = Double.valueOf(minDistance.getParkLongitude());

        // Coordinates are narrowed to float, which keeps about seven significant digits. A
        // longitude of 116.397128 is held near 116.39713.
        float flatitude = (float) latitude1;
        float flongitude = (float) longitude1;

        float gpsLat = (float) mLocation.getLatitude();
        float gpsLon = (float) mLocation.getLongitude();

        Location start = new Location(gpsLat, gpsLon);
        Location end = new Location(flatitude, flongitude);
        Location[] locations = {start, end};

        TencentSearch tencentSearch = new TencentSearch(getActivity());
        WalkingParam walkingParam = new WalkingParam();
        walkingParam.from(locations[0]);
        walkingParam.to(locations[1]);
        // The search is asynchronous; its result goes to directionResponseListener.
        tencentSearch.getDirection(walkingParam, directionResponseListener);
    }

    protected void drawSolidLine(List<Location> locations) {

        // The previous route is removed first, so at most one route line is on the map; the second
        // check then always passes.
        if (polyLine != null) {
            tencentMap.removeOverlay(polyLine);
            polyLine = null;
        }
        if (polyLine == null) {
            PolylineOptions polyLineOverLay = new PolylineOptions().
                    addAll(getLatLngs(locations)).
                    color(0xff2200ff);
            polyLine = tencentMap.addPolyline(polyLineOverLay);
        }
    }

    /**
     * Converts the route's Location points to map LatLng points in the same order.
     */
    protected List<LatLng> getLatLngs(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<>();
        for (Location location : locations) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    /**
     * Returns metres. distanceBetween writes the distance into results[0] and would throw on an
     * empty array, so the array has length 1.
     */
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param homeRentalVisbileTitleHelper 标题
     */
    public void onEventMainThread(WeekRentalVisbileTitleHelper homeRentalVisbileTitleHelper) {
        if (homeRentalVisbileTitleHelper.isUnVisible()) {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.pstiTab.setVisibility(View.GONE);
                homeActivity.setToolBarVisible(View.GONE);
                homeActivity.viewLine.setVisibility(View.GONE);
            }
            llHourLayout.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                homeActivity.pstiTab.setVisibility(View.VISIBLE);
                homeActivity.setToolBarVisible(View.VISIBLE);
                homeActivity.viewLine.setVisibility(View.GONE);
            }
            llHourLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取车辆信息
     */
    public void setCarInfoModel(OpenParkBean.DataEntity localItem) {
        String cityId = UserData.getCityId();
        String parkId = localItem.getId();
        String userId = UserData.getUserID();

        RequestMap requestMap = new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("customerId", userId);
        requestMap.put("parkId", parkId);
        requestMap.put("orderType", IConfig.REATAL_WEEK_CAR_TYPE);
        // The token is computed before lat and lon are added, so it does not cover them.
        requestMap.put("token", MD5.getToken("interface/parkCategory", requestMap));

        // latLng is the position from the last good fix handled in onLocationChanged.
        double latitude = latLng.getLatitude();
        double lon = latLng.getLongitude();
        requestMap.put("lat", String.valueOf(latitude));
        requestMap.put("lon", String.valueOf(lon));
        new ParkCategoryModel(this, requestMap, CATEGORY_MODEL);
    }

    @Override
    public void onOrderClick() {
        // Opens order details only after isHasOrderData has stored an ID.
        if (isNotEmpty(orderId))
            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);
    }

    @Override
    public void isHasOrderData(OrderBean.DataEntity.ListEntity item, String orderType) {
        // Only order type "2" is handled. It stores the order ID and updates tvOrderStatus; any
        // other type leaves both unchanged.
        switch (orderType) {
            case "2":
                orderId = item.getId();
                initStatus(item, tvOrderStatus);
                break;
            default:
                break;
        }
    }
}
