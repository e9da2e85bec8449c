/*
 * Loads the order list. getApiUrl names order/orderList and the parser decodes the reply into
 * OrderBean, while the loader, parameters and request code are forwarded to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 订单列表
 */

public class OrderModel extends AbstractStrPostModel{

    public OrderModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        // Uses the same order folder as the orderCancel path used by CancelOrderModel.
        return "interface/order/orderList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends  AbstResponse {


        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,OrderBean.class);
        }
    }
}
