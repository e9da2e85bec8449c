/*
 * Shows cars available for time-based rental as markers on a Tencent map and starts an order for a
 * chosen car. A location fix goes from onLocationChanged into setGpsLocalModel. That method either
 * reuses the city saved in UserData or asks the server which city the fix is in, and both paths
 * end in getCarListModel. loadNetData then stores the cars, sorts them into price buckets and
 * redraws the markers. Renting runs through rentalTimeCar or a marker tap into setCarInfoModel,
 * whose order response opens the rental dialog and plans a walking route to the car. The main
 * shared state is listCars, the price buckets, the selected price item, minDistance and carid.
 */
package cn.solvavan.app.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvavan.app.R;
import cn.solvavan.app.adapter.TimeRentalFragmentAdapter;
import cn.solvavan.app.bean.CreateNewOrderOneBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.GetCanCarListBean.DataEntity.ListEntity;
import cn.solvavan.app.bean.GpsCityBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ShareCityBean;
import cn.solvavan.app.bean.TitlePriceBean;
import cn.solvavan.app.helper.HomeRentalVisbileTitleHelper;
import cn.solvavan.app.model.CreateNewOrderOneModel;
import cn.solvavan.app.model.GetCanCarListModel;
import cn.solvavan.app.model.GpsModel;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.ui.activity.HomeActivity;
import cn.solvavan.app.ui.activity.LoginActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.userdata.UserData;
import cn.solvavan.app.utils.LocationUtils;
import cn.solvavan.app.utils.MD5;
import cn.solvavan.app.utils.ToastUtil;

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

public class TimeHomeRentalFragment extends BaseHomeRentalFragment implements TimeRentalFragmentAdapter.OnItemSelectedListener{
    /**
     * Request type codes. Each one is passed to a model constructor and is the value loadNetData
     * switches on when that response arrives.
     */
    private static final int GET_GPS_CITY_INFO_MODEL = 121;
    private static final int GET_CAR_LIST_MODEL =2;
    private static final int SHOW_DIALOG=3;
    private static final int SHOW_RENTAL_CAT =4;
    /**
     * Cleared after the first good fix, so only that fix loads the car list without a click on the
     * locate control.
     */
    public boolean isFirstLocate = true;
    /**
     * Every car from the last accepted list response; selectPriceList rebuilds the price buckets
     * from it.
     */
    private List<GetCanCarListBean.DataEntity.ListEntity> listCars;
    public MarkerOverlay overlay;
    /**
     * Cars grouped by the integer part of their price. A car whose truncated price is not 9, 15,
     * 19, 25 or 29 is in no bucket but stays in listCars.
     */
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceNineList;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceFifteen;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceNineteen;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceTwontyNine;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceTwontyFive;
    private ShareCityBean shareCityBean;
    /**
     * The car an order is being made for: the nearest one chosen by fliterList, or the one tapped
     * on the map. getDrivePlan routes to it once the order response arrives.
     */
    ListEntity minDistance=null;
    private Circle accuracy;
    /**
     * Id of the car last passed to setCarInfoModel; an order response is acted on only while this
     * is non-empty.
     */
    private String carid;
    /**
     * The walking route currently drawn, kept so the next route or a price change can remove it
     * from the map.
     */
    private Polyline polyLine;
    /**
     * The price item last picked in the adapter. rentalTimeCar picks its bucket from it, and uses
     * all cars while it is null.
     */
    private TitlePriceBean item;
    /**
     * Set only from an order whose status is "0", and read by onOrderClick.
     */
    private String orderId;


    public static TimeHomeRentalFragment newInstanceFragment(){
        return new TimeHomeRentalFragment();
    }

