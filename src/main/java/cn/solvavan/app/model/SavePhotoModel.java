/*
 * Supplies the avatar-saving path and a parser to AbstractStrPostModel; the reply is read as a
 * StatusBean.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

/**
 * 保存头像
 */
public class SavePhotoModel extends AbstractStrPostModel {

    public SavePhotoModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        // Arguments pass to the base class unchanged.
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/ucenter/saveHeadImg";
    }

    @Override
    public AbstResponse getParserInterface() {
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse {

        @Override
        public Object parserData(String resultString, Gson gson) {
            // Only code, message and date are read from the reply; any other keys are dropped by
            // Gson.
            return getBean(resultString, gson, StatusBean.class);
        }
    }
}
