/*
 * Starts a WeChat authorization request with the message API held by the "TX_WX" instance of
 * com.lannoria.txwx.ThirdPartySdk. weChatLoginAuth then sends the returned code to the game
 * server, and its success callback stores the openid and unionid. bind sends those ids with the
 * current user id to the bind endpoint. Call login before weChatLoginAuth, because login sets the
 * context and callback that weChatLoginAuth uses, and call weChatLoginAuth before bind so that the
 * ids exist.
 */
package com.lannoria.wechat;

import android.content.Context;
import android.net.Uri;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.lannoria.common.view.ZenToast;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;

import org.json.JSONObject;

public class ThirdPartySdk extends ThirdSdkAdapter {
    private static ThirdPartySdk sInstance;
    private IPluginCallback mCallback;
    private Context mContext;

    public ThirdPartySdk(String sdkName) {
        super(sdkName);
        mType = 689;
        mInitOnline = false;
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
    }

    private IWXAPI api;
    private static final String WECHAT_LOGIN = "pay/wechat/getWeChatAccInfo";
    private static final String WECHAT_BIND = "pay/wechat/bindWeChatAccInfo";
    public void login(Context context, final IPluginCallback callback, JSONObject sdkLoginInfo) {
        // Login only goes ahead when the TX_WX instance already has an API object. Otherwise a
        // toast is shown and the callback is never invoked.
        if(com.lannoria.txwx.ThirdPartySdk.getInstance("TX_WX").msgApi!=null){
            api = com.lannoria.txwx.ThirdPartySdk.getInstance("TX_WX").msgApi;
            // Saved for weChatLoginAuth, which takes no context or callback of its own. A second
            // login overwrites both values.
            mContext = context;
            mCallback = callback;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }else{
            ZenToast.showToast("初始化失败");
        }

    }

    /**
     * Only the success callback in weChatLoginAuth sets these. They stay null until then, and
     * weChatBind sends whatever they hold.
     */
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
        uri.appendQueryParameter("gameId",String.valueOf(mApp.getBaseInfo().getAppId()));
        uri.appendQueryParameter("userId",mApp.getUserInfo().getUserId());

        PlatformCallback weChatCallback=new PlatformCallback() {
            @Override
            public void onFinished(JSONObject allValues) {
                openId = allValues.optString("openid");
                unionId = allValues.optString("unionid");
            }

            @Override
            public void onError(String errMsg) {

            }
        };

        // Reuses the context and callback saved by the most recent login.
        loginAuth(mContext,mCallback,uri.toString(),weChatCallback);

    }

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

        // Uses the callback given to bind, not the one saved by login, while the context still
        // comes from the last login or bind.
        loginAuth(mContext,callback,uri.toString(),weChatCallback);
    }
}
