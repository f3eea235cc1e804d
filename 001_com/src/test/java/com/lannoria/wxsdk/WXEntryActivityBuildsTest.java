/*
 * Sends WeChat's share answer through the WXEntryActivity of each listed package and checks what
 * reaches the game. First DevDefine.WX_APP_ID is null: every build that checks the app id must
 * stay open and log nothing under LannoRiaPlatformJNI. Then an app id is set: every build must
 * finish and log event 121, with flag 1 for success and 0 otherwise. The builds in TOASTING must
 * also toast the matching errcode string. shareResult clears the log and the toasts before each
 * start, so every check sees only that activity's output.
 */
package com.lannoria.wxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lannoria.Harness;
import com.lannoria.platform.define.DevDefine;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/**
 * The WeChat share result, as WXEntryActivity of every game build hands it to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityBuildsTest {

    /**
     * Every package whose WXEntryActivity must pass the share result to the game; both loops in
     * the test run over all of them.
     */
    private static final List<Class<? extends Activity>> BUILDS = List.of(
            com.bravovan.nearme.gamecenter.wxapi.WXEntryActivity.class,
            com.dradetec.scmj.zjf.wxapi.WXEntryActivity.class,
            com.lannoria.jjby.vivo.wxapi.WXEntryActivity.class,
            com.lannoria.ksby.anzhi.wxapi.WXEntryActivity.class,
            com.lannoria.ksby.mi.wxapi.WXEntryActivity.class,
            com.lannoria.ksby.mz.wxapi.WXEntryActivity.class,
            com.lannoria.ksby.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.ksby.yos.wxapi.WXEntryActivity.class,
            com.lannoria.kxaxc.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.kxaxc.vivo.wxapi.WXEntryActivity.class,
            com.lannoria.kxaxc.yos.wxapi.WXEntryActivity.class,
            com.lannoria.qmmmx.kugou.wxapi.WXEntryActivity.class,
            com.lannoria.rylxx.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.scmjxzdd.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.telvetra.mi.wxapi.WXEntryActivity.class,
            com.lannoria.telvetra.mz.wxapi.WXEntryActivity.class,
            com.lannoria.telvetra.qihoo.wxapi.WXEntryActivity.class,
            com.lannoria.ttajq.yosdt.wxapi.WXEntryActivity.class,
            com.lannoria.ttbudr.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.ttbydr.kugou.wxapi.WXEntryActivity.class,
            com.lannoria.ttddzrb.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.zrttddz.nearme.gamecenter.wxapi.WXEntryActivity.class,
            com.lannoria.zyqp.p365you.wxapi.WXEntryActivity.class,
            com.telvetra.nearme.gamecenter.wxapi.WXEntryActivity.class,
            com.tencent.tmgp.zyqp.wxapi.WXEntryActivity.class);

    /** The builds that also show the result as a toast. */
    private static final Set<Class<?>> TOASTING = Set.of(
            com.lannoria.scmjxzdd.p365you.wxapi.WXEntryActivity.class,
            com.lannoria.zrttddz.nearme.gamecenter.wxapi.WXEntryActivity.class,
            com.lannoria.zyqp.p365you.wxapi.WXEntryActivity.class,
            com.tencent.tmgp.zyqp.wxapi.WXEntryActivity.class);

    /** These two builds register with WeChat without checking WX_APP_ID (first commit's code). */
    private static final Set<Class<?>> NO_APP_ID_CHECK = Set.of(
            com.lannoria.telvetra.mz.wxapi.WXEntryActivity.class,
            com.lannoria.telvetra.qihoo.wxapi.WXEntryActivity.class);

    @Test
    public void everyBuildSendsTheShareResultAsEvent121AndFinishes() {
        // WX_APP_ID is a static field shared by every build, so the null case runs first and the
        // id is set below.
        DevDefine.WX_APP_ID = null;
        for (Class<? extends Activity> build : BUILDS) {
            // NO_APP_ID_CHECK builds are left out here, because their behaviour does not depend on
            // the id.
            if (!NO_APP_ID_CHECK.contains(build)) {
                // Without an app id, the activity stays open and nothing is reported to the game.
                assertFalse(build.getName(), shareResult(build, 0).isFinishing());
                assertEquals(build.getName(), List.of(), Harness.logs("LannoRiaPlatformJNI"));
            }
        }

        DevDefine.WX_APP_ID = "wx_app";
        // Each row holds WeChat's errCode, the flag expected in event 121 and the string resource
        // expected as the toast. Only 0 counts as success; -2, -4 and -1 all give flag 0. For
        // example, -4 expects flag 0 and errcode_deny.
        int[][] results = {
                {0, 1, R.string.errcode_success},
                {-2, 0, R.string.errcode_cancel},
                {-4, 0, R.string.errcode_deny},
                {-1, 0, R.string.errcode_unknown}};
        for (Class<? extends Activity> build : BUILDS) {
            for (int[] result : results) {
                String what = build.getName() + " errCode " + result[0];
                assertTrue(what, shareResult(build, result[0]).isFinishing());
                // desc and extInfo are empty and platform is 0 for every result; only the flag
                // changes. The list must hold exactly this one line.
                assertEquals(what, List.of("onEvent 121 {\"flag\":" + result[1]
                        + ",\"desc\":\"\",\"extInfo\":\"\",\"platform\":0}"), Harness.logs("LannoRiaPlatformJNI"));
                // Builds outside TOASTING must show no toast at all, so the expected text is null
                // after the reset in shareResult.
                String toast = TOASTING.contains(build) ? RuntimeEnvironment.getApplication().getString(result[2]) : null;
                assertEquals(what, toast, ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Starts the build's activity with WeChat's answer to a share (SendMessageToWX). */
    private static Activity shareResult(Class<? extends Activity> build, int errCode) {
        // Both are reset before each start, because the checks read the whole log tag and the
        // latest toast.
        ShadowLog.clear();
        ShadowToast.reset();
        Intent intent = new Intent()
                .putExtra(WXApiImpl.EXTRA_TYPE, ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
                .putExtra(WXApiImpl.EXTRA_ERR_CODE, errCode);
        // Only create is run, so the answer must be handled and finish called within onCreate for
        // isFinishing to be true.
        return Robolectric.buildActivity(build, intent).create().get();
    }
}
