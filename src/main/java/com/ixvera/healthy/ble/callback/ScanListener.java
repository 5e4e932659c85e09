package com.ixvera.healthy.ble.callback;

import com.ixvera.healthy.ble.Device;

/**
 * Scan events, delivered on the main thread. Error codes: 0 missing location/scan permission,
 * 1 location service off, 2 scan failed.
 */
public interface ScanListener {
    void onScanStart();

    void onScanStop();

    void onScanResult(Device device, boolean isConnectedBySys);

    void onScanError(int errorCode, String errorMsg);
}
