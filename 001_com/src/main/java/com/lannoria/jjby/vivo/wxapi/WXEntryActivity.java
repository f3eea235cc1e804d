/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the incoming intent to IWXAPI,
 * which calls back onReq or onResp. onResp keeps the auth code, then on the main thread maps the
 * error code to a result; a successful login hands the code to the wechat ThirdPartySdk singleton,
 * a share response is reported to the platform by reflection, and the activity finishes.
 */
package com.lannoria.jjby.vivo.wxapi;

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
	 * Holds the code from the latest SendAuth response and stays empty for other response types.
	 */
	String code = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without an app id, api stays null, so neither onCreate nor onNewIntent handles any
		// intent.
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID, false);
			api.registerApp(DevDefine.WX_APP_ID);
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent keeps getIntent current when this activity instance is reused.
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
			// The code is read here, before the work below is posted.
			code = ((SendAuth.Resp) resp).code;
		}

		// Result handling, the login call and finish are posted through runOnMainThread.
		AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// result is 1 only for ERR_OK and 0 for cancel, denial and any other code;
				// resultMsg is chosen but shareResult does not put it into the event.
				int result = 0;
				int resultMsg;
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
				// Only share responses are reported here; login responses reach the platform
				// through weChatLoginAuth, and only on success.
				if (resp instanceof SendMessageToWX.Resp) {
					shareResult(WXEntryActivity.this,result,resultMsg);
				}

				// Runs for every response type, so the activity closes after each callback.
				finish();
			}
		});
	}

	// 微信分享结果通过反射回调给平台
	private void shareResult(final Context context,int result, int resultMsg){
		if(context==null){
			return;
		}
		String methodName = "onEvent";
		// Matches an onEvent(int, String) signature, which invoke looks up.
		Class<?>[] parameterTypes = { int.class ,String.class};
		JSONObject obj = new JSONObject();
		try {
			// flag carries 1 for success and 0 otherwise; the other three fields are fixed.
			obj.put("flag", result);
			obj.put("desc", "");
			obj.put("extInfo", "");
			obj.put("platform", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Event id 121 with the JSON string, e.g. flag 1 with empty desc and extInfo and platform
		// 0 after a successful share.
		Object[] args = { 121 ,obj.toString() };
		invoke(methodName, parameterTypes, args);
	}
	
	/**
	 * Calls LannoRiaPlatformJNI by reflection on a fresh no-arg instance. It returns null if the
	 * class is missing, if any step throws, or if only one of parameterTypes and args is null.
	 */
	public static Object invoke(String methodName,Class<?> parameterTypes[],Object args[]){
        Class<?> clazz = null;
        Object result = null;
        try {
			clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
        if(clazz == null)
        	return result;
        try {
        	// Each call builds a new instance, so no per-instance state carries over between
        	// events.
        	Object obj = clazz.newInstance();
        	//参数不为空
        	if(parameterTypes!=null&&args!=null){
        		// getMethod finds only public methods, inherited ones included.
        		Method method = clazz.getMethod(methodName,parameterTypes);
                result = method.invoke(obj,args);
        	}
        	//无参
        	if(parameterTypes==null&&args==null){
        		Method method = clazz.getMethod(methodName);
                result = method.invoke(obj);
        	}
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
    }
}
