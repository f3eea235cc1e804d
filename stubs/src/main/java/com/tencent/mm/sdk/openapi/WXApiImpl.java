// Stand-in for the WeChat SDK's IWXAPI implementation: keeps the context and app id, records
// the last request sent (there is no WeChat client to send it to), checks whether the
// com.tencent.mm package is installed, and reads responses from intent extras
// ("wx_type", "wx_errCode", "wx_errStr", "wx_code", "wx_extData").
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXApiImpl implements IWXAPI {
    private static final String TAG = "WXApi";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static final String EXTRA_TYPE = "wx_type";
    public static final String EXTRA_ERR_CODE = "wx_errCode";
    public static final String EXTRA_ERR_STR = "wx_errStr";
    public static final String EXTRA_CODE = "wx_code";
    public static final String EXTRA_EXT_DATA = "wx_extData";

    /** The last request sent through any handle. */
    public static BaseReq sentRequest;

    private final Context context;
    private String appId;

    public WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        Log.i(TAG, "registerApp " + appId);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        sentRequest = req;
        Log.i(TAG, "sendReq type " + (req == null ? "null" : req.getType() + " " + req) + " appId " + appId);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            resp = auth;
        } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            resp = new SendMessageToWX.Resp();
        } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp pay = new PayResp();
            pay.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            resp = pay;
        } else {
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        Log.i(TAG, "handleIntent type " + type + " errCode " + resp.errCode);
        if (handler != null) {
            handler.onResp(resp);
        }
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        if (context == null) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return isWXAppInstalled();
    }
}
