/*
 * Base for the library's requests: it carries the caller's parameters, turns a RequestMap into
 * form fields and hands out a header map.
 */
package commonlibrary.volley;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基类：RequestMap 参数以 UTF-8 表单提交（值为 null 的参数不提交），请求头可追加
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    /**
     * getHeaders returns this map itself, so headers added to it go out with the request; it is
     * empty by default.
     */
    private final Map<String, String> mHeaders = new HashMap<String, String>();
    protected final Object mParams;

    public Request(int method, String url, Object params, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mParams = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders;
    }

    @Override
    protected Map<String, String> getParams() {
        // Any other parameter object gives no form fields.
        if (!(mParams instanceof RequestMap)) {
            return null;
        }
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : ((RequestMap) mParams).entrySet()) {
            // Null values are skipped: {a=1, b=null} sends only a=1.
            if (entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}
