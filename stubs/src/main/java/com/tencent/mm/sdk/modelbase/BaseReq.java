// Stand-in for the WeChat SDK's BaseReq: the base of every request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    /** The command type of this request (see ConstantsAPI). */
    public abstract int getType();
}
