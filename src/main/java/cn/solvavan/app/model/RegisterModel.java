/*
 * Supplies the registration path and a parser to AbstractStrPostModel; the parser maps the reply
 * text to LoginedBean.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.LoginedBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 注册
 */
public class RegisterModel extends AbstractStrPostModel {

    public RegisterModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        // Arguments go to the base class unchanged.
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/register/doRegister";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Registration replies are parsed into LoginedBean rather than a plain status bean, so
            // any change to that bean's fields affects this parser too.
            return getBean(resultString, gson, LoginedBean.class);
        }
    }
}
