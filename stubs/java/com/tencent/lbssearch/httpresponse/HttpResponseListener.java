// Stand-in for the Tencent route search SDK's HttpResponseListener (no SDK here): gets a search result on the main thread.
package com.tencent.lbssearch.httpresponse;

import org.apache.http.Header;

public interface HttpResponseListener {
    void onSuccess(int statusCode, Header[] headers, BaseObject result);

    void onFailure(int statusCode, Header[] headers, String message, Throwable error);
}
