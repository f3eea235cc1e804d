/*
 * A manual run that starts the game as a player would and prints every log line to standard output
 * for reading; it asserts nothing.
 */
package com.lannoria.basic;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannoria.Harness;
import com.lannoria.platform.define.DevDefine;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric, its Android host, as the README says: the platform server
 * stand-in, ZenApplication, the launcher, then the game screen it forwards to. Everything the
 * platform, the plug-ins, the stand-ins and the game's native side log is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @BeforeClass
    public static void serverAndLog() throws Exception {
        // Log lines go to stdout as they are written, besides being kept for lookups.
        ShadowLog.stream = System.out;
        Harness.startServer();
    }

    @Test
    public void start() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent forwarded = shadowOf(login).getNextStartedActivity();
        System.out.println("launcher forwarded to " + forwarded.getComponent().getClassName()
                + ", fromGameCenter=" + forwarded.getBooleanExtra("fromGameCenter", false));

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, forwarded).setup();
        // Waits up to about 5 s for DevDefine.WX_APP_ID to be set.
        Harness.waitFor(() -> DevDefine.WX_APP_ID != null);
        // This condition is never met, so waitFor runs its full 250 rounds, about 5 s, and late
        // log lines still print.
        Harness.waitFor(() -> false);
        // Takes the screen through its ending lifecycle so that the shutdown calls are printed
        // too.
        game.pause().stop().destroy();
    }
}
