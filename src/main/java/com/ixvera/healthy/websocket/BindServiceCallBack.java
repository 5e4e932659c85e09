/*
 * A one-method callback through which code reports a service's bind state as a boolean.
 */
package com.ixvera.healthy.websocket;

public interface BindServiceCallBack {
    void getBindService(boolean isBind);
}
