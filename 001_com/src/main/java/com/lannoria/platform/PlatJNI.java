/*
 * Static entry points that the cocos2dx game side calls to reach the Android platform layer for
 * login, account switching, payment and embedded game modules, with results sent back through
 * LannoRiaPlatformJNI. Login and pay hop to the main thread with AndroidUtils.runOnMainThread,
 * then call the inherited mPlatform with IPlatformCallback objects that turn outcomes into status
 * codes or JSON strings. The static flag newLoginOrSwitchAccount decides whether login results go
 * back as event 131 or through onLoginBack. Module methods first check the base info module switch
 * and CheckControl.prohibitEmbed, and starting or exiting a module rewrites the shared ZenBaseInfo
 * game ids before re-initialising Cocos2dxHelper.
 */
package com.lannoria.platform;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lannoria.basic.GameActivity;
import com.lannoria.common.AndroidUtils;
import com.lannoria.common.TimeStatistics;
import com.lannoria.common.view.ZenToast;
import com.lannoria.platform.config.CheckControl;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.platform.model.ZenUserInfo;
import com.lannoria.plugin.pay.ICustomPayUI;
import com.lannoria.plugin.sdk.ThirdSdkAdPromote;
import com.umeng.game.analytics.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.plugin.model.GameModule;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;

public class PlatJNI extends PlatEX {

    /**
     * Shared by every login path: newLogin and newSwitchAccount set it to true and no method in
     * this class sets it back, so after either has run, every later onNewLoginBack result is sent
     * as event 131 instead of onLoginBack.
     */
    public static boolean newLoginOrSwitchAccount = false;

    public static void login(final Context context, final boolean isAutoLogin) {
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The auto path builds no callback here: it records the init time, posts what=4 to
                // mSequHandler and reports newbie roadmap step "200|4".
                if (isAutoLogin) {
                    TimeStatistics.appendTime("gameInitSucc");
                    mSequHandler.sendEmptyMessage(4);
                    reportNewbieRoadmap(context, "200|4", true);
                } else {
                    // A manual login goes through switchAccount; success reports status 1 with the
                    // JSON from buildUserJson, and any error is mapped by loginErrorCallback.
                    mPlatform.switchAccount(context, buildCallback());
                }
            }

