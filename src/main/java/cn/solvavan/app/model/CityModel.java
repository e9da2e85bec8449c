/*
 * Loads the city list. getApiUrl gives the home/city path, and the nested parser turns the
 * response text into a CityBean through the inherited getBean helper.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CityBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 城市列表
 */

public class CityModel extends AbstractStrPostModel {
    public CityModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/home/city";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse  {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The Gson instance is supplied by whoever calls parserData; it is not created here.
            return getBean(resultString,gson, CityBean.class);
        }
    }
}
