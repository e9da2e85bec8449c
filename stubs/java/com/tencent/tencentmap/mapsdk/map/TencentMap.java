// Stand-in for the Tencent map SDK's TencentMap (no SDK here): adds markers and shapes to its MapView as overlays
// drawn on top of those already there, and moves the view at once (no animation).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

public class TencentMap {
    private final MapView mapView;

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mapView);
        mapView.addOverlay(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, mapView);
        mapView.addOverlay(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mapView.addOverlay(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        mapView.addOverlay(polygon);
        return polygon;
    }

    public void removeOverlay(Polyline polyline) {
        mapView.removeOverlay(polyline);
    }

    public void animateTo(LatLng latLng) {
        mapView.setCenter(latLng.getLatitude(), latLng.getLongitude());
    }

    public void setZoom(int zoom) {
        mapView.setZoom(zoom);
    }
}
