// Stand-in for the Tencent location SDK's TencentLocationListener (no SDK here): gets TencentLocationManager's reports.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error is TencentLocation.ERROR_OK with a fix; otherwise location is null and reason says why. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** The stand-in never calls it. */
    void onStatusUpdate(String name, int status, String desc);
}
