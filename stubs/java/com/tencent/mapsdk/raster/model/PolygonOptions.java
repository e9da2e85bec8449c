// Stand-in for the Tencent map SDK's PolygonOptions (no SDK here): what TencentMap.addPolygon puts on the map.
package com.tencent.mapsdk.raster.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor;
    int strokeColor = Color.BLACK;
    float strokeWidth = 1;

    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** In pixels; 0 draws no outline. */
    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