    @Override
    public void loadNetData(Object data, int type) {
        // Each response is handled by its type code, and only when its code equals the exact
        // string compared below; any other response is ignored.
        super.loadNetData(data, type);
        switch (type){
            case GET_CAR_LIST_MODEL:
                GetCanCarListBean getCanCarListBean= (GetCanCarListBean) data;
                if(getCanCarListBean !=null && getCanCarListBean.getCode().equals("10000")){
                    setSelectOrderModel(TIME);
                    GetCanCarListBean.DataEntity dataEntity=getCanCarListBean.getData();
                    if(dataEntity !=null){
                        // listCars is replaced and the buckets are rebuilt before the markers are
                        // drawn, so a later price pick reads buckets made from this same list.
                        listCars = dataEntity.getList();
                        selectPriceList();
                        refreshMapViewCar(listCars);
                        if(!hashMap.isEmpty()){
                            hashMap.clear();
                        }
                        adapter.notifyDataSetChanged();
                        // Registering this fragment as the price listener makes a price pick in
                        // the adapter arrive at onItemSelectedPrice.
                        adapter.setPriceItemSelectedListener(this);
                    }
                }
                break;
            case SHOW_DIALOG:
                CreateNewOrderOneBean createNewOrderOneBean= (CreateNewOrderOneBean) data;
                if(createNewOrderOneBean !=null && createNewOrderOneBean.getCode().equals("10000")){
                    // carid was set by setCarInfoModel, and minDistance still holds the car the
                    // order was asked for, so the route goes to that car before the dialog opens.
                    if (isNotEmpty(carid)) {
                        getDrivePlan(minDistance);
                        showTimeDialog(createNewOrderOneBean);
                    }
                }
                break;
            case GET_GPS_CITY_INFO_MODEL:
                GpsCityBean getCityCarInfo= (GpsCityBean) data;
                if(getCityCarInfo !=null && getCityCarInfo.getCode().equals("10000")){
                    GpsCityBean.DataEntity cityInfo=getCityCarInfo.getData();
                    String cityId=cityInfo.getId();
                    String cityName=cityInfo.getCityName();
                    // The id and the name must both be present. Saving them makes later fixes take
                    // the saved-city branch in setGpsLocalModel instead of asking the server
                    // again.
                    if (!TextUtils.isEmpty(cityId) && isNotEmpty(cityName)) {
                        if (shareCityBean == null) {
                            shareCityBean = new ShareCityBean();
                        }
                        shareCityBean.setCityName(cityName);
                        shareCityBean.setCityId(cityId);
                        //保存城市Id和城市名
                        UserData.saveCity(shareCityBean);
                        getCarListModel(cityId);
                    }
                }
                break;
        }
    }

