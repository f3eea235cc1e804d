/*
 * Receives WeChat SDK pay results and forwards each one to the callback registered for that
 * payment. onResp runs on the main thread and acts only on pay-type PayResp responses. It maps the
 * error code to success, cancel or failure, looks up the callback by the response's extData, hands
 * it the code plus a text summary, and then closes the activity. Any other response type simply
 * closes the activity.
 */
package com.lannoria.scmjxzdd.p365you.wxapi;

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

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets an empty layout, so the activity draws nothing of its own.
        setContentView(new LinearLayout(this));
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
            // The same app-id test as onCreate guards this call, because api is created only when
            // that id is non-empty.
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
                // errorCode stays null only when payResp stays null, and that path returns before
                // errorCode is read.
                ZenErrorCode errorCode = null;
                // type 5: pay response
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
                        && resp instanceof PayResp) {
                    payResp = (PayResp) resp;
                    switch (payResp.errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            errorCode = ZenErrorCode.SUCCEED;
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            errorCode = ZenErrorCode.SDK_PAY_CANCEL;
                            break;
                        default:
                            // ERR_AUTH_DENIED and any other code that is neither OK nor cancel are
                            // reported as SDK_PAY_FAILURE.
                            errorCode = ZenErrorCode.SDK_PAY_FAILURE;
                            break;
                    }
                }
                if (payResp == null) {
                    finish();
                    return;
                }
                Log.v("paydebug", "localZenErrorCode " + errorCode + "localPayResp.errCode " + payResp.errCode);
                // extData is the key for the callback of this payment. If the lookup returns null,
                // nothing is reported, but the activity still finishes.
                IPluginCallback payCallback = ThirdPartySdk
                        .getInstance("TX_WX").getPayCallBack(
                                payResp.extData);
                if (payCallback != null) {
                    // For example, errCode 0 with errStr "ok" gives "code:0 result:ok", and a null
                    // errStr prints as "null".
                    payCallback.onFinished(errorCode, String.format(
                            "code:%d result:%s", payResp.errCode,
                            payResp.errStr));
                }
                finish();
            }
        });
    }
}
