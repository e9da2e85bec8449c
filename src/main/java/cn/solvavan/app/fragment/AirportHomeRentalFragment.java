/*
 * Shows a city's open airport-rental parks on a Tencent map and guides the user on foot from their
 * position to one park. A location fix calls setGpsLocalModel, which either uses the city saved in
 * UserData or asks the server for the city at that point, and then requests the city's open parks.
 * Parks arrive in loadNetData, are kept in listCars and drawn as a tappable overlay. Tapping a
 * park, or reantalCar picking the nearest one, sets localItem and requests its category. A
 * successful category response plans a walking route, draws it, and puts a detail fragment into
 * the map container. mLocation, latLng, localItem and parkCategoryBean are shared across these
 * asynchronous steps.
 */
package cn.solvavan.app.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.helper.AirRentalVisbileTitleHelper;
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

import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 机场租车
 * 不显示价格栏
 */
public class AirportHomeRentalFragment extends BaseHomeRentalFragment
        implements WeekOverlay.OnTapListener{

    /**
     * Request ids passed to each model and handed back as actionId in loadNetData, which uses them
     * to pick the response branch.
     */
    private static final int GET_GPS_CITY_INFO_MODEL = 1;
    private static final int GET_CAR_LIST_MODEL = 2;
    private static final int CATEGORY_MODEL = 3;
    private static final int SHOW_DIALOG = 3;

    /**
     * Only the first successful fix starts the city and park lookup; later fixes only move the
     * markers.
     */
    private boolean isFirstLocate = true;
    /**
     * Accuracy circle, created on the first fix and then moved and resized on each later fix.
     */
    private Circle accuracy;
    /**
     * The one walking route on the map; drawSolidLine replaces it.
     */
    private Polyline polyLine;
    /**
     * Current park marker overlay, removed from the map before a new one is added.
     */
    public WeekOverlay overlay;
    private ShareCityBean shareCityBean;
    /**
     * Last park list received, used by reantalCar to find the nearest park.
     */
    private List<OpenParkBean.DataEntity> listCars;

    /**
     * Park whose category request and route are in flight; the category response and route
     * listener read it when they run, so it has to stay the same until the route arrives.
     */
    private OpenParkBean.DataEntity localItem;
    private ParkCategoryBean parkCategoryBean;
    private static final int GET_WEEK_CR_LIST_MODEL = 2;
    private static final int SHOW_RENTAL_CAT = 4;

    /**
     * Set by isHasOrderData and read by onOrderClick.
     */
    private String orderId;
    private String carid;

    public static AirportHomeRentalFragment newInstanceFragment() {
        return new AirportHomeRentalFragment();
    }

    /**
     * The base class handles the response first, then the actionId chooses which step of the chain
     * runs next.
     */
    @Override
    public void loadNetData(Object response, int actionId) {
        super.loadNetData(response, actionId);

        switch (actionId) {
            case GET_GPS_CITY_INFO_MODEL:
                GpsCityBean getCityCarInfo = (GpsCityBean) response;
                // "10000" is the success code checked in every branch; any other code stops the
                // chain at this step.
                if (getCityCarInfo != null && getCityCarInfo.getCode().equals("10000")) {
                    GpsCityBean.DataEntity cityInfo = getCityCarInfo.getData();
                    String cityId = cityInfo.getId();
                    String cityName = cityInfo.getCityName();
                    // Both id and name are needed; if either is empty nothing is saved and no
                    // parks are requested.
                    if (!TextUtils.isEmpty(cityId) && isNotEmpty(cityName)) {
                        if (shareCityBean == null) {
                            shareCityBean = new ShareCityBean();
                        }
                        shareCityBean.setCityName(cityName);
                        shareCityBean.setCityId(cityId);
                        // Once a city is saved, later calls to setGpsLocalModel take the cached
                        // path and skip the GPS city request.
                        UserData.saveCity(shareCityBean);
                        getOpenParkModel(cityId);
                    }
                }
                break;
            case GET_CAR_LIST_MODEL:
                OpenParkBean canCar = (OpenParkBean) response;
                if (canCar != null && canCar.getCode().equals("10000")) {
                    setSelectOrderModel(AIR);
                    List<OpenParkBean.DataEntity> data = canCar.getData();
                    // Null data keeps the previous list and overlay on the map.
                    if (data != null) {
                        listCars = data;
                        refreshMapViewCar(listCars);
                    }
                }
                break;
            case CATEGORY_MODEL:
                // The bean is kept whatever the code, but only a success code starts the walking
                // route for the current localItem.
                parkCategoryBean = (ParkCategoryBean) response;
                if (parkCategoryBean.getCode().equals("10000")) {
                    getDrivePlan(localItem);
                }
                break;
            default:
                break;
        }
    }

    //获取城市开放的网点
    private void getOpenParkModel(String cityId) {

        // The edit menu is shown when the home activity's currentPosition is not 0, and hidden
        // when it is 0.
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
        requestMap.put("orderType", IConfig.REATAL_FLY_CAR_TYPE);
        // The token is built from the endpoint path and the request map as filled at this point,
        // so cityId and orderType are put in first.
        requestMap.put("token", MD5.getToken("interface/openPark",
                requestMap));

        // The park list comes back through loadNetData under GET_CAR_LIST_MODEL.
        new OpenParkModel(this, requestMap, GET_CAR_LIST_MODEL);
    }

    @Override
    public void onResume() {
        super.onResume();
        tvRentalCar.setText("预约机场用车");
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // Fixes with an error are ignored, so mLocation and latLng keep their last good values.
        if (error == TencentLocation.ERROR_OK) {

            mLocation = location;
            latLng = new LatLng(location.getLatitude(), location.getLongitude());

            //我的位置标记
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions()
                        .title("我的位置")
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_location))
                        .anchor(0.5f, 0.5f));
            }

            if (accuracy == null) {
                accuracy = tencentMap.addCircle(new CircleOptions()
                        .center(latLng)
                        .radius(location.getAccuracy())
                        .fillColor(0x440000ff)
                        .strokeWidth(0f));
            }
            myLocation.setPosition(latLng);
            accuracy.setCenter(latLng);
            accuracy.setRadius(location.getAccuracy());

            // The base class location overlay follows the same fix as the marker.
            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));
            // If this is the first fix and isClickLocal is also set, setGpsLocalModel runs twice
            // for the same fix.
            if (isFirstLocate) {
                isFirstLocate = false;
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                String address = mLocation.getAddress();

                setGpsLocalModel(latitude, longitude, latLng);
            }
            // isClickLocal asks for one more lookup on the next good fix and is cleared after it.
            if (isClickLocal) {
                String latitude = String.valueOf(location.getLatitude());
                String longitude = String.valueOf(location.getLongitude());
                setGpsLocalModel(latitude, longitude, latLng);
                isClickLocal = false;
            }
        }
    }

    @Override
    public void setGpsLocalModel(String latitude, String longitude, LatLng latLng) {
        // hasPriceTitle always returns false here, so the map is never cleared; the call is still
        // made for its side effect of hiding the divider and hour layout.
        if (hasPriceTitle()) {
            if (!hashMap.isEmpty()) {
                hashMap.clear();
            }
        }
        String cityId = UserData.getCityId();
        String cityName = UserData.getCityName();

        // With a saved city the camera zoom depends on whether the user is in that city; without
        // one the camera centres at zoom 16 and the server is asked for the city at these
        // coordinates.
        if (isNotEmpty(cityId) && isNotEmpty(cityName)){
            justIsSameCity(latLng, cityName);
            getOpenParkModel(cityId);
        }else {
           tencentMap.animateTo(latLng);
            tencentMap.setZoom(16);
            RequestMap requestMap = new RequestMap();
            requestMap.put("lat", latitude);
            requestMap.put("lng", longitude);
            requestMap.put("token", MD5.getToken(
                    "interface/home/gpsCity",
                    requestMap));
            // The reply arrives in loadNetData under GET_GPS_CITY_INFO_MODEL.
            new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);
        }

    }

    private void justIsSameCity(LatLng latLng, String cityName) {

        // Needs mLocation, which onLocationChanged sets before it calls setGpsLocalModel.
        String address = mLocation.getAddress();
        tencentMap.animateTo(latLng);
        if (isNotEmpty(address)
                && address.length() >= 2 && cityName.length() >= 2) {

            // Only the first two characters are compared. A match zooms to street level (16),
            // anything else zooms out to 5. If the address or city name has fewer than two
            // characters, the zoom is always 5.
            String splitCity = address.substring(0, 2);
            String shareCityName = cityName.substring(0, 2);

            if (splitCity.equals(shareCityName))
                tencentMap.setZoom(16);
            else
                tencentMap.setZoom(5);

        } else {
            tencentMap.setZoom(5);
        }
    }

    protected void getDrivePlan(OpenParkBean.DataEntity minDistance) {
        // Park coordinates arrive as strings; Double.valueOf throws NumberFormatException on text
        // that is not a number.
        double latitude1 = Double.valueOf(minDistance.getParkLatitude());
        double longitude1 = Double.valueOf(minDistance.getParkLongitude());

        // The walking API Location takes floats. Near latitude 31 a float step is about 4e-6
        // degrees, roughly 0.4 m, so the narrowing barely moves the points.
        float flatitude = (float) latitude1;
        float flongitude1 = (float) longitude1;

        float gpsLat = (float) mLocation.getLatitude();
        float gpsLon = (float) mLocation.getLongitude();

        Location start = new Location(gpsLat, gpsLon);
        Location end = new Location(flatitude, flongitude1);

        Location[] locations = new Location[]{start, end};

        TencentSearch tencentSearch = new TencentSearch(getActivity());

        WalkingParam walkingParam = new WalkingParam();
        walkingParam.from(locations[0]);
        walkingParam.to(locations[1]);

        // The request is asynchronous; the route is handled in directionResponseListener.
        tencentSearch.getDirection(walkingParam, directionResponseListener);

    }

    HttpResponseListener directionResponseListener = new HttpResponseListener() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, BaseObject response) {
            // A null response or an empty route list leaves the map and the container unchanged.
            if (null == response) {
                return;
            }

            RoutePlanningObject obj = (RoutePlanningObject) response;
            if (obj instanceof WalkingResultObject) {
                WalkingResultObject walkingObj = (WalkingResultObject) obj;
                List<WalkingResultObject.Route> walkingRoutes = walkingObj.result.routes;
                if (null == walkingRoutes || walkingRoutes.size() <= 0) {
                    return;
                }

                // The first route is used both for the drawn line and for the detail fragment.
                WalkingResultObject.Route walk = walkingRoutes.get(0);
                drawSolidLine(walkingRoutes.get(0).polyline);

                AirportHomeRentalDialogFragment airportRentalDialogFragment =
                        AirportHomeRentalDialogFragment.instanceFragment(localItem, parkCategoryBean);
                airportRentalDialogFragment.setRentalWalk(walk);
                airportRentalDialogFragment.onTransWeekData(localItem, parkCategoryBean);
                flContentMap.setVisibility(View.VISIBLE);
                // commitAllowingStateLoss lets the replacement go through after the activity has
                // saved its state, at the cost of losing it if that state is restored.
                getChildFragmentManager().beginTransaction().replace(R.id.fl_content_map, airportRentalDialogFragment).commitAllowingStateLoss();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Failures show the server's response text as a toast.
            ToastUtil.showToast(getActivity(), responseString);
        }
    };

    protected void drawSolidLine(List<Location> locations) {
        // The old route is removed first, so only one route is ever on the map.
        if (polyLine != null) {
            tencentMap.removeOverlay(polyLine);
            polyLine = null;
        }
        if (polyLine == null) {
            PolylineOptions polyLineOverLay = new PolylineOptions().addAll(getLatLngs(locations))
                    .color(0xFF2200FF);
            polyLine = tencentMap.addPolyline(polyLineOverLay);
        }
    }

    /**
     * Converts the route points to map LatLngs, keeping their order.
     */
    protected List<LatLng> getLatLngs(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Location location : locations) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    //获取两点之间的距离
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween writes the distance in metres to results[0]; a one-element array is
        // enough because bearings are not needed.
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Finds the park nearest to the last fix by a linear scan and requests its category.
     */
    private void fliterList(List<OpenParkBean.DataEntity> selectedList) {

        // A min of 0 means no park has been measured yet. For distances 800, 300 and 500 m, min
        // becomes 800, then 300, and localItem ends on the second park.
        double min = 0;
        if (mLocation != null) {
            double latitude;
            double longitude;
            double distance;

            double fliterLatitude = mLocation.getLatitude();
            double fliterLongtude = mLocation.getLongitude();

            for (OpenParkBean.DataEntity item : selectedList) {
                // Multiplying by 1E6 and dividing again below leaves the coordinate almost
                // unchanged, apart from floating-point rounding.
                latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                longitude = Double.valueOf(item.getParkLongitude()) * 1E6;

                distance = getDistance(fliterLatitude, fliterLongtude, latitude / 1E6, longitude / 1E6);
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
            // Without a fix nothing is selected and no request is sent.
            setCarInfoModel(localItem);
        }
    }

    private void refreshMapViewCar(List<OpenParkBean.DataEntity> localList) {

        // A null or empty list leaves the existing overlay in place.
        if (localList != null && localList.size() > 0) {

            List<GeoPoint> geoPoints = new ArrayList<>();

            for (int i = 0; i < localList.size(); i++) {
                OpenParkBean.DataEntity item = localList.get(i);
                double latitude ;
                double longitude;

                // GeoPoint takes integer microdegrees, and the int cast truncates: 31.2345678
                // becomes 31234567.
                latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                longitude = Double.valueOf(item.getParkLongitude()) * 1E6;

                geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
            }

            Drawable drawable = getResources().getDrawable(R.drawable.red_location);

            getResources().getDrawable(R.drawable.ic_activity_car);
            drawable.getIntrinsicHeight();

            // Bounds set to the intrinsic size make each marker draw at the drawable's natural
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());

            if (overlay != null) {
                mMapView.removeOverlay(overlay);
                mMapView.invalidate();
            }
            // A new overlay is built only while the fragment is attached, because it needs
            // getActivity() and the resources.
            if (isAdded()) {
                overlay = new WeekOverlay(drawable, getActivity(), geoPoints, localList);
                overlay.setShadowEnable(false);
                overlay.setOnTapListener(this);
                mMapView.addOverlay(overlay);
                mMapView.invalidate();
            }
        }
    }

    @Override
    public void reantalCar() {
        // An empty or missing list shows a "no cars" toast instead of choosing a park.
        if (listCars != null && listCars.size() > 0) {
            fliterList(listCars);
        } else {
            toast("暂无车辆");
        }
    }

    /**
     * Always returns false, and each call hides the activity's divider and the hour layout.
     */
    @Override
    public boolean hasPriceTitle() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.viewLine.setVisibility(View.GONE);
        }
        llHourLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public void onTap(OverlayItem itemTap, Object item) {
        if (item instanceof OpenParkBean.DataEntity) {
            localItem = (OpenParkBean.DataEntity) item;
            // A user id of "-1" is treated as not logged in, and the login screen opens instead of
            // the category request.
            if (UserData.getUserID().equals("-1")) {
                gotoActivity(LoginActivity.class);
            } else {
                setCarInfoModel(localItem);
            }
        }
    }

    /**
     * Uses latLng from the last good fix, so it has to run after onLocationChanged has set it. The
     * reply goes to loadNetData under CATEGORY_MODEL, which starts the walking route.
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
        requestMap.put("orderType", IConfig.REATAL_FLY_CAR_TYPE);
        requestMap.put("token", MD5.getToken("interface/parkCategory",
                requestMap));
        // The user's lat and lon are put after the token, so they are not part of the map the
        // token was built from.
        double latitude = latLng.getLatitude();
        double lon = latLng.getLongitude();
        requestMap.put("lat", String.valueOf(latitude));
        requestMap.put("lon", String.valueOf(lon));

        new ParkCategoryModel(this, requestMap, CATEGORY_MODEL);
    }

    /**
     * The event's flag hides or shows the tab strip and toolbar; in both branches the divider and
     * hour layout stay hidden.
     */
    public void onEventMainThread(AirRentalVisbileTitleHelper homeRentalVisbileTitleHelper) {
        if (homeRentalVisbileTitleHelper.isUnVisible()) {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.pstiTab.setVisibility(View.GONE);
                activity.setToolBarVisible(View.GONE);
                activity.viewLine.setVisibility(View.GONE);
            }
            llHourLayout.setVisibility(View.GONE);
        } else {
            if (getActivity() instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) getActivity();
                activity.pstiTab.setVisibility(View.VISIBLE);
                activity.setToolBarVisible(View.VISIBLE);
                activity.viewLine.setVisibility(View.GONE);
            }
            llHourLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void isHasOrderData(OrderBean.DataEntity.ListEntity item, String orderType) {

        // Only orderType "1" records the order id and updates the status label; other types are
        // ignored.
        switch (orderType) {
            case "1":
                orderId = item.getId();
                initStatus(item, tvOrderStatus);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderClick() {
            // Does nothing until isHasOrderData has recorded an order id.
            if (isNotEmpty(orderId)) {
                OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);

            }
    }
}
