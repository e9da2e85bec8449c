/*
 * Places non-draggable markers on a Tencent raster map and reports taps on them to a listener,
 * together with the data record behind each marker. Each constructor fills overlayItems from
 * GeoPoints and then calls populate(), after which the base overlay reads the items back through
 * size() and createItem(). The third constructor also draws a circle or polygon on the map for
 * each parking location, so it must set context and mMapView before those helpers run. Which
 * record field is non-null decides, in onTap, what object the listener receives.
 */
package cn.solvavan.app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import cn.solvavan.app.R;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.bean.GetCityCarInfoParBean;
import cn.solvavan.app.bean.OrderCarBean;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;
import com.tencent.tencentmap.mapsdk.map.Projection;

import java.util.ArrayList;
import java.util.List;

public class MarkerOverlay extends ItemizedOverlay<OverlayItem> {
    private List<OverlayItem> overlayItems;
    private OnTapListener onTapListener;
    /**
     * Car records matched to markers by position; set only by the second constructor, and onTap
     * prefers this list whenever it is non-empty.
     */
    private List<GetCanCarListBean.DataEntity.ListEntity> listCars;
    /**
     * Parking-location records from the third constructor; onTap consults them only when listCars
     * is null or empty.
     */
    private List<GetCityCarInfoParBean.ParkLocationsEntity> listCarsInfo;
    /**
     * Single record from the first constructor, handed to the listener on a tap on any marker.
     */
    private OrderCarBean.DataEntity locationItem;
    private Context context;
    private MapView mMapView;

    /**
     * Leaves listCars and listCarsInfo null, so onTap reports only locationItem.
     */
    public MarkerOverlay(Drawable drawable, Context context, List<GeoPoint> locations, OrderCarBean.DataEntity locationItem) {
        super(boundCenterBottom(drawable));
        this.locationItem = locationItem;
        overlayItems = new ArrayList<>();
        for (int i = 0; i < locations.size(); i++) {
            GeoPoint geoPoint = locations.get(i);
            // The title is the point's micro-degree coordinates joined by a comma, e.g. latitude
            // 39904200 and longitude 116407400 give "39904200,116407400".
            OverlayItem item = new OverlayItem(geoPoint, geoPoint.getLatitudeE6() + "," + geoPoint.getLongitudeE6(), "snippet");
            item.setDragable(false);
            overlayItems.add(item);
        }
        populate();
    }

    /**
     * listCars is read at the same index as locations, so it must hold at least as many entries; a
     * shorter list throws IndexOutOfBoundsException, and a null getIsOpenEvent() throws
     * NullPointerException.
     */
    public MarkerOverlay(Drawable drawable, Context context, List<GeoPoint> locations, List<GetCanCarListBean.DataEntity.ListEntity> listCars) {
        super(boundCenterBottom(drawable));
        this.listCars = listCars;
        this.context = context;
        context.getResources().getDrawable(R.drawable.ic_activity_car);
        overlayItems = new ArrayList<>();

        for (int i = 0; i < locations.size(); i++) {
            //index经常用于这种循环出来的控件上
            GetCanCarListBean.DataEntity.ListEntity itemData = listCars.get(i);
            GeoPoint geoPoint = locations.get(i);
            OverlayItem item = new OverlayItem(geoPoint, geoPoint.getLatitudeE6() + "," + geoPoint.getLongitudeE6(), "snippet");
            if(itemData.getIsOpenEvent().equals("1")){
           }
            item.setDragable(false);
            overlayItems.add(item);
        }
        populate();
    }

    /**
     * 暂寄地点的图标
     * @param context
     * @param drawable
     * @param locations
     * @param listCarsInfo
     * @param mMapView
     */
    public MarkerOverlay(Context context,Drawable drawable, List<GeoPoint> locations, List<GetCityCarInfoParBean.ParkLocationsEntity> listCarsInfo,MapView mMapView) {
        super(boundCenterBottom(drawable));
        this.context = context;
        this.listCarsInfo = listCarsInfo;
        this.mMapView = mMapView;
        overlayItems = new ArrayList<>();
        // The caller's GeoPoints come first and park markers follow, so park i sits at overlay
        // index i plus the size locations had before these loops.
        for (int i = 0; i<locations.size(); i++) {
            GeoPoint geoPoint = locations.get(i);
            OverlayItem item = new OverlayItem(geoPoint, geoPoint.getLatitudeE6() + "," + geoPoint.getLongitudeE6(), "snippet");
            item.setDragable(false);
            overlayItems.add(item);
        }

        // Each park entry adds one marker and at most one shape; a radius or coordinate string
        // that does not parse makes Double.valueOf throw NumberFormatException and aborts
        // construction.
        for (int i = 0; i<listCarsInfo.size(); i++) {
           GetCityCarInfoParBean.ParkLocationsEntity item = listCarsInfo.get(i);
           double radius = Double.valueOf(item.getRadius());
           // Degrees are scaled to micro-degrees and truncated by the int cast, e.g. 39.9042
           // becomes 39904200; dividing by 1E6 below turns them back into degrees for the shape
           // center.
           double markerLat = Double.valueOf(item.getParkLatitude()) * 1E6;
           double markerLon = Double.valueOf(item.getParkLongitude()) * 1E6;
           GeoPoint geoPoint = new GeoPoint((int) markerLat, (int) markerLon);
           OverlayItem itemDraw = new OverlayItem(geoPoint, geoPoint.getLatitudeE6() + "," + geoPoint.getLongitudeE6(), "snippet");
           itemDraw.setDragable(false);
           //type 1代表点型 2代表区域型
           int type = item.getType();
           // Type 1 draws a circle of the given radius around the park point, type 2 a polygon
           // from its vertex list; any other type gets a marker with no shape.
           if (type==1) {
              /**
               * 画圆
               */
              Circle circle = drawCircle(markerLat / 1E6, markerLon / 1E6, radius);

           }else if(type == 2){
              //该泊车位是区域型泊车位
              Polygon polygon = drawPolygon(item);
           }
           //暂寄点的标记物经纬度
           locations.add(new GeoPoint((int) markerLat,(int) markerLon));
           // The park point is also appended to the caller's locations list, so that list grows by
           // one per park entry.
           overlayItems.add(itemDraw);
        }
        populate();
    }
   /**
    * 画圆
    * @param lat
    * @param lon
    * @param radius
    */
   private Circle drawCircle(double lat, double lon, double radius) {
      // Needs context and mMapView, which only the third constructor sets; the circle is added to
      // the map at once, not held by this overlay.
      LatLng latLng = new LatLng(lat, lon);
      CircleOptions circleOp = new CircleOptions();
      circleOp.center(latLng);
      circleOp.radius(radius);
      circleOp.strokeColor(context.getResources().getColor(R.color.main_color));
      circleOp.strokeWidth(2);
      circleOp.fillColor(context.getResources().getColor(R.color.map_park_air));
      return mMapView.getMap().addCircle(circleOp);

   }

