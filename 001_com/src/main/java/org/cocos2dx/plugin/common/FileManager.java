/*
 * A process-wide singleton that holds the application context and maps a game id to that game's
 * module folder under the app's files dir.
 */
package org.cocos2dx.plugin.common;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: game modules live under the files dir, by game id.
 */
public class FileManager {
    private static FileManager sInstance;
    private Context mContext;

    public static synchronized FileManager getInstance() {
        if (sInstance == null) {
            sInstance = new FileManager();
        }
        return sInstance;
    }

    public void setContext(Context context) {
        // Keeps the application context rather than the one passed in, so the singleton never
        // holds an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * setContext must have run first. For example, game id 42 gives <filesDir>/modules/42. The
     * folder is not created here.
     */
    public File getModuleFile(int gameId) {
        return new File(new File(mContext.getFilesDir(), "modules"), String.valueOf(gameId));
    }
}
