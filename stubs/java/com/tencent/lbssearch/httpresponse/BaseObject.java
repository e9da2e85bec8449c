// Stand-in for the Tencent route search SDK's BaseObject (no SDK here): the base of every search result.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
