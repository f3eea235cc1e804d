// Stand-in for the China Mobile MM billing SDK: Purchase. No payment is ever taken.
// Codes this stand-in answers (all synchronously, on the caller's thread):
//   init:  "1010000" when setAppInfo gave a non-empty appId and appKey, else "1010001".
//   order: "1030001" when init has not succeeded; "1030002" (not paid) by default;
//          "1030000" with a map {PayCode, TradeID} only after a test's setAnswerPaid(true).
// Failure answers carry a null map.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public final class Purchase {

    private static final String INIT_OK = "1010000";
    private static final String INIT_NO_APP_INFO = "1010001";
    private static final String ORDER_OK = "1030000";
    private static final String ORDER_NOT_INITIALISED = "1030001";
    private static final String ORDER_NOT_PAID = "1030002";

    private static Purchase instance;
    private static volatile boolean answerPaid;

    private String appId;
    private String appKey;
    private int skin;
    private volatile boolean initialised;

    private Purchase() {
    }

    public static synchronized Purchase getInstance() {
        if (instance == null) {
            instance = new Purchase();
        }
        return instance;
    }

    /** Test switch: true makes later order calls answer "1030000"; default false (unpaid). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public synchronized void setAppInfo(String appId, String appKey, int skin) {
        this.appId = appId;
        this.appKey = appKey;
        this.skin = skin;
    }

    public void init(Context context, OnPurchaseListener listener) {
        boolean ok;
        synchronized (this) {
            ok = !isEmpty(appId) && !isEmpty(appKey);
            initialised = ok;
        }
        if (listener != null) {
            listener.onInitFinish(ok ? INIT_OK : INIT_NO_APP_INFO);
        }
    }

    public void order(Context context, String payCode, int codeNum, String tradeId, boolean needInput,
            OnPurchaseListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnPurchaseListener is null");
        }
        if (!initialised) {
            listener.onBillingFinish(ORDER_NOT_INITIALISED, null);
        } else if (answerPaid) {
            HashMap<String, String> result = new HashMap<>();
            result.put("PayCode", payCode);
            result.put("TradeID", tradeId);
            listener.onBillingFinish(ORDER_OK, result);
        } else {
            listener.onBillingFinish(ORDER_NOT_PAID, null);
        }
    }

    public static String getReason(String code) {
        if (code == null) {
            return "unknown code null";
        }
        switch (code) {
            case INIT_OK:
                return "init succeeded";
            case INIT_NO_APP_INFO:
                return "init failed: appId or appKey not set";
            case ORDER_OK:
            case "1020000":
            case "1090003":
                return "order succeeded";
            case ORDER_NOT_INITIALISED:
                return "order failed: not initialised";
            case ORDER_NOT_PAID:
                return "order failed: not paid";
            case "1030008":
            case "1090005":
                return "order cancelled by user";
            default:
                return "unknown code " + code;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
