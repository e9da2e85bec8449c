/*
 * When the dialog is first created it starts a background thread that streams the file at the
 * server base URL plus data.getUrl() into the cache directory. After each chunk it posts the
 * percentage to the main thread. When the stream ends without a cancel, it posts the install step,
 * which opens the package installer on a FileProvider Uri and closes the dialog. The right button
 * sets the volatile canceled flag that the download loop checks, then reports isForce to the
 * DownloadRightClick callback. A network or file error shows a failure message in place of the
 * percentage.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.solvavan.app.bean.GetVersionBean;
import cn.solvavan.app.utils.UtilTools;
import commonlibrary.ApiRequest.AbstractApi;

/**
 * 下载更新: downloads the new version from the server with its progress, then hands the file to
 * the package installer. The right button stops the download and reports whether the update was
 * forced.
 */
public class DownLoadDialog extends AlertDialog {

    private final GetVersionBean.DataEntity data;
    private final boolean isForce;
    private final ProgressBar progressBar;
    private final TextView tvProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadRightClick mDownloadRightClick;
    private volatile boolean canceled;

    public DownLoadDialog(Context context, GetVersionBean.DataEntity data) {
        super(context);
        this.data = data;
        // Only the exact string "1" marks the update as forced. Any other value, or null, means
        // optional.
        isForce = "1".equals(data.getIsForced());
        setTitle("正在下载新版本");
        // Back and outside taps don't close the dialog, so it can only be closed by its button or
        // by a finished install.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is 20dp converted to pixels. For example, a density of 3 gives 60px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, 0);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);
        tvProgress = new TextView(context);
        tvProgress.setText("0%");
        layout.addView(tvProgress);
        setView(layout);
        setButton(BUTTON_NEGATIVE, isForce ? "退出" : "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download thread sees this volatile flag at its next loop check. It stops
                // reading and skips the install, but it still closes the streams.
                canceled = true;
                if (mDownloadRightClick != null) {
                    mDownloadRightClick.onRightClick(isForce);
                }
            }
        });
    }

    public void setmDownloadRightClick(DownloadRightClick downloadRightClick) {
        this.mDownloadRightClick = downloadRightClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once, when the dialog is first shown. The network work runs off the main
        // thread because Android rejects network calls on it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // Every download is written to the same cache file, replacing the previous one.
        final File file = new File(getContext().getCacheDir(), "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(AbstractApi.getSerurl(AbstractApi.IMAGE_URL) + data.getUrl()).openConnection();
            // getContentLength returns -1 when the server sends no length. The percentage then
            // stays at 0 until the install.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while (!canceled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Long arithmetic keeps done * 100 from overflowing on large files. For example,
                // done 4096 of total 8192 gives 50.
                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                // Views may only be changed on the main thread, so each progress update is posted
                // through the main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setProgress(percent);
                        tvProgress.setText(percent + "%");
                    }
                });
            }
            out.close();
            in.close();
            conn.disconnect();
            if (!canceled) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        install(file);
                    }
                });
            }
        } catch (IOException e) {
            // On failure the dialog stays open with its button, and only the text changes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    tvProgress.setText("下载失败，请检查网络后重试");
                }
            });
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(UtilTools.getFileUri(getContext(), file), "application/vnd.android.package-archive");
        // The read grant lets the installer open the FileProvider Uri. NEW_TASK lets startActivity
        // run from a dialog context that may not be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        dismiss();
    }

    public interface DownloadRightClick {
        void onRightClick(boolean isForce);
    }
}
