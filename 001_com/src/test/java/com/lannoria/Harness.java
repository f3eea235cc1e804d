/*
 * Shared setup and waiting helpers for the Robolectric tests. startServer publishes the server's
 * port in the zen.host property, and startGame then drives the launcher into the game screen.
 * Network answers come back on the main looper, so pay and waitFor keep idling that looper.
 * answers and logs collect what plug-in callbacks and tagged log lines produced, for the tests to
 * assert on.
 */
package com.lannoria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannoria.basic.GameActivity;
import com.lannoria.basic.LoginActivity;
import com.lannoria.platform.IPlatformCallback;
import com.lannoria.platform.ZGPlatform;
import com.lannoria.platform.ZenApplication;
import com.lannoria.platform.define.ZenErrorCode;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.platform.model.ZenPayInfo;
import com.lannoria.plugin.sdk.IPluginCallback;

import com.lannoria.standin.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test helpers: the platform server stand-in that base info's host points at, the game started as
 * a player starts it, base info changed as another config would give it, waiting for answers that
 * arrive on the main looper, and the log lines a tag wrote.
 */
public final class Harness {
    /**
     * Started once per test JVM and reused by every test class after that.
     */
    private static PlatformServer server;

    /**
     * Call from @BeforeClass, before the application reads its host.
     */
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back with getPort.
            server = PlatformServer.start(0);
        }
        // Set on every call, so each test class sees the running server's port even when the
        // server was started by an earlier class.
        System.setProperty("zen.host", "127.0.0.1:" + server.getPort());
    }

    /**
     * The launcher, then the game screen it forwards to.
     */
    public static GameActivity startGame() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The intent the launcher started carries its extras, such as fromGameCenter, into the
        // game screen.
        return Robolectric.buildActivity(GameActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    public static void baseInfo(String key, Object value) {
        Gson gson = new Gson();
        ZenApplication app = ZenApplication.getInstance();
        // Most ZenBaseInfo fields have no setter, so the change goes through JSON. The current
        // values are copied, the one key is replaced and a new object is set. The key must match a
        // field name, such as payDefault; Gson ignores any other key.
        JsonObject info = gson.toJsonTree(app.getBaseInfo()).getAsJsonObject();
        info.add(key, gson.toJsonTree(value));
        app.setBaseInfo(gson.fromJson(info, ZenBaseInfo.class));
    }

    /**
     * What a plug-in call reports, as "CODE message" lines.
     */
    public static List<String> answers(Consumer<IPluginCallback> call) {
        List<String> answers = new ArrayList<String>();
        // The list is returned live, so answers that arrive later on the looper still land in it
        // after this method returns.
        call.accept((code, message) -> answers.add(code + " " + message));
        return answers;
    }

    /**
     * Pays for one of the goods through the platform and waits for its answer.
     */
    public static List<String> pay(int goodsId) throws InterruptedException {
        List<String> answers = new ArrayList<String>();
        // Only goodsid and a goodscount of 1 are set; every other field keeps its zero, false or
        // null default.
        ZenPayInfo product = new Gson().fromJson("{\"goodsid\":" + goodsId + ",\"goodscount\":1}", ZenPayInfo.class);
        ZGPlatform.getInstance().pay(RuntimeEnvironment.getApplication(), new IPlatformCallback() {
            @Override
            public void onFinished(String paymentId) {
                answers.add("SUCCEED " + paymentId);
            }

            @Override
            public void onError(ZenErrorCode code, String message) {
                answers.add(code + " " + message);
            }
        }, product);
        // Returns after the first answer, or when waitFor gives up, in which case the list is
        // empty.
        waitFor(() -> !answers.isEmpty());
        return answers;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 s. It returns without failing when the time runs
        // out, so callers must assert afterwards.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs whatever the last round's answers posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text, in the order written; the level and throwable are dropped.
            messages.add(item.msg);
        }
        return messages;
    }

    public static boolean logged(String tag, String message) {
        // True only for an exact match of a whole message.
        return logs(tag).contains(message);
    }
}
