/*
 * Points at the canRentCarList endpoint, whose reply is parsed into GetCanCarListBean. The
 * constructor only forwards the loader, parameters and request code to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetCanCarListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 可用车辆数
 */

public class GetCanCarListModel extends AbstractStrPostModel {

    public GetCanCarListModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/canRentCarList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The Gson instance passed in by the caller is handed to getBean along with the target
            // class.
            return getBean(resultString, gson, GetCanCarListBean.class);
        }
    }
}
