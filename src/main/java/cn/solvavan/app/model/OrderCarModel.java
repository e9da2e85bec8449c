/*
 * Supplies the orderCar path and a parser that maps the reply into OrderCarBean, leaving the
 * request flow to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderCarBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 开车
 */

public class OrderCarModel extends AbstractStrPostModel {
    public OrderCarModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "/interface/orderCar";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            // getBean receives the response text, the Gson instance and OrderCarBean as the
            // target.
            return getBean(resultString,gson,OrderCarBean.class);
        }
    }
}
