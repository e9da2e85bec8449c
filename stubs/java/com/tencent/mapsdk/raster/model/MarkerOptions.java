// Stand-in for the Tencent map SDK's MarkerOptions (no SDK here): what TencentMap.addMarker puts on the map.
package com.tencent.mapsdk.raster.model;

public class MarkerOptions {
    String title;
    LatLng position;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Which point of the icon (fractions of its width and height) sits on the position; bottom centre by default. */
    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
