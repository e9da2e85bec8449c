/*
 * Names the lock endpoint and a StatusBean parser. Everything else is inherited from the
 * superclass, together with the loader that is passed in.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 锁车
 */
public class ControlOrderCarModel extends AbstractStrPostModel{
    public ControlOrderCarModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }


    @Override
    public String getApiUrl() {
        // This path sits directly under interface/, without a sub-folder like the order or coupon
        // paths.
        return "interface/lock";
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
