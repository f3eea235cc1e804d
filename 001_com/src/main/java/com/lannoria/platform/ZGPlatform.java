/*
 * Front door of the platform over the plug-ins that ZenApplication created. init walks every
 * plug-in, starting SDK adapters online or offline and analytics plug-ins with their config. login
 * and pay pick one adapter by the names in base info and translate its plug-in callback into an
 * IPlatformCallback. Online payment first asks the server for an order and then runs the adapter;
 * offline payment makes up a numeric payment id. Lifecycle calls from the activity go to each
 * plug-in that implements the matching interface.
 */
package com.lannoria.platform;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.lannoria.common.AndroidUtils;
import com.lannoria.common.NetworkManager;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.service.RequestApi;
import com.lannoria.platform.service.RequestId;
import com.lannoria.plugin.pay.ICustomPayUI;
import com.lannoria.plugin.sdk.IActivity;
import com.lannoria.plugin.sdk.IAnalytics;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Random;

/**
 * The platform: initialises the plug-ins, logs in through the login plug-in and pays through the
 * pay plug-in that base info names, and hands the activity lifecycle to the plug-ins.
 */
public class ZGPlatform {
    private static final String TAG = "ZGPlatform";
    private static ZGPlatform sInstance;

    /**
     * Lazily created singleton; it keeps no state of its own, as everything lives in the
     * application instance.
     */
    public static synchronized ZGPlatform getInstance() {
        if (sInstance == null) {
            sInstance = new ZGPlatform();
        }
        return sInstance;
    }

    public ZenApplication getApp() {
        // Null until the application's attachBaseContext has run.
        return ZenApplication.getInstance();
    }

    public void init(Activity activity) {
        // A plug-in that is both an adapter and an analytics plug-in gets both inits, in the
        // config's plug-in order.
        for (Map.Entry<String, Object> plugin : getApp().getPlugins().entrySet()) {
            if (plugin.getValue() instanceof ThirdSdkAdapter) {
                initAdapter(activity, plugin.getKey(), (ThirdSdkAdapter) plugin.getValue());
            }
            if (plugin.getValue() instanceof IAnalytics) {
                ((IAnalytics) plugin.getValue()).init(activity, getApp().getAnalyticsInfo(plugin.getKey()));
            }
        }
    }

