// Stand-in for the Tencent map SDK's Polygon (no SDK here): a filled, outlined area through its points, drawn as one
// of its MapView's overlays; it takes no taps.
package com.tencent.mapsdk.raster.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;

public class Polygon extends Overlay {
    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Path path = Polyline.path(options.points, mapView.getProjection());
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(options.fillColor);
        canvas.drawPath(path, paint);
        if (options.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(options.strokeWidth);
            paint.setColor(options.strokeColor);
            canvas.drawPath(path, paint);
        }
    }
}
