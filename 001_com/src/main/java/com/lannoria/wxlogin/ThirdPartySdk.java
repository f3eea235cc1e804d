/*
 * Registers a WeChat API object using the appId from the init info and reports the result through
 * the init callback. login checks that the WeChat app is installed and then sends an authorization
 * request. weChatLoginAuth posts the returned code to the server login endpoint, and bind posts
 * openid, unionid and the user id to the bind endpoint. init must succeed before login, because
 * msgApi stays null otherwise and login then only shows a toast.
 */
package com.lannoria.wxlogin;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannoria.common.AndroidUtils;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter {
    private static ThirdPartySdk sInstance;
    private String packageName;

    private IPluginCallback mCallback;
    private Context mContext;

    public IWXAPI msgApi;
    public ThirdPartySdk(String sdkName) {
        super(sdkName);
        mType = 689;
        mInitOnline = true;
    }

    /**
     * Lazily creates one shared instance. Once it exists, the sdkName passed on later calls is
     * ignored.
     */
    public static synchronized ThirdPartySdk getInstance(String sdkName) {
        if (sInstance == null) {
            sInstance = new ThirdPartySdk(sdkName);
        }
        return sInstance;
    }

    @Override
    public void init(Context context, final IPluginCallback callback, final JSONObject sdkInitInfo) {
        super.init(context, callback, sdkInitInfo);
        // When appId is missing or empty, init reports SDK_INIT_ILLEGAL_ARGUMENT and leaves msgApi
        // null.
        String appid = sdkInitInfo.optString("appId");
        if (!TextUtils.isEmpty(appid)) {
            // The appId is stored globally in DevDefine and also registered with the new API
            // object.
            DevDefine.WX_APP_ID = appid;
            msgApi = WXAPIFactory.createWXAPI(context, null);
            msgApi.registerApp(appid);

            packageName = AndroidUtils.getAppName(context);
            // Success is reported only after the API object has been created and registered.
            callback.onFinished(ZenErrorCode.SUCCEED, null);
        } else {
            callback.onFinished(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, "微信appId为空");
        }
    }

    private static final String WECHAT_LOGIN = "pay/wechat/login";
    private static final String WECHAT_BIND = "pay/wechat/bindWeChatAccInfo";

    private IWXAPI api;
    public void login(Context context, final IPluginCallback callback, JSONObject sdkLoginInfo) {
        // The install check runs first. If WeChat is missing, login returns after the toast
        // without storing the context or callback and without invoking the callback.
        if (!AndroidUtils.isApkInstalled(context,"com.tencent.mm")){
            Toast.makeText(context, "您未安装微信，请先安装微信", Toast.LENGTH_LONG) .show();
            return;
        }
        if(msgApi!=null){
            // Saved for weChatLoginAuth, which has no context or callback parameters. A later
            // login replaces both.
            mContext = context;
            mCallback = callback;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            msgApi.sendReq(req);
        }else{
            ZenToast.showToast("初始化失败");
        }

    }

    private String openId = null;
    private String unionId = null;

    public void bind(Context context, final IPluginCallback callback, JSONObject sdkLoginInfo) {
        mContext = context;
        weChatBind(callback);
    }

    public void weChatLoginAuth(String code) {
        Uri.Builder uri = Uri.parse(String.format(
                "http://%s/%s",
                mApp.getBaseInfo().getHost(),
                WECHAT_LOGIN)).buildUpon();
        uri.appendQueryParameter("wxCode",code);

        PlatformCallback weChatCallback=new PlatformCallback() {
            @Override
            public void onFinished(JSONObject allValues) {
            }

            @Override
            public void onError(String errMsg) {

            }
        };

        // Depends on the context and callback saved by the last successful call to login.
        loginAuth(mContext,mCallback,uri.toString(),weChatCallback);

    }

    /**
     * Builds the bind URL from the stored ids and the current user id, then reports through the
     * caller's callback rather than the one saved by login.
     */
    public void weChatBind(IPluginCallback callback){
        Uri.Builder uri = Uri.parse(String.format(
                "http://%s/%s",
                mApp.getBaseInfo().getHost(),
                WECHAT_BIND)).buildUpon();
        uri.appendQueryParameter("openid",openId);
        uri.appendQueryParameter("unionid",unionId);
        uri.appendQueryParameter("userId",mApp.getUserInfo().getUserId());

        PlatformCallback weChatCallback=new PlatformCallback() {
            @Override
            public void onFinished(JSONObject allValues) {
            }

            @Override
            public void onError(String errMsg) {

            }
        };

        loginAuth(mContext,callback,uri.toString(),weChatCallback);
    }
}
