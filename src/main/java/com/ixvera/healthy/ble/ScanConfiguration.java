package com.ixvera.healthy.ble;

import android.bluetooth.le.ScanSettings;

public class ScanConfiguration {
    ScanSettings scanSettings = new ScanSettings.Builder().build();
    int scanPeriodMillis = 10000;
    boolean acceptSysConnectedDevice;
    boolean onlyAcceptBleDevice;

    public ScanConfiguration setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
        return this;
    }

    public ScanConfiguration setScanPeriodMillis(int scanPeriodMillis) {
        this.scanPeriodMillis = scanPeriodMillis;
        return this;
    }

    /** Also report devices the system already holds a GATT connection to. */
    public ScanConfiguration setAcceptSysConnectedDevice(boolean acceptSysConnectedDevice) {
        this.acceptSysConnectedDevice = acceptSysConnectedDevice;
        return this;
    }

    /** Drop classic-only devices. */
    public ScanConfiguration setOnlyAcceptBleDevice(boolean onlyAcceptBleDevice) {
        this.onlyAcceptBleDevice = onlyAcceptBleDevice;
        return this;
    }
}
