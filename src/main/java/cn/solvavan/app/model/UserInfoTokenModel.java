/*
 * Posts to the ucenter identityMessage path and reads the reply as a UserInfoTokenBean. The
 * constructor hands the listener, the parameters and the request code to AbstractStrPostModel, and
 * getParserInterface gives a new MyResponse that does the mapping.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.UserInfoTokenBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 获取实名认证信息
 */
public class UserInfoTokenModel extends AbstractStrPostModel {

    public UserInfoTokenModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/identityMessage";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // The inherited getBean turns the reply text into a UserInfoTokenBean with the given
            // Gson.
            return getBean(resultString, gson, UserInfoTokenBean.class);
        }
    }
}
