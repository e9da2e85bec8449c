/*
 * Groups the library's callback types, which narrow Volley's listeners and add upload progress.
 */
package commonlibrary.volley;

/**
 * 请求回调接口
 */
public class Response {

    /** 请求成功 */
    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    /** 请求失败 */
    public interface ErrorListener extends com.android.volley.Response.ErrorListener {
    }

    /** 上传进度：count 总字节数，current 已写出的字节数 */
    public interface LoadingListener {
        /**
         * Called while an upload body is being built.
         */
        void onLoading(long count, long current);
    }
}
