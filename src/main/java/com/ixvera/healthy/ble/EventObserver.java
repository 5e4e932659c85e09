package com.ixvera.healthy.ble;

import java.util.UUID;

/**
 * Receives EasyBLE events. Implementers override only what they need.
 */
public interface EventObserver {
    default void onBluetoothAdapterStateChanged(int state) {
    }

    default void onConnectionStateChanged(Device device) {
    }

    default void onNotificationChanged(Request request, boolean isEnabled) {
    }

    default void onCharacteristicChanged(Device device, UUID service, UUID characteristic, byte[] value) {
    }
}
