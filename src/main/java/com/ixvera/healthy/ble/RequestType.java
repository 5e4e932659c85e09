package com.ixvera.healthy.ble;

public enum RequestType {
    SET_NOTIFICATION,
    WRITE_CHARACTERISTIC
}
