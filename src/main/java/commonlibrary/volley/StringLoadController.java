/*
 * Relays the outcome of one Volley string request to a LoadListener, tagged with the origin URL
 * and the action id given at construction.
 */
package commonlibrary.volley;

public class StringLoadController extends AbsLoadController {
    private LoadListener mOnLoadListener;
    private int mAction = 0;

    public StringLoadController(LoadListener onLoadListener, int action) {
        mOnLoadListener = onLoadListener;
        mAction = action;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Prefers the error's own message; otherwise adds the HTTP status, as in "Server Response
        // Error (500)", and when there is no network response the exception is swallowed and the
        // plain text stays.
        String errorMsg;
        if (error.getMessage() != null) {
            errorMsg = error.getMessage();
        } else {
            errorMsg = "Server Response Error";
            try {
                errorMsg = "Server Response Error (" + error.networkResponse.statusCode + ")";
            } catch (Exception e) {
            }
        }
        mOnLoadListener.onError(errorMsg, getOriginUrl(), mAction);
    }

    @Override
    public void onResponse(Object response) {
        String resStr = (String) response;
        mOnLoadListener.onSuccess(resStr, getOriginUrl(), mAction);
    }

}
