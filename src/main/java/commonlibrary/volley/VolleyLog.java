/*
 * Thin logging wrapper: v and the one-argument e use a shared tag that can be set, and the
 * two-argument forms use the tag they are given.
 */
package commonlibrary.volley;

import android.util.Log;

/**
 * 请求日志，消息原样输出
 */
public class VolleyLog {

    private static String TAG = "Volley";

    public static void setTag(String tag) {
        TAG = tag;
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
