/*
 * Names the platform server requests, each with its path under the host and whether it must go as
 * plain GET. RequestApi formats the constant straight into the url, which is why toString returns
 * the path and not the constant's name.
 */
package com.lannoria.platform.service;

/**
 * Platform server requests; toString() is the request's path on the platform host.
 */
public enum RequestId {
    INIT_THIRD_SDK("pay/initThirdSdk", false),
    CREATE_ORDER("pay/createOrder", false),
    /**
     * The only request forced to GET whatever the needHttp switch says.
     */
    GET_PAY_SMS("pay/getPaySms", true);

    private final String path;
    private final boolean onlyHttp;

    RequestId(String path, boolean onlyHttp) {
        this.path = path;
        this.onlyHttp = onlyHttp;
    }

    /**
     * True when the request always goes as a plain GET.
     */
    public boolean onlyHttp() {
        return onlyHttp;
    }

    @Override
    public String toString() {
        return path;
    }
}
