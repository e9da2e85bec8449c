/*
 * Single shared entry point that turns a URL, parameters and a listener into a Volley request and
 * queues it. init must run first to create the queue. get, post and request all reach sendRequest
 * with the STRING type, while setModel takes type, method, URL, parameters, cache flag and action
 * id from a model's InterfaceApi. sendRequest chooses a load controller and request class from the
 * type and parameters, then applies caching, headers and a retry policy. It binds the request to
 * the controller, adds it to the queue and returns the controller, or null when nothing is sent.
 */
package commonlibrary.volley;

import android.content.Context;

import com.google.gson.JsonObject;

import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.model.InterfaceModel;
import commonlibrary.utils.Des3;
import commonlibrary.volley.multipart.UploaderRequest;

import java.util.Map;
import java.util.Set;

public class RequestManager {
    private static final String TAG = "RequestManager";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile RequestManager INSTANCE = null;

    /**
     * 请求队列
     */
    private RequestQueue mRequestQueue = null;

    /**
     * 重试次数
     */
    private static final int RETRY_TIMES = 0;

    /**
     * 超时时间
     */
    private static final int TIMEOUT_COUNT = 60 * 1000;

    private RequestManager() {
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // Must run before any send, because sendRequest throws NullPointerException while the
        // queue is null; calling it again replaces the queue.
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * The outer check avoids locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static RequestManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestManager();
                }
            }
        }
        return INSTANCE;
    }

    public enum REQUEST {
        STRING, BYTE, UPLOADER
    }

    /**
     * 返回请求队列
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * get请求
     */
    public LoadController get(String url, RequestListener responseListener, boolean shouldCache, int action) {

        // Null params take the parameter-less StringRequest branch. Example: get(url, listener, 7)
        // arrives here with caching on, a 60000 ms timeout, 0 retries and action 7.
        return request(Request.Method.GET, url, null, null, responseListener, shouldCache, TIMEOUT_COUNT, RETRY_TIMES, action);
    }

    /**
     * get有缓存请求
     */
    public LoadController get(String url, RequestListener responseListener, int action) {

        return get(url, responseListener, true, action);
    }

    /**
     * post请求
     */
    public LoadController post(String url, final Object params, final RequestListener responseListener, final int action) {

        // Unlike the short get, this overload turns caching off.
        return post(url, params, responseListener, false, TIMEOUT_COUNT, RETRY_TIMES, action);
    }

    /**
     * post请求
     */
    public LoadController post(String url, final Object params, final RequestListener responseListener, boolean shouldCache,
                               int timeoutCount, int timeoutRetryTimes, final int action) {

        return request(Request.Method.POST, url, params, null, responseListener, shouldCache, timeoutCount,
                timeoutRetryTimes, action);
    }

    public LoadController request(final int method, String url, final Object params, Map<String, String> headers,
                                  final RequestListener responseListener, boolean shouldCache,
                                  int timeoutCount, int timeoutRetryTimes, final int action) {

        // RequestListenerHolder wraps the RequestListener as the LoadListener that sendRequest and
        // the controllers call.
        return sendRequest(REQUEST.STRING, method, url, params, headers, new RequestListenerHolder(responseListener), shouldCache,
                timeoutCount, timeoutRetryTimes, action);
    }

    /**
     * 按请求类型创建请求并加入请求队列
     */
    public LoadController sendRequest(REQUEST type, final int method, String url, final Object params, Map<String, String> headers,
                                      final LoadListener requestListener, boolean shouldCache,
                                      int timeoutCount, int timeoutRetryTimes, final int action) {

        if (requestListener == null) {
            throw new NullPointerException();
        }

        Request<?> request = null;
        AbsLoadController loadController = null;

        if (params != null) {

            // Non-null parameters build a request only when they are a RequestMap; any other
            // object leaves request null and ends in the error below.
            if (params instanceof RequestMap) {

                if (method != Request.Method.GET && method != Request.Method.POST) {
                    new IllegalArgumentException("请求方式不是GET/POST方式");
                }
                switch (type) {

                    case STRING: {
                        loadController = new StringLoadController(requestListener, action);
                        request = new StringRequest(method, url, params, loadController, loadController);
                        request.setShouldCache(shouldCache);
                        break;
                    }

                    case UPLOADER: {

                        // UPLOADER also needs the parameters to be an UpLoaderParam, otherwise
                        // nothing is built.
                        if (params instanceof UpLoaderParam) {

                            loadController = new ByteArrayLoadController(requestListener, action);
                            request = new UploaderRequest(method, url, params, loadController, loadController);
                            request.setShouldCache(shouldCache);
                        }
                        break;
                    }

                    case BYTE: {
                        loadController = new ByteArrayLoadController(requestListener, action);
                        request = new ByteArrayRequest(method, url, params, loadController, loadController);
                        request.setShouldCache(shouldCache);
                        break;
                    }

                    default:
                        break;
                }
            }

        } else if (params == null) {
            // With no parameters only STRING and BYTE build a request; UPLOADER falls to the
            // default and is reported as an error.
            switch (type) {
                case STRING: {

                    loadController = new StringLoadController(requestListener, action);
                    request = new StringRequest(method, url, loadController, loadController);
                    break;
                }

                case BYTE: {
                    loadController = new ByteArrayLoadController(requestListener, action);
                    request = new ByteArrayRequest(method, url, params, loadController, loadController);
                    request.setShouldCache(shouldCache);
                    break;
                }

                default:
                    break;
            }
        }

        // Parameters or a type that builds no request are reported as an error, and nothing is sent.
        if (request == null) {
            requestListener.onError("请求参数错误", url, action);
            return null;
        }
        // Set again because the parameter-less STRING branch does not set it, so every built
        // request gets the caller's flag.
        request.setShouldCache(shouldCache);
        if (headers != null && !headers.isEmpty()) {
            try {
                // The headers are merged into the map the request returns; an AuthFailureError is
                // printed and the request is still sent.
                request.getHeaders().putAll(headers);
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }


        // Takes the timeout in milliseconds, the retry count and a backoff multiplier of 1.0; with
        // the defaults the request gets 60000 ms and no retry.
        RetryPolicy policy = new DefaultRetryPolicy(timeoutCount, timeoutRetryTimes, 1.0f);
        request.setRetryPolicy(policy);
        loadController.bindRequest(request);

        if (mRequestQueue == null) {
            throw new NullPointerException();
        }

        // onStart fires only after the queue check, so a missing queue throws before the listener
        // hears of any start.
        requestListener.onStart();
        mRequestQueue.add(request);

        return loadController;
    }

    /**
     * model发送请求
     */
    public LoadController setModel(InterfaceModel model) {
        LoadController loadController = null;
        // A null InterfaceApi sends nothing and returns null with only a debug log; otherwise the
        // model itself is wrapped as the listener.
        InterfaceApi api = model.getApiResponse();
        if (api != null) {
            VolleyLog.d(TAG, api.getUrl());
            loadController = sendRequest(
                    model.getType(), api.getMethod(), api.getUrl(), api.getParam(),
                    null, new RequestListenerHolder(model), api.isCache(), TIMEOUT_COUNT, RETRY_TIMES, api.getActionId());
        } else {
            VolleyLog.d(TAG, "InterfaceApi is null");
        }
        return loadController;
    }

    /**
     * Each map entry becomes a string property of one JSON object, whose text goes to
     * Des3.encryption and whose result is returned; an empty map yields the text of an empty
     * object.
     */
    public String encodeParameters(Map<String, String> paparams) {
        JsonObject jsonObject = new JsonObject();
        Set<Map.Entry<String, String>> set = paparams.entrySet();
        for (Map.Entry<String, String> entry : set) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return Des3.encryption(jsonObject.toString());
    }

    public interface RequestListener {
        /**
         * 用以提示加载等待的界面
         */
        void onRequest();

        /**
         * 加载数据回调
         */
        void onSuccess(String response, Map<String, String> headers, String origin, int action);

        /**
         * 加载数据错误回调
         */
        void onError(String error, String origin, int action);
    }
}
