/*
 * Handles WeChat SDK callbacks for login authorization and message sharing, then closes itself.
 * onCreate and onNewIntent pass the launching intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. onResp keeps any auth code in a field. It then works on the main
 * thread: it maps the error code, forwards a successful login code to the "wechat" ThirdPartySdk
 * instance, reports share outcomes through shareResult, and finishes the activity. shareResult
 * reaches a platform class only by reflection, through invoke.
 */
package com.lannoria.telvetra.mz.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
import com.lannoria.wechat.ThirdPartySdk;
import com.lannoria.wxsdk.R;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	/**
	 * Starts as an empty string and is overwritten only by SendAuth responses; the main-thread
	 * runnable reads it later.
	 */
	String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
		api.registerApp(DevDefine.WX_APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this callback rather than the
		// one that created the activity.
		setIntent(intent);
		if (api != null) {
			api.handleIntent(intent, this);
		}

	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("wxentry", "onReq;getType: " + req.getType());
		switch (req.getType()) {
			default:
				break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Share responses carry no code, so they leave the field unchanged.
		if (resp instanceof SendAuth.Resp) {
			code = ((SendAuth.Resp) resp).code;
		}
		Log.d("wxentry", "code: " + code);
		
		AndroidUtils.runOnMainThread(new Runnable() {
			public void run() {
				int result = 0;
				int resultMsg;
				// result becomes 1 only for ERR_OK and stays 0 otherwise; share responses report
				// that flag.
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
				// Every response type reaches finish below, whether or not anything was reported.
				if (resp instanceof SendMessageToWX.Resp) {
					shareResult(WXEntryActivity.this, result, resultMsg);
				}
				finish();
			}
		});
	}

	/**
	 * Builds {"flag":resultCode,"desc":"","extInfo":"","platform":0} and passes 121 plus that JSON
	 * text to onEvent(int, String); for example, a successful share sends flag 1. Nothing is sent
	 * when context is null.
	 */
	private void shareResult(Context context, int resultCode, int resultMsg){
		if(null != context){
			String methodName = "onEvent";
			Class<?>[] parameterTypes = new Class[]{int.class, String.class};
			JSONObject shareResult = new JSONObject();
			try {
				shareResult.put("flag", resultCode);
				shareResult.put("desc","");
				shareResult.put("extInfo", "");
				shareResult.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Object[] parameters = new Object[]{121, shareResult.toString()};
			invoke(methodName, parameterTypes, parameters);
		}
	}

	/**
	 * Creates the named class through its no-argument constructor and calls a public method. It
	 * passes arguments when both arrays are non-null and none when both are null. A mixed pair, or
	 * any failure, prints a stack trace and returns null.
	 */
	public static Object invoke(String methodName, Class<?>[]parameterTypes, Object[] parameters){
		Class<?> clazz = null;
		Object object = null;

		try {
			clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		if(null != clazz){
			try {
				Object instance = clazz.newInstance();
				if(null != parameterTypes && null != parameters){
					Method method = clazz.getMethod(methodName, parameterTypes);
					object = method.invoke(instance, parameters);
				} else if(null == parameterTypes && null == parameters) {
					Method method = clazz.getMethod(methodName);
					object = method.invoke(instance);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return object;
	}
}
