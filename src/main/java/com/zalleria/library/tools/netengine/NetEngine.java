/*
 * Thin layer over afinal's FinalHttp that sends one Task request and forwards every AjaxCallBack
 * event (start, loading, success, failure) with the Task to a single OnHttpTaskListener.
 * getNetEngine returns a new instance on each call, so each request gets its own FinalHttp and
 * listener. The listener must be set before get or post, because the callbacks read the field when
 * events arrive. Every URL passes through getUrl, which swaps the built-in base prefix for the one
 * AbstractApi currently returns.
 */
package com.zalleria.library.tools.netengine;

import com.zalleria.library.IConfig;
import com.zalleria.library.enums.Task;
import com.zalleria.library.listener.OnHttpTaskListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import commonlibrary.ApiRequest.AbstractApi;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;

/**
 * 网路请求引擎层
 */
public class NetEngine {
    private static NetEngine netEngine;
    private FinalHttp finalHttp;// net处理
    private OnHttpTaskListener onHttpTaskListener;
    /**
     * These defaults of 10000 ms and 3 retries apply only to the POST methods when -1 is passed.
     */
    private int defaultTimeout = 10 * 1000;
    private int defaultRetry = 3;

    public static NetEngine getNetEngine() {
        // A new engine on every call, so listeners set on separate engines never replace each
        // other.
        return new NetEngine();
    }

    // 服务器地址可在运行时改（AbstractApi.getSerurl），替换 Task 里的 IConfig.URL 前缀
    private static String getUrl(Task task) {
        // Example: a Task URL of IConfig.URL followed by "/interface/login" becomes getSerurl's
        // base followed by "/interface/login". A URL that does not contain IConfig.URL is returned
        // unchanged.
        return task.getUrl().replace(IConfig.URL, AbstractApi.getSerurl(IConfig.URL));
    }

    /**
     * @return the onHttpTaskListener
     */
    public OnHttpTaskListener getOnHttpTaskListener() {
        return onHttpTaskListener;
    }

    /**
     * @param onHttpTaskListener
     *            the onHttpTaskListener to set
     */
    public void setOnHttpTaskListener(OnHttpTaskListener onHttpTaskListener) {
        this.onHttpTaskListener = onHttpTaskListener;
    }

    /**
     * 通过get方式进行网络请求
     *
     * @param map
     *            参数
     * @param taskflag
     *            请求类型标识
     * @return
     * @throws Exception
     */
    public FinalHttp get(Map<String, String> map, Task taskflag)
            throws Exception {
        // -1 leaves FinalHttp's own timeout and retry settings unchanged.
        return get(map, taskflag, -1, -1);
    }

