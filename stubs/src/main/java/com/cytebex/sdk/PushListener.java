// Stand-in for the push SMS billing SDK (com.cytebex.sdk): the listener interfaces that
// PushSDK.init and PushSDK.pay answer through. Failure maps carry "code" and "msg".
package com.cytebex.sdk;

import java.util.Map;

public final class PushListener {

    private PushListener() {
    }

    public interface OnInitListener {
        void onSuccess(Map<String, String> result);

        void onFailure(Map<String, String> result);
    }

    public interface OnPropListener {
        void onSuccess(Map<String, String> result);

        void onFailure(Map<String, String> result);
    }

    public interface OnPayListener {
        void onSuccess(Map<String, String> result);

        void onFailure(Map<String, String> result);
    }
}
