/*
 * Points at the ucenter/findUser endpoint, whose reply is parsed into MemberUserInfoBean. The
 * constructor forwards its three arguments to the superclass unchanged, and the overrides supply
 * only the path and the parser.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.MemberUserInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 会员管理
 */

public class MemberManagermentModel  extends AbstractStrPostModel {

    public MemberManagermentModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        // Shares the ucenter folder with the two password-recovery endpoints.
        return "interface/ucenter/findUser";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,MemberUserInfoBean.class);
        }
    }
}
