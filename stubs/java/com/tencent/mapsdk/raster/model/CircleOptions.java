// Stand-in for the Tencent map SDK's CircleOptions (no SDK here): what TencentMap.addCircle puts on the map.
package com.tencent.mapsdk.raster.model;

import android.graphics.Color;

public class CircleOptions {
    LatLng center;
    double radius;
    int fillColor;
    int strokeColor = Color.BLACK;
    float strokeWidth = 1;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /** In metres. */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** In pixels; 0 draws no outline. */
    public CircleOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
