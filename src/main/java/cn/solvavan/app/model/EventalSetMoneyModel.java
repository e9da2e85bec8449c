/*
 * Targets the payBalance endpoint and reuses OrderPayMentBean as its result type.
 * OrderPayMentModel parses into that same bean, so both calls share one response shape.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 余额支付
 */

public class EventalSetMoneyModel extends AbstractStrPostModel {

    public EventalSetMoneyModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        // This path sits directly under interface/, next to the payment path used by
        // OrderPayMentModel.
        return "interface/payBalance";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString, gson, OrderPayMentBean.class);
        }
    }
}
