// Stand-in for the China Unicom unipay billing SDK (com.unicom.dcLoader.Utils). No payment is
// ever taken. Answers (synchronously) through UnipayPayResultListener.PayResult:
//   initSDK:   PayResult(null, 1, 0, "init done").
//   payOnline: by default (unpaid) PayResult(payCode, 2, 0, "not paid");
//              only after a test's setAnswerPaid(true) PayResult(payCode, 1, 0, "paid").
// initSDK, onResume and onPause log with tag "Unipay".
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class Utils {

    private static final String TAG = "Unipay";
    private static final int FLAG_SUCCESS = 1;
    private static final int FLAG_FAILURE = 2;

    private static Utils instance;
    private static volatile boolean answerPaid;

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int flag, int flag2, String error);
    }

    private Utils() {
    }

    public static synchronized Utils getInstances() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /** Test switch: true makes later payOnline calls answer paid; default false (unpaid). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        Log.i(TAG, "initSDK");
        if (listener != null) {
            listener.PayResult(null, FLAG_SUCCESS, 0, "init done");
        }
    }

    public void payOnline(Context context, String payCode, String vacCode, String orderId,
            UnipayPayResultListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("UnipayPayResultListener is null");
        }
        if (answerPaid) {
            listener.PayResult(payCode, FLAG_SUCCESS, 0, "paid");
        } else {
            listener.PayResult(payCode, FLAG_FAILURE, 0, "not paid");
        }
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }
}
