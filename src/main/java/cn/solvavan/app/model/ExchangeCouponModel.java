/*
 * Supplies the couponAdd path and a parser that maps the reply to StatusBean. The cancel, lock and
 * invoice-add models use that same result type.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 兑换优惠券
 */
public class ExchangeCouponModel extends AbstractStrPostModel{
    public ExchangeCouponModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        // The loader, parameters and request code go unchanged to the superclass.
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/coupon/couponAdd";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{
        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson, StatusBean.class);
        }
    }
}
