/*
 * Receives the WeChat app's callbacks for login authorization and message sharing, then closes
 * itself. onCreate and onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq
 * or onResp on this activity. onResp stores any auth code in a field and posts the rest of the
 * work to the main thread. There, a successful auth response forwards the code to the "wechat"
 * ThirdPartySdk instance, and a share response is reported through a reflective onEvent call. The
 * activity finishes in every case.
 */
package com.lannoria.qmmmx.kugou.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.wechat.ThirdPartySdk;
import com.lannoria.wxsdk.R;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Stays null when DevDefine.WX_APP_ID is empty, so in that case no intent is ever handled.
     */
    private IWXAPI api;
    /**
     * Set only from SendAuth responses; any other response type leaves the earlier value, which
     * starts empty.
     */
    String code = "" ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
            // Created only with a non-empty app id; handleIntent then dispatches the launching
            // intent to onReq or onResp on this activity.
            api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
            api.registerApp(DevDefine.WX_APP_ID);
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Keeps getIntent() in step with the newest delivery when this existing activity receives
        // another intent.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are ignored, because the switch has only a default branch.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(final BaseResp resp) {


        // The code is copied into the field before posting, and the runnable reads it from there.
        if (resp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) resp).code;

        }

        // Everything below, including finish(), runs on the main thread.
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // result becomes 1 only for ERR_OK; for example, a cancelled share is reported
                // with flag 0.
                int result = 0;
                int resultMsg = R.string.errcode_unknown;

                switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:   //发送成功
                    resultMsg = R.string.errcode_success;
                    result = 1;
                    if (resp instanceof SendAuth.Resp) {
                        ThirdPartySdk.getInstance("wechat").weChatLoginAuth(code);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:  //发送取消
                    resultMsg = R.string.errcode_cancel;
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:  //发送被拒绝
                    resultMsg = R.string.errcode_deny;
                    break;
                default:
                    resultMsg = R.string.errcode_unknown;
                    break;
                }

                // Only share responses are reported. Auth responses end with the login call above,
                // or with nothing if the user cancelled or was denied.
                if (resp instanceof SendMessageToWX.Resp) {
                    shareResult(WXEntryActivity.this, result, resultMsg);
                }

                finish();
            }
        });
    }

    /**
     * Puts resultCode into the flag field of a JSON string and passes it, with the fixed value
     * 121, to onEvent through invoke. Nothing happens if context is null.
     */
    private void shareResult(Context context, int resultCode, int resultMsg) {
        if (null != context) {
            String method = "onEvent";
            Class<?>[] parameterTypes = new Class<?>[] { int.class, String.class };
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("flag", resultCode);
                jsonObject.put("desc", "");
                jsonObject.put("extInfo", "");
                jsonObject.put("platform", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Object[] parameterValues = new Object[] {121, jsonObject.toString()};
            invoke(method, parameterTypes, parameterValues);
        }
    }

    /**
     * Loads the named class by reflection, creates an instance with its no-argument constructor,
     * and calls the public method whose parameter types match. Returns that method's result.
     * Returns null when the class is missing, when any reflective step throws, or when exactly one
     * of classes and params is null.
     */
    public static Object invoke(String methodName, Class<?> classes[], Object[] params) {
        Object object = null;
        String className = "com.lannoria.platform.LannoRiaPlatformJNI";
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clazz != null) {
            try {
                Object obj = clazz.newInstance();
                if (classes != null && params != null) {
                    Method method = clazz.getMethod(methodName, classes);
                    object = method.invoke(obj, params);
                } else if (classes == null && params == null) {
                    // With both arrays null, the overload that takes no arguments is called.
                    Method method = clazz.getMethod(methodName);
                    object = method.invoke(obj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
