/*
 * Posts parameters to the flyOrder submit path and reads the reply as a SubmitFlyBean. The
 * constructor passes the listener, the parameters and the request code straight to
 * AbstractStrPostModel. getApiUrl names the path, and getParserInterface supplies a new MyResponse
 * that does the mapping.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SubmitFlyBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 接送机下单
 */
public class SubmitFlyOrderModel extends AbstractStrPostModel {

    public SubmitFlyOrderModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "/interface/flyOrder/submitFlyOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // getBean, inherited from AbstResponse, maps the reply text onto SubmitFlyBean with
            // the Gson it is handed.
            return getBean(resultString, gson, SubmitFlyBean.class);
        }
    }
}
