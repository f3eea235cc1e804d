/*
 * Adapts a Cocos2d-x activity to the IGameEngine callbacks. The constructor caches the platform
 * singleton's base info, publishes the helper listener in a static field and starts the voice SDK
 * when a voice setting is present. onActivityCreate points the download authority, file manager,
 * preferences and JNI context at the activity, then calls initEngine, which lays out the GL view
 * and initialises Cocos2dxHelper. Payment, event, action and login results are forwarded to the
 * JNI bridges. Resume, restart, pause, stop and new-intent hooks do nothing, while destroy
 * terminates the process.
 */
package com.lannoria.basic;

import android.content.Intent;
import android.text.TextUtils;

import com.lannoria.common.TimeStatistics;
import com.lannoria.common.BasePrefsUtils;
import com.lannoria.log.Log;
import com.lannoria.platform.PlatJNI;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.LannoRiaPlatformJNI;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.plugin.sdk.ThirdSdkVoice;
import com.lannoria.plus.providers.downloads.Downloads;
import com.lannoria.scmjxzdd.wm.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.plugin.common.FileManager;

public class Cocos2dEngine implements IGameEngine {
    private Cocos2dxActivity mActivity;
    /**
     * Static, so each newly constructed engine overwrites the listener stored by any earlier one.
     */
    public static Cocos2dxHelper.Cocos2dxHelperListener pCocos2dxHelperListener;
    private ZenBaseInfo mBaseInfo;
    private ZGPlatform mPlatform;

    public Cocos2dEngine(Cocos2dxActivity activity,
            Cocos2dxHelper.Cocos2dxHelperListener listener) {
        this.mActivity = activity;
        this.mPlatform = ZGPlatform.getInstance();
        this.mBaseInfo = mPlatform.getApp().getBaseInfo();
        Cocos2dEngine.pCocos2dxHelperListener = listener;
        // Runs in the constructor, before onActivityCreate, so it depends on mActivity and
        // mBaseInfo having been assigned on the lines above.
        initVoice();
    }

    @Override
    public void onActivityCreate() {
        Downloads.setAuthority(mActivity.getPackageName());
        FileManager.getInstance().setContext(mActivity);
        BasePrefsUtils.getInstance().init(mActivity);
        LannoRiaPlatformJNI.mContext = mActivity;
        // Called last, after the shared singletons above have been given the activity.
        initEngine();
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onActivityRestart() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityStop() {
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
    }

    @Override
    public void onActivityDestroy() {
        // Ends the whole process rather than only releasing engine resources.
        Cocos2dxHelper.terminateProcess();
    }

    private void initVoice() {
        // Skips the voice SDK when base info is null or its voice value is null or empty.
        if (mBaseInfo != null && !TextUtils.isEmpty(mBaseInfo.getVoice())) {
            ThirdSdkVoice voice = new ThirdSdkVoice();
            voice.init(mActivity);
        }
    }

    @Override
    public void initEngine() {
        // Posted to the shared sequence handler before any view or helper setup below.
        PlatJNI.mSequHandler.sendEmptyMessage(3);
        ZenBaseInfo baseinfo = ZGPlatform.getInstance().getApp().getBaseInfo();
        mActivity.initWithLayout(R.id.content_frame);
        mActivity.getGLSurfaceView().requestFocus();
        mActivity.initRes();
        Cocos2dxHelper.init(mActivity);
        TimeStatistics.appendTime("CocosInit");
        // baseinfo is dereferenced without a null check, so the platform app must already hold
        // base info when the engine starts.
        if (baseinfo.isDebug()) {
            PlatJNI.reportNewbieRoadmap(mActivity, "200|1", true);
        }
    }

    @Override
    public void enginePay(String productJson) {
        LannoRiaPlatformJNI.pay(productJson);
    }

    @Override
    public void engineOnEvent(int id, String name) {
        Log.i("OnEvent", "OnEvent " + id + ": " + name);
        LannoRiaPlatformJNI.onEvent(id, name);
    }

    @Override
    public void engineAction(int id, String param) {
        LannoRiaPlatformJNI.action(id, param);
    }

    @Override
    public int getDialogResID() {
        return R.layout.cydt_loading;
    }

    @Override
    public void onLoginBack(int errorCode, String response) {
        // A null or empty response is dropped entirely, so the error code is not forwarded either.
        if (!TextUtils.isEmpty(response)) {
            PlatJNI.onNewLoginBack(errorCode, response);
        }
    }

}
