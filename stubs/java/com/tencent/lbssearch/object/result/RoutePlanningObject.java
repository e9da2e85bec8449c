// Stand-in for the Tencent route search SDK's RoutePlanningObject (no SDK here): the base of route results.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class RoutePlanningObject extends BaseObject {
}
