/*
 * Runs payments through the Unicom carrier SDK as a lazily created singleton adapter. pay reads
 * payCode and tipsType, starts an online payment tagged with paymentId, and maps the SDK's result
 * flag to platform error codes. It shows a tip toast as soon as the payment starts, without
 * waiting for the result. Lifecycle calls pass through the superclass to the SDK, and the same
 * version string is reported for init and for query parameters.
 */
package com.lannoria.unipay;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.unicom.dcLoader.Utils;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.Locale;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter {

    private static ThirdPartySdk sInstance;

    public synchronized static ThirdPartySdk getInstance(String tag) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk(tag);
        }

        return sInstance;
    }

    public ThirdPartySdk(String payName) {
        super(payName);
        mType = mApp.getPayTypes().get(payName);
        mInitOnline = false;
        mPaymentIdLength = 24;
        mCarrier = CarrierType.UNICOM;
        mTipsType = "1";
    }

    @Override
    public void pay(final Context context, final IPluginCallback callback, JSONObject sdkPayInfo, String paymentId, ZenPayInfo payInfo) {

        String payCode = null;
        int tipsType = 0;
        // A null sdkPayInfo leaves payCode null, which leads to the illegal-argument branch.
        if (sdkPayInfo != null) {
            payCode = sdkPayInfo.optString("payCode");
            tipsType = sdkPayInfo.optInt("tipsType");
        }
        if (!TextUtils.isEmpty(paymentId) && !TextUtils.isEmpty(payCode)) {
            try {
                Utils.getInstances().payOnline(context, payCode, "0", paymentId, new Utils.UnipayPayResultListener() {
                    @Override
                    public void PayResult(String paycode, int flag, int flag2, String error) {
                        String result = String.format(Locale.CHINA, "支付编码：%s，回调结果：%d，回调类型：%d，结果描述：%s", paycode, flag, flag2, error);
                        // Flag 1 means success, 2 failure and 3 cancel. Any other value, such as
                        // 4, falls to default and never calls the callback.
                        switch (flag) {
                        case 1:
                            callback.onFinished(ZenErrorCode.SUCCEED, result);
                            break;
                        case 2:// 失败
                            callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, result);
                            break;
                        case 3:// 取消
                            callback.onFinished(ZenErrorCode.SDK_PAY_CANCEL, result);
                            break;

                        default:
                            break;
                        }
                    }
                });
                // Shows the order note right after the payment starts; payInfo must not be null
                // here.
                showToast(context, tipsType, payInfo.getNote());
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, e.getMessage());
            }
        } else {
            callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, null);
        }
    }

    @Override
    public void onResume(Activity a) {
        // The superclass handles resume first, then the SDK.
        super.onResume(a);
        Utils.getInstances().onResume(a);
    }

    @Override
    public void onPause(Activity a) {
        super.onPause(a);
        Utils.getInstances().onPause(a);
    }

    @Override
    public void appendInitParameter(Uri.Builder builder) {
        // Keep this value, the one in appendQueryParameter and getSdkLocalVersion the same.
        builder.appendQueryParameter("unipaySdkVersion", "4.0.0");
    }

    @Override
    public void appendQueryParameter(Uri.Builder builder) {
        builder.appendQueryParameter("unipaySdkVersion", "4.0.0");
    }

    @Override
    public String getSdkLocalVersion() {
        return "4.0.0";
    }
}
