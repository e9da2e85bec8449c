package cn.solvavan.app.overlay;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.solvavan.app.bean.OpenParkBean;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.ItemizedOverlay;
import com.tencent.tencentmap.mapsdk.map.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点图层 for week and airport rental: one marker per park, all with the same drawable. A tap on
 * a marker hands the listener the park at the same index.
 */
public class WeekOverlay extends ItemizedOverlay<OverlayItem> {
    private final List<OverlayItem> overlayItems = new ArrayList<>();
    private final List<OpenParkBean.DataEntity> listParks;
    private OnTapListener onTapListener;

    /**
     * locations and listParks are read at the same index.
     */
    public WeekOverlay(Drawable drawable, Context context, List<GeoPoint> locations, List<OpenParkBean.DataEntity> listParks) {
        super(boundCenterBottom(drawable));
        this.listParks = listParks;
        for (int i = 0; i < locations.size(); i++) {
            OpenParkBean.DataEntity park = listParks.get(i);
            OverlayItem item = new OverlayItem(locations.get(i), park.getParkName(), park.getDetailLocation());
            item.setDragable(false);
            overlayItems.add(item);
        }
        populate();
    }

    @Override
    protected OverlayItem createItem(int i) {
        return overlayItems.get(i);
    }

    @Override
    public int size() {
        return overlayItems.size();
    }

    protected boolean onTap(int index) {
        OverlayItem oItem = overlayItems.get(index);
        setFocus(oItem);
        if (onTapListener != null) {
            onTapListener.onTap(oItem, listParks.get(index));
        }
        return true;
    }

    public void onEmptyTap(GeoPoint geoPoint) {
        if (onTapListener != null) {
            onTapListener.onEmptyTap(geoPoint);
        }
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    /**
     * MarkerOverlay.OnTapListener's calls, so one class can listen to both layers.
     * itembean is an OpenParkBean.DataEntity.
     */
    public interface OnTapListener extends MarkerOverlay.OnTapListener {
    }
}
