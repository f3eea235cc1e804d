/*
 * Lets a plug-in join the application's attachBaseContext and its init step; each call gets the
 * application.
 */
package com.lannoria.plugin.sdk;

import android.app.Application;

/**
 * A plug-in that takes part in the application's start.
 */
public interface IApplication {
    void attachBaseContext(Application app);

    void initApp(Application app);
}
