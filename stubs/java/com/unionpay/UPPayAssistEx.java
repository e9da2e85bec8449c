// Stand-in for the UnionPay payment SDK (no payment service): a billing stand-in that answers unpaid. startPayByJAR
// starts the given pay activity (the stand-in uppay.PayActivity) for result with request code 1, the trade number as
// the extra "tn" and the mode as "mode".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode);
        activity.startActivityForResult(intent, 1);
    }
}
