/*
 * Base model for one request: a subclass supplies the path through getApiUrl and a parser through
 * getParserInterface, and each constructor ends by handing the model to EventBus.postModel.
 * getApiResponse packs the model's fields into an InterfaceApi, which RequestManager.setModel
 * reads to queue the request with this model wrapped as its listener. On a reply, onSuccess or
 * onError takes a fresh parser into res, records the result or the error on it and posts it on
 * EventBus. onSuccess also passes parsed data to the InterfaceLoadData callback. A loading dialog
 * is shown and dismissed only when the parameter is a RequestMap whose activity is an
 * SPIBaseActivity.
 */
package commonlibrary.model;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.bean.ResultBean;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.ApiRequest.InterfaceApi;
import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.event.EventBus;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.Cache;
import commonlibrary.volley.RequestManager;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.RequestQueue;
import commonlibrary.volley.VolleyLog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractModel<Res extends AbstResponse> implements InterfaceModel{
    private String TAG = "AbstractModel";
    protected boolean isCache = false;
    //请求事件标识
    protected int actionId;
    //请求解析的JavaObject
    public Res res;
    //请求方式，默认为POST
    protected int mMethoid = Request.Method.POST;
    //请求页面的活动
    private Activity netActivity;
    public Activity getNetActivity(){
        return netActivity;
    }
    private InterfaceRequestError errorListener;
    private InterfaceLoadData loadData;
    //请求的参数
    protected Object mObj;
    /**
     * This constructor keeps caching off and POST from the field defaults and registers no error
     * listener; it is the only one that opens the loading dialog.
     */
    public AbstractModel(InterfaceLoadData callBackData, Object object, int actionId) {
        mObj = object;
        this.actionId = actionId;
        loadData = callBackData;
        if (object instanceof RequestMap) {
            RequestMap map = (RequestMap) object;
            netActivity = map.getNetActivity();
            if (netActivity != null && netActivity instanceof SPIBaseActivity) {
                ((SPIBaseActivity)netActivity).showDialog(netActivity, true);
            }
        }
        postEventModel();
    }
    /**
     * 请求的值以及请求的标识
     *
     * @param action 请求事件标识
     */
    public AbstractModel(InterfaceLoadData callBackData, Object obj, boolean isCache, int method, int action) {
        // Unlike the other constructor, this one sets cache and method explicitly and opens no
        // dialog; a callback that also implements InterfaceRequestError becomes the listener that
        // onError calls first.
        mObj = obj;
        this.isCache = isCache;
        this.mMethoid = method;
        this.actionId = action;
        loadData = callBackData;
        if (callBackData instanceof InterfaceRequestError)
            setOnReuestErrorListener((InterfaceRequestError) callBackData);
        postEventModel();
    }

    public boolean isCache() {
        return isCache;
    }

    public void setIsCache(boolean isCache) {
        this.isCache = isCache;
    }
    @Override
    public InterfaceApi getApiResponse() {
        // The empty braces make an anonymous subclass because AbstractApi is abstract; the path is
        // read from getApiUrl each time this is called.
        return new AbstractApi(getApiUrl(), mObj, isCache, getMethod(mMethoid), actionId) {
        };
    }

    /**
     * Returns its argument unchanged, so a subclass can override it to send with a method other
     * than the stored one.
     */
    public int getMethod(int mMethoid) {

        return mMethoid;
    }
    @Override
    public Res getParser() {
        return res;
    }

    @Override
    public void onRequest() {
    }
    /**
     * 请求成功的回调
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String response, Map map, String url, int id) {
        // A new parser is taken for every reply, so res reflects only the latest one; the dialog
        // is dismissed before the null check, so it closes even when this throws.
        res = getParserInterface();
        if (netActivity!=null&&netActivity instanceof  SPIBaseActivity){
            ((SPIBaseActivity) netActivity).dismissDialog();
        }
        if (res == null) {
            throw new IllegalArgumentException("您还没有实例化解析类");
        }

        // res is posted once, with code and message set or with the error. For an empty response
        // loadData is not called.
        if (!TextUtils.isEmpty(response)) {

            VolleyLog.setTag(TAG);
            VolleyLog.v("url>>>>>>>>>>>>>>>" + url);
            VolleyLog.v("response>>>>>>>>>" + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                ResultBean resultBean=new ResultBean();
                if (jsonObject.has("code"))
                    resultBean.setCode(jsonObject.getString("code"));
                
                if (jsonObject.has("message"))
                    resultBean.setMessage(jsonObject.getString("message"));
                res.setResultBean(resultBean);
                // A reply lacking the "code" or "message" keys is still posted, with those
                // ResultBean fields left unset.
                EventBus.getDefault().post(res);

            } catch (JSONException e) {
                e.printStackTrace();
                res.getError(e.toString(), url, id);
                EventBus.getDefault().post(res);
            }


            // This parse runs even after a JSON error above, so such a reply still reaches
            // loadData whenever parserData returns a non-null object.
            Gson gson = new Gson();
            VolleyLog.setTag("json");
            VolleyLog.v("JSON数据" + response);
            //设置解析的类型
            Object object=   res.parserData(response, gson);
            if (object!=null)
                loadData.loadNetData(object, id);
        } else {
            res.getError("数据为空", url, id);
            EventBus.getDefault().post(res);
        }
    }

    @Override
    public void onError(String s, String url, int id) {
        VolleyLog.e("url>>>>>>>>>>>>>>>" + url);
        VolleyLog.e("response>>>>>>>>>" + s);
        if (errorListener != null) {
            errorListener.onErrorCallBack(s, url, id);

        }
        // Unlike onSuccess, a missing parser is skipped here rather than thrown, so an error with
        // no parser posts nothing on EventBus.
        res = getParserInterface();
        if (res != null) {
            res.getError(s, url, id);
            EventBus.getDefault().post(res);
        }
    }

    public void postEventModel() {
        EventBus.getDefault().postModel(this);
    }

    private void setOnReuestErrorListener(InterfaceRequestError listener) {
        errorListener = listener;

    }

    /**
     * 处理断网的时候是否显示缓存数据
     */
    public boolean justHasCacheData(Res res, String s, String url, int id) {

        // The cache entry stored under the exact URL is parsed and delivered like fresh data,
        // returning true without posting an error. Example: an entry exists but res is null, so
        // the method falls through, posts nothing and returns false.
        boolean isHaveCacheData = false;

        if (!TextUtils.isEmpty(url)) {
            RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();
            if (requestQueue != null) {
                Cache cache = requestQueue.getCache();
                if (cache != null) {
                    Cache.Entry entry = cache.get(url);
                    byte[] data = entry != null ? entry.data : null;
                    if (data != null && res != null) {
                        Gson gson = new Gson();
                        loadData.loadNetData(res.parserData(new String(data), gson), id);
                        isHaveCacheData = true;
                        return isHaveCacheData;
                    }
                }
            }
        }

        if (res != null) {
            res.getError(s, url, id);
            EventBus.getDefault().post(res);
        }
        return isHaveCacheData;
    }

    public abstract Res getParserInterface();
    /**
     * 获取具体路径
     */
    public abstract String getApiUrl();

}
