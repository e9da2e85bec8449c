/*
 * Drives the rental map screen. It sorts available cars into five price buckets by the integer
 * part of each price, and puts car or open-park markers on the fragment's map view. It finds the
 * car or park nearest the fragment's current location and requests a walking route to it. The
 * route reply arrives asynchronously in directionResponseListener, which opens the detail dialog
 * for the current tab and then draws the path as a polyline. selectPriceList must run before
 * selectedPrice or rentalTimeCar can use the buckets. setCurrentPosition, setCreatNewTimeData,
 * setOpenParkBean and setOpenParkCateGoryBean must be set before the reply arrives for the dialog
 * to receive its data.
 */
package cn.solvavan.app.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.CreateNewOrderOneBean;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.OpenParkBean;
import cn.solvavan.app.bean.OrderBean;
import cn.solvavan.app.bean.ParkCategoryBean;
import cn.solvavan.app.bean.TitlePriceBean;
import cn.solvavan.app.fragment.AirportHomeRentalDialogFragment;
import cn.solvavan.app.fragment.BaseHomeRentalFragment;
import cn.solvavan.app.fragment.TimeHomeRentalDialogFragment;
import cn.solvavan.app.fragment.WeekRentalDialogFragment;
import cn.solvavan.app.overlay.MarkerOverlay;
import cn.solvavan.app.overlay.WeekOverlay;
import cn.solvavan.app.utils.CommonUtil;
import cn.solvavan.app.utils.ToastUtil;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MainTabManager {

    /**
     * Receives the walking-route reply started in getDrivePlan. On success only the first route is
     * used, and the dialog is shown before the line is drawn. A null response returns without
     * showing any dialog. A failure still opens the dialog, with a null route.
     */
    HttpResponseListener directionResponseListener = new HttpResponseListener() {
        @Override
        public void onSuccess(int status, Header[] headers, BaseObject response) {
            if (null == response) {
                return;
            }
            RoutePlanningObject obj = (RoutePlanningObject) response;

            // Only walking results are handled; any other route type, or an empty route list,
            // leaves the map and dialogs unchanged.
            if (obj instanceof WalkingResultObject) {
                WalkingResultObject walkingObj = (WalkingResultObject) obj;
                List<WalkingResultObject.Route> walkingRoutes = walkingObj.result.routes;
                if (walkingRoutes != null && walkingRoutes.size() > 0) {
                    WalkingResultObject.Route walk = walkingRoutes.get(0);
                    showCarOrPoarInfo(walk);
                    drawSolidLine(walk.polyline);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String message, Throwable error) {

            showCarOrPoarInfo(null);
        }

    };
    /**
     * Holds the instance from the most recent getMainTabManager call; fliterWeekList and
     * fliterAirList write the chosen park through it.
     */
    private static MainTabManager mainTabManager;
    private Activity activity;
    /**
     * Last list passed to selectPriceList; rentalTimeCar and selectedPrice fall back to it when no
     * price is selected.
     */
    private List<GetCanCarListBean.DataEntity.ListEntity> listCars;
    private BaseHomeRentalFragment baseHomeRentalFragment;
    /**
     * Price buckets rebuilt on each selectPriceList call, keyed by the integer part of a car's
     * price: 9, 15, 19, 25 and 29.
     */
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceNineList;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceFifteen;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceNineteen;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceTwontyNine;
    private ArrayList<GetCanCarListBean.DataEntity.ListEntity> priceTwontyFive;
    /**
     * Currently selected price title, or null when none is selected.
     */
    private TitlePriceBean item;
    /**
     * Nearest items found by the filter methods; they keep their old value when a later search
     * runs over an empty list.
     */
    private GetCanCarListBean.DataEntity.ListEntity minTimeDistance;
    private OpenParkBean.DataEntity minWeekDistance;
    private OpenParkBean.DataEntity minAirDistance;
    /**
     * Map overlays for car markers and park markers; each refresh with a non-empty list removes
     * both before adding its own, so only the newest of the two stays on the map.
     */
    private MarkerOverlay overlay;
    private OpenParkBean.DataEntity openParkBean;
    private ParkCategoryBean parkCategoryBean;
    /**
     * Selected tab index read by showCarOrPoarInfo: 0 opens TimeHomeRentalDialogFragment, 1
     * WeekRentalDialogFragment, 2 AirportHomeRentalDialogFragment.
     */
    private int currentPosition;
    /**
     * Walking path currently on the map, or null; drawSolidLine only adds a line when this is
     * null, so removeLine must clear it first.
     */
    private Polyline polyLine;
    /**
     * Order data and car id set by setCreatNewTimeData; the time dialog receives them, and the
     * route, only when both are present.
     */
    private CreateNewOrderOneBean createNewOrderOneBean;
    private String carid;
    private WeekOverlay overlayWeek;

    private MainTabManager(Activity activity, BaseHomeRentalFragment baseHomeRentalFragment) {
        this.activity = activity;
        this.baseHomeRentalFragment = baseHomeRentalFragment;
    }

    /**
     * Creates a fresh manager on every call and replaces the static reference, so earlier
     * instances keep their own state but are no longer the one the park filters write through.
     */
    public static MainTabManager getMainTabManager(Activity activity, BaseHomeRentalFragment baseHomeRentalFragment) {

        mainTabManager = new MainTabManager(activity, baseHomeRentalFragment);
        return mainTabManager;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

    }

    public boolean isNotEmpty(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * Last time-rental dialog opened by showCarOrPoarInfo; replaced on each call.
     */
    TimeHomeRentalDialogFragment timeInfo;

    /**
     * Rebuilds all five buckets from scratch, so cars from an earlier list never linger. A price
     * is truncated, not rounded: "9.9" gives 9 and lands in the nine bucket, and "29.5" lands in
     * the twenty-nine bucket. A price of "12" matches no case and is kept only in listCars. A
     * non-numeric price makes Double.valueOf throw NumberFormatException, while an empty or null
     * price skips the car.
     */
    public void selectPriceList(List<GetCanCarListBean.DataEntity.ListEntity> listCars) {

        this.listCars = listCars;
        priceNineList = new ArrayList<GetCanCarListBean.DataEntity.ListEntity>();
        priceFifteen = new ArrayList<GetCanCarListBean.DataEntity.ListEntity>();
        priceNineteen = new ArrayList<GetCanCarListBean.DataEntity.ListEntity>();
        priceTwontyNine = new ArrayList<GetCanCarListBean.DataEntity.ListEntity>();
        priceTwontyFive = new ArrayList<GetCanCarListBean.DataEntity.ListEntity>();
        if (null != listCars && listCars.size() > 0) {
            for (int i = 0; i < listCars.size(); i++) {
                GetCanCarListBean.DataEntity.ListEntity item = listCars.get(i);
                String strPrice = item.getPrice();
                if (isNotEmpty(strPrice)) {
                    double price = Double.valueOf(strPrice);
                    int inPrice = (int) price;
                    switch (inPrice) {
                        case 9:
                            priceNineList.add(item);
                            break;
                        case 15:
                            priceFifteen.add(item);
                            break;
                        case 19:
                            priceNineteen.add(item);
                            break;
                        case 25:
                            priceTwontyFive.add(item);
                            break;
                        case 29:
                            priceTwontyNine.add(item);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Order status codes parsed from the order's status string and matched in initStatus.
     */
    private static final int WAIT_GET_CAR = 0;
    private static final int ALREADY_GET_CAR = 10;
    private static final int ALREADY_SEND_CAR = 20;
    private static final int WAIT_PAY = 30;
    private static final int ALREADY_SCRAP = 40;
    private static final int ALREADY_COMLETE = 50;

    /**
     * Fills the fragment's car, price and image views from an order and writes the status label
     * into the given textView. A missing category name or plate falls back to a placeholder string
     * on that side of the slash.
     */
    public void initStatus(OrderBean.DataEntity.ListEntity entry, TextView textView) {


        String orderPrice = entry.getOrderPrice();
        String strCategoryName = entry.getCarCategoryName();
        String strCarNum = entry.getCarNum();
        if (!TextUtils.isEmpty(strCategoryName)) {
            if (!TextUtils.isEmpty(strCarNum)) {
                baseHomeRentalFragment.tvCarInfo.setText(strCategoryName + "/" + strCarNum);
            } else {
                baseHomeRentalFragment.tvCarInfo.setText(strCategoryName + "/" + "暂无车牌号");
            }
        } else {
            if (!TextUtils.isEmpty(strCarNum)) {

                baseHomeRentalFragment.tvCarInfo.setText("暂无车名" + "/" + strCarNum);
            } else {
                baseHomeRentalFragment.tvCarInfo.setText("暂无车名" + "/" + "暂无车牌号");

            }

        }


        String strCategoryImage = entry.getCategoryImg();

        // The price and image views keep their previous content when the order lacks those values.
        if (isNotEmpty(orderPrice)) {
            baseHomeRentalFragment.tvPrice.setText("¥" + orderPrice);
        }
        if (!TextUtils.isEmpty(strCategoryImage)) {
            CommonUtil.loadNetImageOption(strCategoryImage, baseHomeRentalFragment.ivCar, CommonUtil.OPTIONS_HEADPHOTO);
        }
        String orderStatus = entry.getOrderStatus();
        if (!TextUtils.isEmpty(orderStatus)) {
            // The status must be an integer string, or Integer.valueOf throws; codes other than
            // the six constants leave textView unchanged. Codes 20 and 30 both show the same
            // label.
            int inOrderStatus = Integer.valueOf(orderStatus);
            switch (inOrderStatus) {
                case WAIT_GET_CAR:
                    textView.setText("待取车");
                    break;
                case ALREADY_GET_CAR:
                    textView.setText("已取车");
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

    /**
     * The item is kept only while selected; rentalTimeCar decides between a bucket and the full
     * list only by whether item is null.
     */
    public void selectedPrice(TitlePriceBean item, boolean isSelected) {
        this.item = isSelected ? item : null;
        // The walking line belongs to the previous selection, so it is cleared before the markers
        // change.
        removeLine();
        if (isSelected) {
            String strPrice = item.getMoney();
            if (isNotEmpty(strPrice)) {
                double price = Double.valueOf(strPrice);
                int inPrice = (int) price;
                // A price outside the five bucket values leaves the current markers on the map.
                switch (inPrice) {
                    case 9:
                        refreshMapViewCar(priceNineList);


                        break;
                    case 15:
                        refreshMapViewCar(priceFifteen);
                        break;
                    case 19:
                        refreshMapViewCar(priceNineteen);
                        break;
                    case 25:
                        refreshMapViewCar(priceTwontyFive);
                        break;
                    case 29:
                        refreshMapViewCar(priceTwontyNine);
                        break;
                }
            }

        } else {
            // On deselection with an empty or null full list, the markers are not cleared.
            if (null != listCars && listCars.size() > 0) {
                refreshMapViewCar(listCars);
            }
        }

    }

    /**
     * 将所有可以租的车添加到地图上
     */

    public void refreshMapViewCar(List<GetCanCarListBean.DataEntity.ListEntity> localList) {
        // Coordinates are converted to integer microdegrees for GeoPoint: latitude "31.2304"
        // becomes 31230400. A latitude or longitude that is not a number makes Double.valueOf
        // throw.
        if (null != localList && localList.size() > 0) {

            List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
            for (int i = 0; i < localList.size(); i++) {
                GetCanCarListBean.DataEntity.ListEntity item = localList.get(i);
                double latitude = Double.valueOf(item.getLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getLongitude()) * 1E6;
                geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
            }

            //-------------添加overlay--------------
            Drawable drawable = activity.getResources().getDrawable(R.drawable.red_location);
            // Bounds must be set before the drawable is drawn; a drawable's bounds start empty,
            // giving it zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Both overlays are removed even when the fragment is no longer added, in which case
            // the map ends up with no markers.
            removeTabOverLay();
            // The overlay is built only while the fragment is attached to its activity, and marker
            // taps are reported to the fragment.
            if (baseHomeRentalFragment.isAdded()) {
                overlay = new MarkerOverlay(drawable, activity, geoPoints, localList);
                overlay.setShadowEnable(false);
                overlay.setOnTapListener(baseHomeRentalFragment);
                baseHomeRentalFragment.mMapView.addOverlay(overlay);
                baseHomeRentalFragment.mMapView.invalidate();
            }
        } else {
            // An empty or null list clears both marker overlays, but the fields keep their
            // references.
            if (overlay != null) {
                baseHomeRentalFragment.mMapView.removeOverlay(overlay);
                baseHomeRentalFragment.mMapView.invalidate();
            }
            if (overlayWeek != null) {
                baseHomeRentalFragment.mMapView.removeOverlay(overlayWeek);
                baseHomeRentalFragment.mMapView.invalidate();
            }

        }
    }

    /**
     * Takes both marker overlays off the map view without clearing the fields; refreshMapViewCar
     * calls it before adding new markers.
     */
    public void removeTabOverLay() {
        if (overlay != null) {
            baseHomeRentalFragment.mMapView.removeOverlay(overlay);
            baseHomeRentalFragment.mMapView.invalidate();
        }
        if (overlayWeek != null) {
            baseHomeRentalFragment.mMapView.removeOverlay(overlayWeek);
            baseHomeRentalFragment.mMapView.invalidate();
        }
    }

    /**
     * 画实线
     */
    public void drawSolidLine(List<Location> locations) {
        // Because removeLine nulls polyLine, the null check below always passes, and each call
        // replaces the previous line. The colour comes from the fragment's activity resources, so
        // the fragment must be attached.
        removeLine();
        if (polyLine == null) {
            PolylineOptions polyLineOverLay = new PolylineOptions()
                    .addAll(getLatLngs(locations))
                    .color(baseHomeRentalFragment.getActivity().getResources().getColor(R.color.map_walk_line));
            polyLine = baseHomeRentalFragment.tencentMap.addPolyline(polyLineOverLay);
        }
    }

    /**
     * 移除线
     */
    public void removeLine() {
        if (polyLine != null) {
            baseHomeRentalFragment.tencentMap.removeOverlay(polyLine);
            polyLine = null;
        }
    }

    /**
     * Converts route points in their given order; a null list throws in the loop.
     */
    protected List<LatLng> getLatLngs(List<Location> locations) {
        List<LatLng> latLngs = new ArrayList<LatLng>();
        for (Location location : locations) {
            latLngs.add(new LatLng(location.lat, location.lng));
        }
        return latLngs;
    }

    /**
     * 将开放的停车场添加到地图上
     */

    public void refreshMapViewCarOpenPark(List<OpenParkBean.DataEntity> localList) {
        // Same microdegree conversion as refreshMapViewCar, using the park coordinates.
        if (null != localList && localList.size() > 0) {

            List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
            for (int i = 0; i < localList.size(); i++) {
                OpenParkBean.DataEntity item = localList.get(i);
                double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getParkLongitude())* 1E6;
                geoPoints.add(new GeoPoint((int) latitude, (int) longitude));
            }

            //-------------添加overlay--------------
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_open_park);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // Both overlays are taken off before the park overlay is added.
            if (overlayWeek != null) {
                baseHomeRentalFragment.mMapView.removeOverlay(overlayWeek);
                baseHomeRentalFragment.mMapView.invalidate();
            }
            if (overlay != null) {
                baseHomeRentalFragment.mMapView.removeOverlay(overlay);
                baseHomeRentalFragment.mMapView.invalidate();
            }
            if (baseHomeRentalFragment.isAdded()) {
                overlayWeek = new WeekOverlay(drawable, activity, geoPoints, localList);
                overlayWeek.setShadowEnable(false);
                overlayWeek.setOnTapListener(baseHomeRentalFragment);
                baseHomeRentalFragment.mMapView.addOverlay(overlayWeek);
                baseHomeRentalFragment.mMapView.invalidate();
            }
        } else {
            // An empty or null list removes only the car overlay; any park overlay stays on the
            // map.
            if (overlay != null) {
                baseHomeRentalFragment.mMapView.removeOverlay(overlay);
                baseHomeRentalFragment.mMapView.invalidate();
            }

        }
    }

    /**
     * Starts an asynchronous walking-route request from the fragment's current location to a car
     * or park, and the reply goes to directionResponseListener. Other item types send no request.
     * mLocation must be non-null here. Coordinates are narrowed to float, which keeps about seven
     * significant digits, so 121.473701 becomes roughly 121.4737.
     */
    public void getDrivePlan(Serializable item) {
        if (item instanceof GetCanCarListBean.DataEntity.ListEntity) {
            GetCanCarListBean.DataEntity.ListEntity minDistance = (GetCanCarListBean.DataEntity.ListEntity) item;
            double latitude1 = Double.valueOf(minDistance.getLatitude());
            double longitude1 = Double.valueOf(minDistance.getLongitude());
            float flatitude = (float) latitude1;
            float flongitude1 = (float) longitude1;

            float gpsLat = (float) baseHomeRentalFragment.mLocation.getLatitude();
            float gpsLon = (float) baseHomeRentalFragment.mLocation.getLongitude();
            com.tencent.lbssearch.object.Location start = new com.tencent.lbssearch.object.Location(gpsLat, gpsLon);
            com.tencent.lbssearch.object.Location end = new com.tencent.lbssearch.object.Location(flatitude, flongitude1);
            // Index 0 is the start and index 1 the end.
            com.tencent.lbssearch.object.Location[] locations = new com.tencent.lbssearch.object.Location[2];
            locations[1] = end;
            locations[0] = start;
            // 初始化搜索SDK
            TencentSearch tencentSearch = new TencentSearch(activity);
            // 设置路线规划参数
            WalkingParam walkingParam = new WalkingParam();
            walkingParam.from(locations[0]);
            walkingParam.to(locations[1]);
            tencentSearch.getDirection(walkingParam, directionResponseListener);
        } else if (item instanceof OpenParkBean.DataEntity) {
            OpenParkBean.DataEntity minDistance = (OpenParkBean.DataEntity) item;
            double latitude1 = Double.valueOf(minDistance.getParkLatitude());
            double longitude1 = Double.valueOf(minDistance.getParkLongitude());
            float flatitude = (float) latitude1;
            float flongitude1 = (float) longitude1;

            float gpsLat = (float) baseHomeRentalFragment.mLocation.getLatitude();
            float gpsLon = (float) baseHomeRentalFragment.mLocation.getLongitude();
            com.tencent.lbssearch.object.Location start = new com.tencent.lbssearch.object.Location(gpsLat, gpsLon);
            com.tencent.lbssearch.object.Location end = new com.tencent.lbssearch.object.Location(flatitude, flongitude1);
            com.tencent.lbssearch.object.Location[] locations = new com.tencent.lbssearch.object.Location[2];
            locations[1] = end;
            locations[0] = start;
            // 初始化搜索SDK
            TencentSearch tencentSearch = new TencentSearch(activity);
            // 设置路线规划参数
            WalkingParam walkingParam = new WalkingParam();
            walkingParam.from(locations[0]);
            walkingParam.to(locations[1]);
            tencentSearch.getDirection(walkingParam, directionResponseListener);
        }


    }


    /**
     * Finds the nearest car for the current selection, searching the bucket that matches the
     * selected price, or the full list when no price is selected. An empty bucket shows a toast,
     * and a selected price outside the five values does nothing.
     */
    public void rentalTimeCar() {

        if (item != null) {
            String strPrice = item.getMoney();
            if (isNotEmpty(strPrice)) {
                double price = Double.valueOf(strPrice);
                int inPrice = (int) price;
                switch (inPrice) {
                    case 9:
                        if (priceNineList != null && priceNineList.size() > 0) {
                            fliterList(priceNineList);
                        } else {
                            noticeTosast();
                        }

                        break;
                    case 15:
                        if (priceFifteen != null && priceFifteen.size() > 0) {
                            fliterList(priceFifteen);
                        } else {
                            noticeTosast();
                        }

                        break;
                    case 19:
                        if (priceNineteen != null && priceNineteen.size() > 0) {
                            fliterList(priceNineteen);
                        } else {
                            noticeTosast();
                        }

                        break;
                    case 25:
                        if (priceTwontyFive != null && priceTwontyFive.size() > 0) {
                            fliterList(priceTwontyFive);
                        } else {
                            noticeTosast();
                        }

                        break;
                    case 29:
                        if (priceTwontyNine != null && priceTwontyNine.size() > 0) {
                            fliterList(priceTwontyNine);
                        } else {
                            noticeTosast();
                        }

                        break;
                }
            }

        } else {
            if (null != listCars && listCars.size() > 0) {
                fliterList(listCars);
            } else {
                // An empty full list uses the fragment's own toast rather than noticeTosast.
                baseHomeRentalFragment.toast("暂无车辆");
            }
        }


    }

    private void noticeTosast() {
        ToastUtil.showToast(activity, "没有此价格的车");
    }

    /**
     * Linear nearest search by distance from the fragment's location; the winner is handed to the
     * fragment, and nothing happens when the location is null. A min of 0 means unset, so
     * distances 300, 120, 500 give 300, then 120, which stays. A car at exactly 0 metres sets min
     * back to 0, so the next car replaces it.
     */
    private void fliterList(List<GetCanCarListBean.DataEntity.ListEntity> selectedList) {


        double min = 0;
        if (baseHomeRentalFragment.mLocation != null) {
            double fliterLatitude = baseHomeRentalFragment.mLocation.getLatitude();
            double fliterLongtude = baseHomeRentalFragment.mLocation.getLongitude();
            for (GetCanCarListBean.DataEntity.ListEntity item : selectedList) {
                // Scaling by 1E6 and dividing back leaves the degree value as parsed, up to
                // rounding.
                double latitude = Double.valueOf(item.getLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getLongitude()) * 1E6;
                double distance = getDistance(fliterLatitude, fliterLongtude, latitude / 1E6, longitude / 1E6);
                if (min != 0) {
                    if (min > distance) {
                        min = distance;
                        minTimeDistance = item;
                    }
                } else {
                    min = distance;
                    minTimeDistance = item;

                }
            }
            // With an empty list the loop never runs, and the nearest car from an earlier call,
            // possibly null, is passed on.
            baseHomeRentalFragment.setTimeCarInfoOneModel(minTimeDistance);


        }

    }

    /**
     * 计算两点之间的距离（米）
     */
    public double getDistance(double lat1, double lon1, double lat2, double lon2) {
        // Uses the Android location API, which writes into results[0] the distance in metres on
        // the WGS84 ellipsoid.
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    /**
     * Same nearest search over open parks; the winner also becomes openParkBean for the park
     * dialogs.
     */
    public void fliterWeekList(List<OpenParkBean.DataEntity> selectedList) {

        double min = 0;
        if (baseHomeRentalFragment.mLocation != null) {
            double fliterLatitude = baseHomeRentalFragment.mLocation.getLatitude();
            double fliterLongtude = baseHomeRentalFragment.mLocation.getLongitude();
            for (OpenParkBean.DataEntity item : selectedList) {
                double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getParkLongitude()) * 1E6;
                double distance = getDistance(fliterLatitude, fliterLongtude, latitude / 1E6, longitude / 1E6);
                if (min != 0) {
                    if (min > distance) {
                        min = distance;
                        minWeekDistance = item;
                    }
                } else {
                    min = distance;
                    minWeekDistance = item;

                }
            }
            // Goes through the static reference, which is this object only if it is the latest one
            // returned by getMainTabManager.
            mainTabManager.setOpenParkBean(minWeekDistance);
            baseHomeRentalFragment.setWekkCarInfoModel(minWeekDistance);


        }

    }

    /**
     * Same as fliterWeekList, but keeps its result in minAirDistance and reports to the fragment's
     * airport setter.
     */
    public void fliterAirList(List<OpenParkBean.DataEntity> selectedList) {

        double min = 0;
        if (baseHomeRentalFragment.mLocation != null) {
            double fliterLatitude = baseHomeRentalFragment.mLocation.getLatitude();
            double fliterLongtude = baseHomeRentalFragment.mLocation.getLongitude();
            for (OpenParkBean.DataEntity item : selectedList) {
                double latitude = Double.valueOf(item.getParkLatitude()) * 1E6;
                double longitude = Double.valueOf(item.getParkLongitude()) * 1E6;
                double distance = getDistance(fliterLatitude, fliterLongtude, latitude / 1E6, longitude / 1E6);
                if (min != 0) {
                    if (min > distance) {
                        min = distance;
                        minAirDistance = item;
                    }
                } else {
                    min = distance;
                    minAirDistance = item;

                }
            }
            mainTabManager.setOpenParkBean(minAirDistance);
            baseHomeRentalFragment.setAirCarInfoModel(minAirDistance);
        }

    }

    /**
     * Must be called before the route reply for tab 0, since the time dialog gets data only when
     * both values are present.
     */
    public void setCreatNewTimeData(CreateNewOrderOneBean createNewOrderOneBean, String carid) {
        this.createNewOrderOneBean = createNewOrderOneBean;
        this.carid = carid;
    }

    /**
     * Opens a new dialog in fl_content_map for the current tab on each call, replacing the
     * reference to the earlier one; positions other than 0 to 2 show nothing. Tab 0 passes the
     * route even when it is null, but only once order data and a car id are set. Tabs 1 and 2 need
     * both the park and its category, and pass the route only when it is non-null.
     */
    public void showCarOrPoarInfo(WalkingResultObject.Route walk) {


        switch (currentPosition) {
            case 0:

                timeInfo = new TimeHomeRentalDialogFragment();
                timeInfo.showFragment(baseHomeRentalFragment.getActivity(), timeInfo, R.id.fl_content_map);
                if (createNewOrderOneBean != null && isNotEmpty(carid)) {
                    timeInfo.onTransData(createNewOrderOneBean, carid);
                    timeInfo.onWalkInfoListener(walk);
                }


                break;
            case 1:
                weekOpenPark = new WeekRentalDialogFragment();
                weekOpenPark.showFragment(baseHomeRentalFragment.getActivity(), weekOpenPark, R.id.fl_content_map);
                if (openParkBean != null && parkCategoryBean != null) {
                    weekOpenPark.onTransWeekData(openParkBean, parkCategoryBean);
                    if (walk != null) {
                        weekOpenPark.setRentalWalk(walk);
                    }

                }

                break;
            case 2:
                airOpenPark = new AirportHomeRentalDialogFragment();
                airOpenPark.showFragment(baseHomeRentalFragment.getActivity(), airOpenPark, R.id.fl_content_map);
                if (openParkBean != null && parkCategoryBean != null) {
                    airOpenPark.onTransWeekData(openParkBean, parkCategoryBean);
                    if (walk != null) {
                        airOpenPark.setRentalWalk(walk);
                    }
                }

                break;

        }
    }

    /**
     * Last week and airport dialogs opened by showCarOrPoarInfo.
     */
    private WeekRentalDialogFragment weekOpenPark;
    private AirportHomeRentalDialogFragment airOpenPark;

    /**
     * Park shown in the week and airport dialogs; fliterWeekList and fliterAirList also set it.
     */
    public void setOpenParkBean(OpenParkBean.DataEntity localItem) {
        openParkBean = localItem;
    }

    /**
     * Category passed along with the park; neither park dialog gets data until this is set.
     */
    public void setOpenParkCateGoryBean(ParkCategoryBean parkCategoryBean) {
        this.parkCategoryBean = parkCategoryBean;
    }
}
