// Stand-in for the Tencent map SDK's GeoPoint (no SDK here): a point in millionths of a degree (E6).
package com.tencent.mapsdk.raster.model;

public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    static GeoPoint of(LatLng latLng) {
        return new GeoPoint((int) Math.round(latLng.getLatitude() * 1E6), (int) Math.round(latLng.getLongitude() * 1E6));
    }
}
