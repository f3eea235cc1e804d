package com.lannoria.youmevoice;

import static com.lannoria.Harness.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.basic.LoginActivity;
import com.lannoria.platform.ZenApplication;
import com.lannoria.platform.model.ZenBaseInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J12: the voice plug-in that base info names is initialised when the game's engine starts.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePluginTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    /** Starts the game from the launcher with base info's voice set to the given name (null: none). */
    private static void startGameWithVoice(String voice) {
        Gson gson = new Gson();
        ZenApplication app = ZenApplication.getInstance();
        JsonObject info = gson.toJsonTree(app.getBaseInfo()).getAsJsonObject();
        info.addProperty("voice", voice);
        app.setBaseInfo(gson.fromJson(info, ZenBaseInfo.class));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Robolectric.buildActivity(GameActivity.class, shadowOf(login).getNextStartedActivity()).create();
    }

    @Test
    public void engineStartInitialisesOnlyTheNamedVoicePlugin() {
        startGameWithVoice(null);
        // A name that is a plug-in but not a voice one.
        startGameWithVoice("umgame");
        assertFalse(logged("YouMe", "Init"));

        startGameWithVoice("youmevoice");
        assertTrue(logged("YouMe", "Init"));
    }
}