   /**
    * 绘制多边形
    */
   private Polygon drawPolygon (GetCityCarInfoParBean.ParkLocationsEntity item) {
      // Vertices are added in list order; a null or empty list still adds a polygon with no points
      // but with the same stroke and fill.
      List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangeList =  item.getCarRangelist();
      PolygonOptions polygonOp = new PolygonOptions();
      if (carRangeList!=null&&carRangeList.size()>0) {
         for (int j = 0; j < carRangeList.size(); j++) {
            GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRange =  carRangeList.get(j);
            double lat = Double.valueOf(carRange.getLatitude());
            double lon = Double.valueOf( carRange.getLongitude());
            LatLng latLng = new LatLng(lat, lon);
            polygonOp.add(latLng);
         }
      }
      polygonOp.strokeColor(context.getResources().getColor(R.color.main_color));
      polygonOp.strokeWidth(2);
      polygonOp.fillColor(context.getResources().getColor(R.color.map_park_air));
      return mMapView.getMap().addPolygon(polygonOp);
   }
    @Override
    protected OverlayItem createItem(int i) {
        // Called by the base class after populate(); i is a position in overlayItems.
        return overlayItems.get(i);
    }

    @Override
    public int size() {
        return overlayItems.size();
    }

    public void draw(Canvas canvas, MapView mapv) {
        // The base class draws the markers first, then text is laid out over each of them.
        super.draw(canvas, mapv);
        Projection projection = mapv.getProjection();
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(15);
        float yOffset = paint.measureText("Yy");
        for (int i = 0; i < overlayItems.size(); i++) {
            Point p = new Point();
            projection.toPixels(overlayItems.get(i).getPoint(), p);
            // Text is centered on the marker by subtracting half the width of the index digits,
            // e.g. index 12 measuring 16 px starts at p.x - 8.
            float xOffset = paint.measureText(Integer.toString(i));
            canvas.drawText("", p.x - xOffset / 2, p.y + yOffset, paint);
        }
    }

    protected boolean onTap(int index) {
        // The car list takes priority over the park list; the tapped marker is focused even when
        // no listener is set.
        OverlayItem oItem = overlayItems.get(index);
        if (listCars != null && listCars.size() > 0) {
            GetCanCarListBean.DataEntity.ListEntity item = listCars.get(index);
            setFocus(oItem);
            if (onTapListener != null) {
                onTapListener.onTap(oItem, item);
            }
        } else if (listCarsInfo != null && listCarsInfo.size() > 0) {
            GetCityCarInfoParBean.ParkLocationsEntity itemInfo = listCarsInfo.get(index);
            setFocus(oItem);
            if (onTapListener != null) {
                onTapListener.onTap(oItem, itemInfo);
            }
        }
        // Checked apart from the branches above, so when set it is reported for every marker
        // tapped.
        if (locationItem != null && onTapListener != null) {
            onTapListener.onTap(oItem, locationItem);
        }
        // Returns true on every path, so each marker tap counts as handled.
        return true;
    }

    /**
     * itembean is a car entity, a park entity or an order data entity, depending on which
     * constructor built the overlay.
     */
    public interface OnTapListener {
        public void onTap(OverlayItem marker, Object itembean);

        public void onEmptyTap(GeoPoint geoPoint);
    }

    /**
     * Forwards a tap on empty map space; with no listener it does nothing.
     */
    public void onEmptyTap(GeoPoint geoPoint) {
        if (onTapListener != null) {
            onTapListener.onEmptyTap(geoPoint);
        }
    }


    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }
}
