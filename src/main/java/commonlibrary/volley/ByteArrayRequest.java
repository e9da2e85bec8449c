/*
 * A request that keeps the reply body as bytes. parseNetworkResponse runs on Volley's worker
 * thread and stores the body unchanged, with a cache entry built from the reply headers.
 * deliverResponse then hands the bytes to the listener.
 */
package commonlibrary.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * 字节请求，返回原始字节
 */
public class ByteArrayRequest extends Request<byte[]> {

    private final Response.Listener<? super byte[]> mListener;

    public ByteArrayRequest(int method, String url, Object params, Response.Listener<? super byte[]> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, params, errorListener);
        mListener = listener;
    }

    @Override
    protected com.android.volley.Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return com.android.volley.Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        mListener.onResponse(response);
    }
}
