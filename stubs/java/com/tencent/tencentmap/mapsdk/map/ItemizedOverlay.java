// Stand-in for the Tencent map SDK's ItemizedOverlay (no SDK here): draws the one marker drawable at each item's point
// (the focused item last, on top; no shadows). A tap on an item's drawable (widened by the touch slop; the nearest
// item wins) goes to onTap(index); a tap on none of them goes to onEmptyTap.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.tencent.mapsdk.raster.model.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable marker;
    private final List<Item> items = new ArrayList<>();
    private Item focus;

    public ItemizedOverlay(Drawable marker) {
        this.marker = marker;
    }

    /** Bounds the drawable so that the bottom centre of it lies on the item's point. */
    public static Drawable boundCenterBottom(Drawable drawable) {
        int w = Math.max(0, drawable.getIntrinsicWidth());
        int h = Math.max(0, drawable.getIntrinsicHeight());
        drawable.setBounds(-w / 2, -h, w - w / 2, 0);
        return drawable;
    }

    protected abstract Item createItem(int i);

    public abstract int size();

    /** Takes the items from size() and createItem(i). */
    protected final void populate() {
        items.clear();
        for (int i = 0; i < size(); i++) {
            items.add(createItem(i));
        }
    }

    public Item getItem(int i) {
        return items.get(i);
    }

    public void setFocus(Item item) {
        focus = item;
    }

    /** The stand-in draws no shadows. */
    public void setShadowEnable(boolean enable) {
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        Point p = new Point();
        for (Item item : items) {
            if (item != focus) {
                drawAt(canvas, mapView.getProjection().toPixels(item.getPoint(), p));
            }
        }
        if (focus != null && items.contains(focus)) {
            drawAt(canvas, mapView.getProjection().toPixels(focus.getPoint(), p));
        }
    }

    private void drawAt(Canvas canvas, Point p) {
        canvas.save();
        canvas.translate(p.x, p.y);
        marker.draw(canvas);
        canvas.restore();
    }

    protected boolean onTap(int index) {
        return false;
    }

    public void onEmptyTap(GeoPoint point) {
    }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Projection projection = mapView.getProjection();
        Point tap = projection.toPixels(point, null);
        Point p = new Point();
        Rect hit = new Rect();
        int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
        int nearest = -1;
        long nearestDistance = Long.MAX_VALUE;
        for (int i = 0; i < items.size(); i++) {
            projection.toPixels(items.get(i).getPoint(), p);
            hit.set(marker.getBounds());
            hit.offset(p.x, p.y);
            hit.inset(-slop, -slop);
            long distance = (long) (tap.x - p.x) * (tap.x - p.x) + (long) (tap.y - p.y) * (tap.y - p.y);
            if (hit.contains(tap.x, tap.y) && distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        if (nearest >= 0) {
            return onTap(nearest);
        }
        onEmptyTap(point);
        return false;
    }
}
