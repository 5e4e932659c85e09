package com.ixvera.healthy.ble;

/**
 * Scanner used by EasyBLE. LE scans through BluetoothLeScanner.
 */
public enum ScannerType {
    LE
}
