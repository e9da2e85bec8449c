// Stand-in for the Tencent map SDK's Overlay (no SDK here): a layer of a MapView. The map draws its layers in the
// order they were added and offers a tap to them from the top down until one returns true from onTap.
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Canvas;

import com.tencent.mapsdk.raster.model.GeoPoint;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView) {
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
