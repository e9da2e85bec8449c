// Stand-in for the Tencent map SDK's Circle (no SDK here): a filled, outlined circle of a radius in metres, drawn as
// one of its MapView's overlays; it takes no taps.
package com.tencent.mapsdk.raster.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.tencent.tencentmap.mapsdk.map.Projection;

public class Circle extends Overlay {
    private final CircleOptions options;
    private final MapView mapView;

    public Circle(CircleOptions options, MapView mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public void setCenter(LatLng center) {
        options.center(center);
        mapView.invalidate();
    }

    public void setRadius(double radius) {
        options.radius(radius);
        mapView.invalidate();
    }

    public void setFillColor(int color) {
        options.fillColor(color);
        mapView.invalidate();
    }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point p = projection.toPixels(GeoPoint.of(options.center), null);
        // Mercator stretches a metre by 1 / cos(latitude) away from the equator.
        float r = (float) (projection.metersToEquatorPixels((float) options.radius) / Math.cos(Math.toRadians(options.center.getLatitude())));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
        if (options.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(options.strokeWidth);
            paint.setColor(options.strokeColor);
            canvas.drawCircle(p.x, p.y, r, paint);
        }
    }
}
