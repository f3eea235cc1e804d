/*
 * The single answer of a plug-in call: an outcome code and a message, which may be null.
 */
package com.lannoria.plugin.sdk;

import com.lannoria.platform.define.ZenErrorCode;

public interface IPluginCallback {
    void onFinished(ZenErrorCode errorCode, String message);
}
