/*
 * Posts to the ucenter message path and reads the reply as a WebsiteLetterBean. The constructor
 * passes the listener, the parameters and the request code to AbstractStrPostModel.
 * getParserInterface supplies a new MyResponse for the parsing.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.WebsiteLetterBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 站内信列表
 */
public class WebsiteLetterModel extends AbstractStrPostModel {

    public WebsiteLetterModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/message";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Maps the reply text onto WebsiteLetterBean with the inherited getBean and the Gson
            // passed in.
            return getBean(resultString, gson, WebsiteLetterBean.class);
        }
    }
}
