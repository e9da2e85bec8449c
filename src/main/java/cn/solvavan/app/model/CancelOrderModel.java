/*
 * Targets the order-cancel path and supplies a parser that maps the reply into a StatusBean. The
 * loader, parameters and request code are left to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class CancelOrderModel extends AbstractStrPostModel{
    /**
     * All three arguments go to the superclass unchanged, and this class keeps no state of its
     * own.
     */
    public CancelOrderModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/order/orderCancel";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,StatusBean.class);
        }
    }
}
