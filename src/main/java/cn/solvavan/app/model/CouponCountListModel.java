/*
 * Fetches the coupon list. The constructor hands the loader, parameters and request code to the
 * superclass, getApiUrl names the couponList path, and the inner parser maps the reply to
 * CouponListBean.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CouponListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 优惠劵列表
 */
public class CouponCountListModel  extends AbstractStrPostModel{
    public CouponCountListModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/coupon/couponList";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{
        @Override
        public Object parserData(String resultString, Gson gson) {
            // getBean is inherited from AbstResponse and is given the target class to deserialize
            // into.
            return getBean(resultString,gson,CouponListBean.class);
        }
    }
}
