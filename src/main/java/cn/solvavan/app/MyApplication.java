/*
 * Initialises app-wide singletons once per process and keeps the last known location as a shared
 * static that screens read and write.
 */
package cn.solvavan.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mapsdk.raster.model.LatLng;
import com.zalleria.library.tools.sharedata.ShareData;

import commonlibrary.volley.RequestManager;

/**
 * 应用入口：网络请求队列、图片加载和本地数据在任何界面之前准备好
 */
public class MyApplication extends Application {

    /**
     * 最近一次定位到的位置（首页和还车区域页写入，订单详情读取），未定位时为 null
     */
    public static LatLng latLng;

    @Override
    public void onCreate() {
        super.onCreate();
        ShareData.init(this);
        RequestManager.getInstance().init(this);
        // Universal Image Loader needs a configuration before any image is displayed; this one is
        // the library default built from the application context.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
