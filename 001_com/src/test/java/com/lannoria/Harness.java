package com.lannoria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lannoria.standin.PlatformServer;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the platform server stand-in that base info's host points at, waiting for answers
 * that arrive on the main looper, and the log lines a tag wrote.
 */
public final class Harness {
    private static PlatformServer server;

    /**
     * Call from @BeforeClass, before the application reads its host.
     */
    public static void startServer() throws Exception {
        if (server == null) {
            server = PlatformServer.start(0);
        }
        System.setProperty("zen.host", "127.0.0.1:" + server.getPort());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static boolean logged(String tag, String message) {
        return logs(tag).contains(message);
    }
}
