/*
 * Takes WX SDK responses, shows a toast for the outcome and passes a result event to the platform
 * layer through reflection. When WX_APP_ID is not empty, onCreate builds and registers the api and
 * hands it the launch intent, and onNewIntent does the same for later intents. onResp moves to the
 * main thread, turns errCode into a flag and a message, calls shareResult and then closes the
 * activity.
 */
package com.lannoria.zyqp.p365you.wxapi;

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

public class WXEntryActivity extends Activity  implements IWXAPIEventHandler {

    /**
     * Left null when the app id is empty; onNewIntent checks for null before using it.
     */
    private IWXAPI api;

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

    	// Without this, getIntent would keep returning the intent the activity was first started
    	// with.
    	setIntent(intent);

    	if (null != api) {
    		api.handleIntent(intent, this);
    	}
    }

	@Override
	public void onReq(BaseReq req) {
    	// No request type is handled, so every request is ignored.
    	switch (req.getType()) {
    	default:
    		break;
    	}
    }

	@Override
	public void onResp(BaseResp resp) {
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	int flag = 0;
            	int resultMsg = 0;

                switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                	// Flag is 1 only for ERR_OK; a denied auth, for example, leaves 0 and shows
                	// the deny string.
                	flag = 1;
                	resultMsg = R.string.errcode_success;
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

                ZenToast.showToast(resultMsg);

                shareResult(WXEntryActivity.this, flag, resultMsg);

        		// The activity closes after each response, whatever the code.
        		finish();
            }
        });
	}
	
	private void shareResult(Context context, int flag, int resultMsg) {
		if (context != null) {
        	String method = "onEvent";
        	Class<?>[] type = new Class<?>[] { int.class, String.class };

        	JSONObject param = new JSONObject();
        	try {
				param.put("flag", flag);
				param.put("desc", "");
				param.put("extInfo", "");
				param.put("platform", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}

        	// The int 121 and the JSON text are passed in the order the (int, String) signature
        	// expects.
        	Object[] data = new Object[] { 121, param.toString() };
        	invoke(method, type, data);
        }
	}
	
	/**
	 * Loads the platform JNI class by name, creates an instance with its no-arg constructor and
	 * calls the named method with or without arguments. Errors are printed and turn into a null
	 * result, as does a call where type and data are not both set or both null.
	 */
	public static Object invoke(String method, Class<?>[] type, Object[] data) {
		Object res = null;

		Class<?> clazz = null;
		try {
			clazz = Class.forName("com.lannoria.platform.LannoRiaPlatformJNI");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		if (clazz != null) {
			try {
				Object impl = clazz.newInstance();

				if (type != null && data != null) {
					Method m = clazz.getMethod(method, type);
					res = m.invoke(impl, data);
				} else if (type == null && data == null) {
					Method m = clazz.getMethod(method);
					res = m.invoke(impl);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return res;
	}
}
