/*
 * Gives one fixed file path on external storage, so each new photo overwrites the last.
 */
package commonlibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 拍照时照片保存的临时文件
     */
    public static String getTempPhotoPath() {
        return new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg").getPath();
    }
}
