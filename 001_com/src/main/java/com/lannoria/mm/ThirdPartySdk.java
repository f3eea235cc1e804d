/*
 * Wraps a carrier in-app purchase SDK as a plugin adapter. Both init paths, from server JSON or
 * from the offline config map, end in the five-argument init, which checks the credentials,
 * configures the SDK's Purchase instance, keeps it in purchase and reports the init result through
 * the callback. pay then places an order on that stored instance and maps billing result codes to
 * ZenErrorCode values, so init must have got past its argument check first. getInstance keeps one
 * instance per process, built with the first caller's name and ignoring the name on later calls.
 */
package com.lannoria.mm;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lannoria.common.BaseHelper;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IApplication;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter implements IApplication {
    private static ThirdPartySdk sInstance;
    /**
     * These keys are read both from the init JSON and from the offline config map, so the two init
     * paths expect the same names.
     */
    private static final String APP_ID = "appId";
    private static final String APP_KEY = "appKey";
    private static final String SKIN = "skin";

    /**
     * Set only in the five-argument init once appId and appKey pass the check; pay calls order on
     * it, so it is null until then.
     */
    private Purchase purchase;

    /**
     * Synchronized so that two concurrent first calls cannot create two instances.
     */
    public synchronized static ThirdPartySdk getInstance(String thirdName) {
        if (null == sInstance) {
            sInstance = new ThirdPartySdk(thirdName);
        }

        return sInstance;
    }

    public ThirdPartySdk(String thirdName) {
        super(thirdName);
        // The type comes from the app's pay-type map, keyed by this adapter's name.
        mType = mApp.getPayTypes().get(thirdName);
        mInitOnline = true;
        // A name containing MM_SMS forces offline payment; any other name keeps the value the
        // superclass set.
        mPayOnline = thirdName.contains("MM_SMS") ? false : mPayOnline;
        mPaymentIdLength = 16;
        mCarrier = CarrierType.MOBILE;
        mTipsType = "1";
    }

    public void initApp(Application app) {

    }

    public void attachBaseContext(Application app) {

    }

    @Override
    public void init(Context context, final IPluginCallback callback, JSONObject sdkInitInfo) {
        super.init(context, callback, sdkInitInfo);

        String appId = sdkInitInfo.optString(APP_ID);
        String appKey = sdkInitInfo.optString(APP_KEY);
        // Skin falls back to 1 when the key is absent or its value cannot be read as an int.
        int skin = sdkInitInfo.optInt(SKIN, 1);
        init(context, callback, appId, appKey, skin);
    }

    @Override
    public void initOffline(Context context, final IPluginCallback callback) {
        super.initOffline(context, callback);
        String appId = mOfflineConfig.get(APP_ID);
        String appKey = mOfflineConfig.get(APP_KEY);
        String skinStr = mOfflineConfig.get(SKIN);
        // Skin stays 1 when the offline entry is missing or empty.
        int skin = 1;
        if (!TextUtils.isEmpty(skinStr)) {
            skin = BaseHelper.parseInt(skinStr);
        }

        init(context, callback, appId, appKey, skin);
    }

    /**
     * A missing appId or appKey fails at once with SDK_INIT_ILLEGAL_ARGUMENT without touching the
     * SDK. Otherwise the result arrives later through onInitFinish, or at once through the catch
     * block if the SDK throws.
     */
    public void init(Context context, final IPluginCallback callback, String appId, String appKey, int skin) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, null);
            return;
        }

        try {
            purchase = Purchase.getInstance();
            purchase.setAppInfo(appId, appKey, skin);

            purchase.init(context, new OnPurchaseListener() {
                @Override
                public void onBillingFinish(String resultCode, HashMap arg1) {

                }

                @Override
                public void onInitFinish(String resultCode) {
                    // Only code 1010000 counts as success; any other code is reported as
                    // SDK_INIT_ILLEGAL_ARGUMENT, with the SDK's text for that code as the message.
                    ZenErrorCode ret = "1010000".equals(resultCode) ? ZenErrorCode.SUCCEED : ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT;
                    callback.onFinished(ret, Purchase.getReason(resultCode));
                }

                @Override
                public void onBeforeApply() {

                }

                @Override
                public void onAfterApply() {

                }

                @Override
                public void onBeforeDownload() {

                }

                @Override
                public void onAfterDownload() {

                }

                @Override
                public void onQueryFinish(String arg0, HashMap arg1) {

                }

                @Override
                public void onUnsubscribeFinish(String arg0) {

                }
            });
        } catch (Exception e) {
            callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, e.getMessage());
        }

    }

    @Override
    public void pay(Context context, final IPluginCallback callback, JSONObject sdkPayInfo, String paymentId,
                    ZenPayInfo payInfo) {
        // Online, payCode, codeNum and tipsType come from sdkPayInfo, and codeNum defaults to 1.
        // Offline, payCode is looked up by goods id (goods id 12 reads the entry keyed "12") and
        // tipsType is forced to 1.
        int codeNum = 1;
        String payCode;
        int tipsType = 0;

        if (null != sdkPayInfo) {
            payCode = sdkPayInfo.optString("payCode");
            codeNum = sdkPayInfo.optInt("codeNum", 1);
            tipsType = sdkPayInfo.optInt("tipsType");
        } else {
            // With no server pay info and no offline config there is nowhere to find a pay code,
            // so the call fails after a toast.
            if (null == mOfflineConfig) {
                ZenToast.showToast("没有可用的支付方式");
                callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, null);
                return;
            }

            payCode = mOfflineConfig.get(String.valueOf(payInfo.getGoodsid()));
            tipsType = 1;
        }

        // An empty payCode covers both a missing JSON field and a goods id with no offline entry.
        if (TextUtils.isEmpty(paymentId) || TextUtils.isEmpty(payCode)) {
            callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, null);
            return;
        }

        String channel = mApp.getBaseInfo().getMarketChannel();
        // The tips toast is skipped only for the all-zero market channel
        boolean showMessage = TextUtils.isEmpty(channel) || !channel.equals("000000000000");

        try {
            // The result comes back through onBillingFinish, not from this call.
            purchase.order(context, payCode, codeNum, paymentId, false,
                    new OnPurchaseListener() {

                        @Override
                        public void onBillingFinish(String code, HashMap arg1) {
                            ZenErrorCode ret;
                            // Three codes map to SUCCEED and two to SDK_PAY_CANCEL. Any other
                            // code, including ones not listed, becomes SDK_PAY_FAILURE, and the
                            // SDK's reason text for the code goes with every result.
                            switch (code) {
                                case "1030000":
                                case "1020000":
                                case "1090003":
                                    ret = ZenErrorCode.SUCCEED;
                                    break;
                                case "1030008":
                                case "1090005":
                                    ret = ZenErrorCode.SDK_PAY_CANCEL;
                                    break;
                                default:
                                    ret = ZenErrorCode.SDK_PAY_FAILURE;
                                    break;
                            }
                            callback.onFinished(ret, Purchase.getReason(code));
                        }

                        @Override
                        public void onInitFinish(String code) {

                        }

                        @Override
                        public void onBeforeApply() {

                        }

                        @Override
                        public void onAfterApply() {

                        }

                        @Override
                        public void onBeforeDownload() {

                        }

                        @Override
                        public void onAfterDownload() {

                        }

                        @Override
                        public void onQueryFinish(String arg0, HashMap arg1) {

                        }

                        @Override
                        public void onUnsubscribeFinish(String arg0) {

                        }
                    });
        } catch (Exception e) {
            callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, e.getMessage());
        }

        // The tip toast runs once order returns or throws, without waiting for onBillingFinish.
        if (showMessage) {
            showToast(context, tipsType, payInfo.getNote(), true);
        }

    }

    @Override
    public void appendInitParameter(Uri.Builder builder) {
        super.appendInitParameter(builder);
        // The SDK version parameter is appended after the base init parameters.
        builder.appendQueryParameter("mmSdkVersion", "3.1.10");
    }

    @Override
    public void appendQueryParameter(Uri.Builder builder) {
        // Unlike appendInitParameter, this does not call the superclass, so only the version
        // parameter is added.
        builder.appendQueryParameter("mmSdkVersion", "3.1.10");
    }

    /**
     * Puts the local plugin version and the bundled SDK version into one formatted string.
     */
    public String getSdkLocalVersion() {
        return String.format("Localversion:%s||SDKversion:%s", "3.1.10", "3.2.1.5");
    }
}
