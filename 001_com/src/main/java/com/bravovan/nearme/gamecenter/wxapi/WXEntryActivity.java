/*
 * Receives WeChat login and share results and hands them to the rest of the app. onCreate and
 * onNewIntent pass each incoming intent to the IWXAPI, which calls back onResp on this handler.
 * onResp saves any auth code in the code field, then on the main thread maps the error code to a
 * result. It forwards a successful login code to the wechat ThirdPartySdk, reports share results
 * by calling onEvent on LannoRiaPlatformJNI through reflection, and always finishes the activity.
 * If WX_APP_ID is empty, no API is created and no callback arrives.
 */
package com.bravovan.nearme.gamecenter.wxapi;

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
	 * Stays null when WX_APP_ID is empty, which is why onNewIntent checks it before use.
	 */
	private IWXAPI api;
	/**
	 * Shared between onResp and its runnable; it starts empty and keeps its last value when a
	 * response is not a SendAuth.Resp.
	 */
	String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);

			// 注册到微信
			api.registerApp(DevDefine.WX_APP_ID);

			// Makes the SDK parse the launching intent and call onReq or onResp on this activity.
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this one rather than the one
		// from onCreate.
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

	/**
	 * 当前 Activity响应微信传来的数据包
	 * 
	 */
	@Override
	public void onResp(final BaseResp resp) {

		// The code is copied into the field before posting, and the runnable reads it from there.
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp sendResp = (SendAuth.Resp) resp;
			code = sendResp.code;
		}

		AndroidUtils.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// result becomes 1 only on ERR_OK; for example, ERR_USER_CANCEL leaves result 0
				// and sets resultMsg to errcode_cancel.
				int result = 0;
				int resultMsg = 0;

				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					resultMsg = R.string.errcode_success;
					result = 1;
					if (resp instanceof SendAuth.Resp) {
						// Only a successful login forwards the code; a cancelled or denied login
						// finishes without notifying the SDK.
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

				// Only share responses go through onEvent; login responses are never reported this
				// way.
				if (resp instanceof SendMessageToWX.Resp) {
					shareResult(WXEntryActivity.this, result, resultMsg);
				}

				// Runs for every response type and error code, so each callback closes the
				// activity.
				finish();
			}
		});
	}

	private void shareResult(Context context, int flag, int resultId) {
		if (null != context) {
			String methodName = "onEvent";
			Class<?>[] parameterTypes = new Class<?>[] { int.class, String.class };

			JSONObject json = new JSONObject();
			try {
				json.put("flag", flag);
				json.put("desc", "");
				json.put("extInfo", "");
				json.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The int 121 is boxed to Integer here, and Method.invoke unboxes it to match the
			// int.class parameter.
			Object[] parameterValues = new Object[] { 121, json.toString() };
			invoke(methodName, parameterTypes, parameterValues);
		}
	}

	/**
	 * Calls the named method on a new LannoRiaPlatformJNI instance via reflection.
	 */
	public static Object invoke(String methodName, Class<?>[] argsType, Object[] args) {
		Object result = null;
		Class<?> cls = null;

		try {
			// If the class cannot be found, the exception is printed and the method returns null.
			cls = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (cls != null) {
			try {
				// Requires a public no-argument constructor, and each call uses a fresh instance,
				// so no state carries between calls.
				Object instance = cls.newInstance();

				// Both arrays must be given, or both null; if only one is null, nothing is invoked
				// and null is returned.
				if (null != argsType && null != args) {
					Method method = cls.getMethod(methodName, argsType);

					result = method.invoke(instance, args);
				} else if (null == argsType && null == args) {
					Method method = cls.getMethod(methodName);
					result = method.invoke(instance);
				}
			} catch (Exception e) {
				// Lookup, access and target exceptions are all printed and swallowed, so callers
				// see null, the same as for a void method.
				e.printStackTrace();
			}
		}
		return result;
	}
}
