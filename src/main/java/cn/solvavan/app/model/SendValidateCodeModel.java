/*
 * Supplies the SMS-code path and a parser to AbstractStrPostModel; replies become StatusBean
 * objects.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 发送短信验证码
 */
public class SendValidateCodeModel extends AbstractStrPostModel {

    public SendValidateCodeModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/sendValidateCode";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A fresh inner parser is made per call; being non-static, it holds a reference to this
        // model.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // StatusBean is shared with the avatar request, so changing its fields changes how
            // both replies are parsed.
            return getBean(resultString, gson, StatusBean.class);
        }
    }
}
