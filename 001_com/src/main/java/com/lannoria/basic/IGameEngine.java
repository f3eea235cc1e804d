/*
 * The seam between the activity and the engine: lifecycle calls forwarded from the activity, plus
 * calls that start the engine, pass pay requests, events, actions and login answers, and name a
 * dialog resource.
 */
package com.lannoria.basic;

import android.content.Intent;

/**
 * The game engine as the game activity drives it, and the calls that reach the game.
 */
public interface IGameEngine {
    void onActivityCreate();

    void onActivityResume();

    void onActivityRestart();

    void onActivityPause();

    void onActivityStop();

    void onActivityNewIntent(Intent intent);

    void onActivityDestroy();

    void initEngine();

    void enginePay(String productJson);

    void engineOnEvent(int id, String name);

    void engineAction(int id, String param);

    int getDialogResID();

    void onLoginBack(int errorCode, String response);
}