    private void showTimeDialog(CreateNewOrderOneBean createNewOrderOneBean) {
        // The dialog fragment replaces whatever is in the map's content frame, which is made
        // visible first. commitAllowingStateLoss lets the replace run even after the activity has
        // saved its state; in that case the change is not restored.
        TimeHomeRentalDialogFragment dialog = TimeHomeRentalDialogFragment.getTimeRentalDialogInstance(createNewOrderOneBean,carid);
        flContentMap.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_content_map, dialog).commitAllowingStateLoss();
    }

    private void getCarListModel(String cityId) {
        // Casts the host to HomeActivity. Its edit menu is hidden while its current tab position
        // is 0 and shown for any other position, and then the car list is requested.
        HomeActivity homeActivity= (HomeActivity) getActivity();
        if(homeActivity.currentPosition==0){
            homeActivity.hiddenEditMenu();
        }else{
            homeActivity.showEditMenu();
        }
        //附近车辆
        RequestMap requestMap=new RequestMap();
        requestMap.setShowNetDialog(getActivity());
        requestMap.put("cityId", cityId);
        requestMap.put("token", MD5.getToken("interface/canRentCarList",requestMap));
        // The reply reaches loadNetData under GET_CAR_LIST_MODEL, and that handler fills listCars.
        new GetCanCarListModel(this,requestMap,GET_CAR_LIST_MODEL);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Fixes with an error are ignored. A good fix is stored, and its LatLng is posted on the
        // EventBus. The marker and the accuracy circle are created on the first fix only, then
        // moved on every fix after that.
        if (error == TencentLocation.ERROR_OK) {
            mLocation = tencentLocation;
            LatLng locationLatlng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            EventBus.getDefault().post(locationLatlng);
            if (myLocation == null) {
                myLocation = tencentMap.addMarker(new MarkerOptions().title("我的位置").position(locationLatlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_location)).anchor(0.5f, 0.5f));
            }
            if (accuracy == null) {
                accuracy = tencentMap.addCircle(new CircleOptions().center(locationLatlng).radius(tencentLocation.getAccuracy()).fillColor( 0x440000ff).strokeWidth(0));
            }
            accuracy.setCenter(locationLatlng);
            // The circle radius follows the accuracy reported by each fix, so it shrinks or grows
            // as the fix improves or worsens.
            accuracy.setRadius(tencentLocation.getAccuracy());
            myLocation.setPosition(locationLatlng);
            //位置条件改变通知图层地位置也改变了
            mLocationOverlay.setAccuracy(mLocation.getAccuracy());
            mLocationOverlay.setGeoCoords(LocationUtils.of(mLocation));
            // The first fix loads cars once. isClickLocal asks for one more load and is reset
            // afterwards. Both checks are separate, so one fix can pass both.
            if (isFirstLocate) {
                isFirstLocate = false;
                String latitude = String.valueOf(tencentLocation.getLatitude());
                String longitude = String.valueOf(tencentLocation.getLongitude());
                setGpsLocalModel(latitude, longitude, locationLatlng);
            }
            if (isClickLocal) {
                String latitude = String.valueOf(tencentLocation.getLatitude());
                String longitude = String.valueOf(tencentLocation.getLongitude());
                setGpsLocalModel(latitude, longitude, locationLatlng);
                isClickLocal = false;
            }
        }
    }

    @Override
    public void setGpsLocalModel(String latitude, String longitude, LatLng latLng) {
        // hasPriceTitle shows the price bar and returns true, so hashMap is emptied here whenever
        // it holds entries.
        if(hasPriceTitle()) {
            if(!hashMap.isEmpty()){
                hashMap.clear();
            }
        }
        String cityId = UserData.getCityId();
        String cityName = UserData.getCityName();
        // With a saved city id and name, the map is positioned by justIsSameCity and that city's
        // cars are loaded. Otherwise the map zooms to 16 on the fix and the city is looked up from
        // the coordinates, which continues in loadNetData under GET_GPS_CITY_INFO_MODEL.
        if (isNotEmpty(cityId) && isNotEmpty(cityName)) {
            justIsSameCity(latLng, cityName);
            getCarListModel(cityId);
        } else {
            tencentMap.animateTo(latLng);
            tencentMap.setZoom(16);
            RequestMap requestMap = new RequestMap();
            requestMap.put("lat", latitude);
            requestMap.put("lng", longitude);
            requestMap.put("token", MD5.getToken("interface/home/gpsCity",requestMap));
            new GpsModel(this, requestMap, GET_GPS_CITY_INFO_MODEL);
        }
    }

    /**
     * 判断定位的地址与用户选中的城市是否在同一个城市
     *
     * @param latLng
     * @param cityName
     */
    private boolean justIsSameCity(LatLng latLng, String cityName) {
        // Centers on latLng and compares the first two characters of the fix's address with those
        // of the chosen city name. A match zooms to 16 and returns true; a mismatch zooms out to
        // 5. mLocation is read here, so a fix must already be stored.
        boolean isFlag = false;
        String location=mLocation.getAddress();
        tencentMap.animateTo(latLng);
        // Both strings need at least two characters, the part compared; a shorter one zooms the
        // map out to 5.
        if (isNotEmpty(location) && location.length() >= 2 && cityName.length() >= 2) {
            String split = location.substring(0, 2);
            String change = cityName.substring(0, 2);
            if (split.equals(change)) {
                tencentMap.setZoom(16);
                isFlag = true;
            } else {
                tencentMap.setZoom(5);
            }
        } else {
            tencentMap.setZoom(5);
        }
        return isFlag;
    }

    /**
     * 刷新地图上面的车辆
     *
     * @param list
     */

    private void refreshMapViewCar(List<ListEntity> list) {
        // A null or empty list only removes the old overlay, so no car markers remain on the map.
        if (list != null && list.size() > 0) {
            List<GeoPoint> geoPoints = new ArrayList<>();
            GeoPoint gp;
            for (int i = 0; i < list.size(); i++) {
                ListEntity infoCanRentCarDTO = list.get(i);
                // Degrees become integer microdegrees for GeoPoint. For example, a latitude of
                // 31.5 becomes 31500000, and the int cast drops any digits beyond the sixth
                // decimal place.
                double latitude = Double.valueOf(infoCanRentCarDTO.getLatitude()) * 1E6;
                double longitude = Double.valueOf(infoCanRentCarDTO.getLongitude()) * 1E6;
                gp = new GeoPoint((int) latitude, (int) longitude);
                geoPoints.add(gp);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.red_location);
           int height= drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            //为了保证对象得唯一性，在清空前先判断
            if (overlay != null) {
                // The previous overlay is removed before a new one is added, so at most one car
                // overlay is on the map.
                mMapView.removeOverlay(overlay);
                mMapView.invalidate();
            }
            //fragment 已附加时才添加覆盖物
            if(isAdded()) {
                // The overlay gets the points and the cars in the same order, and taps on it come
                // back to this fragment's onTap.
                overlay = new MarkerOverlay(drawable, getActivity(), geoPoints,list);
                overlay.setShadowEnable(false);
                overlay.setOnTapListener(this);
                mMapView.addOverlay(overlay);
                mMapView.invalidate();
            }
        } else {
            if (overlay != null) {
                mMapView.removeOverlay(overlay);
                mMapView.invalidate();
            }
        }
    }
    private void selectPriceList(){
        // All five buckets are rebuilt as new lists on each call, so cars from an earlier response
        // do not linger. Prices are truncated: "9.9" lands in the 9 bucket and "10" in none. Cars
        // with an empty price are skipped.
        priceNineList =new ArrayList<>();
        priceFifteen=new ArrayList<>();
        priceNineteen=new ArrayList<>();
        priceTwontyNine=new ArrayList<>();
        priceTwontyFive=new ArrayList<>();
        if(listCars !=null && listCars.size()>0){
            for (int i=0;i<listCars.size();i++){
                ListEntity listEntity=listCars.get(i);
                String strPrice=listEntity.getPrice();
                if(isNotEmpty(strPrice)){
                    double price=Double.valueOf(strPrice);
                    int inPrice= (int) price;
                    switch (inPrice){
                        case  9:
                            priceNineList.add(listEntity);
                            break;
                        case  15:
                            priceFifteen.add(listEntity);
                            break;
                        case  19:
                            priceNineteen.add(listEntity);
                            break;
                        case  25:
                            priceTwontyFive.add(listEntity);
                            break;
                        case  29:
                            priceTwontyNine.add(listEntity);
                            break;
                    }
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for EventBus events such as HomeRentalVisbileTitleHelper. It is paired with
        // the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the rent button with its label once the base fragment's views exist.
        tvRentalCar.setVisibility(View.VISIBLE);
        tvRentalCar.setText("分时租车");
    }

    @Override
    public void reantalCar() {
        rentalTimeCar();
    }

    private void rentalTimeCar() {
        // With a price item chosen, the nearest car is taken from the bucket for its truncated
        // money value. An empty bucket shows a toast, and a value outside the five prices does
        // nothing. With no item, the nearest of all cars is taken, or a toast says there are none.
        if(item !=null){
            String strPrice=item.getMoney();
            if(isNotEmpty(strPrice)){
                double price=Double.valueOf(strPrice);
                int inPrice= (int) price;
                switch (inPrice) {
                    case 9:
                        if(priceNineList!=null && priceNineList.size() >0){
                            fliterList(priceNineList);
                        }else{
                            noticeTosast();
                        }
                        break;
                    case 15:
                        if(priceFifteen !=null && priceFifteen.size() >0){
                            fliterList(priceFifteen);
                        }else{
                            noticeTosast();
                        }
                        break;
                    case 19:
                        if(priceNineteen !=null && priceNineteen.size() >0){
                            fliterList(priceNineteen);
                        }else{
                            noticeTosast();
                        }
                        break;
                    case 25:
                        if(priceTwontyFive !=null && priceTwontyFive.size() >0){
                            fliterList(priceTwontyFive);
                        }else{
                            noticeTosast();
                        }
                        break;
                    case 29:
                        if(priceTwontyNine !=null && priceTwontyNine.size() >0){
                            fliterList(priceTwontyNine);
                        }else{
                            noticeTosast();
                        }
                        break;
                }
            }
        }else{
            if(listCars !=null && listCars.size() >0){
                fliterList(listCars);
            }else{
                toast("暂无车辆");
            }
        }
    }

    private void noticeTosast() {
        ToastUtil.showToast(getActivity(),"没有此价格的车");
    }

    private void fliterList(List<ListEntity> selectedList) {

        // A value of 0 means no car has been measured yet. The first car seeds the minimum, and
        // later cars replace it only when strictly closer. With cars at 300 m, 120 m and 200 m,
        // minDistance ends on the 120 m car and that car is ordered. Without a location fix
        // nothing happens.
        double fliterMinDistance=0;
        if(mLocation !=null) {
            double fliterLatitude = mLocation.getLatitude();
            double fliterLongtude = mLocation.getLongitude();

            for (ListEntity item : selectedList) {
                // The coordinates are scaled up and divided back, so getDistance still receives
                // plain degrees.
                double latitude = Double.valueOf(item.getLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getLongitude()) * 1E6;
                double distance=getDistance(fliterLatitude,fliterLongtude,latitude/1E6,longitude/1E6);
                if (fliterMinDistance !=0) {
                    if(fliterMinDistance>distance){
                        fliterMinDistance=distance;
                        minDistance=item;
                    }
                }else{
                    fliterMinDistance=distance;
                    minDistance=item;
                }
            }
            setCarInfoModel(minDistance);
        }
    }

    //规划从当前位置到车辆位置的步行路线
    protected void getDrivePlan(ListEntity minDistance) {
        // Needs both minDistance and mLocation to be set. The coordinates are narrowed to float
        // for Location, which keeps about seven significant digits. The request runs
        // asynchronously, and its result arrives in directionResponseListener.
        double latitude1 = Double.valueOf(minDistance.getLatitude());
        double longitude1 = Double.valueOf(minDistance.getLongitude());

        float flatitude = (float) latitude1;
        float flongitude1 = (float) longitude1;

        float gpsLat = (float) mLocation.getLatitude();
        float gpsLon = (float) mLocation.getLongitude();
        //step1原点
        Location start = new Location(gpsLat, gpsLon);
        //step2终点
        Location end = new Location(flatitude, flongitude1);
        Location[] locations = {start, end};
        //初始化
        TencentSearch tencentSearch = new TencentSearch(getActivity());
        WalkingParam walkingParam = new WalkingParam();
        walkingParam.from(locations[0]);
        walkingParam.to(locations[1]);
        //http请求
        tencentSearch.getDirection(walkingParam, directionResponseListener);
    }

    //网络请求结果监听
    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, BaseObject response) {
            // Only a WalkingResultObject with at least one route is used. Its first route is
            // posted on the EventBus for other listeners and then drawn on the map.
            if (response != null) {
                RoutePlanningObject obj = (RoutePlanningObject) response;
                if (obj instanceof WalkingResultObject) {
                    WalkingResultObject walkingObj = (WalkingResultObject) obj;
                    List<WalkingResultObject.Route> walkingRoutes = walkingObj.result.routes;
                    if (walkingRoutes != null && walkingRoutes.size() > 0) {
                        WalkingResultObject.Route walk = walkingRoutes.get(0);//仅绘制出第一条线路查看效果
                        EventBus.getDefault().post(walk);
                        drawSolidLine(walk.polyline);
                    }

                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failure shows the response text as a toast and leaves any route already drawn in
            // place.
            ToastUtil.showToast(getActivity(),responseString);
        }
    };

    //绘制线路
    protected void drawSolidLine(List<Location> points) {
        // Removes the previous route first, so one route at most is shown at a time.
        if (polyLine != null) {
            tencentMap.removeOverlay(polyLine);
            polyLine = null;
        }
        if (polyLine == null) {
            PolylineOptions polyLineOverLay = new PolylineOptions()
                    .addAll(getLatLngs(points))
                    .color(0xff2200ff);
            polyLine = tencentMap.addPolyline(polyLineOverLay);
        }
    }

    protected List<LatLng> getLatLngs(List<Location> points) {
        // Keeps the route points in order as map coordinates; an empty route gives an empty list.
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Location location : points) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    /**
     * 通过经纬度，计算两地间距离
     * @param lat1
     * @param lon1
     * @param lat2
     * @param lon2
     * @return
     */
    public double getDistance(double lat1, double lon1, double lat2, double lon2){

        // distanceBetween writes the distance in meters into results[0]; the float is then widened
        // to double.
        float[] results=new float[1];
        android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return  results[0];
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register in onCreateView, so helper events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasPriceTitle() {
        // Besides returning true, it shows the host's divider line when the host is a
        // HomeActivity, and it shows the hour layout. setGpsLocalModel relies on the true result
        // when it clears hashMap.
        HomeActivity homeActivity=null;
        if(getActivity() instanceof HomeActivity) {
             homeActivity=  (HomeActivity) getActivity();
        }
        if(homeActivity !=null){
            homeActivity.viewLine.setVisibility(View.VISIBLE);
        }
        llHourLayout.setVisibility(View.VISIBLE);
        return true;
    }

    public void onEventMainThread(HomeRentalVisbileTitleHelper homeRentalVisbileTitleHelper) {
        // When the helper is not marked as unVisible, the tabs, toolbar, divider and hour layout
        // are shown. Otherwise they are all set to GONE, so they take no space. The activity's
        // views are touched only when the host is a HomeActivity.
        if(!homeRentalVisbileTitleHelper.isUnVisible()){
            if(getActivity() instanceof  HomeActivity){
                HomeActivity homeActivity= (HomeActivity) getActivity();
                homeActivity.pstiTab.setVisibility(View.VISIBLE);
                homeActivity.setToolBarVisible(View.VISIBLE);
                homeActivity.viewLine.setVisibility(View.VISIBLE);
            }
            llHourLayout.setVisibility(View.VISIBLE);
        }else{
            if(getActivity() instanceof  HomeActivity){
                HomeActivity homeActivity= (HomeActivity) getActivity();
                homeActivity.pstiTab.setVisibility(View.GONE);
                homeActivity.setToolBarVisible(View.GONE);
                homeActivity.viewLine.setVisibility(View.GONE);
            }
            llHourLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTap(OverlayItem itemTap, Object item) {
        // Only taps on car items are handled. A user id of "-1" goes to the login screen. Any
        // other user has the tapped car stored in minDistance and ordered directly, with no
        // nearest-car search.
        if(item instanceof ListEntity) {
            ListEntity localItem = (ListEntity) item;
            //当用户未登录的时候不允许去下单
            boolean notLoggedIn = UserData.getUserID().equals("-1");
            if (notLoggedIn) {
                gotoActivity(LoginActivity.class);
            } else {
                minDistance=localItem;
                setCarInfoModel(minDistance);
            }
        }
    }

    private void setCarInfoModel(ListEntity item) {
        // carid is set before the login check, so it names this car even when the login path is
        // taken. An order needs mLocation for its coordinates, and the reply continues in
        // loadNetData under SHOW_DIALOG.
        this.carid = item.getId();
        String userId=UserData.getUserID();
        if(userId.equals("-1")){
            gotoActivity(LoginActivity.class);
        }else{
            if (!TextUtils.isEmpty(carid)) {
                //租用车辆
                RequestMap requestMap=new RequestMap();
                requestMap.setShowNetDialog(getActivity());
                requestMap.put("customerId", userId);
                requestMap.put("goodsId", carid);
                requestMap.put("token", MD5.getToken("interface/orderNew/createNewOrder",requestMap));
                String latitude=String.valueOf(mLocation.getLatitude());
                String longitude=String.valueOf(mLocation.getLongitude());
                //上传租车地址的经纬度
                requestMap.put("lat",latitude);
                requestMap.put("lon",longitude);
                new CreateNewOrderOneModel(this,requestMap,SHOW_DIALOG);
            }
        }
    }

    @Override
    public void onItemSelectedPrice(RecyclerView.ViewHolder viewHolder, TitlePriceBean item, boolean selectFlag) {
        selectedPrice(item,selectFlag);
    }

    private void selectedPrice(TitlePriceBean item, boolean selectFlag) {
        // Stores the item for rentalTimeCar and removes any drawn route, because the route may
        // lead to a car that is no longer shown.
        this.item=item;
        if (polyLine != null) {
            tencentMap.removeOverlay(polyLine);
            polyLine = null;
        }
        // Selecting a price shows the rent button and redraws only the matching bucket; a value
        // outside the five prices leaves the markers as they are. Deselecting hides the button
        // with INVISIBLE, which keeps its space, and redraws every car when there are any.
        if(selectFlag){
           tvRentalCar.setVisibility(View.VISIBLE);
            String strPrice=item.getMoney();
            if(isNotEmpty(strPrice)){
                double price=Double.valueOf(strPrice);
                int inPrice= (int) price;
                switch (inPrice){
                    case  9:
                        refreshMapViewCar(priceNineList);
                        break;
                    case  15:
                        refreshMapViewCar(priceFifteen);
                        break;
                    case  19:
                        refreshMapViewCar(priceNineteen);
                        break;
                    case  25:
                        refreshMapViewCar(priceTwontyFive);
                        break;
                    case  29:
                        refreshMapViewCar(priceTwontyNine);
                        break;
                }
            }
        }else{
            tvRentalCar.setVisibility(View.INVISIBLE);
            if (listCars != null && listCars.size() > 0) {
                refreshMapViewCar(listCars);
            }
        }
    }

    @Override
    public void isHasOrderData(OrderBean.DataEntity.ListEntity item, String orderStatusType) {
        // Only status "0" is handled: its id is kept for onOrderClick and its status is shown in
        // tvOrderStatus. Other statuses are ignored.
        switch (orderStatusType){
            case "0":
                orderId = item.getId();
                initStatus(item,tvOrderStatus);
                break;
        }
    }
    @Override
    public void onOrderClick() {
        // The order detail screen opens only after an order in status "0" has set orderId; until
        // then the click does nothing.
        if (isNotEmpty(orderId)) {
            OrderLineDetailActivity.skipToOrderLineDetailActivity(getActivity(), orderId);
        }
    }
}
