package com.ixvera.healthy.ble;

import android.bluetooth.BluetoothDevice;

/**
 * A remote BLE device as seen by a scan or held by a Connection.
 */
public class Device {
    final BluetoothDevice originDevice;
    private final String name;
    volatile ConnectionState connectionState = ConnectionState.DISCONNECTED;

    Device(BluetoothDevice originDevice, String name) {
        this.originDevice = originDevice;
        this.name = name;
    }

    public String getAddress() {
        return originDevice.getAddress();
    }

    public String getName() {
        return name;
    }

    public ConnectionState getConnectionState() {
        return connectionState;
    }
}
