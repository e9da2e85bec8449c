package cn.solvavan.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zalleria.library.utils.OtherUtils;

import java.io.File;

import commonlibrary.utils.ImageUtil;

/**
 * 常用工具
 */
public class UtilTools {

    private static final long FAST_CLICK_TIME = 800;
    private static long lastClickTime;
    private static int lastClickId;

    /**
     * True when the same view id was clicked less than FAST_CLICK_TIME ago.
     */
    public static boolean isFastDoubleClick(int id) {
        long time = SystemClock.elapsedRealtime();
        boolean fast = id == lastClickId && time - lastClickTime < FAST_CLICK_TIME;
        lastClickId = id;
        lastClickTime = time;
        return fast;
    }

    /**
     * 手机号: 11 digits starting with 13 to 19.
     */
    public static boolean isCellphone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isOpenNetwork(Context context) {
        return OtherUtils.isOpenNetwork(context);
    }

    /**
     * 拍照: the camera writes the photo to ImageUtil.getTempPhotoPath(); the result comes back
     * as request 2.
     */
    public static void getImageFromCamera(Activity activity) {
        File file = new File(ImageUtil.getTempPhotoPath());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(activity, file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 相册: the picked image's Uri comes back as request 1.
     */
    public static void getImageFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * A Uri another app may be granted for one of this app's files, through the manifest's
     * FileProvider (authority: package name + ".fileprovider").
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
