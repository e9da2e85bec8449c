/*
 * Binds the invoice-add endpoint to a StatusBean parser. The constructor forwards the loader,
 * parameters and request code to the superclass, which gets the relative path from getApiUrl and
 * the parser from getParserInterface.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 申请开发票
 */
public class ApplyInvoiceModel  extends AbstractStrPostModel{

    public ApplyInvoiceModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/invoice/invoiceAdd";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Parses the raw response string with the shared Gson into a StatusBean.
            return getBean(resultString,gson,StatusBean.class);
        }
    }
}
