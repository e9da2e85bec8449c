/*
 * Handles the second order step. It targets orderNew/submitNewOrder and parses the reply into
 * CreateNewOrderTwoBean. Its sibling CreateNewOrderOneModel uses the createNewOrder path in the
 * same orderNew folder.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CreateNewOrderTwoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.AbstResponse;
import commonlibrary.response.InterfaceLoadData;

public class CreateNewOrderTwoModel extends AbstractStrPostModel{
    public CreateNewOrderTwoModel(InterfaceLoadData dataLoader, Object param, int requestCode) {
        super(dataLoader, param, requestCode);
    }

    @Override
    public String getApiUrl() {
        return "interface/orderNew/submitNewOrder";
    }

    @Override
    public AbstResponse getParserInterface() {
        // Each call builds a new parser object.
        return new MyResponse();
    }

    private class MyResponse extends AbstResponse  {

        @Override
        public Object parserData(String resultString, Gson gson) {
            return getBean(resultString,gson,CreateNewOrderTwoBean.class);
        }
    }
}