    /**
     * 通过get方式进行网络请求
     *
     * @param map
     *            参数
     * @param taskflag
     *            请求类型标识
     * @param timeout
     *            连接超时时间
     * @param retry
     *            连接重试次数
     * @return
     * @throws Exception
     */
    public FinalHttp get(Map<String, String> map, final Task taskflag,
                         int timeout, int retry) throws Exception {
        finalHttp = new FinalHttp();
        // Unlike post, -1 skips configuration, so GET uses FinalHttp's defaults rather than
        // defaultTimeout and defaultRetry.
        if (timeout != -1) {
            finalHttp.configTimeout(timeout);
        }
        if (retry != -1) {
            finalHttp.configRequestExecutionRetryCount(retry);
        }
        AjaxParams params = new AjaxParams();

        // map must be non-null; each entry is copied into AjaxParams and sent as a query
        // parameter.
        Set<Entry<String, String>> entryset = map.entrySet();
        Iterator<Entry<String, String>> it = entryset.iterator();
        while (it.hasNext()) {
            Entry<String, String> ent = it.next();
            params.put(ent.getKey(), ent.getValue());
        }
        // The request runs asynchronously, so the FinalHttp is returned before any callback
        // arrives.
        finalHttp.get(getUrl(taskflag), params,
                new AjaxCallBack<Object>() {

                    @Override
                    public void onLoading(long count, long current) {
                        // The null check lets an engine with no listener drop events.
                        if (onHttpTaskListener != null) {
                            getOnHttpTaskListener().onLoading(count, current);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (onHttpTaskListener != null) {
                            // Success is forwarded as onResult; BaseHandler.onResult logs the
                            // payload and then calls its own onSuccess.
                            getOnHttpTaskListener().onResult(t, taskflag);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        // errorNo is dropped; the listener receives only the throwable, message
                        // and task.
                        if (onHttpTaskListener != null) {
                            getOnHttpTaskListener().onFailure(t, strMsg,
                                    taskflag);
                        }
                    }

                    public void onStart() {
                        if (onHttpTaskListener != null) {
                            // BaseHandler shows its spinner from this event.
                            getOnHttpTaskListener().onstart();
                        }
                    }

                });
        return finalHttp;
    }

    /**
     * 通过post方式进行网络请求
     *
     * @param map
     *            参数
     * @param taskflag
     *            请求类型标识
     * @return
     * @throws Exception
     */
    public FinalHttp post(Map<String, String> map, final Task taskflag)
            throws Exception {
        return post(map, taskflag, -1, -1);
    }

    /**
     * 通过post方式进行网络请求
     *
     * @param map
     *            参数
     * @param taskflag
     *            请求类型标识
     * @param retry
     *            连接重试次数
     * @return
     */
    public FinalHttp post(Map<String, String> map, final Task taskflag,
                          int timeout, int retry) throws Exception {
        finalHttp = new FinalHttp();
        AjaxParams params = new AjaxParams();

        // Every POST carries a fixed clientId header; GET requests do not.
        finalHttp.addHeader("clientId", "YOUR_CLIENT_ID");
        // Example: timeout -1 gives 10000 ms and retry -1 gives 3, while timeout 5000 gives 5000
        // ms.
        finalHttp.configTimeout(timeout == -1 ? defaultTimeout : timeout);
        finalHttp.configRequestExecutionRetryCount(retry == -1 ? defaultRetry
                : retry);

        Set<Entry<String, String>> entryset = map.entrySet();
        Iterator<Entry<String, String>> it = entryset.iterator();
        while (it.hasNext()) {
            Entry<String, String> ent = it.next();
            // These parameters become the form body of the POST.
            params.put(ent.getKey(), ent.getValue());
        }
        finalHttp.post(getUrl(taskflag), params,
                new AjaxCallBack<Object>() {

                    @Override
                    public void onLoading(long count, long current) {
                        if (onHttpTaskListener != null) {
                            getOnHttpTaskListener(). onLoading(count, current);
                        }
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (onHttpTaskListener != null) {
                            // Same forwarding as the GET callback, so listeners handle both
                            // methods alike.
                            getOnHttpTaskListener().onResult(t, taskflag);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        if (onHttpTaskListener != null) {
                            getOnHttpTaskListener().onFailure(t, strMsg,
                                    taskflag);
                        }
                    }

                    public void onStart() {
                        if (onHttpTaskListener != null) {
                            getOnHttpTaskListener().onstart();
                        }
                    }

                });
        return finalHttp;
    }

    /**
     * Sends a prebuilt body with the given content type and no AjaxParams. BaseHandler uses it for
     * the AES-encrypted JSON string and for callers that supply their own entity.
     */
    public FinalHttp post(HttpEntity content, String ContentType, final Task taskflag, int timeout,
                          int retry) throws Exception {
        finalHttp = new FinalHttp();

        finalHttp.addHeader("clientId", "YOUR_CLIENT_ID");
        finalHttp.configTimeout(timeout == -1 ? defaultTimeout : timeout);
        finalHttp.configRequestExecutionRetryCount(retry == -1 ? defaultRetry : retry);
        // The URL is rewritten through getUrl here as well, so entity posts follow the runtime
        // base address too.
        finalHttp.post(getUrl(taskflag), content, ContentType, new AjaxCallBack<Object>() {
            @Override
            public void onLoading(long count, long current) {
                if (onHttpTaskListener != null) {
                    getOnHttpTaskListener().onLoading(count, current);
                }
            }

            @Override
            public void onSuccess(Object t) {
                if (onHttpTaskListener != null) {
                    getOnHttpTaskListener().onResult(t, taskflag);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                if (onHttpTaskListener != null) {
                    getOnHttpTaskListener().onFailure(t, strMsg,
                            taskflag);
                }
            }

            public void onStart() {
                if (onHttpTaskListener != null) {
                    getOnHttpTaskListener().onstart();
                }
            }

        });
        // Returned at once while the request is still running, like the other methods.
        return finalHttp;
    }
}
