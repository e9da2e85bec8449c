/*
 * Callback for a failed request, given the message, URL and action id.
 */
package commonlibrary.ApiRequest;

/**
 * 请求失败（网络错误、服务器无响应）的回调
 */
public interface InterfaceRequestError {

    void onErrorCallBack(String errorMsg, String url, int actionId);
}
