/*
 * Fetches the invoice list. The inner InvoiceResponse parser turns the reply into InvoiceListBean,
 * and everything else is forwarded to or inherited from the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.InvoiceListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 开票列表
 */

public class InvoiceListModel extends AbstractStrPostModel {

    public InvoiceListModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        // Lives in the same invoice folder as the invoiceAdd and invoiceSurplus paths used by the
        // other invoice models.
        return "interface/invoice/invoiceList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new InvoiceResponse();
    }

    private class InvoiceResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString, gson, InvoiceListBean.class);
        }
    }
}
