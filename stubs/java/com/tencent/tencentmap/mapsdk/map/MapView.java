// Stand-in for the Tencent map SDK's MapView (no SDK, no tiles, no network): a plain view that keeps a centre and a
// zoom level, draws its overlays (the app's and the markers and shapes TencentMap adds) on a plain background in the
// order they were added, pans on a drag and hands a tap to the overlays from the top down until one takes it.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.tencent.mapsdk.raster.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
    private final List<Overlay> overlays = new ArrayList<>();
    private final TencentMap map = new TencentMap(this);
    private final MapController controller = new MapController(this);
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    // Beijing until the app moves the map.
    double centerLatitude = 39.9087;
    double centerLongitude = 116.3975;
    int zoom = 10;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public MapController getController() {
        return controller;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    /** The overlays from the bottom up, markers and shapes included. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    void setCenter(double latitude, double longitude) {
        centerLatitude = latitude;
        centerLongitude = longitude;
        invalidate();
    }

    void setZoom(int zoom) {
        this.zoom = zoom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Overlay overlay : new ArrayList<>(overlays)) {
            overlay.draw(canvas, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    GeoPoint center = projection.fromPixels(Math.round(getWidth() / 2f + lastX - x), Math.round(getHeight() / 2f + lastY - y));
                    setCenter(center.getLatitudeE6() / 1E6, center.getLongitudeE6() / 1E6);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(Math.round(x), Math.round(y));
                }
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void tap(int x, int y) {
        GeoPoint point = projection.fromPixels(x, y);
        List<Overlay> fromTop = new ArrayList<>(overlays);
        for (int i = fromTop.size() - 1; i >= 0; i--) {
            if (fromTop.get(i).onTap(point, this)) {
                return;
            }
        }
    }
}
