/*
 * Gives the login endpoint's relative path and a LoginResponse parser that maps the reply into
 * LoginedBean. The loader, parameters and request code go to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.LoginedBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class LoginModel extends AbstractStrPostModel {

    public LoginModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/login";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new LoginResponse();
    }

    private class LoginResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // LoginedBean is the target type passed to getBean.
            return getBean(resultString, gson, LoginedBean.class);
        }
    }

}
