package com.ixvera.healthy.ble;

/**
 * UUIDs of the serial-port-style GATT service the BP cuff and the ETB meter expose (lowercase, as
 * compared with UUID.toString()).
 */
public class BleSppGattAttributes {
    public static String BLE_SPP_Service = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static String BLE_SPP_Notify_Characteristic = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String BLE_SPP_Write_Characteristic = "0000fff2-0000-1000-8000-00805f9b34fb";
}
