// Stand-in for the push SMS billing SDK (com.cytebex.sdk): PushSDK. No payment is ever taken.
// Answers (synchronously):
//   init: empty cpId or cpKey -> onFailure {code "1000", msg}; otherwise onSuccess {code "0", msg}.
//   pay:  before a successful init -> prop and pay onFailure {code "1002", msg};
//         by default (unpaid) -> prop and pay onFailure {code "1001", msg "no payment was made"};
//         only after a test's setAnswerPaid(true) -> prop onSuccess, then pay onSuccess {code "0"}.
// Every pay answer map also carries "payCode", "count" and "orderId".
package com.cytebex.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public enum PushSDK {
    INSTANCE;

    private static volatile boolean answerPaid;

    private volatile boolean initialised;

    /** Test switch: true makes later pay calls answer onSuccess; default false (unpaid). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void init(Context context, String cpId, String cpKey, PushListener.OnInitListener listener) {
        boolean ok = cpId != null && !cpId.isEmpty() && cpKey != null && !cpKey.isEmpty();
        initialised = ok;
        if (listener == null) {
            return;
        }
        if (ok) {
            listener.onSuccess(result("0", "init succeeded"));
        } else {
            listener.onFailure(result("1000", "cpId or cpKey is empty"));
        }
    }

    public void pay(String payCode, int count, String orderId, PushListener.OnPropListener propListener,
            PushListener.OnPayListener payListener) {
        Map<String, String> answer;
        boolean paid = false;
        if (!initialised) {
            answer = result("1002", "not initialised");
        } else if (answerPaid) {
            answer = result("0", "paid");
            paid = true;
        } else {
            answer = result("1001", "no payment was made");
        }
        answer.put("payCode", payCode);
        answer.put("count", String.valueOf(count));
        answer.put("orderId", orderId);

        if (propListener != null) {
            if (paid) {
                propListener.onSuccess(new HashMap<>(answer));
            } else {
                propListener.onFailure(new HashMap<>(answer));
            }
        }
        if (payListener != null) {
            if (paid) {
                payListener.onSuccess(answer);
            } else {
                payListener.onFailure(answer);
            }
        }
    }

    private static Map<String, String> result(String code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }
}
