/*
 * Receives WeChat SDK callbacks for this app. When an app id is set, the activity builds an
 * IWXAPI, registers it and passes the launching intent, and any later one, to the SDK, which calls
 * back onReq or onResp. onResp runs on the main thread. It maps the response error code to a
 * result flag and a message string, shows that message as a toast, reports the flag as a JSON
 * event through a reflective call, and then closes the activity. The reflective call is resolved
 * only at run time, by class name.
 */
package com.lannoria.scmjxzdd.p365you.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannoria.common.AndroidUtils;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.wxsdk.R;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Stays null when the app id is empty, so onNewIntent checks it before use.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
            // The third argument is the SDK's signature-check flag, here false.
            api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
            api.registerApp(DevDefine.WX_APP_ID);
            // The SDK reads the launching intent and dispatches its request or response to this
            // handler.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, not the one the
        // activity was created with.
        setIntent(intent);
        /////接收到微信客户端的请求
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(final BaseResp resp) {
        // The toast and finish are posted to the main thread.
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The result flag stays 0 for every code except ERR_OK. For example,
                // ERR_USER_CANCEL gives flag 0 with errcode_cancel.
                int result = 0;
                int resultMsg;
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = 1;
                        resultMsg = R.string.errcode_success;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        resultMsg = R.string.errcode_cancel;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        resultMsg = R.string.errcode_deny;
                        break;
                    default:
                        resultMsg = R.string.errcode_unknown;
                        break;
                }
                ZenToast.showToast(resultMsg);
                shareResult(WXEntryActivity.this, result, resultMsg);

                // Finishing after the report means the activity closes once every response has
                // been handled.
                finish();

            }
        });
    }

    /**
     * 分享回调
     */
    private void shareResult(final Context context, int flag, int resultMsg) {
        // Builds {"flag":flag,"desc":"","extInfo":"","platform":0} and calls onEvent(121, json)
        // through invoke. The context argument only gates whether the call is made. If a put
        // throws, the error is printed and the partly filled JSON is still sent.
        if (context != null) {
            String method = "onEvent";
            Class<?>[] parameterTypes = {int.class, String.class};
            JSONObject json = new JSONObject();
            try {
                json.put("flag", flag);
                json.put("desc", "");
                json.put("extInfo", "");
                json.put("platform", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The array must line up with parameterTypes. The 121 is boxed to Integer, which
            // Method.invoke unboxes for the int parameter.
            Object[] parameter = {121, json.toString()};
            invoke(method, parameterTypes, parameter);
        }
    }

    /**
     * 通过反射运行方法
     */
    public static Object invoke(String methodName, Class<?>[] parameterTypes, Object[] parameter) {
        // Loads LannoRiaPlatformJNI by name, makes a new instance with its no-argument constructor
        // and calls the named public method. With both arrays set, it matches by parameter types.
        // With both null, it calls the no-argument form. If only one is null, it returns null
        // without calling anything.
        Object instance = null;
        Class<?> clazz = null;
        try {
            // If the class is not found, clazz stays null and the method falls through to return
            // null.
            clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clazz != null) {
            try {
                // A fresh instance is made on every call. Any reflection failure, or an exception
                // thrown by the target, is caught and printed, and the method then returns null.
                instance = clazz.newInstance();
                Method method = null;
                if (parameterTypes != null && parameter != null) {
                    method = clazz.getMethod(methodName, parameterTypes);
                    return method.invoke(instance, parameter);
                } else if (parameterTypes == null && parameter == null) {
                    method = clazz.getMethod(methodName);
                    return method.invoke(instance);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
