/*
 * Drives one game screen: on create it initialises the platform's plug-ins with this activity,
 * then builds the Cocos2d engine with the activity as both context and helper listener. Each
 * lifecycle callback calls the superclass first and then forwards to the engine. Resume, pause and
 * destroy also go to the platform; restart, stop and new intents reach only the engine.
 */
package com.lannoria.basic;

import android.content.Intent;
import android.os.Bundle;

import com.lannoria.platform.ZGPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The game screen: starts the platform with itself, then the engine, and hands its lifecycle to
 * both.
 */
public class GameActivity extends Cocos2dxActivity implements Cocos2dxHelper.Cocos2dxHelperListener {
    private IGameEngine mEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the engine is built, so plug-ins get this activity before any engine call.
        ZGPlatform.getInstance().init(this);
        mEngine = new Cocos2dEngine(this, this);
        mEngine.onActivityCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.onActivityResume();
        ZGPlatform.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mEngine.onActivityRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.onActivityPause();
        ZGPlatform.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mEngine.onActivityStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mEngine.onActivityNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Plug-ins hear of destroy before the engine, the reverse of resume and pause, where the
        // engine goes first.
        ZGPlatform.getInstance().onDestroy(this);
        mEngine.onActivityDestroy();
    }
}
