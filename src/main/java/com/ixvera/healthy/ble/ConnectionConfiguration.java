/*
 * Settings a Connection reads through its package-private fields; the setters return this so calls
 * can be chained, and a default object means a 10-second connect timeout, a 3-second request
 * timeout, no retries and no auto-reconnect.
 */
package com.ixvera.healthy.ble;

public class ConnectionConfiguration {
    /**
     * Spans the time from connectGatt until services are discovered, not just the link setup.
     */
    int connectTimeoutMillis = 10000;
    int requestTimeoutMillis = 3000;
    int tryReconnectMaxTimes = 0;
    boolean autoReconnect;

    public ConnectionConfiguration setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        return this;
    }

    public ConnectionConfiguration setRequestTimeoutMillis(int requestTimeoutMillis) {
        this.requestTimeoutMillis = requestTimeoutMillis;
        return this;
    }

    /** Retries of a connection attempt that fails before its services are discovered. */
    public ConnectionConfiguration setTryReconnectMaxTimes(int tryReconnectMaxTimes) {
        this.tryReconnectMaxTimes = tryReconnectMaxTimes;
        return this;
    }

    /** Reconnect when an established link drops. */
    public ConnectionConfiguration setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }
}
