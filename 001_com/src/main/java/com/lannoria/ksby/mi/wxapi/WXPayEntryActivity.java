/*
 * Receives WeChat payment results in an Activity. onCreate and onNewIntent pass intents to the
 * WeChat API, which calls back onResp. On the main thread, onResp maps a PayResp errCode to a
 * ZenErrorCode and uses the response's extData to look up a plugin callback. It then reports the
 * code and a text summary to that callback and finishes.
 */
package com.lannoria.ksby.mi.wxapi;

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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Assigned only when WX_APP_ID is non-empty. onNewIntent tests the same condition before using
	 * it.
	 */
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets an empty layout as the content view.
		setContentView(new LinearLayout(this));
		// With no app id the intent is not handled and this method does not finish the activity.
		if (TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			return;
		}
		api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID);
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns this one.
		setIntent(intent);
		if (TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			return;
		}
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		AndroidUtils.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// payResp stays null unless the response is a pay command and a PayResp. That null
				// decides the early exit below.
				PayResp payResp = null;
				ZenErrorCode errorCode = null;

				// 5: 微信支付回调
				if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
					if (resp instanceof PayResp) {
						payResp = (PayResp) resp;
						// ERR_USER_CANCEL maps to SDK_PAY_CANCEL. Any other non-OK code, for
						// example ERR_AUTH_DENIED, maps to SDK_PAY_FAILURE.
						switch (payResp.errCode) {
						case BaseResp.ErrCode.ERR_OK:
							errorCode = ZenErrorCode.SUCCEED;
							break;
						case BaseResp.ErrCode.ERR_USER_CANCEL:
							errorCode = ZenErrorCode.SDK_PAY_CANCEL;
							break;
						default:
							errorCode = ZenErrorCode.SDK_PAY_FAILURE;
							break;
						}
					}
				}
				// Non-pay responses close without reaching any callback.
				if (payResp == null) {
					finish();
					return;
				}
				Log.v("WXPayEntry", "localZenErrorCode " + errorCode
						+ "localPayResp.errCode " + payResp.errCode);
				// extData from the response is the lookup key. If no callback matches, the result
				// is only logged.
				IPluginCallback callback = ThirdPartySdk.getInstance("TX_WX")
						.getPayCallBack(payResp.extData);
				if (callback != null) {
					// An errCode of 0 with a null errStr gives "code:0 result:null".
					callback.onFinished(errorCode,
							String.format("code:%d result:%s",
									payResp.errCode, payResp.errStr));
				}
				finish();
			}
		});
	}
}
