/*
 * Queries the version/channelClient endpoint. The constructor forwards the loader, parameters and
 * request code to the superclass, and the two overrides give the path and a parser that yields
 * GetVersionBean.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetVersionBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 获取版本号
 */

public class GetVersionModel  extends AbstractStrPostModel{

    public GetVersionModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/version/channelClient";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            // getBean receives the raw response text, the Gson instance and the target class.
            return getBean(resultString,gson,GetVersionBean.class);
        }
    }
}
