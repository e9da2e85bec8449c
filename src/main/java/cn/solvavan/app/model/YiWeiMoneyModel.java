/*
 * Posts to the ucenter morePayRecords path and reads the reply as a SolvavanMoneyBean. The
 * constructor hands the listener, the parameters and the request code to AbstractStrPostModel, and
 * getParserInterface gives a new MyResponse for each call.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SolvavanMoneyBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 钱包收支记录
 */
public class YiWeiMoneyModel extends AbstractStrPostModel {

    public YiWeiMoneyModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/morePayRecords";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The inherited getBean maps the record list reply onto SolvavanMoneyBean.
            return getBean(resultString, gson, SolvavanMoneyBean.class);
        }
    }
}
