/*
 * Targets the payment endpoint and parses its reply into OrderPayMentBean. EventalSetMoneyModel
 * uses that same type for payBalance, so both results can be read the same way.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class OrderPayMentModel extends AbstractStrPostModel {
    public OrderPayMentModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/payment";
    }

    @Override
    public AbstResponse getParserInterface() {
        // Each call returns a new MyResponse instance.
        return new MyResponse();
    }

    private  class  MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,OrderPayMentBean.class);
        }
    }
}
