/*
 * Holds the Volley request a controller belongs to and receives its outcome. Volley errors are
 * turned into the library's VolleyError before subclasses see them.
 */
package commonlibrary.volley;

/**
 * 请求控制器基类：绑定请求，接收 Volley 的结果
 */
public abstract class AbsLoadController implements LoadController, Response.Listener<Object>, Response.ErrorListener {

    protected Request<?> mRequest;

    public void bindRequest(Request<?> request) {
        mRequest = request;
    }

    /**
     * Needs bindRequest first, or mRequest is null.
     */
    public String getOriginUrl() {
        return mRequest.getOriginUrl();
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Only errors not already of the library type are wrapped.
        onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
    }

    public abstract void onErrorResponse(VolleyError error);

    @Override
    public abstract void onResponse(Object response);
}
