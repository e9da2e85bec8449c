/*
 * Builds and starts a request queue with a disk cache under the app's cache folder and an
 * HttpURLConnection-based network.
 */
package commonlibrary.volley;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 创建请求队列：磁盘缓存 + HttpURLConnection，交给 com.android.volley 执行
 */
public class Volley {

    /** 缓存目录 */
    private static final String DEFAULT_CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), new BasicNetwork(new HurlStack()));
        // The queue is started here, so it is ready on return; each call makes a new queue over
        // the same cache folder.
        queue.start();
        return queue;
    }

    /**
     * Lets DiskBasedCache be used where the library's Cache is required.
     */
    private static class DiskCache extends DiskBasedCache implements Cache {
        DiskCache(File rootDirectory) {
            super(rootDirectory);
        }
    }
}
