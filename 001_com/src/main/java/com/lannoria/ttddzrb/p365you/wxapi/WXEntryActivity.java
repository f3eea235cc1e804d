/*
 * Handles WeChat SDK callbacks for login and share requests, then finishes after each response.
 * The SDK receives the intent in onCreate or onNewIntent and calls onResp, which stores an auth
 * code and posts a runnable to the main thread. That runnable maps errCode to a success flag and
 * forwards the code on a successful login. For share responses it builds a JSON result and passes
 * it through invoke, which loads a class by name and calls onEvent(int, String) on a new instance.
 */
package com.lannoria.ttddzrb.p365you.wxapi;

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

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty app id leaves api null; onNewIntent then ignores new intents.
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			this.api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
			api.registerApp(DevDefine.WX_APP_ID);
			// Parsing the intent here is what triggers onReq or onResp.
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current when the activity is reused instead
		// of recreated.
		setIntent(intent);

		if (api != null) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		switch (baseReq.getType()) {
		default:
			break;
		}
	}

	/**
	 * Filled in before the runnable is posted and read inside it; it keeps its old value for
	 * responses that are not auth responses.
	 */
	String code = "";

	@Override
	public void onResp(final BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			code = ((SendAuth.Resp) resp).code;
		}

		AndroidUtils.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				int flag = 0;
				int msg = 0;
				// Only ERR_OK sets flag to 1; cancel, denied and unknown codes all leave 0 and
				// differ only in the chosen message string.
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					flag = 1;
					msg = R.string.errcode_success;
					// The auth code is forwarded only when errCode is ERR_OK.
					if (resp instanceof SendAuth.Resp) {
						ThirdPartySdk.getInstance("wechat").weChatLoginAuth(code);
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					flag = 0;
					msg = R.string.errcode_cancel;
					break;
				case BaseResp.ErrCode.ERR_AUTH_DENIED:
					flag = 0;
					msg = R.string.errcode_deny;
					break;
				default:
					flag = 0;
					msg = R.string.errcode_unknown;
					break;
				}

				if (resp instanceof SendMessageToWX.Resp) {// 所有的分享都都在这个地方。
					shareResult(WXEntryActivity.this, flag, msg);
				}
				// Every response ends the activity, whatever its type or result.
				finish();
			}
		});
	}

	private void shareResult(Context context, int flag, int message) {
		if (context == null) {
			return;
		}

		String methodName = "onEvent";
		Class<?>[] parameterTypes = new Class<?>[] { int.class, String.class };
		int shareChannel = 0;
		// desc, extInfo and platform never change, so the flag is the only varying field; a
		// cancelled share sends flag 0.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("flag", flag);
			jsonObj.put("desc", "");
			jsonObj.put("extInfo", "");
			jsonObj.put("platform", shareChannel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Object[] parameterValues = new Object[] { 121, jsonObj.toString() };
		invoke(methodName, parameterTypes, parameterValues);
	}

	/**
	 * Gives back the method's return value, or null if the class, instance or method cannot be
	 * obtained or the call throws; errors are printed and swallowed.
	 */
	public static Object invoke(String methodName, Class<?>[] methodArgTypes, Object[] methodArgs) {
		Object result = null;
		Class<?> cls = null;
		try {
			cls = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (cls != null) {
			Object obj = null;
			try {
				// A fresh instance per call means the target needs a public no-argument
				// constructor.
				obj = cls.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				return result;
			}

			// A call happens only when types and values are both non-null or both null; one null
			// and one non-null skips the call and returns null.
			if (methodArgTypes != null && methodArgs != null) {
				try {
					Method method = cls.getMethod(methodName, methodArgTypes);
					result = method.invoke(obj, methodArgs);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (methodArgTypes == null && methodArgs == null) {
				Method method = null;
				try {
					method = cls.getMethod(methodName);
					result = method.invoke(obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		return result;
	}

}
