/*
 * Starts the game the way the launcher does: LoginActivity with ACTION_MAIN, then GameActivity
 * from the intent that LoginActivity started. It then follows the Umeng lines logged at init and
 * through each lifecycle step. GameActivity is only created at first, so the test drives start,
 * resume, pause, stop and destroy itself. It idles the main looper wherever queued work must run
 * before a check.
 */
package com.lannoria.umgame;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.basic.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The umgame analytics plug-in, from game start through the activity lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPluginTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    @Test
    public void umgameStartsWithShippedChannelAndFollowsTheLifecycleOnceInitialised() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ActivityController<GameActivity> game =
                Robolectric.buildActivity(GameActivity.class, shadowOf(login).getNextStartedActivity()).create();
        // Runs the work that create queued; the init, channel and event lines are checked only
        // after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("Umeng", "init"));
        assertTrue(logged("Umeng", "setChannel 0001"));
        // The engine's debug roadmap report goes through ThirdSdkAnalytics.
        assertTrue(logged("Umeng", "onEvent roadmap_200|1"));
        // SDK init alone does not resume Umeng.
        assertFalse(logged("Umeng", "onResume"));

        // Resumed and paused before the plug-in has handled the resume: Umeng hears neither yet.
        game.start().resume().pause();
        // Neither call reached Umeng, because the plug-in had not yet handled a resume.
        assertFalse(logged("Umeng", "onResume"));
        assertFalse(logged("Umeng", "onPause"));

        game.resume();
        // The second resume reaches Umeng only once the looper has run. The pause after it is then
        // passed on straight away, without idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Umeng", "onResume"));
        game.pause();
        assertTrue(logged("Umeng", "onPause"));

        game.stop().destroy();
        // Stopping and destroying the game screen is what logs onKillProcess.
        assertTrue(logged("Umeng", "onKillProcess"));
    }
}
