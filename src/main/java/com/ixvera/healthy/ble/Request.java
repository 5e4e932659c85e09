package com.ixvera.healthy.ble;

import java.util.UUID;

/**
 * One GATT operation, queued on a Connection and run after the previous one completes.
 */
public class Request {
    final RequestType type;
    final UUID service;
    final UUID characteristic;
    final byte[] value;
    final boolean enable;
    final WriteOptions writeOptions;
    volatile Device device;

    Request(RequestType type, UUID service, UUID characteristic, byte[] value, boolean enable, WriteOptions writeOptions) {
        this.type = type;
        this.service = service;
        this.characteristic = characteristic;
        this.value = value;
        this.enable = enable;
        this.writeOptions = writeOptions;
    }

    public RequestType getType() {
        return type;
    }

    /** The device of the connection this request was executed on. */
    public Device getDevice() {
        return device;
    }

    public void execute(Connection connection) {
        connection.execute(this);
    }
}
