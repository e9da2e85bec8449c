// Stand-in for the Tencent map SDK's Projection (no SDK here): Web Mercator with 256-pixel tiles, the MapView's centre
// at the middle of the view, 2^zoom tiles around the world.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;

public class Projection {
    private static final double EQUATOR_METRES = 40075016.686;
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint point, Point out) {
        if (out == null) {
            out = new Point();
        }
        double size = worldSize();
        out.x = (int) Math.round((x(point.getLongitudeE6() / 1E6) - x(mapView.centerLongitude)) * size + mapView.getWidth() / 2.0);
        out.y = (int) Math.round((y(point.getLatitudeE6() / 1E6) - y(mapView.centerLatitude)) * size + mapView.getHeight() / 2.0);
        return out;
    }

    public GeoPoint fromPixels(int px, int py) {
        double size = worldSize();
        double x = x(mapView.centerLongitude) + (px - mapView.getWidth() / 2.0) / size;
        double y = y(mapView.centerLatitude) + (py - mapView.getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new GeoPoint((int) Math.round(latitude * 1E6), (int) Math.round((x * 360 - 180) * 1E6));
    }

    /** Pixels that a length in metres takes at the equator at the current zoom. */
    public float metersToEquatorPixels(float metres) {
        return (float) (metres / EQUATOR_METRES * worldSize());
    }

    private double worldSize() {
        return 256 * Math.pow(2, mapView.zoom);
    }

    // Longitude and latitude as fractions of the world, from the west and from the north.
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
