/*
 * Drives PlatJNI's game-module calls on a started game and checks what they leave behind. That
 * means the 1105 events the game receives, files under filesDir/modules, the base-info game ids,
 * Cocos2dxHelper init log lines and toasts. The server answers each module url with a file, for
 * example "module 2005". Fetches happen in the background, so tests wait for the file to appear
 * before checking. Each method uses its own game ids so that files and events from other methods
 * cannot be mistaken for its own.
 */
package com.lannoria.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannoria.Harness;
import com.lannoria.basic.GameActivity;
import com.lannoria.platform.model.ZenBaseInfo;
import com.lannoria.platform.model.ZenSDKSwitch;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * Game modules: PlatJNI's module calls through ModuleAgent, with the server stand-in serving
 * module files. Each test method uses its own game ids.
 */
@RunWith(RobolectricTestRunner.class)
public class GameModuleTest {

    @BeforeClass
    public static void server() throws Exception {
        Harness.startServer();
    }

    private static String module(int gameId, boolean dataSharing) {
        return "{\"gameId\":" + gameId + ",\"isDataSharing\":" + dataSharing
                + ",\"url\":\"http://" + System.getProperty("zen.host") + "/modules/" + gameId + "\"}";
    }

    private static File moduleFile(GameActivity game, int gameId) {
        return new File(game.getFilesDir(), "modules/" + gameId);
    }

    /**
     * Keeps only the 1105 event lines, in log order.
     */
    private static List<String> moduleEvents() {
        return Harness.logs("LannoRiaPlatformJNI").stream().filter(m -> m.startsWith("onEvent 1105 ")).toList();
    }

    /** Checks the module and asserts the event 1105 the game gets for it. */
    private static void assertCheck(GameActivity game, int gameId, int status, int progress) throws Exception {
        PlatJNI.checkGameModule(game, module(gameId, false));
        List<String> events = moduleEvents();
        // Reads the newest 1105 event, which assumes checkGameModule logged it before returning.
        // The event's module field is itself a JSON string, which is why it is parsed a second
        // time.
        JSONObject event = new JSONObject(events.get(events.size() - 1).substring("onEvent 1105 ".length()));
        assertEquals(gameId, new JSONObject(event.getString("module")).getInt("gameId"));
        assertEquals(status, event.getInt("status"));
        assertEquals(progress, event.getInt("progress"));
    }

    /**
     * In these tests the host state is embdeGameId 0 and gameId 1001. A running module changes
     * both.
     */
    private static void assertIds(int embdeGameId, int gameId) {
        ZenBaseInfo info = ZenApplication.getInstance().getBaseInfo();
        assertEquals(embdeGameId, info.getEmbdeGameId());
        assertEquals(gameId, info.getGameId());
    }

    /**
     * Counts the Cocos2dxHelper.init lines for GameActivity, which are compared before and after
     * module start and exit.
     */
    private static long helperInits() {
        return Harness.logs("Cocos2dxHelper").stream().filter(m -> m.equals("Cocos2dxHelper.init " + GameActivity.class.getName())).count();
    }

    @Test
    public void checkLaunchStartAndExitAModule() throws Exception {
        GameActivity game = Harness.startGame();
        // Before launch the module is absent: status 16, progress 0.
        assertCheck(game, 2002, 16, 0);

        PlatJNI.launchGameModule(game, module(2002, false));
        Harness.waitFor(() -> moduleFile(game, 2002).isFile());
        // Once the file exists: status 8, progress 100.
        assertCheck(game, 2002, 8, 100);

        long inits = helperInits();
        PlatJNI.startGameModule(game, module(2002, false));
        assertIds(2002, 2002);
        PlatJNI.exitGameModule(game, "");
        assertIds(0, 1001);
        // Start and exit together add two Cocos2dxHelper inits.
        assertEquals(inits + 2, helperInits());
    }

