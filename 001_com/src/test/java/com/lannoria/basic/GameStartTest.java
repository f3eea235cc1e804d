/*
 * Drives the launcher and the game screen under Robolectric against PlatformServer, and checks
 * through log lines what each step reached. launch builds the launcher with an optional from extra
 * and returns the intent it forwarded. The tests then check the forwarded extras, the platform and
 * plug-in inits and lifecycle calls of a full start, and the engine bridge calls logged under
 * LannoRiaPlatformJNI.
 */
package com.lannoria.basic;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannoria.Harness;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.define.DevDefine;
import com.lannoria.plugin.sdk.ThirdSdkAdapter;
import com.lannoria.scmjxzdd.wm.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Launch, game start, and engine calls reaching the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    private static Intent launch(String from) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (from != null) {
            intent.putExtra("from", from);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The launcher must finish itself after forwarding, leaving only the game screen.
        assertTrue(login.isFinishing());
        Intent forwarded = shadowOf(login).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), forwarded.getComponent().getClassName());
        return forwarded;
    }

    @Test
    public void launcherForwardsFromGameCenterOnlyForThePrivilegeHall() {
        // The default of true makes these asserts pass only when the launcher wrote false, not
        // when it left the extra out.
        assertFalse(launch(null).getBooleanExtra("fromGameCenter", true));
        assertFalse(launch("GNGameHall").getBooleanExtra("fromGameCenter", true));
        Intent forwarded = launch("GNGameHall_Privilege");
        // Here the default is false, so the extra must really be set to true; the from value is
        // passed on unchanged.
        assertTrue(forwarded.getBooleanExtra("fromGameCenter", false));
        assertEquals("GNGameHall_Privilege", forwarded.getStringExtra("from"));
    }

    @Test
    public void gameStartBringsUpPlatformPluginsAndEngine() throws Exception {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, launch(null)).setup();
        // Plug-in inits answer through the looper, so the test waits both for the wxlogin init
        // line and for DevDefine.WX_APP_ID to be set.
        Harness.waitFor(() -> logged("ZGPlatform", "init wxlogin: SUCCEED") && DevDefine.WX_APP_ID != null);

        assertTrue(logged("ZGPlatform", "init TX_WX: SUCCEED"));
        assertTrue(logged("ZGPlatform", "init EGAME_SMS: SUCCEED"));
        ThirdSdkAdapter wxLogin = (ThirdSdkAdapter) ZGPlatform.getInstance().getApp().getPlugins().get("wxlogin");
        JSONObject noAppId = new JSONObject().put("appId", "");
        // An empty appId is refused with SDK_INIT_ILLEGAL_ARGUMENT within the call itself, since
        // answers is read here without waiting.
        assertEquals(List.of("SDK_INIT_ILLEGAL_ARGUMENT 微信appId为空"),
                Harness.answers(cb -> wxLogin.init(game.get(), cb, noAppId)));
        assertTrue(logged("Umeng", "setChannel 0001"));
        assertTrue(logged("YouMe", "Init"));
        assertNotNull(game.get().findViewById(R.id.content_frame));
        assertTrue(logged("Cocos2dxHelper", "Cocos2dxHelper.init " + GameActivity.class.getName()));
        assertTrue(logged("Umeng", "onEvent roadmap_200|1"));
        assertTrue(logged("Umeng", "onResume"));

        // Ending the activity must reach analytics' onKillProcess and the engine's
        // terminateProcess.
        game.pause().stop().destroy();
        assertTrue(logged("Umeng", "onKillProcess"));
        assertTrue(logged("Cocos2dxHelper", "terminateProcess"));
    }

    @Test
    public void engineCallsReachTheGameAndEmptyLoginAnswersAreDropped() {
        // The activity is created but never started; the engine calls need no running screen.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).get();
        Cocos2dEngine engine = new Cocos2dEngine(activity, activity);
        engine.enginePay("{\"goodsid\":1}");
        engine.engineOnEvent(7, "opened");
        engine.engineAction(3, "share");
        // Empty and null login answers must not reach the engine. The count below proves that
        // these two were dropped, and not only that the good answer got through.
        engine.onLoginBack(1, "");
        engine.onLoginBack(0, null);
        engine.onLoginBack(1, "{\"userId\":\"u1\"}");

        assertTrue(logged("LannoRiaPlatformJNI", "pay {\"goodsid\":1}"));
        assertTrue(logged("LannoRiaPlatformJNI", "onEvent 7 opened"));
        assertTrue(logged("LannoRiaPlatformJNI", "action 3 share"));
        assertEquals(1, Harness.logs("LannoRiaPlatformJNI").stream().filter(m -> m.startsWith("onLoginBack")).count());
        assertTrue(logged("LannoRiaPlatformJNI", "onLoginBack 1 {\"userId\":\"u1\"}"));
    }
}
