/*
 * Handles WeChat login and share responses. The launching or new intent goes to the WeChat API,
 * which calls onResp. onResp stores a login code, then on the main thread maps the error code,
 * passes a successful login code to the wechat ThirdPartySdk, reports share outcomes through
 * reflection, and finishes. With an empty DevDefine.WX_APP_ID, api is never created and nothing is
 * handled.
 */
package com.lannoria.kxaxc.p365you.wxapi;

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

	private IWXAPI api;             //微信
    
    /**
     * Holds the code from the last SendAuth response. It is set before the main-thread task is
     * posted and read when that task runs.
     */
    String code = "";

    @Override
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
		// Updates the stored intent so that getIntent() reflects the latest callback. The null
		// check covers the case where no app id was configured.
		setIntent(intent);
		
		if (api != null) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
        switch (req.getType()){
        	default:
				break;
        }
    }

    @Override
	public void onResp(final BaseResp resp){		
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            code = sendResp.code;
        }

        AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Only ERR_OK sets result to 1; all other codes leave 0, which becomes the flag of
				// the share report.
				int result = 0;
				int resultMsg = 0;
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
				
				if (resp instanceof SendMessageToWX.Resp) {
					shareResult(WXEntryActivity.this, result, resultMsg);
				}
				// Called whatever the response type or error code, so each callback closes the
				// activity.
				finish();
			}
		});
		
    }
	
	/**
	 * Builds {"flag":result,"desc":"","extInfo":"","platform":0}, for example with flag 0 after a
	 * cancel, and passes it as a string with 121 to onEvent(int, String).
	 */
	private void shareResult(Context context, int result, int resultMsg) {
		if (context != null) {
			String name = "onEvent";
			Class<?>[] parameterTypes = new Class[]{int.class, String.class};
			JSONObject object = new JSONObject();
			try {
				object.put("flag", result);
				object.put("desc", "");
				object.put("extInfo", "");
				object.put("platform", 0);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			Object[] args = new Object[]{121, object.toString()};
			invoke(name, parameterTypes, args);
		}
	}
	
	
	
	 /**
	  * Finds the JNI class by name, instantiates it with the no-argument constructor and calls
	  * methodName. Both arrays null selects the no-argument method, and both non-null selects the
	  * overload for paramtypes. One null alone, a missing class, or any reflective or call failure
	  * yields null, after a stack trace when an exception occurs.
	  */
	 public static Object invoke(String methodName, Class<?>[] paramtypes, Object[] param) {
	        Class<?> clazz = null;
	        Object instance = null;
	    	
	        try {
	            clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
	        } catch (ClassNotFoundException e) {
	            e.printStackTrace();
	        }
	        
	        if (clazz == null) {
	            return null;
	        }
	        
	        try {
	        	instance = clazz.newInstance();
	        	
	            if ((paramtypes == null) || (param == null)) {
	            	if((paramtypes == null) && (param == null)) {
	            		Method method = clazz.getMethod(methodName);
	                    return method.invoke(instance);
	            	}
	            } else {
	                Method method = clazz.getMethod(methodName, paramtypes);
	                return method.invoke(instance, param);
	            }
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	        return null;
	    }
}
