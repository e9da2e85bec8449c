/*
 * Callbacks for the start, success and failure of one load.
 */
package commonlibrary.volley;

/**
 * 请求过程的回调
 */
public interface LoadListener {

    void onStart();

    void onSuccess(String response, String url, int action);

    void onError(String errorMsg, String url, int action);
}
