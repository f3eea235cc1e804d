// Stand-in for the WeChat SDK's BaseResp: the base of every response WeChat hands back,
// carrying an error code and an error text.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    /** The command type of this response (see ConstantsAPI). */
    public abstract int getType();

    /** Result codes found in errCode. */
    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;
        public static final int ERR_UNSUPPORT = -5;
    }
}
