/*
 * Returns the carRental/findPark relative path and a parser producing GetCityCarInfoParBean. The
 * rest of the request is handled through the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetCityCarInfoParBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 取车还车
 */

public class GetCityCarInfoModel extends AbstractStrPostModel {

    public GetCityCarInfoModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/carRental/findPark";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The target class is GetCityCarInfoParBean, not a bean named after this model.
            return getBean(resultString, gson, GetCityCarInfoParBean.class);
        }
    }
}
