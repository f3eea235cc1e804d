/*
 * Base class that pay and login plug-ins extend. It ties a plug-in to the platform's application
 * and to a name, keeps the plug-in's offline settings once init has run, and gives defaults that
 * refuse to pay or log in. Subclasses override init, pay and login. They can use showToast for pay
 * tips and loginAuth to check a login with the platform server, whose answer then reaches both the
 * plug-in and the platform.
 */
package com.lannoria.plugin.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannoria.common.NetworkManager;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.ZenApplication;
import com.lannoria.platform.config.CarrierType;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenPayInfo;

import org.json.JSONObject;

import java.util.Map;

/**
 * Base of the pay and login plug-ins. The platform inits a plug-in online (mInitOnline: init info
 * from the server) or offline (mOfflineConfig from the shipped config), and pays online (an order
 * from the server) or offline (a local payment id of mPaymentIdLength digits).
 */
public class ThirdSdkAdapter {
    public int mType;
    /**
     * Taken from the platform when the plug-in is constructed, so the platform must hold its
     * application before any plug-in is created.
     */
    public ZenApplication mApp;
    public boolean mInitOnline;
    /**
     * By default a pay goes through a server order; the offline path uses a locally made payment
     * id instead.
     */
    public boolean mPayOnline = true;
    /**
     * Number of digits in a locally made payment id when paying offline; 16 by default.
     */
    public int mPaymentIdLength = 16;
    public CarrierType mCarrier;
    public String mTipsType;
    /**
     * Null until init or initOffline has run; looked up by the plug-in's name.
     */
    public Map<String, String> mOfflineConfig;

    /**
     * Key of the plug-in's offline settings and prefix of the default refusal messages.
     */
    private final String mName;

    /**
     * Receives the platform server's answer to a login request.
     */
    public interface PlatformCallback {
        void onFinished(JSONObject allValues);

        void onError(String errMsg);
    }

    public ThirdSdkAdapter(String name) {
        mName = name;
        mApp = ZGPlatform.getInstance().getApp();
    }

    /**
     * Keeps the plug-in's offline settings (online too: a plug-in that pays offline, MM_SMS, needs
     * them) and reports nothing: a plug-in with an init answer reports it itself, once.
     */
    public void init(Context context, IPluginCallback callback, JSONObject sdkInitInfo) {
        mOfflineConfig = mApp.getOfflineConfig(mName);
    }

    public void initOffline(Context context, IPluginCallback callback) {
        mOfflineConfig = mApp.getOfflineConfig(mName);
    }

    public void pay(Context context, IPluginCallback callback, JSONObject sdkPayInfo, String paymentId,
                    ZenPayInfo payInfo) {
        // Answered within the call: a plug-in named X that does not override pay reports
        // SDK_PAY_FAILURE with "X does not pay".
        callback.onFinished(ZenErrorCode.SDK_PAY_FAILURE, mName + " does not pay");
    }

    public void login(Context context, IPluginCallback callback, JSONObject sdkLoginInfo) {
        // Likewise answered at once with LOGIN_FAILURE and "X does not log in".
        callback.onFinished(ZenErrorCode.LOGIN_FAILURE, mName + " does not log in");
    }

    public void onResume(Activity a) {
        // Plug-ins whose SDK follows the activity override this.
    }

    public void onPause(Activity a) {
        // Plug-ins whose SDK follows the activity override this.
    }

    /**
     * The SDK's parameters of an init request; the caller appends the pay type, as mmpush's
     * initApp does.
     */
    public void appendInitParameter(Uri.Builder builder) {
        // The base sends only sdkVersion, which is 1.0 unless getSdkLocalVersion is overridden.
        builder.appendQueryParameter("sdkVersion", getSdkLocalVersion());
    }

    /**
     * The SDK's parameters of an order request.
     */
    public void appendQueryParameter(Uri.Builder builder) {
        builder.appendQueryParameter("sdkVersion", getSdkLocalVersion());
    }

    /**
     * Version sent as sdkVersion on init and order requests; a plug-in can override it with its
     * SDK's version.
     */
    public String getSdkLocalVersion() {
        return "1.0";
    }

    public void showToast(Context context, int tipsType, String note) {
        // A short toast unless the four-argument form asks for a long one.
        showToast(context, tipsType, note, false);
    }

    /**
     * Shows the goods' note as a pay tip when the tips type asks for one (not 0).
     */
    public void showToast(Context context, int tipsType, String note, boolean longTime) {
        // A tipsType of 0, or a null or empty note, shows nothing; any other type with a note
        // shows the note.
        if (tipsType != 0 && !TextUtils.isEmpty(note)) {
            Toast.makeText(context, note, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * GETs the url on the platform server; an answer with ret 1 goes to platformCallback and is
     * reported as SUCCEED with the answer, anything else as LOGIN_FAILURE.
     */
    public void loginAuth(Context context, final IPluginCallback callback, String url,
                          final PlatformCallback platformCallback) {
        // The url is used exactly as given, and the final true makes the request a GET whatever
        // the needHttp switch says.
        NetworkManager.getInstance().addJsonObjectRequest(Uri.parse(url).buildUpon(),
                new NetworkManager.RequestListener() {
                    @Override
                    public void onFinished(JSONObject json) {
                        if (json.optInt("ret") == 1) {
                            // The plug-in's own callback runs before the platform is told SUCCEED,
                            // so whatever the plug-in keeps from the answer is in place first.
                            platformCallback.onFinished(json);
                            callback.onFinished(ZenErrorCode.SUCCEED, json.toString());
                        } else {
                            // Calls this listener's own onError. For {"ret":0,"msg":"bad"} both
                            // callbacks get "bad"; without msg they get the whole answer's text.
                            onError(json.optString("msg", json.toString()));
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network errors and rejected answers take this one path: platformCallback
                        // first, then LOGIN_FAILURE to the platform.
                        platformCallback.onError(error);
                        callback.onFinished(ZenErrorCode.LOGIN_FAILURE, error);
                    }
                }, true);
    }
}
