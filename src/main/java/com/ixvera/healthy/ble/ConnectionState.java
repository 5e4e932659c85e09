package com.ixvera.healthy.ble;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTING,
    SCANNING_FOR_RECONNECTION,
    /** Link is up, services are being discovered. */
    CONNECTED,
    SERVICE_DISCOVERED
}
