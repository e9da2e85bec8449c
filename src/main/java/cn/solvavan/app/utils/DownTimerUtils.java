package cn.solvavan.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 发送验证码的倒计时: the view shows the seconds left and takes no clicks until the minute is over.
 */
public class DownTimerUtils {

    private final TextView textView;
    private final CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            textView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            textView.setEnabled(true);
            textView.setText("重新获取");
        }
    };

    public DownTimerUtils(TextView textView) {
        this.textView = textView;
    }

    public DownTimerUtils start() {
        textView.setEnabled(false);
        timer.start();
        return this;
    }

    /**
     * Stops the count and gives the view back its clicks.
     */
    public void cancel() {
        timer.cancel();
        textView.setEnabled(true);
    }
}
