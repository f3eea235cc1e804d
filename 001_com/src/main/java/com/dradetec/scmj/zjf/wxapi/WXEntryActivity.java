/*
 * Receives WeChat SDK callbacks for login and sharing and turns them into app-level results. The
 * API object is built only when an app id is configured. Each incoming intent, from creation or a
 * later delivery, is then handed to it so that onResp can fire. A successful auth response passes
 * its code to the wxlogin SDK, while a share response is reported to the game layer by reflection.
 * Every response ends by finishing the activity.
 */
package com.dradetec.scmj.zjf.wxapi;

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
import com.lannoria.log.Log;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.wxlogin.ThirdPartySdk;
import com.lannoria.wxsdk.R;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {

	/**
	 * Stays null when no app id is configured, which is why onNewIntent checks it before use.
	 */
	private IWXAPI api;

	/**
	 * Auth code copied from a SendAuth response before the main-thread task reads it; starts empty
	 * and keeps the last code seen.
	 */
	String code = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
		    api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
            api.registerApp(DevDefine.WX_APP_ID);
            api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launch intent.
		setIntent(intent);
		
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

		if (resp instanceof SendAuth.Resp) {
		    code = ((SendAuth.Resp) resp).code;
		}

		// The result is handled on the main thread, where the switch picks a message resource and
		// a success flag; for example, ERR_USER_CANCEL gives errcode_cancel with success 0.
		AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int errID;
                int success = 0;
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        errID = R.string.errcode_success;
                        success = 1;
                        if (resp instanceof SendAuth.Resp) {
                            Log.d("robin", "login auth");
                            ThirdPartySdk
                                    .getInstance("wxlogin")
                                    .weChatLoginAuth(code);
                        }
                        break;

                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        //分享取消的错误码是errCode==-2，与登录cancel是一样的，这里无法区分是登录失败还是分享失败
                        errID = R.string.errcode_cancel;
                        break;

                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        //分享取消的错误码是errCode==-4，与登录deny是一样的，这里无法区分是登录失败还是分享失败
                        errID = R.string.errcode_deny;
                        break;

                    default:
                        errID = R.string.errcode_unknown;
                        break;
                }

                // Only share responses are reported back here, since login was already handled in
                // the success branch.
                if (resp instanceof SendMessageToWX.Resp) {
                    shareResult(WXEntryActivity.this, success, errID);
                }
                
                finish();
            }
        });
	}

	/**
	 * 分享回调给游戏层
	 */
	private void shareResult(Context context, int flag, int descID) {
		if (context != null) {
			String methodName = "onEvent";
			// Signature of the target method: an int event id followed by a JSON string.
			Class[] parameterTypes = new Class[] { int.class, String.class };

			// The payload carries the success flag, sends desc and extInfo as empty strings, and
			// sets platform to 0.
			JSONObject jsonParams = new JSONObject();
			try {
				jsonParams.put("flag", flag);
				jsonParams.put("desc", "");
				jsonParams.put("extInfo", "");
				jsonParams.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Object[] objects = new Object[] {
					121,
					jsonParams.toString() };
			invoke(methodName, parameterTypes, objects);
		}
	}

	/**
	 * Loads the platform JNI class by name, creates it through its public no-argument constructor
	 * and calls the named public method on that new instance. Types and arguments must both be
	 * given or both be null; if only one is null, nothing is invoked. Any failure is printed and
	 * null is returned.
	 */
	public static Object invoke(String methodName, Class[] parameterTypes,
			Object[] objects) {
		Object result = null;
		Class<?> clazz = null;
		try {
			clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if (clazz != null) {
			try {
				Object instance = clazz.newInstance();
				if (parameterTypes != null && objects != null) {
					Method method = clazz.getMethod(methodName, parameterTypes);
					result = method.invoke(instance, objects);
				} else if (parameterTypes == null && objects == null) {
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
