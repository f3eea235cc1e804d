/*
 * Receives WeChat SDK callbacks for login and share. onCreate and onNewIntent pass each launching
 * intent to an IWXAPI built from DevDefine.WX_APP_ID, which calls back into onReq or onResp.
 * onResp keeps the auth code from a login response, then on the main thread maps the error code,
 * forwards a successful login code to the wechat ThirdPartySdk, reports share results to the
 * platform JNI class by reflection, and finishes the activity. With an empty app id no API is
 * created and no callback arrives.
 */
package com.lannoria.ksby.p365you.wxapi;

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
	private IWXAPI api;
	/**
	 * Filled only from a SendAuth.Resp; share responses never read it.
	 */
	String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			// The false third argument turns off the SDK's signature check.
			api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
			api.registerApp(DevDefine.WX_APP_ID);
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent() in step with the newest delivery; the null check covers an
		// empty app id, where onCreate never built the api.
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
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp){
			code = ((SendAuth.Resp) resp).code;
		}
		AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				int result = 0;
				int resultMsg = 0;
				// result becomes 1 only for ERR_OK, so a denied login gives result 0 with
				// errcode_deny.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					resultMsg = R.string.errcode_success;
					result = 1;
					if (resp instanceof SendAuth.Resp) {
						ThirdPartySdk.getInstance("wechat").weChatLoginAuth(code);
	                }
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

				// Only share responses are reported onward; login results end after the switch.
				if (resp instanceof SendMessageToWX.Resp) {
					shareResult(WXEntryActivity.this, result, resultMsg);
				}

				finish();

			}
		});

	}

	/**
	 * Sends the int 121 and a JSON string to onEvent(int, String); the payload holds the flag,
	 * empty desc and extInfo, and platform 0.
	 */
	private void shareResult(Context context, int flag, int resultMsgId) {
		if (context != null) {
			String methodName = "onEvent";
			Class<?>[] parameterTypes = new Class<?>[] { int.class, String.class };
			JSONObject jsonObj = new JSONObject();

			try {
				jsonObj.put("flag", flag);
				jsonObj.put("desc", "");
				jsonObj.put("extInfo", "");
				jsonObj.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Object[] parameterValues = { 121, jsonObj.toString() };

			invoke(methodName, parameterTypes, parameterValues);
		}
	}

	// Calls a method on the platform's JNI bridge by reflection, if that class is present
	public static Object invoke(String methodName, Class<?>[] parameterTypes,
			Object[] parameterValues) {

		Object ret = null;
		Class<?> clazz = null;

		try {
			clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		Method method;

		if (clazz != null) {
			try {
				Object instance = clazz.newInstance();
				// Types and values must be both non-null or both null; a mixed pair calls nothing
				// and returns null, as does any caught reflection failure.
				if (parameterTypes != null && parameterValues != null) {
					method = clazz.getMethod(methodName, parameterTypes);
					ret = method.invoke(instance, parameterValues);
				} else if (parameterTypes == null && parameterValues == null) {
					method = clazz.getMethod(methodName);
					ret = method.invoke(instance);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;

	}
}
