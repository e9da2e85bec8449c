package cn.solvavan.app;

import android.os.Bundle;

import com.zalleria.library.Activity.SPIBaseActivity;

import commonlibrary.ApiRequest.InterfaceRequestError;
import commonlibrary.model.AbstractModel;
import commonlibrary.response.InterfaceLoadData;

/**
 * A plain screen on SPIBaseActivity for the network tests: it records what reaches it.
 */
public class NetTestActivity extends SPIBaseActivity implements InterfaceLoadData, InterfaceRequestError {

    public Object loaded;
    public int loadCount;
    public String errorMsg;
    public int modelEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEvent(AbstractModel mode) {
        modelEvents++;
        super.onEvent(mode);
    }

    @Override
    public void loadNetData(Object o, int actionId) {
        loaded = o;
        loadCount++;
    }

    @Override
    public void onErrorCallBack(String errorMsg, String url, int actionId) {
        this.errorMsg = errorMsg;
    }
}
