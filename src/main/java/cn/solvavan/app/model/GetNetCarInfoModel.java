/*
 * Targets the home/gpsCity endpoint and parses the reply into GetNetCarInfoBean. GpsModel uses the
 * same path but parses into GpsCityBean, so the model that is chosen decides the result type.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetNetCarInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 定位城市
 */

public class GetNetCarInfoModel extends AbstractStrPostModel {

    public GetNetCarInfoModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/home/gpsCity";
    }

    @Override
    public AbstResponse getParserInterface() {
        // Creates a new parser on every call.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString, gson, GetNetCarInfoBean.class);
        }
    }
}
