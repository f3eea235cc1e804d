/*
 * Receives WeChat SDK callbacks and turns each response into a toast and a share-result event.
 * onCreate and onNewIntent pass the current intent to the IWXAPI, which calls back onReq or
 * onResp. onResp maps the error code to a flag and a string resource, shows the toast, reports
 * through shareResult and closes the activity. shareResult packs the flag into JSON and sends it
 * with a fixed event id through invoke, which calls onEvent by reflection on a fresh
 * LannoRiaPlatformJNI. When the app id is empty no API is created, so neither callback ever runs.
 */
package com.tencent.tmgp.zyqp.wxapi;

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
     * Stays null when DevDefine.WX_APP_ID is empty, which is why onNewIntent checks it before use.
     */
    private IWXAPI api;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)){
            this.api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
            this.api.registerApp(DevDefine.WX_APP_ID);

            this.api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for this reused instance before the new intent is
        // dispatched.
        setIntent(intent);
        if (api != null){
            api.handleIntent(intent, this);
        }
    }



    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(final BaseReq req) {
        // Every request type falls to the empty default, so incoming requests have no effect.
        switch (req.getType()) {
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(final BaseResp resp) {
        // The toast, the report and finish all run inside this Runnable, which goes through
        // AndroidUtils.runOnMainThread.
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int result;
                int resultMsg;

                // Only ERR_OK gives result 1; cancel, denial and any other code give 0 and differ
                // only in the message shown.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        result = 1;
                        resultMsg = R.string.errcode_success;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        result = 0;
                        resultMsg = R.string.errcode_cancel;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        result = 0;
                        resultMsg = R.string.errcode_deny;
                        break;
                    default:
                        result = 0;
                        resultMsg = R.string.errcode_unknown;
                        break;
                }

                ZenToast.showToast(resultMsg);
                shareResult(WXEntryActivity.this,result,resultMsg);

                // Finishing here means each launch of the activity handles at most one response.
                finish();
            }
        });
    }

    /**
     * resultMsg is accepted but never used; only resultCode reaches the JSON, and desc is always
     * empty.
     */
    private void shareResult(final Context context,int resultCode,int resultMsg){
        if (null != context) {

            int eventId = 121;//微信分享代号
            String extInfo = "";//分享回调 extInfo为空
            int platform = 0;//微信分享平台

            final String methodName = "onEvent";
            final Class<?>[] parameterTypes = new Class[2];
            parameterTypes[0] = int.class;
            parameterTypes[1] = String.class;
            JSONObject jsonObject = new JSONObject();
            try {
                // For a successful share the payload carries flag 1, an empty desc, an empty
                // extInfo and platform 0.
                jsonObject.put("flag", resultCode);
                jsonObject.put("desc", "");
                jsonObject.put("extInfo", extInfo);
                jsonObject.put("platform", platform);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Object[] parameterValues = new Object[2];
            parameterValues[0] = eventId;
            parameterValues[1] = jsonObject.toString();

            // The value returned by the reflective call is ignored, and any failure is only
            // printed inside invoke.
            invoke(methodName, parameterTypes, parameterValues);
        }
    }

    /**
     * This builds a new LannoRiaPlatformJNI through its no-arg constructor and calls the named
     * method on it. Null is returned if the class is missing or any reflection step throws. It is
     * also null when only one of parameterTypes and args is null.
     */
    public static Object invoke(final String methodName, final Class<?>[] parameterTypes, final Object[] args) {
        Object result = null;

        Class<?> clazz = null;
        try {
            clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        }
        if (clazz != null){
            try {
                // A new instance is made on every call, so no state carries over between events;
                // the class needs an accessible no-argument constructor.
                Object instance = clazz.newInstance();
                if (parameterTypes != null && args != null){
                    // getMethod matches a public method by exact parameter types, so onEvent must
                    // be declared as (int, String); Method.invoke unboxes the Integer argument to
                    // int.
                    Method method = clazz.getMethod(methodName, parameterTypes);
                    result = method.invoke(instance,args);
                }else if (parameterTypes == null && args == null){
                    Method method = clazz.getMethod(methodName);
                    result = method.invoke(instance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
