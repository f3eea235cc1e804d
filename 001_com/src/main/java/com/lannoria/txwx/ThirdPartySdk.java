/*
 * Connects a game to WeChat payment. init registers the WeChat API with the appId from the init
 * info, and it must succeed before pay, because pay uses msgApi without a null check. pay keeps
 * the caller's callback under its paymentId and asks the platform server for signed prepay fields.
 * If the reply passes its checks, pay hands a PayReq to the WeChat app. The final result comes
 * back later, outside pay, and is matched to the stored callback through getPayCallBack, which
 * takes the callback out of callMap.
 */
package com.lannoria.txwx;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannoria.common.AndroidUtils;
import com.lannoria.common.NetworkManager;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.platform.service.RequestId;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter {

    /**
     * Set in init from AndroidUtils.getAppName and sent as the packageName query parameter.
     */
    private String packageName;
    /**
     * Stays null until init receives a non-empty appId. appendQueryParameter checks for null, but
     * pay does not.
     */
    public IWXAPI msgApi;
    private static ThirdPartySdk sInstance;
    /**
     * Holds pending pay callbacks keyed by paymentId. A concurrent map is used because the network
     * reply and the WeChat result may arrive on threads other than the one that called pay.
     */
    ConcurrentHashMap<String, IPluginCallback> callMap = new ConcurrentHashMap<String, IPluginCallback>();

    /**
     * Lazy singleton: the tag is used only on the first call, and every later call returns that
     * same instance whatever tag it passes.
     */
    public synchronized static ThirdPartySdk getInstance(String tag) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk(tag);
        }

        return sInstance;
    }

    public ThirdPartySdk(String payName) {
        super(payName);
        mType = mApp.getPayTypes().get(payName);
        mInitOnline = true;
    }

    @Override
    public void init(Context context, IPluginCallback callback, JSONObject sdkInitInfo) {
        String appId = sdkInitInfo.optString("appId");
        if (!TextUtils.isEmpty(appId)) {
            // The appId is also published to the shared DevDefine.WX_APP_ID field for other code
            // to read.
            DevDefine.WX_APP_ID = appId;
            msgApi = WXAPIFactory.createWXAPI(context, null);
            msgApi.registerApp(appId);
            packageName = AndroidUtils.getAppName(context);
            callback.onFinished(ZenErrorCode.SUCCEED, null);
        } else {
            callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, "微信appId为空");
        }
    }

    @Override
    public void pay(final Context context, final IPluginCallback callback, JSONObject sdkPayInfo, final String paymentId, ZenPayInfo payInfo) {
        // Stored before the request is sent, so the callback can be found by paymentId once the
        // WeChat result arrives.
        callMap.put(paymentId, callback);

        String platformHost = mApp.getBaseInfo().getHost();
        String request = String.format("http://%s/%s", platformHost, RequestId.GET_PAY_SMS);
        Uri.Builder builder = Uri.parse(request).buildUpon();
        // Timestamp in whole seconds, for example 1700000000123 ms / 1000 = 1700000000.
        builder.appendQueryParameter("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000));
        builder.appendQueryParameter("paymentId", paymentId);
        RequestApi api = new RequestApi();
        // Order-info parameters are appended first, then the common parameters from the
        // no-argument append.
        builder = api.append(builder, payInfo);
        builder = api.append(builder);
        // When true, passed as the last argument to addJsonObjectRequest. It is true if either the
        // request id or the server switch asks for HTTP.
        boolean useGet = RequestId.GET_PAY_SMS.onlyHttp() || mApp.getSDKSwitch().needHttp();
        NetworkManager.getInstance().addJsonObjectRequest(builder, new NetworkManager.RequestListener() {
            @Override
            public void onFinished(JSONObject json) {
                // optInt returns 0 when "ret" is missing, so a reply without it goes to the
                // failure branch along with the raw JSON.
                if (json.optInt("ret") == 1) {

                    String partnerId = json.optString("partnerId");
                    String prepayId = json.optString("prepayId");
                    String sign = json.optString("sign");
                    String nonceStr = json.optString("nonceStr");
                    String timeStamp = json.optString("timeStamp");
                    String packageValue = json.optString("packageValue");
                    String appId = json.optString("appId");

                    // Only these three fields are required. The others come from optString and may
                    // be empty strings.
                    if (!TextUtils.isEmpty(paymentId)
                            && !TextUtils.isEmpty(sign)
                            && !TextUtils.isEmpty(prepayId)) {
                        // Checked only after the server replies. The callback is removed from
                        // callMap here because no WeChat result will arrive for this paymentId.
                        if (!msgApi.isWXAppInstalled()) {
                            ZenToast.showToast("未安装微信，请先安装！");
                            callMap.remove(paymentId);
                            callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, "未安装微信");
                            return;
                        }
                        if (!msgApi.isWXAppSupportAPI()) {
                            ZenToast.showToast("微信不支持该功能，请先升级微信");
                            callMap.remove(paymentId);
                            callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, "微信版本不支持");
                            return;
                        }
                        PayReq req = new PayReq();
                        req.appId = appId;
                        req.partnerId = partnerId;
                        req.prepayId = prepayId;
                        req.packageValue = packageValue;
                        req.nonceStr = nonceStr;
                        req.timeStamp = timeStamp;
                        req.sign = sign;
                        // extData carries the paymentId through WeChat, so the result can be
                        // matched back to callMap.
                        req.extData = paymentId;

                        // Registers again with the appId from the server reply, which can differ
                        // from the one given to init.
                        msgApi.registerApp(req.appId); // 注册
                        // The callback is not called here; the payment outcome is delivered later
                        // through getPayCallBack.
                        msgApi.sendReq(req);

                    } else {
                        callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, "传递参数有误");
                    }
                } else {
                    callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, json.toString());
                }
            }

            @Override
            public void onError(String msg) {
                // Network errors are reported as an illegal argument, not as a pay failure.
                callback.onFinished(ZenErrorCode.SDK_PAY_ILLEGAL_ARGUMENT, "error:" + msg);
            }
        }, useGet);
    }

    /**
     * Remove-and-return: a second call with the same paymentId returns null.
     */
    public IPluginCallback getPayCallBack(String paymentId) {
        IPluginCallback value = callMap.get(paymentId);
        callMap.remove(paymentId);
        return value;
    }

    /**
     * The WeChat fields are added only after init has created msgApi. Before that, only the
     * superclass parameters are sent.
     */
    @Override
    public void appendQueryParameter(Uri.Builder builder) {
        super.appendQueryParameter(builder);
        if (msgApi != null) {
            builder.appendQueryParameter("hasWx", String.valueOf(msgApi.isWXAppInstalled()));
            builder.appendQueryParameter("packageName", packageName);
            builder.appendQueryParameter("wxVersion", "2.0");
        }
    }
}