    /**
     * Online plug-ins take their init info from the server; offline ones, or any plug-in when the
     * device is offline or the request fails, init from the shipped config.
     */
    private void initAdapter(final Activity activity, final String name, final ThirdSdkAdapter adapter) {
        // The init result is only logged; nothing waits for it.
        final IPluginCallback callback = new IPluginCallback() {
            @Override
            public void onFinished(ZenErrorCode errorCode, String message) {
                Log.i(TAG, "init " + name + ": " + errorCode + (message == null ? "" : " " + message));
            }
        };
        // Offline init is chosen up front when the adapter asks for no online init or there is no
        // network, and also below when the request fails.
        if (!adapter.mInitOnline || !AndroidUtils.isConnected(activity)) {
            adapter.initOffline(activity, callback);
            return;
        }
        RequestApi api = new RequestApi();
        // The query holds the common parameters, the adapter's payType and whatever the adapter
        // adds.
        Uri.Builder builder = api.build(RequestId.INIT_THIRD_SDK);
        api.append(builder);
        api.append(builder, "payType", adapter.mType);
        adapter.appendInitParameter(builder);
        api.initThirdSdk(builder, new RequestApi.Callback() {
            @Override
            public <T> void onFinished(T data, JSONObject response) {
                adapter.init(activity, callback, response);
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "init " + name + " offline: " + error);
                adapter.initOffline(activity, callback);
            }
        });
    }

    public void login(Context context, IPlatformCallback callback) {
        // A cancel from the plug-in is reported as LOGIN_CANCLE here and as SWITCH_ACCOUNT_CANCLE
        // from switchAccount; other codes pass through unchanged.
        login(context, callback, ZenErrorCode.LOGIN_CANCLE);
    }

    public void switchAccount(Context context, IPlatformCallback callback) {
        login(context, callback, ZenErrorCode.SWITCH_ACCOUNT_CANCLE);
    }

    /**
     * Logs in through the plug-in named by sdkDefault; a cancel is reported as cancelCode and the
     * user id of a successful answer is kept.
     */
    private void login(Context context, final IPlatformCallback callback, final ZenErrorCode cancelCode) {
        String name = getApp().getBaseInfo().getSdkDefault();
        Object plugin = getApp().getPlugins().get(name);
        // Also covers a missing name and a plug-in that is not an adapter.
        if (!(plugin instanceof ThirdSdkAdapter)) {
            callback.onError(ZenErrorCode.LOGIN_FAILURE, "no login plug-in " + name);
            return;
        }
        ((ThirdSdkAdapter) plugin).login(context, new IPluginCallback() {
            @Override
            public void onFinished(ZenErrorCode errorCode, String message) {
                if (errorCode != ZenErrorCode.SUCCEED) {
                    callback.onError(errorCode == ZenErrorCode.LOGIN_CANCLE ? cancelCode : errorCode, message);
                    return;
                }
                try {
                    // A successful answer must be a JSON object; its userId is stored for later
                    // calls such as buildUserJson, and an answer without userId stores an empty
                    // string.
                    getApp().getUserInfo().setUserId(new JSONObject(message).optString("userId"));
                } catch (JSONException e) {
                    // A success answer that cannot be parsed becomes LOGIN_FAILURE, and the stored
                    // id is left as it was.
                    callback.onError(ZenErrorCode.LOGIN_FAILURE, message);
                    return;
                }
                callback.onFinished(message);
            }
        }, new JSONObject());
    }

    public void pay(Context context, IPlatformCallback callback, ZenPayInfo payInfo) {
        pay(context, callback, payInfo, null);
    }

    /**
     * Pays through the plug-in named by payDefault. An online plug-in gets its order from the
     * server; an offline one gets a local payment id and no SDK pay info. Success reports the
     * payment id.
     */
    public void pay(final Context context, final IPlatformCallback callback, final ZenPayInfo payInfo,
                    final ICustomPayUI customPayUI) {
        String name = getApp().getBaseInfo().getPayDefault();
        Object plugin = getApp().getPlugins().get(name);
        if (!(plugin instanceof ThirdSdkAdapter)) {
            callback.onError(ZenErrorCode.SDK_PAY_FAILURE, "no pay plug-in " + name);
            return;
        }
        final ThirdSdkAdapter adapter = (ThirdSdkAdapter) plugin;
        // Offline adapters skip the server: they get a random id of mPaymentIdLength digits, null
        // SDK pay info and an empty order object.
        if (!adapter.mPayOnline) {
            payThrough(context, callback, payInfo, customPayUI, adapter,
                    newPaymentId(adapter.mPaymentIdLength), null, new JSONObject());
            return;
        }
        RequestApi api = new RequestApi();
        Uri.Builder builder = api.build(RequestId.CREATE_ORDER);
        // The query carries the pay info, the common parameters, the adapter's payType, the
        // plug-in name as payTypeName and the adapter's own parameters.
        api.append(builder, payInfo);
        api.append(builder);
        api.append(builder, "payType", adapter.mType);
        builder.appendQueryParameter("payTypeName", name);
        adapter.appendQueryParameter(builder);
        // GET is used when the order request is marked HTTP-only or the config switches ask for
        // HTTP; otherwise it is a POST with the same query.
        boolean useGet = RequestId.CREATE_ORDER.onlyHttp() || getApp().getSDKSwitch().needHttp();
        NetworkManager.getInstance().addJsonObjectRequest(builder, new NetworkManager.RequestListener() {
            @Override
            public void onFinished(JSONObject order) {
                // A missing ret reads as 0, so only an explicit ret of 1 goes on; otherwise the
                // whole order text is returned as the error.
                if (order.optInt("ret") != 1) {
                    callback.onError(ZenErrorCode.SDK_PAY_FAILURE, order.toString());
                    return;
                }
                payThrough(context, callback, payInfo, customPayUI, adapter,
                        order.optString("paymentId"), order.optJSONObject("sdkPayInfo"), order);
            }

            @Override
            public void onError(String error) {
                callback.onError(ZenErrorCode.SDK_PAY_FAILURE, error);
            }
        }, useGet);
    }

    private void payThrough(Context context, final IPlatformCallback callback, ZenPayInfo payInfo,
                            ICustomPayUI customPayUI, ThirdSdkAdapter adapter, final String paymentId,
                            JSONObject sdkPayInfo, JSONObject order) {
        // The custom UI is shown with the payment id and the order before the adapter starts
        // paying.
        if (customPayUI != null) {
            customPayUI.onShow(paymentId, order);
        }
        adapter.pay(context, new IPluginCallback() {
            @Override
            public void onFinished(ZenErrorCode errorCode, String message) {
                if (errorCode == ZenErrorCode.SUCCEED) {
                    // Success reports only the payment id; the adapter's message is dropped.
                    callback.onFinished(paymentId);
                } else {
                    callback.onError(errorCode, message);
                }
            }
        }, sdkPayInfo, paymentId, payInfo);
    }

    /**
     * Each character is one random decimal digit, so length 6 could give "048213" with its leading
     * zero kept; length 0 gives an empty string.
     */
    private static String newPaymentId(int length) {
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            id.append(random.nextInt(10));
        }
        return id.toString();
    }

    public String[] getChannelSupportPayType() {
        // Names come in the config's order.
        return getApp().getPayTypes().keySet().toArray(new String[0]);
    }

    public void onResume(Activity activity) {
        // An adapter that also implements IActivity is told twice, once through each interface.
        for (Object plugin : getApp().getPlugins().values()) {
            if (plugin instanceof ThirdSdkAdapter) {
                ((ThirdSdkAdapter) plugin).onResume(activity);
            }
            if (plugin instanceof IActivity) {
                ((IActivity) plugin).onResume(activity);
            }
        }
    }

    public void onPause(Activity activity) {
        for (Object plugin : getApp().getPlugins().values()) {
            if (plugin instanceof ThirdSdkAdapter) {
                ((ThirdSdkAdapter) plugin).onPause(activity);
            }
            if (plugin instanceof IActivity) {
                ((IActivity) plugin).onPause(activity);
            }
        }
    }

    /**
     * The game ends its process when its activity is destroyed, so the plug-ins hear of both.
     */
    public void onDestroy(Activity activity) {
        // Only IActivity plug-ins are told; adapters get no destroy call here.
        for (Object plugin : getApp().getPlugins().values()) {
            if (plugin instanceof IActivity) {
                ((IActivity) plugin).onDestroy(activity);
                ((IActivity) plugin).onKillProcess(activity);
            }
        }
    }
}
