/*
 * Plugs a relative API path and a parser into AbstractStrPostModel; the parser turns the reply
 * text into a ParkCategoryBean.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.ParkCategoryBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 网点的车型列表
 */
public class ParkCategoryModel extends AbstractStrPostModel {

    public ParkCategoryModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        // All three arguments are passed on unchanged to the base class.
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/parkCategory";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A new parser is made on every call.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The reply must match ParkCategoryBean's shape, since that is the only type it is
            // parsed into.
            return getBean(resultString, gson, ParkCategoryBean.class);
        }
    }
}
