/*
 * Wraps a Volley error, keeping its server response and taking its message from it.
 */
package commonlibrary.volley;

/**
 * 请求错误：保留 Volley 原错误的提示信息和服务器响应
 */
public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError(com.android.volley.VolleyError error) {
        // The wrapped error must not be null.
        super(error.networkResponse);
        initCause(error);
    }

    @Override
    public String getMessage() {
        return getCause().getMessage();
    }
}
