/*
 * Static helpers for device and package facts and for hiding the keyboard. Caught failures become
 * 0, an empty string, or ANDROID_ID in place of the IMEI.
 */
package com.zalleria.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    /**
     * 设备号：IMEI，读不到时（无权限或新系统不给）用 ANDROID_ID
     */
    public static String getPhoneIMEI(Context context) {
        String imei = null;
        // Any exception while reading the IMEI is swallowed, such as a SecurityException without
        // the phone-state permission, so the fallback below runs.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // 没有 READ_PHONE_STATE 或系统不允许
        }
        // An empty IMEI falls back to ANDROID_ID the same way a null one does.
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    public static int getCurrentAppVersionCode(Context context) {
        try {
            // Asks the package manager about this app's own package with flags 0; a package that
            // is not found gives 0, and versionName below gives an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getCurrentAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 渠道号：清单里 meta-data UMENG_CHANNEL 的值
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                // The meta-data value may be of any type, and String.valueOf turns it into text,
                // so an integer 100 becomes "100". A missing bundle or key gives an empty string.
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
