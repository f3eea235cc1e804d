/*
 * Result of a platform call: text on success, or an error code and a message.
 */
package com.lannoria.platform;

import com.lannoria.platform.define.ZenErrorCode;

public interface IPlatformCallback {
    void onFinished(String result);

    void onError(ZenErrorCode errorCode, String message);
}
