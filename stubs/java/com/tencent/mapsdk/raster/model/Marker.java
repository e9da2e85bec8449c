// Stand-in for the Tencent map SDK's Marker (no SDK here): an icon drawn at a position, turned by its rotation; a dot
// when it has no icon. It is one of its MapView's overlays and takes no taps.
package com.tencent.mapsdk.raster.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;

public class Marker extends Overlay {
    private final MarkerOptions options;
    private final MapView mapView;
    private float rotation;

    public Marker(MarkerOptions options, MapView mapView) {
        this.options = options;
        this.mapView = mapView;
    }

    public String getTitle() {
        return options.title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        mapView.invalidate();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Point p = mapView.getProjection().toPixels(GeoPoint.of(options.position), null);
        canvas.save();
        canvas.rotate(rotation, p.x, p.y);
        Drawable icon = options.icon == null ? null : options.icon.getDrawable(mapView.getContext());
        if (icon != null) {
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            int left = p.x - Math.round(w * options.anchorU);
            int top = p.y - Math.round(h * options.anchorV);
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        canvas.restore();
    }
}
