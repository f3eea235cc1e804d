package com.lannoria.kxaxc.yos.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;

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

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID);
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		
		
		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}
	@Override
	public void onResp(BaseResp resp) {
		AndroidUtils.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				ZenErrorCode localZenErrorCode = null;
				PayResp localPayResp = null;
				if (resp.getType() == 5) {
					if ((resp instanceof PayResp)) {
						localPayResp = (PayResp) resp;
						switch (localPayResp.errCode) {
						case 0:
							localZenErrorCode = ZenErrorCode.SUCCEED;
							break;
						case -2:
							localZenErrorCode = ZenErrorCode.SDK_PAY_CANCEL;
							break;
						default:
							localZenErrorCode = ZenErrorCode.SDK_PAY_FAILURE;
							break;
						}
					}
				}
				if (localPayResp == null) {
					finish();
					return;
				}
				Log.v("paydebug", "localZenErrorCode " + localZenErrorCode + "localPayResp.errCode " + localPayResp.errCode);
				IPluginCallback localZenPayCallback = ThirdPartySdk
						.getInstance("TX_WX").getPayCallBack(
								localPayResp.extData);
				if (localZenPayCallback != null)
					localZenPayCallback.onFinished(localZenErrorCode, String
							.format("code:%d result:%s",
									new Object[] { Integer
											.valueOf(localPayResp.errCode),
											localPayResp.errStr }));
				WXPayEntryActivity.this.finish();
			}

		});
	}

}
