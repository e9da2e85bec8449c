// Stand-in for the Tencent map SDK's UiSettings (no SDK here): the stand-in map draws no scale bar and has no zoom
// gestures, so these settings are taken and have no effect.
package com.tencent.tencentmap.mapsdk.map;

public class UiSettings {
    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
