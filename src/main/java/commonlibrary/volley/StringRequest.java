/*
 * A request whose reply body is decoded as UTF-8 text and delivered to one listener.
 */
package commonlibrary.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;

/**
 * 字符串请求，返回内容按 UTF-8 读取
 */
public class StringRequest extends Request<String> {

    private final Response.Listener<? super String> mListener;

    public StringRequest(int method, String url, Object params, Response.Listener<? super String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, params, errorListener);
        mListener = listener;
    }

    public StringRequest(int method, String url, Response.Listener<? super String> listener,
                         Response.ErrorListener errorListener) {
        // Passes null parameters, so getParams yields no form fields.
        this(method, url, null, listener, errorListener);
    }

    @Override
    protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
        // Always UTF-8, whatever charset the reply headers name; the cache entry comes from the
        // reply headers.
        return com.android.volley.Response.success(new String(response.data, Charset.forName("UTF-8")),
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // Volley calls this with the parsed text after parseNetworkResponse succeeds.
        mListener.onResponse(response);
    }
}
