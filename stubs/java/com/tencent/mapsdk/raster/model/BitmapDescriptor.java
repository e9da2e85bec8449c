// Stand-in for the Tencent map SDK's BitmapDescriptor (no SDK here): a marker icon, an app drawable loaded on first draw.
package com.tencent.mapsdk.raster.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapDescriptor {
    private final int resourceId;
    private Drawable drawable;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    Drawable getDrawable(Context context) {
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resourceId);
        }
        return drawable;
    }
}
