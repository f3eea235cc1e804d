/*
 * Handles WeChat login and share results in an Activity. onCreate and onNewIntent pass each intent
 * to the WeChat API, which calls back onReq or onResp. onResp saves any auth code in the shared
 * field, then on the main thread maps errCode to a success flag and a string resource. A
 * successful auth response sends the code to the login flow. A share response is reported through
 * shareResult, which builds a JSON payload and calls onEvent through invoke by reflection. The
 * activity finishes after every response.
 */
package com.lannoria.ksby.anzhi.wxapi;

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
	 * Auth code from the latest SendAuth response. It is written on the callback thread and read
	 * later inside the posted runnable.
	 */
	String code = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an empty app id no API object is made, so handleIntent is never called and neither
        // onReq nor onResp runs.
        if(!TextUtils.isEmpty(DevDefine.WX_APP_ID)){
	        api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID,false);
	        api.registerApp(DevDefine.WX_APP_ID);
	        // Parses the launching intent and calls back onReq or onResp on this handler.
	        api.handleIntent(getIntent(), this);
        }
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns this one, not the one that first
		// created the activity.
		setIntent(intent);
    	if(api != null){
    		api.handleIntent(intent, this);
    	}
	}

	@Override
	public void onReq(BaseReq req) {
		// No request type has a case, so every incoming request is ignored.
		switch (req.getType()) {
            default:
                break;
            }
	}

	@Override
	public void onResp(final BaseResp resp) {
		// The code is taken before posting, so the runnable sees the value for this response.
		if(resp instanceof SendAuth.Resp){
			code = ((SendAuth.Resp) resp).code;
		}
		// 转移到主线程中处理
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The flag stays 0 for every code except ERR_OK, which sets it to 1. For example,
                // ERR_USER_CANCEL gives flag 0 and errcode_cancel.
                int resultflag = 0;
                int resultMsg;
                switch (resp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            resultMsg = R.string.errcode_success;
                            resultflag = 1;
                            // Only a successful auth response starts login. A successful share
                            // response sets the flag but passes no code.
                            if(resp instanceof SendAuth.Resp){
                            	ThirdPartySdk.getInstance("wechat").weChatLoginAuth(code);
                            }
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                        	resultMsg = R.string.errcode_cancel;
                            break;
                        case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        	resultMsg = R.string.errcode_deny;
                            break;
                        // ERR_UNSUPPORT and the default branch pick the same resource.
                        case BaseResp.ErrCode.ERR_UNSUPPORT:
                        	resultMsg = R.string.errcode_unknown;
                            break;
                        default:
                        	resultMsg = R.string.errcode_unknown;
                            break;
                }
                // Only share responses are reported here. Auth responses went to login above, and
                // any other type just closes.
                if(resp instanceof SendMessageToWX.Resp){
                	shareResult(WXEntryActivity.this, resultflag, resultMsg);
                }
                // Runs for every response, whatever the errCode.
                finish();
            }
        });
	}
	
	/**
	 * @param flag 0 取消或失败，1成功
	 * @param desc 描述信息的字符串资源ID
	 */
	private void shareResult(Context context, int flag, int desc) {
		// With a null context nothing is built or reported.
		if (context != null) {
			String methodName = "onEvent";
			Class<?>[] parameterTypes = new Class[] {int.class, String.class};
			
			// For a successful share the payload becomes
			// {"flag":1,"desc":"","extInfo":"","platform":0}.
			JSONObject json = new JSONObject();
			try {
				json.put("flag", flag);
				json.put("desc", "");
				json.put("extInfo", "");
				json.put("platform", 0);
			} catch (JSONException e) {
				// If put throws, the trace is printed and the partly filled object is still sent.
				e.printStackTrace();
			}
			
			// The first value is a boxed Integer, and Method.invoke unboxes it to match the int
			// parameter.
			Object[] parameterValues = new Object[] {121, json.toString()};
			
			// The return value is ignored.
			invoke(methodName, parameterTypes, parameterValues);
		}
	}
	
	/**
	 * 通过反射调用LannoRiaPlatformJNI中的方法
	 */
	public static Object invoke(String methodName, Class<?>[] parameterTypes, Object[] parameterValues) {
		// Stays null unless a method is found and invoked.
		Object rtValue = null;
		
		Class<?> cls = null;
		try {
			// The class is loaded by name at runtime. If it is absent, a trace is printed and null
			// is returned.
			cls = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		if (null != cls) {
			try {
				// Needs an accessible no-argument constructor. A new instance is made on every
				// call.
				Object obj = cls.newInstance();
				
				Method method = null;
				// Both arrays must be non-null, or both null. A mix of one null and one not
				// matches neither branch and returns null without calling anything.
				if (null != parameterTypes && null != parameterValues) {
					method = cls.getMethod(methodName, parameterTypes);
					rtValue = method.invoke(obj, parameterValues);
				} 
				else if (null == parameterTypes && null == parameterValues) {
					method = cls.getMethod(methodName);
					rtValue = method.invoke(obj);
				}
			} catch (Exception e) {
				// Catches lookup failures and, wrapped in InvocationTargetException, exceptions
				// thrown by the target method. Both end in a null result.
				e.printStackTrace();
			}
		}
		
		return rtValue;
	}
}
