/*
 * Subclass of ServerError that passes an optional NetworkResponse to its superclass.
 */
package com.android.volley;

public class ClientError extends ServerError {
    /** 处理一个{@link NetworkResponse} */
    public ClientError(NetworkResponse response) { super(response); }

    public ClientError() { super(); }
}
