/*
 * Shows a short toast; it must be called on a thread with a Looper, usually the main thread.
 */
package commonlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面组件工具
 */
public class ComponentUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
