/*
 * Static wrapper over one private SharedPreferences file. init stores the application context, and
 * every getter and setter opens the file through that context.
 */
package com.zalleria.library.tools.sharedata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的数据（SharedPreferences）。使用前由 Application 调用 init
 */
public class ShareData {

    private static final String FILE_NAME = "share_data";
    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept instead of the one passed in, so the static field does
        // not hold an activity.
        context = ctx.getApplicationContext();
    }

    private static SharedPreferences getPreferences() {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getShareIntData(String key) {
        // A missing key reads as 0 for ints and as an empty string for strings.
        return getPreferences().getInt(key, 0);
    }

    public static void setShareIntData(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static String getShareStringData(String key) {
        return getPreferences().getString(key, "");
    }

    public static void setShareStringData(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }
}
