// Stand-in for the Tencent route search SDK's TencentSearch (no route service): a walking route is the straight line
// from start to end, its distance in metres (Android's Location.distanceBetween) and its duration in minutes at a
// walking pace of 5 km/h. The result reaches the listener on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;

import org.apache.http.Header;

public class TencentSearch {
    private static final float WALK_METRES_PER_MINUTE = 5000f / 60;

    public TencentSearch(Context context) {
    }

    public void getDirection(WalkingParam param, final HttpResponseListener listener) {
        Location from = param.getFrom();
        Location to = param.getTo();
        float[] metres = new float[1];
        android.location.Location.distanceBetween(from.lat, from.lng, to.lat, to.lng, metres);
        WalkingResultObject.Route route = new WalkingResultObject.Route();
        route.polyline.add(from);
        route.polyline.add(to);
        route.distance = metres[0];
        route.duration = metres[0] / WALK_METRES_PER_MINUTE;
        final WalkingResultObject result = new WalkingResultObject();
        result.result.routes.add(route);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, new Header[0], result);
            }
        });
    }
}
