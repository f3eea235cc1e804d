package com.lannoria.ttbydr.kugou.wxapi;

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

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(new LinearLayout(this));

		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			this.api = WXAPIFactory.createWXAPI(this, DevDefine.WX_APP_ID);
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent paramIntent) {
		super.onNewIntent(paramIntent);
		setIntent(paramIntent);

		if (!TextUtils.isEmpty(DevDefine.WX_APP_ID)) {
			api.handleIntent(paramIntent, this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		AndroidUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				PayResp localPayResp = null;// 微信返回服务器的状态值
				ZenErrorCode localZenErrorCode = null;// sdk修改定义支付状态值
				// type 5 is a WeChat pay response
				if ((resp.getType() == 5)
						&& (resp instanceof PayResp)) {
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
				if (localPayResp == null) {
					finish();
					return;
				}
				Log.v("wxpay", "localZenErrorCode " + localZenErrorCode
						+ "localPayResp.errCode " + localPayResp.errCode);
				IPluginCallback callback = ThirdPartySdk.getInstance(
						"TX_WX").getPayCallBack(
						localPayResp.extData);
				if (callback != null) {
					callback.onFinished(localZenErrorCode, String.format(
							"code:%d result:%s", localPayResp.errCode,
							localPayResp.errStr));
				}
				finish();
			}
		});
	}
}
