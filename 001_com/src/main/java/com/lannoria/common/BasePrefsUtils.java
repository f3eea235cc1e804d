/*
 * Keeps boolean flags in one private shared-preferences file through a lazily created singleton.
 * Its preferences stay null until init is given a context, so any get or save before init fails.
 */
package com.lannoria.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own saved flags; init with a context before use.
 */
public class BasePrefsUtils {
    private static BasePrefsUtils sInstance;
    private SharedPreferences mPrefs;

    public static synchronized BasePrefsUtils getInstance() {
        if (sInstance == null) {
            sInstance = new BasePrefsUtils();
        }
        return sInstance;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("base_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk in the background; the new value can be read at once.
        mPrefs.edit().putBoolean(key, value).apply();
    }
}
