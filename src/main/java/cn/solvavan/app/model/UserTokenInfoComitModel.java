/*
 * Posts to the ucenter updateIdentityMessage path and reads the reply as a StatusBean. The
 * constructor passes the listener, the parameters and the request code to AbstractStrPostModel.
 * getParserInterface supplies a new MyResponse for each call.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 提交实名认证信息
 */
public class UserTokenInfoComitModel extends AbstractStrPostModel {

    public UserTokenInfoComitModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/updateIdentityMessage";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Only a StatusBean comes back, so a caller learns whether the submit succeeded, not
            // the stored details.
            return getBean(resultString, gson, StatusBean.class);
        }
    }
}
