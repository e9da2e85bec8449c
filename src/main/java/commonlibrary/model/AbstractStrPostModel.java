/*
 * A POST request model whose reply is read as a string. On failure it first notifies the loader,
 * when that loader also handles request errors, then runs the common error handling.
 */
package commonlibrary.model;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestManager;

/**
 * 以字符串返回的 POST 请求模型。请求失败时，实现了 InterfaceRequestError 的调用方收到 onErrorCallBack
 */
public abstract class AbstractStrPostModel extends AbstractModel<AbstResponse> {

    private InterfaceRequestError errorCallBack;

    public AbstractStrPostModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
        // Checked once here: a loader that does not implement InterfaceRequestError leaves
        // errorCallBack null and gets no error callback.
        if (dataLoader instanceof InterfaceRequestError) {
            errorCallBack = (InterfaceRequestError) dataLoader;
        }
    }

    @Override
    public RequestManager.REQUEST getType() {
        return RequestManager.REQUEST.STRING;
    }

    @Override
    public void onError(String s, String url, int id) {
        // The caller is told before super.onError runs.
        if (errorCallBack != null) {
            errorCallBack.onErrorCallBack(s, url, id);
        }
        super.onError(s, url, id);
    }
}
