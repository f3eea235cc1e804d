/*
 * Downloads game modules to the file FileManager names for each game id and reports where they
 * are. launch and preload answer at once when the file exists and otherwise queue a fetch; update
 * deletes the old module's file and fetches the new one. Fetches run one at a time on a single
 * background thread. Each writes to a temporary file, renames it into place and answers its
 * callback on the main thread.
 */
package com.lannoria.platform;

import android.content.Context;
import android.util.Log;

import com.lannoria.common.AndroidUtils;
import com.lannoria.platform.define.ZenErrorCode;

import org.cocos2dx.plugin.common.FileManager;
import org.cocos2dx.plugin.model.GameModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the game modules under the place FileManager gives, and fetches a missing one from its url
 * on the platform server. Callbacks may be null and are answered on the main thread.
 */
public class ModuleAgent {
    private static final String TAG = "ModuleAgent";
    private static ModuleAgent sInstance;
    /**
     * One worker thread, so fetches run in the order they were asked for and never overlap.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static synchronized ModuleAgent getInstance() {
        if (sInstance == null) {
            sInstance = new ModuleAgent();
        }
        return sInstance;
    }

    private File fileOf(GameModule module) {
        return FileManager.getInstance().getModuleFile(module.getGameId());
    }

    /**
     * Only looks and never fetches; both answers come on the calling thread.
     */
    public void check(Context context, GameModule module, IPlatformCallback callback) {
        File file = fileOf(module);
        if (file.isFile()) {
            callback.onFinished(file.getPath());
        } else {
            callback.onError(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, "module " + module.getGameId() + " absent");
        }
    }

    public void preload(Context context, GameModule module) {
        launch(context, module, null);
    }

    /**
     * Makes the module present, fetching it when it is missing.
     */
    public void launch(Context context, GameModule module, IPlatformCallback callback) {
        // A module that is already present is answered on the calling thread before this returns,
        // while a fetched one is answered later on the main thread.
        if (fileOf(module).isFile()) {
            if (callback != null) {
                callback.onFinished(fileOf(module).getPath());
            }
            return;
        }
        fetch(module, callback);
    }

    /**
     * Replaces module by updateModule.
     */
    public void update(Context context, GameModule module, GameModule updateModule, IPlatformCallback callback) {
        if (module != null) {
            // The old file goes first, whether or not the deletion succeeds; with a null
            // updateModule nothing is fetched and the callback is never called.
            fileOf(module).delete();
        }
        if (updateModule != null) {
            fetch(updateModule, callback);
        }
    }

    private void fetch(final GameModule module, final IPlatformCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final File file = fileOf(module);
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(module.getUrl()).openConnection();
                    // Any status but 200, say 404, becomes the error "HTTP 404".
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    file.getParentFile().mkdirs();
                    // Bytes go to a ".part" file beside the target, and only a finished download
                    // is renamed to the module name, so the isFile checks never see half a module.
                    File part = new File(file.getPath() + ".part");
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB blocks until read signals the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                } catch (Exception e) {
                    // Every failure, from the network, the disk or the rename, is folded into one
                    // message that is later reported as SDK_INIT_ILLEGAL_ARGUMENT.
                    error = "module " + module.getGameId() + " not fetched: " + e;
                }
                Log.i(TAG, error == null ? "module " + module.getGameId() + " fetched" : error);
                if (callback != null) {
                    final String message = error;
                    AndroidUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (message == null) {
                                callback.onFinished(file.getPath());
                            } else {
                                callback.onError(ZenErrorCode.SDK_INIT_ILLEGAL_ARGUMENT, message);
                            }
                        }
                    });
                }
            }
        });
    }
}
