// Stand-in for the Tencent location SDK's TencentLocation (no SDK here): one position fix as TencentLocationManager
// reports it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    /** In metres. */
    float getAccuracy();

    /** The stand-in has no address lookup: always "" (never null). */
    String getAddress();
}
