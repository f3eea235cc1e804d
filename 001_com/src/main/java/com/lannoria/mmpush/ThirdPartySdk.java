/*
 * Wraps a push-payment SDK as a plugin adapter whose credentials come from the server, not from
 * local config. initApp requests cpId and cpKey for this pay type and, when both arrive,
 * initialises the SDK at application level. init only reports whether those fields are already
 * filled, so it depends on initApp's request having completed. pay initialises the SDK again with
 * the same credentials on each call, starts the payment on success and reports through the pay
 * listener, while the query hooks send the credentials and SDK version with later requests.
 */
package com.lannoria.mmpush;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cytebex.sdk.PushApplicationInit;
import com.cytebex.sdk.PushListener;
import com.cytebex.sdk.PushSDK;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.platform.service.RequestId;
import com.lannoria.plugin.sdk.IApplication;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.Map;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter implements IApplication {
    private static ThirdPartySdk sInstance;

    public synchronized static ThirdPartySdk getInstance(String thirdName) {
        if (null == sInstance) {
            sInstance = new ThirdPartySdk(thirdName);
        }

        return sInstance;
    }

    /**
     * Filled only by initApp's server response; until it arrives, init reports
     * SDK_INIT_ILLEGAL_ARGUMENT.
     */
    private String cpId;
    private String cpKey;

    public ThirdPartySdk(String thirdName) {
        super(thirdName);
        // Fixed pay type id, sent as payType in initApp's request.
        mType = 296;
        mInitOnline = false;
        mCarrier = CarrierType.MOBILE;
    }

    public void attachBaseContext(Application app) {

    }

    public void initApp(final Application app) {
        RequestApi api = new RequestApi();
        // The INIT_THIRD_SDK request carries payType plus the init parameters, including the SDK
        // version.
        Uri.Builder builder = api.build(RequestId.INIT_THIRD_SDK);
        api.append(builder, "payType", mType);
        appendInitParameter(builder);
        api.initThirdSdk(builder, new RequestApi.Callback() {
            public <T> void onFinished(T data, JSONObject response) {
                // optString gives an empty string for a missing key, so a response lacking either
                // key leaves the SDK uninitialised and makes init fail later.
                cpId = response.optString("cpId");
                cpKey = response.optString("cpKey");
                if (!TextUtils.isEmpty(cpId) && !TextUtils.isEmpty(cpKey)) {
                    try {
                        PushApplicationInit.init(app.getApplicationContext(), cpId, cpKey);
                    } catch (Exception e) {

                    }
                }
            }

            // A failed request leaves cpId and cpKey unset, so init will later report failure.
            public void onError(String error) {

            }
        });
    }

    @Override
    public void init(Context context, IPluginCallback callback, JSONObject sdkInitInfo) {
        // Makes no SDK call; the result depends only on whether initApp already stored both
        // credentials.
        if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(cpKey)) {
            callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, null);
        } else {
            callback.onFinished(ZenErrorCode.SUCCEED, null);
        }
    }

    @Override
    public void appendInitParameter(Uri.Builder builder) {
        super.appendInitParameter(builder);
        builder.appendQueryParameter("pushiSdkVersion", "2.1.6");
    }

    @Override
    public void appendQueryParameter(Uri.Builder builder) {
        // Sends the credentials as currently stored, which are still null before initApp's
        // response arrives.
        builder.appendQueryParameter("pushiCpId", cpId);
        builder.appendQueryParameter("pushiCpKey", cpKey);
        builder.appendQueryParameter("pushiSdkVersion", "2.1.6");
    }


    @Override
    public void pay(Context context, final IPluginCallback callback, JSONObject sdkPayInfo, final String paymentId,
                    final ZenPayInfo info) {
        // Reads sdkPayInfo with no null check and has no offline fallback, so a caller must supply
        // it.
        final String payCode = sdkPayInfo.optString("payCode");
        if (TextUtils.isEmpty(payCode) || TextUtils.isEmpty(paymentId)) {
            callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, null);
            return;
        }

        try {
            // The payment starts only from onSuccess, with the goods count as its quantity and the
            // two listeners built for this callback.
            PushSDK.INSTANCE.init(context, cpId, cpKey, new PushListener.OnInitListener() {
                public void onSuccess(Map<String, String> map) {
                    PushSDK.INSTANCE.pay(payCode, info.getGoodscount(), paymentId, buildPropListener(
                            callback), buildPayListener(callback));
                }

                public void onFailure(Map<String, String> map) {
                    // A null failure map gives a null message; otherwise the code and msg entries
                    // are joined into one string.
                    String result = null;
                    if (map != null) {
                        String code = map.get("code");
                        String errorMsg = map.get("msg");
                        result = "code:" + code + ", errorMsg:" + errorMsg;
                    }
                    callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, result);
                }
            });
        } catch (Exception e) {
            callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, e.getMessage());
        }
    }

    /**
     * Both outcomes are ignored, so the callback is reached only through the pay listener, an init
     * failure or the catch block.
     */
    private PushListener.OnPropListener buildPropListener(final IPluginCallback callback) {
        return new PushListener.OnPropListener() {
            public void onSuccess(Map<String, String> map) {
            }

            public void onFailure(Map<String, String> map) {
            }
        };
    }

    private PushListener.OnPayListener buildPayListener(final IPluginCallback callback) {
        return new PushListener.OnPayListener() {
            public void onSuccess(Map<String, String> map) {
                callback.onFinished(ZenErrorCode.SUCCEED, null);
            }

            public void onFailure(Map<String, String> map) {
                // The callback message holds both the code and the msg, while the toast shows only
                // the msg.
                String content = "支付失败,错误码：" + map.get("code") + ",错误信息:" + map.get("msg");

                ZenToast.showToast(map.get("msg"));
                callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, content);
            }
        };
    }

    /**
     * Returns just the SDK version string, with no local version part.
     */
    public String getSdkLocalVersion() {
        return "2.1.6";
    }
}
