/*
 * Carries the settings of one request (relative path, parameter object, cache flag, HTTP method
 * and action id) and returns them through the InterfaceApi getters that RequestManager reads when
 * it builds the request.
 */
package commonlibrary.ApiRequest;

import com.android.volley.Request;

/**
 * 所有请求链接的基类
 */
public abstract class AbstractApi implements InterfaceApi<Object> {
    
    protected boolean isCache = true;
    protected int mMethoid = Request.Method.POST;
    protected int actionId;
    protected String mUrl;
    protected Object mObj;

    //服务器地址
    public static final String IMAGE_URL = "http://api.example/";

    public AbstractApi(String url, Object param, boolean isCache, int method, int actionId) {
        this.mUrl = url;
        this.mObj = param;
        this.isCache = isCache;
        this.mMethoid = method;
        this.actionId = actionId;
    }

    @Override
    public String getUrl() {
        return getSerurl(IMAGE_URL) + mUrl;
    }

    /**
     * Returns the system property "solvavan.server" when it is set, otherwise the given default,
     * so the base address can change without editing this class.
     */
    public static String getSerurl(String url) {
        return System.getProperty("solvavan.server", url);
    }

    @Override
    public boolean isCache() {
        return isCache;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public int getMethod() {
        return mMethoid;
    }

    @Override
    public Object getParam() {
        return mObj;
    }
}
