/*
 * A progress dialog with a fixed uploading message that Back and outside taps can't close.
 */
package cn.solvavan.app.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 上传图片的进度框
 */
public class UpLoadDialog extends ProgressDialog {

    public UpLoadDialog(Context context) {
        super(context);
        setMessage("正在上传图片...");
        setCancelable(false);
    }
}
