/*
 * Handles the first order step. It targets orderNew/createNewOrder and parses the response into
 * CreateNewOrderOneBean, the same type that IRefreshTimeData.onTransData accepts.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CreateNewOrderOneBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 订单第一步查询
 */

public class CreateNewOrderOneModel  extends AbstractStrPostModel{
    public CreateNewOrderOneModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/orderNew/createNewOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The declared return type is Object, so the concrete bean type is fixed only here.
            return getBean(resultString,gson,CreateNewOrderOneBean.class);
        }
    }
}
