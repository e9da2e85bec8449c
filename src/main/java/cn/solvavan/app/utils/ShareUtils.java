package cn.solvavan.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * 分享: hands the text and link to the apps the phone offers in Android's chooser.
 */
public class ShareUtils {

    /**
     * image is the Uri of a picture to send along, or null for text only.
     */
    public static void share(Activity activity, String title, String content, String url, String image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
