/*
 * A TextWatcher that enforces a maximum length on one EditText, doing all its work after each
 * change. Overlong text is trimmed from the end, the cursor moves to the end and a toast is shown.
 * The optional counter is then refreshed.
 */
package commonlibrary.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 输入框长度限制：超过最大长度时截断并提示；countView 不为空时显示已输入的字数
 */
public class MyTextwatcherUtil implements TextWatcher {

    private Activity activity;
    private EditText editText;
    private TextView countView;
    private int maxLength;
    private String tips;

    public MyTextwatcherUtil(Activity activity, EditText editText, TextView countView, int maxLength, String tips) {
        this.activity = activity;
        this.editText = editText;
        this.countView = countView;
        this.maxLength = maxLength;
        this.tips = tips;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Editing here makes Android call afterTextChanged again; on that call the length
            // equals maxLength, so nothing more is cut. Example: with maxLength 10, a 13-character
            // paste loses its last 3 characters, and with tips null the toast reads 最多输入10个字.
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
            Toast.makeText(activity, tips != null ? tips : "最多输入" + maxLength + "个字", Toast.LENGTH_SHORT).show();
        }
        // Shown as length/maxLength, e.g. 10/10 after the trim above.
        if (countView != null) {
            countView.setText(s.length() + "/" + maxLength);
        }
    }
}
