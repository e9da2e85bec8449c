/*
 * Targets the findVerifyPassword endpoint under ucenter and parses its reply into a StatusBean.
 * FindlPasswordModel uses the neighbouring findPassword path with the same bean type.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 忘记密码，验证码
 */
public class FindlPasswordCodeNubModel  extends AbstractStrPostModel{

    public FindlPasswordCodeNubModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/findVerifyPassword";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A new parser is built each time the superclass asks for one.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,StatusBean.class);
        }
    }

}
