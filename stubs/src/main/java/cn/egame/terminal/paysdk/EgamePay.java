// Stand-in for the China Telecom egame SMS billing SDK: EgamePay. No payment is ever taken.
// By default every pay call answers payFailed with -104 ("not a Telecom user", what a device
// without a Telecom SIM gets). Only a test's own setAnswerPaid(true) makes pay answer paySuccess.
// Other answers: pay before init -> payFailed(-200); null Activity -> payFailed(-100).
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public final class EgamePay {

    private static final String TAG = "EgamePay";

    private static final int ERR_NO_ACTIVITY = -100;
    private static final int ERR_NOT_TELECOM_USER = -104;
    private static final int ERR_NOT_INITIALISED = -200;

    private static volatile boolean initialised;
    private static volatile boolean answerPaid;

    private EgamePay() {
    }

    /** Test switch: true makes later pay calls answer paySuccess; default false (unpaid). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static void init(Activity activity) {
        initialised = true;
        Log.i(TAG, "init " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("EgamePayListener is null");
        }
        if (!initialised) {
            listener.payFailed(params, ERR_NOT_INITIALISED);
        } else if (activity == null) {
            listener.payFailed(params, ERR_NO_ACTIVITY);
        } else if (answerPaid) {
            listener.paySuccess(params);
        } else {
            listener.payFailed(params, ERR_NOT_TELECOM_USER);
        }
    }
}
