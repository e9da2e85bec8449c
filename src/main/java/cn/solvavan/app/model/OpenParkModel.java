/*
 * Targets the openPark endpoint, and the parser maps the reply into OpenParkBean. IRefreshWeekData
 * passes that bean's DataEntity type to its listener, and the superclass receives the loader,
 * parameters and request code.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OpenParkBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class OpenParkModel  extends AbstractStrPostModel{

    public OpenParkModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/openPark";
    }

    @Override
    public AbstResponse getParserInterface() {
        // A new parser is created on each call.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse{

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,OpenParkBean.class);
        }
    }
}
