/*
 * Receives WeChat SDK callbacks for login and share, turns each response into a login hand-off or
 * a share result, and then closes itself. onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp saves any auth
 * code in the code field and then queues a Runnable through AndroidUtils.runOnMainThread that
 * branches on errCode. A successful auth response passes the code to ThirdPartySdk. A share
 * response goes out through shareResult and the static invoke helper, and every response ends with
 * finish().
 */
package com.lannoria.kxaxc.vivo.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	/**
	 * Stays null when DevDefine.WX_APP_ID is empty, so any later use has to check it first.
	 */
	private IWXAPI api;
	/**
	 * Written in onResp before the Runnable is queued, so the Runnable reads the code of the
	 * response it handles; for non-auth responses it keeps its previous value.
	 */
	String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 防止无对应AppID创建IWXAPI实例，造成崩溃
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false); 
			api.registerApp(DevDefine.WX_APP_ID);
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return this one, not the intent
		// from onCreate.
		setIntent(intent);
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
		// No request type is acted on; every request falls to the empty default branch.
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp){
		    SendAuth.Resp sendAuth= (SendAuth.Resp)resp;
		    code=sendAuth.code;
		  }
		AndroidUtils.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// Stays 0 for every errCode except ERR_OK, where it becomes 1; this value reaches
				// shareResult as the flag.
				int result = 0;
				int resultMsg;
				
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					resultMsg = R.string.errcode_success;
					result=1;
					if (resp instanceof SendAuth.Resp){
						// Only a successful auth response hands the code on; a cancelled or denied
						// login reaches no consumer and the activity just closes.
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
				
				if (resp instanceof SendMessageToWX.Resp){
					shareResult(WXEntryActivity.this,result, resultMsg);
				}
				
				// Runs for every response type and error code, so the activity closes after a
				// single callback.
				finish();
			}

		});
	}
	
	/**
	 * Builds {"flag":flag,"desc":"","extInfo":"","platform":0}; a successful share gives flag 1,
	 * any other result gives 0. It passes that string, with the fixed int 121, to onEvent through
	 * invoke, and does nothing when context is null.
	 */
	private void shareResult(Context context, int flag, int resultMsg){
		if (context != null) {
			String methodName = "onEvent";
			@SuppressWarnings("rawtypes")
			Class[] paramTypes = new Class[] { int.class, String.class };
			JSONObject json = new JSONObject();
			try {
				json.put("flag", flag);
				json.put("desc", "");
				json.put("extInfo", "");
				json.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Object[] params = new Object[] {
					121, json.toString() };
			invoke(methodName, paramTypes, params);
		}
	}
	
	/**
	 * Loads the class by name, creates a new instance through its no-argument constructor, calls
	 * the public method with the given signature and returns its result. Both arrays must be
	 * non-null together or null together; a mixed pair calls nothing. Any failure, from a missing
	 * class to an exception thrown by the method, is printed and swallowed, and null is returned.
	 */
	public static Object invoke(String classMethodName,
			Class<?>[] parameterTypes, Object[] params) {
		@SuppressWarnings("rawtypes")
		Class cls = null;
		Object result = null;

		try {
			cls = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (cls != null) {
			try {
				
				Object instance = cls.newInstance();
				Method m = null;
				if (parameterTypes != null && params != null) {
					m = cls.getMethod(classMethodName, parameterTypes);
					result = m.invoke(instance, params);
				} else if (parameterTypes == null && params == null) {
					m = cls.getMethod(classMethodName);

					result = m.invoke(instance);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	
}
