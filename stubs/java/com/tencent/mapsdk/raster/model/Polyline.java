// Stand-in for the Tencent map SDK's Polyline (no SDK here): a line through its points, drawn as one of its MapView's
// overlays; it takes no taps.
package com.tencent.mapsdk.raster.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.map.Overlay;

import java.util.List;

public class Polyline extends Overlay {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setColor(options.color);
        canvas.drawPath(path(options.points, mapView.getProjection()), paint);
    }

    static Path path(List<LatLng> points, Projection projection) {
        Path path = new Path();
        Point p = new Point();
        for (int i = 0; i < points.size(); i++) {
            projection.toPixels(GeoPoint.of(points.get(i)), p);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }
}