    @Test
    public void preloadFetchesAnAbsentModuleAndUpdateReplacesIt() throws Exception {
        GameActivity game = Harness.startGame();
        // Preload fetches the module when its file is absent.
        PlatJNI.preloadGameModule(game, module(2004, false));
        Harness.waitFor(() -> moduleFile(game, 2004).isFile());
        assertCheck(game, 2004, 8, 100);

        // Update receives the old module and its replacement. Afterwards 2004 reads as absent (16,
        // 0) and 2005 as fetched (8, 100).
        PlatJNI.updateGameModule(game, "{\"module\":" + module(2004, false) + ",\"updateModule\":" + module(2005, false) + "}");
        Harness.waitFor(() -> moduleFile(game, 2005).isFile());
        assertCheck(game, 2004, 16, 0);
        assertCheck(game, 2005, 8, 100);
        assertEquals("module 2005", new String(Files.readAllBytes(moduleFile(game, 2005).toPath()), "UTF-8"));
    }

    /** Every module call with other ids; exit would put the ids back to 0 / 1001. */
    private static void everyModuleCall(GameActivity game) {
        // Ids 2101 to 2105 appear nowhere else, so any file, event or id change they produced
        // would show up.
        PlatJNI.checkGameModule(game, module(2101, false));
        PlatJNI.launchGameModule(game, module(2102, false));
        PlatJNI.preloadGameModule(game, module(2103, false));
        PlatJNI.updateGameModule(game, "{\"updateModule\":" + module(2104, false) + "}");
        PlatJNI.startGameModule(game, module(2105, false));
        PlatJNI.exitGameModule(game, "");
    }

    @Test
    public void moduleSupportOffOrEmbeddingProhibitedDoesNothing() throws Exception {
        GameActivity game = Harness.startGame();
        ZenApplication app = ZenApplication.getInstance();
        // The module is started before support is switched off; ids that stay at 2003 then show
        // that the later calls changed nothing.
        PlatJNI.startGameModule(game, module(2003, false));
        long inits = helperInits();
        // With module support off, every call is ignored silently: ids are unchanged and no toast
        // appears.
        Harness.baseInfo("module", false);

        everyModuleCall(game);
        assertIds(2003, 2003);
        assertEquals(0, ShadowToast.shownToastCount());

        Harness.baseInfo("module", true);
        // Set by reflection on the ZenSDKSwitch object the app holds, so the module calls read the
        // new value.
        java.lang.reflect.Field prohibitEmbed = ZenSDKSwitch.class.getDeclaredField("prohibitEmbed");
        prohibitEmbed.setAccessible(true);
        prohibitEmbed.setBoolean(app.getSDKSwitch(), true);

        everyModuleCall(game);
        assertIds(2003, 2003);
        // While embedding is prohibited, the six calls produce two toasts and no event, file, id
        // change or helper init.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("暂不支持该功能", ShadowToast.getTextOfLatestToast());
        assertEquals(inits, helperInits());
        assertTrue(moduleEvents().isEmpty());

        // Lifted, a launch goes through the same single fetch thread, after anything queued before.
        prohibitEmbed.setBoolean(app.getSDKSwitch(), false);
        PlatJNI.launchGameModule(game, module(2109, false));
        Harness.waitFor(() -> moduleFile(game, 2109).isFile());
        // Only 2109 was fetched. The 2102 launch attempted while prohibited left no file behind.
        assertEquals(Arrays.asList("module 2109 fetched"), Harness.logs("ModuleAgent"));
        assertFalse(moduleFile(game, 2102).exists());
    }

    @Test
    public void dataSharingModuleRunsUnderTheHostAppIdAndExitRestoresTheHost() {
        GameActivity game = Harness.startGame();
        PlatJNI.startGameModule(game, module(2006, false));
        assertIds(2006, 2006);
        // A data-sharing module runs with both ids set to the host's 1001 instead of its own 2007.
        PlatJNI.startGameModule(game, module(2007, true));
        assertIds(1001, 1001);
        // Exit restores the host ids even after two starts in a row.
        PlatJNI.exitGameModule(game, "");
        assertIds(0, 1001);
    }
}
