// Stand-in for the Tencent route search SDK's WalkingResultObject (no SDK here): the walking routes TencentSearch found.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class WalkingResultObject extends RoutePlanningObject {
    public Result result = new Result();

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        public List<Location> polyline = new ArrayList<>();
        /** In metres. */
        public float distance;
        /** In minutes. */
        public float duration;
    }
}
