/*
 * Covers the findPassword endpoint in ucenter. getApiUrl names the path, getParserInterface
 * returns a parser that maps the reply to StatusBean, and the constructor passes everything else
 * to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 忘记密码
 */
public class FindlPasswordModel  extends AbstractStrPostModel{

    public FindlPasswordModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/findPassword";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends  AbstResponse {


        @Override
        public Object parserData(String resultString, Gson gson) {
            // Delegates to the inherited getBean with StatusBean as the target type.
            return getBean(resultString,gson,StatusBean.class);
        }
    }
}
