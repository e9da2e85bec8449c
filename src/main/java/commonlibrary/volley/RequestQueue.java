/*
 * Volley's queue, built with the library's Cache.
 */
package commonlibrary.volley;

import com.android.volley.Network;

/**
 * 请求队列，缓存以本库的 Cache 返回
 */
public class RequestQueue extends com.android.volley.RequestQueue {

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }

    @Override
    public Cache getCache() {
        return (Cache) super.getCache();
    }
}
