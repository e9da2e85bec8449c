// Stand-in for the Tencent route search SDK's Location (no SDK here): a point in degrees.
package com.tencent.lbssearch.object;

public class Location {
    public float lat;
    public float lng;

    public Location(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
