/*
 * Posts to the uploadify component path and reads the reply as an UploaderImageBean. Among the
 * models shown, only this one overrides getType, which returns RequestManager.REQUEST.UPLOADER.
 * The constructor and the MyResponse parsing follow the same pattern as the other models.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.UploaderImageBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;
import commonlibrary.volley.RequestManager;

/**
 * 上传图片
 */
public class UploadImageModel extends AbstractStrPostModel {

    public UploadImageModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "component/uploads/uploadify";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    /**
     * 以 multipart/form-data 上传 UpLoaderParam 里的文件
     */
    @Override
    public RequestManager.REQUEST getType() {
        return RequestManager.REQUEST.UPLOADER;
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Maps the upload reply onto UploaderImageBean with the Gson given.
            return getBean(resultString, gson, UploaderImageBean.class);
        }
    }
}
