/*
 * Maps the home/gpsCity response into GpsCityBean. It shares that path with GetNetCarInfoModel,
 * which parses into GetNetCarInfoBean instead.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GpsCityBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 城市定位
 */

public class GpsModel  extends AbstractStrPostModel {
    public GpsModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/home/gpsCity";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A new inner parser object is returned on each call.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString, gson, GpsCityBean.class);
        }
    }
}
