/*
 * An AlertDialog with a message, a left button that calls the LeftBtnClick callback, and a right
 * button that only closes the dialog.
 */
package cn.solvavan.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 订单提示框: a message with a left (confirm) and a right (close) button; either closes it.
 */
public class CommonOrderDialog extends AlertDialog {

    private LeftBtnClick leftClick;

    public CommonOrderDialog(Context context) {
        super(context);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setLeftTitle(String title) {
        // The left button reads leftClick at click time, so setLeftClick may come before or after
        // setLeftTitle. AlertDialog closes the dialog after any of its buttons is clicked.
        setButton(BUTTON_POSITIVE, title, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (leftClick != null) {
                    leftClick.leftClick();
                }
            }
        });
    }

    public void setRihtTitle(String title) {
        // A null listener leaves the right button doing nothing beyond the dismissal AlertDialog
        // always performs.
        setButton(BUTTON_NEGATIVE, title, (OnClickListener) null);
    }

    public void setLeftClick(LeftBtnClick leftClick) {
        this.leftClick = leftClick;
    }

    public interface LeftBtnClick {
        void leftClick();
    }
}
