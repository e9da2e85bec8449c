package cn.solvavan.app.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

import commonlibrary.ApiRequest.AbstractApi;
import commonlibrary.utils.BaseCommonUtil;

/**
 * 校验、日期格式和网络图片
 */
public class CommonUtil {

    /**
     * 一般图片: kept in memory and on disk.
     */
    public static final DisplayImageOptions OPTIONS_DEAFAULT = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    /**
     * 头像和车型图片, shown in reused rows: the old picture is cleared before the new one loads.
     */
    public static final DisplayImageOptions OPTIONS_HEADPHOTO = new DisplayImageOptions.Builder()
            .cloneFrom(OPTIONS_DEAFAULT).resetViewBeforeLoading(true).build();
    /**
     * 证件照片: always loaded fresh, never kept on disk.
     */
    public static final DisplayImageOptions OPTIONS_TOKEN = new DisplayImageOptions.Builder()
            .cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).resetViewBeforeLoading(true).build();

    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Loads an image the server names by its path relative to the server's address.
     */
    public static void loadNetImageOption(String relativePath, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(AbstractApi.getSerurl(AbstractApi.IMAGE_URL) + relativePath, imageView, options);
    }

    /**
     * 密码长度6-12位
     */
    public static boolean isValidPwdLenght(String pwd) {
        return BaseCommonUtil.isValidPwdLenght(pwd);
    }

    public static boolean isValidMobiNumber(String mobile) {
        return UtilTools.isCellphone(mobile);
    }

    /**
     * 邮编: six digits.
     */
    public static boolean isValidPostCode(String postCode) {
        return postCode != null && postCode.matches("\\d{6}");
    }

    /**
     * Digits only: "100" passes, "10.5" and "-1" don't.
     */
    public static boolean isInteger(String value) {
        return value != null && value.matches("\\d+");
    }

    /**
     * 身份证号: 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isPersonToken(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    /**
     * Server times are epoch milliseconds as strings: "1480000000000" gives "2016-11-24".
     */
    public static String timeToDateStamp(String time) {
        return timeToDateStamp(time, "yyyy-MM-dd");
    }

    public static String timeToDateStamp(String time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.valueOf(time)));
    }

    /**
     * Month, day and time, e.g. "11月24日 23:06".
     */
    public static String timeToMonthDayDateStamp(String time) {
        return timeToDateStamp(time, "MM月dd日 HH:mm");
    }
}
