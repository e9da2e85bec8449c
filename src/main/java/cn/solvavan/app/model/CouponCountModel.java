/*
 * Pairs the coupon-size endpoint's relative path with a parser that yields a CouponCountBean. All
 * other behaviour comes from the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CouponCountBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 优惠劵数量
 */
public class CouponCountModel extends AbstractStrPostModel{
    public CouponCountModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/coupon/couponSize";
    }

    @Override
    public AbstResponse getParserInterface() {
        // Returns a new inner parser on each call, so no parser instance is shared between calls.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{
        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,CouponCountBean.class);
        }
    }
}
