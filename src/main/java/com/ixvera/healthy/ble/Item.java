package com.ixvera.healthy.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

/**
 * One row of a GATT table: a service, or one characteristic of it.
 */
public class Item {
    public final int position;
    public final int level;
    public final int type;
    public boolean isService;
    public BluetoothGattService service;
    public BluetoothGattCharacteristic characteristic;

    public Item(int position, int level, int type) {
        this.position = position;
        this.level = level;
        this.type = type;
    }
}
