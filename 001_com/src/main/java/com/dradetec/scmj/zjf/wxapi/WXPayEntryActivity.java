/*
 * Receives WeChat pay results and forwards them to the pay callback registered with the TX_WX SDK.
 * When an app id is configured, the intent from creation or from a later delivery is passed to the
 * API. Only pay responses are mapped to an error code and reported. Every response, pay or not,
 * ends by finishing the activity.
 */
package com.dradetec.scmj.zjf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.plugin.sdk.IPluginCallback;
import com.lannoria.txwx.ThirdPartySdk;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // An empty layout is set so the activity shows nothing of its own.
        LinearLayout layout = new LinearLayout(this);
        setContentView(layout);
		
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
		    api = WXAPIFactory.createWXAPI(this,DevDefine.WX_APP_ID);
		    api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		setIntent(intent);
		
        // Tests the app id rather than api, because api was created in onCreate under the same
        // test.
        if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
            api.handleIntent(intent, this);
        }
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		 AndroidUtils.runOnMainThread(new Runnable() {
	            @Override
	            public void run() {
	            	PayResp payResp = null;
	            	ZenErrorCode errorCode = null;
	            	// 5: pay response type
	            	if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp instanceof PayResp) {
	            		payResp = (PayResp)resp;
			  			 switch (payResp.errCode) {
			  			 case BaseResp.ErrCode.ERR_OK:
			  				 errorCode = ZenErrorCode.SUCCEED;
				 		    break;
				 		  case BaseResp.ErrCode.ERR_USER_CANCEL:
				 			  errorCode = ZenErrorCode.SDK_PAY_CANCEL;
				 		    break;
				 		  // Any code other than success or user cancel, such as ERR_AUTH_DENIED,
				 		  // counts as a payment failure.
				 		  default:
				 			 errorCode = ZenErrorCode.SDK_PAY_FAILURE;
				 		    break;
				 		}
	            	}
	            	
	            	if (payResp == null) {
	            		finish();
	            		return;
	            	}
	            	Log.v("morgan","localZenErrorCode " + errorCode +"localPayResp.errCode "+ payResp.errCode);
	            	
	            	// The callback is looked up by the extData returned with the payment, and if
	            	// none is found the result is dropped. For a cancel with no errStr, the
	            	// message reads "code:-2 result:null".
	            	final IPluginCallback callback = ThirdPartySdk
							.getInstance("TX_WX")
							.getPayCallBack(payResp.extData);
					if (callback != null) {
						callback.onFinished(errorCode,
								String.format("code:%d result:%s",
										payResp.errCode, payResp.errStr));
					}
	            	
	        		finish();	                
	            }
	        });
	}
}
