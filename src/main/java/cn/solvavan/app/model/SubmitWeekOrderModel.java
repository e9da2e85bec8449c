/*
 * Posts parameters to the weekorder submit path and reads the reply as a SubmitWeekOrderBean. The
 * constructor hands the listener, the parameters and the request code to AbstractStrPostModel.
 * getApiUrl names the path, and getParserInterface gives a fresh MyResponse for each call.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SubmitWeekOrderBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 周租下单
 */
public class SubmitWeekOrderModel extends AbstractStrPostModel {

    public SubmitWeekOrderModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/weekorder/submitWeekOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Maps the reply text onto SubmitWeekOrderBean through the inherited getBean and the
            // Gson passed in.
            return getBean(resultString, gson, SubmitWeekOrderBean.class);
        }
    }
}
