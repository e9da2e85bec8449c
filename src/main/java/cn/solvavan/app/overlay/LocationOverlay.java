package cn.solvavan.app.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Overlay;
import com.tencent.tencentmap.mapsdk.map.Projection;

/**
 * 我的位置: the phone's position as a marker (the given bitmap, or a blue dot when it is null)
 * inside a light circle of its accuracy.
 */
public class LocationOverlay extends Overlay {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GeoPoint geoPoint;
    private float accuracy;

    public LocationOverlay(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * In metres.
     */
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setGeoCoords(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        if (geoPoint == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        Point point = new Point();
        projection.toPixels(geoPoint, point);
        // The accuracy radius in pixels: one degree of latitude is about 111 km.
        Point edge = new Point();
        projection.toPixels(new GeoPoint(geoPoint.getLatitudeE6() + (int) (accuracy / 0.111f), geoPoint.getLongitudeE6()), edge);
        paint.setColor(0x301E90FF);
        canvas.drawCircle(point.x, point.y, Math.abs(point.y - edge.y), paint);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2, point.y - bitmap.getHeight() / 2, null);
        } else {
            paint.setColor(0xFF1E90FF);
            canvas.drawCircle(point.x, point.y, 8, paint);
        }
    }
}
