// Stand-in for the China Mobile MM billing SDK: the listener that Purchase.init and
// Purchase.order answer through. This stand-in calls only onInitFinish and onBillingFinish.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

    void onBillingFinish(String code, HashMap<String, String> result);

    void onInitFinish(String code);

    void onBeforeApply();

    void onAfterApply();

    void onBeforeDownload();

    void onAfterDownload();

    void onQueryFinish(String code, HashMap<String, String> result);

    void onUnsubscribeFinish(String code);
}
