package cn.solvavan.app.utils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.GeoPoint;

/**
 * 定位结果转地图坐标
 */
public class LocationUtils {

    /**
     * The fix in millionths of a degree, as GeoPoint takes it: 39.9087 gives 39908700.
     */
    public static GeoPoint of(TencentLocation location) {
        return new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
    }
}
