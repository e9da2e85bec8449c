/*
 * Pairs the invoice-surplus endpoint with a parser for ApplayMoneyCountBean. The constructor
 * passes the loader, parameters and request code unchanged to the superclass, and the two
 * overrides supply the relative path and the parser.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.ApplayMoneyCountBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 开发票可开金额
 */
public class ApplyMoneyCountModel  extends AbstractStrPostModel{

    public ApplyMoneyCountModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/invoice/invoiceSurplus";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A fresh parser instance is created on each call.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {
        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,ApplayMoneyCountBean.class);
        }
    }
}
