// Stand-in for the Tencent map SDK's BitmapDescriptorFactory (no SDK here): icons from app drawables.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
