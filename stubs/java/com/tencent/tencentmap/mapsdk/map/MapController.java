// Stand-in for the Tencent map SDK's MapController (no SDK here): sets its MapView's zoom and centre at once.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.setZoom(zoom);
    }

    public void animateTo(GeoPoint point) {
        mapView.setCenter(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6);
    }
}