            private IPlatformCallback buildCallback() {
                return new IPlatformCallback() {
                    @Override
                    public void onFinished(String result) {
                        onNewLoginBack(1, buildUserJson(context, result));
                    }

                    @Override
                    public void onError(ZenErrorCode errorCode, String message) {
                        loginErrorCallback(errorCode, message);
                    }
                };
            }
        });
    }

    /**
     * Maps error codes to the game's status values: switch-account cancel gives 3, login cancel
     * gives 2, anything else gives 0. An empty or null message is replaced with a default text, so
     * LOGIN_CANCLE with "" becomes onNewLoginBack(2, "login cancel").
     */
    static void loginErrorCallback(ZenErrorCode errorCode, String message) {
        if (errorCode == ZenErrorCode.SWITCH_ACCOUNT_CANCLE) {
            onNewLoginBack(3, TextUtils.isEmpty(message) ? "switch account cancel" : message);
        } else if (errorCode == ZenErrorCode.LOGIN_CANCLE) {
            onNewLoginBack(2, TextUtils.isEmpty(message) ? "login cancel" : message);
        } else {
            onNewLoginBack(0, TextUtils.isEmpty(message) ? "login failed" : message);
        }
    }

    /**
     * 重新定义了login 接口，cocos2dx中 1 是成功，0 是失败，2 是取消
     *
     * @param context
     * @param param
     */
    public static void newLogin(final Context context, final String param) {
        // The flag is set on the calling thread before the runnable is posted, so it is already
        // true when any login result comes back.
        newLoginOrSwitchAccount = true;
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TimeStatistics.appendTime("gameInitSucc");
                mSequHandler.sendEmptyMessage(4);
                reportNewbieRoadmap(context, "200|4", true);
            }
        });
    }

    /**
     * 重新定义了switchAccount 接口，cocos2dx中 1 是成功，0 是失败，3 是取消
     *
     * @param context
     * @param param
     */
    public static void newSwitchAccount(final Context context, final String param) {
        // Set before switchAccount starts, so its success and error callbacks are routed as event
        // 131 rather than onLoginBack.
        newLoginOrSwitchAccount = true;
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mPlatform.switchAccount(context, buildCallback());
            }

            private IPlatformCallback buildCallback() {
                return new IPlatformCallback() {
                    @Override
                    public void onFinished(String result) {
                        onNewLoginBack(1, buildUserJson(context, result));
                    }

                    @Override
                    public void onError(ZenErrorCode errorCode, String message) {
                        loginErrorCallback(errorCode, message);
                    }
                };
            }
        });
    }


    /**
     * 根据不同接口onNewLoginback好异同，所以做了兼容
     *
     * @param status         回掉的对应的 1 :成功，0 :失败，2:login取消，3:switchAccount取消
     * @param resultJsonData 返回的数据
     */
    public static void onNewLoginBack(int status, String resultJsonData) {
        // With the flag set, every status, including 3, is wrapped as {"code":status,"msg":data}
        // and sent as event 131. Without it, status 3 is dropped and the rest go to onLoginBack.
        // For example, a switch-account cancel sends nothing when only the old login has been
        // used.
        if (newLoginOrSwitchAccount) {
            JSONObject jsonObject = buildJson(status, resultJsonData);
            if (jsonObject != null) {
                Log.i("OnEvent", "OnEvent 131: "+jsonObject.toString());
                LannoRiaPlatformJNI.onEvent(131, jsonObject.toString());
            }
        } else if (status != 3) {
            Log.i("OnEvent", "OnEvent onLoginBack: "+status+resultJsonData);
            LannoRiaPlatformJNI.onLoginBack(status, resultJsonData);
        }
    }

    /**
     * Returns null only when a JSONException occurs; the caller then sends no event at all.
     */
    private static JSONObject buildJson(int status, String resultJsonData) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("code",status);
            jsonObject.put("msg",resultJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    public static void pay(final Context context, final String productJson) {
        AndroidUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A parse failure leaves payInfo null, so no payment starts and no pay callback
                // ever reaches the game.
                ZenPayInfo payInfo = null;
                try {
                    payInfo = new Gson().fromJson(productJson, ZenPayInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (payInfo != null) {
                    // The argument is built before setGoodsdesc runs, so for non-coin goods
                    // buildProductDescr still reads the description that came in productJson
                    // before it is replaced.
                    payInfo.setGoodsdesc(buildProductDescr(payInfo));
                    IPlatformCallback callback = buildCallback(payInfo.isNeedprotect());
                    // Personalized payments also pass a custom UI whose onShow forwards the order
                    // details to the game as event 105.
                    if (payInfo.isPersonalized()) {
                        mPlatform.pay(context, callback, payInfo, buildCustomUI(payInfo));
                    }else {
                        mPlatform.pay(context, callback, payInfo);
                    }
                }
            }

            private ICustomPayUI buildCustomUI(final ZenPayInfo payInfo) {
                return new ICustomPayUI() {
                    @Override
                    public void onShow(String orderId, JSONObject extra) {

                        try {
                            JSONObject jsonObject = new JSONObject();

                            String pay = extra.optString("payTypeName");
                            jsonObject.putOpt("order", orderId);
                            jsonObject.putOpt("goodsid", payInfo.getGoodsid());
                            jsonObject.putOpt("desc", extra.optString("descr"));
                            jsonObject.putOpt("htmlMsg", extra.optString("descr1"));
                            jsonObject.putOpt("payType", extra.optInt("payType"));
                            jsonObject.putOpt("payTypeName", pay);
                            jsonObject.putOpt("payBtn", extra.optInt("payBtn"));
                            //增加支付列表,只有在默认支付的时候才需要
                            if (!TextUtils.isEmpty(pay) && pay.equalsIgnoreCase(getBaseInfo().getPayDefault())) {
                                String payList = extra.optString("recommendPay");
                                if (TextUtils.isEmpty(payList)) {
                                    String[] payListArray = ZGPlatform.getInstance().getChannelSupportPayType();
                                    if (payListArray != null && payListArray.length > 0) {
                                        String str = array2String(payListArray);
                                        jsonObject.putOpt("payList", str);
                                    }
                                } else {
                                    jsonObject.putOpt("payList", payList);
                                }
                            }
                            Log.i("customui", "extra:" + jsonObject.toString());
                            Log.i("OnEvent", "OnEvent 105: " + jsonObject.toString());
                            LannoRiaPlatformJNI.onEvent(105, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                };
            }

            // Joins with commas and no trailing comma, so {"a","b","c"} gives "a,b,c". It expects
            // at least one element, which the caller checks before calling.
            String array2String(String[] strings) {
                String result = "";
                for (int i = 0; i < strings.length - 1; i++) {
                    result += strings[i] + ",";
                }
                result += strings[strings.length - 1];
                return result;
            }

            private IPlatformCallback buildCallback(final boolean needProtected) {
                return new IPlatformCallback() {
                    @Override
                    public void onFinished(String result) {
                        try {
                            // Success echoes the original productJson, not the SDK result.
                            // Re-putting goodsid through optString stores it as a string, so a
                            // numeric 12 goes back as "12", and a missing key becomes "".
                            JSONObject jsonObject = new JSONObject(productJson);
                            jsonObject.putOpt("goodsid", jsonObject.optString("goodsid"));
                            Log.i("OnEvent", "OnEvent onPayBack: 1"+jsonObject.toString());
                            LannoRiaPlatformJNI.onPayBack(1, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A web view callback registered under key 35 receives errorCode 1, the
                        // SDK result as paymentId and the raw product JSON. It is then removed, so
                        // it fires for only one payment.
                        IPlatformCallback webcallback = DevDefine.getWebViewCallback(35);
                        if (webcallback != null) {
                            try {
                                JSONObject jsonOb = new JSONObject();
                                jsonOb.putOpt("errorCode", 1);
                                jsonOb.putOpt("paymentId", result);
                                jsonOb.putOpt("data", productJson);
                                webcallback.onFinished(jsonOb.toString());
                                DevDefine.removeWebViewCallback(35);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Success and error both end here, so a payment that finished while no
                        // user is logged in triggers a re-login.
                        reLoginIfNoUser();
                    }

                    @Override
                    public void onError(ZenErrorCode errorCode, String message) {
                        // For protected goods every error, cancel included, sends event 104 with
                        // "true" and fires the "broken" ad trigger.
                        if (needProtected) {
                            Log.i("OnEvent", "OnEvent 104: "+String.valueOf(true));
                            LannoRiaPlatformJNI.onEvent(104, String.valueOf(true));
                            ThirdSdkAdPromote thirdSdkAdPromote = new ThirdSdkAdPromote();
                            thirdSdkAdPromote.onTrigger(context, "broken");
                        }
                        IPlatformCallback webcallback = DevDefine.getWebViewCallback(35);
                        if (webcallback != null) {
                            try {
                                //errorCode 0失败，1成功，2取消
                                JSONObject jsonOb = new JSONObject();
                                // Only SDK_PAY_CANCEL maps to 2; every other error becomes 0, and
                                // the SDK message goes under "data".
                                if (errorCode == ZenErrorCode.SDK_PAY_CANCEL) {
                                    jsonOb.putOpt("errorCode", 2);
                                } else {
                                    jsonOb.putOpt("errorCode", 0);
                                }
                                jsonOb.put("data", message);
                                webcallback.onError(errorCode, jsonOb.toString());
                                DevDefine.removeWebViewCallback(35);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        reLoginIfNoUser();
                    }
                };
            }

            // Acts only when the device is connected and there is no user or user id. The toast is
            // skipped when sdkDefault is "ZEN_GAME". It posts what=4 with obj true, the same
            // message code that the auto-login path sends empty.
            final void reLoginIfNoUser() {
                ZGPlatform zgPlatform = ZGPlatform.getInstance();
                ZenUserInfo userInfo = zgPlatform.getApp().getUserInfo();
                if (AndroidUtils.isConnected(context) && (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()))) {
                    if (!mPlatform.getApp().getBaseInfo().getSdkDefault().equals("ZEN_GAME")) {
                        ZenToast.showToast("网络异常，重新登录中！");
                    }
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = true;
                    mSequHandler.sendMessage(msg);
                }
            }

            private String buildProductDescr(ZenPayInfo payInfo) {
                StringBuilder descrMsg = new StringBuilder();
                // For goodtype 0 the text is coin times count with thousands grouping plus the
                // localized coin word: coin 5000 and count 3 give "15,000" followed by that
                // string. Other goods get the count and "个" as a prefix only when the count is
                // above 1, so count 2 with desc "X" gives "2个X".
                if (payInfo.getGoodtype() == 0) {
                    DecimalFormat format = new DecimalFormat(",###");
                    descrMsg.append(format.format(payInfo.getCoin() * payInfo.getGoodscount()));
                    descrMsg.append(context.getString(R.string.cy_game_coin));
                } else {
                    if (payInfo.getGoodscount() > 1) {
                        descrMsg.append(payInfo.getGoodscount()).append("个");
                    }
                    descrMsg.append(payInfo.getGoodsdesc());
                }
                return descrMsg.toString();
            }
        });
    }

    public static void startGame(Context context, String extra) {
    }

    public static void checkGameModule(final Context context, String module) {
        // When modules are switched off the call returns silently; when embedding is prohibited
        // the user sees a toast instead.
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;

        if(!CheckControl.prohibitEmbed()){
            try {
                final GameModule gameModule = new Gson().fromJson(module, GameModule.class);
                // The game gets status 8 with progress 100 when the check passes, and status 16
                // with progress 0 on error, both through onEventCheckCallback.
                ModuleAgent.getInstance().check(context, gameModule, new IPlatformCallback(){
                    @Override public void onFinished(String result) {
                        onEventCheckCallback(gameModule, 8, 100);
                    }

                    @Override public void onError(ZenErrorCode errorCode, String message) {
                        onEventCheckCallback(gameModule, 16, 0);
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }else{
            ZenToast.showToast("暂不支持该功能");
        }

    }

    /**
     * Checks the module switch again because this runs from an async callback. The event is queued
     * on the GL thread, not the main thread, and the module is serialized to a JSON string nested
     * as the "module" value of event 1105.
     */
    private static void onEventCheckCallback(final GameModule gameModule, final int progressExist, final int progress) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("module", new Gson().toJson(gameModule));
                    jsonObject.put("status", progressExist);
                    jsonObject.put("progress", progress);
                    Log.i("OnEvent", "OnEvent 1105: "+jsonObject.toString());
                    LannoRiaPlatformJNI.onEvent(1105, jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public static void launchGameModule(final Context context, String module) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        if (!CheckControl.prohibitEmbed()) {
            try {
                GameModule gameModule = new Gson().fromJson(module, GameModule.class);
                // The null callback means no result of the launch is reported back to the game.
                ModuleAgent.getInstance().launch(context, gameModule,null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ZenToast.showToast("暂不支持该功能");
        }
    }

    /**
     * The input holds optional "module" and "updateModule" objects; either one that is missing
     * stays null and is passed to update as null.
     */
    public static void updateGameModule(final Context context, String modules) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        if(CheckControl.prohibitEmbed()) return;

        try {
            JSONObject jsonObject = new JSONObject(modules);
            GameModule module = null;
            GameModule updateModule = null;
            if (jsonObject.opt("module") != null) {
                module = new Gson().fromJson(jsonObject.opt("module").toString(), GameModule.class);
            }
            if (jsonObject.opt("updateModule") != null) {
                updateModule = new Gson().fromJson(jsonObject.opt("updateModule").toString(), GameModule.class);
            }
            ModuleAgent.getInstance().update(context, module,updateModule,null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void preloadGameModule(final Context context, String module) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        if(CheckControl.prohibitEmbed()) return;
        try {
            GameModule gameModule = new Gson().fromJson(module, GameModule.class);
            // Unlike check and launch, a prohibited embed returns silently here with no toast.
            ModuleAgent.getInstance().preload(context,gameModule);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeModuleDialog(final Context context, String module) {

    }

    /**
     * Undoes startGameModule: the embed id goes back to 0 and the game id back to the app id
     * before music stops and Cocos2dxHelper is re-initialised. The context must be a GameActivity;
     * otherwise the cast exception is caught and printed after the base info has already been
     * changed.
     */
    public static void exitGameModule(final Context context, String games) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        if(CheckControl.prohibitEmbed()) return;
        try {
            ZenBaseInfo zenBaseInfo = mPlatform.getApp().getBaseInfo();
            zenBaseInfo.setEmbdeGameId(0);
            zenBaseInfo.setGameId(zenBaseInfo.getAppId());
            mPlatform.getApp().setBaseInfo(zenBaseInfo);

            Cocos2dxHelper.stopBackgroundMusic();
            GameActivity activity = (GameActivity) context;
            Cocos2dxHelper.init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void startGameModule(final Context context, String game) {
        if(!mPlatform.getApp().getBaseInfo().isModule()) return;
        if(CheckControl.prohibitEmbed()) return;
        try {
            GameModule module = new Gson().fromJson(game, GameModule.class);
            ZenBaseInfo baseInfo = mPlatform.getApp().getBaseInfo();
            // Data-sharing modules run under the host app id for both ids; others take the
            // module's own gameId. A non-sharing module with gameId 2001 sets both ids to 2001,
            // and exitGameModule later restores embed id 0 and the app id.
            if (module.isIsDataSharing()) {
                baseInfo.setEmbdeGameId(baseInfo.getAppId());
                baseInfo.setGameId(baseInfo.getAppId());
            } else {
                baseInfo.setEmbdeGameId(module.getGameId());
                baseInfo.setGameId(module.getGameId());
            }
            // The updated base info is stored before Cocos2dxHelper.init runs.
            mPlatform.getApp().setBaseInfo(baseInfo);

            Cocos2dxHelper.stopBackgroundMusic();
            GameActivity activity = (GameActivity) context;
            Cocos2dxHelper.init(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
