/*
 * Turns each LoadListener call into the matching RequestManager.RequestListener call, one for one.
 */
package commonlibrary.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 把 LoadListener 的回调转给 RequestManager.RequestListener
 */
public class RequestListenerHolder implements LoadListener {

    private RequestManager.RequestListener mRequestListener;

    public RequestListenerHolder(RequestManager.RequestListener requestListener) {
        mRequestListener = requestListener;
    }

    @Override
    public void onStart() {
        mRequestListener.onRequest();
    }

    @Override
    public void onSuccess(String response, String url, int action) {
        // LoadListener gives no headers, so success always reports an empty map that cannot be
        // changed.
        Map<String, String> headers = Collections.emptyMap();
        mRequestListener.onSuccess(response, headers, url, action);
    }

    @Override
    public void onError(String errorMsg, String url, int action) {
        mRequestListener.onError(errorMsg, url, action);
    }
}
