// Stand-in for the AiLink body-fat-scale SDK (com.pingwang.bluetoothlib, not served): the base
// activity that listens to scale advertisements.
package com.pingwang.bluetoothlib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Scans BLE advertisements and hands the manufacturer-specific data of each one to
 * onBroadCastData. Data under company id AILINK_ID is in the AiLink layout (isAilink true);
 * any other manufacturer data of 15 bytes or more is in the older layout. The BLE side is ready
 * (onServiceSuccess) once the activity is created and Bluetooth is on; otherwise onServiceErr.
 */
public abstract class BaseBlueToothActivity extends AppCompatActivity {
    public static final int AILINK_ID = 0x0A1C;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private final Runnable timeout = () -> {
        stopScanBle();
        onScanTimeOut();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.post(() -> {
            if (isFinishing()) return;
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) onServiceSuccess();
            else onServiceErr();
        });
    }

    @Override
    protected void onDestroy() {
        stopScanBle();
        handler.removeCallbacksAndMessages(null);
        unbindServices();
        super.onDestroy();
    }

    /**
     * Starts listening; timeOutMillis 0 means no time limit. Broadcasts are read as plain data
     * (the key of a scale that encrypts its broadcast is not applied).
     */
    protected void startScanBle(long timeOutMillis, int[] decryptKey) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            onServiceErr();
            return;
        }
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
        if (timeOutMillis > 0) handler.postDelayed(timeout, timeOutMillis);
    }

    protected void stopScanBle() {
        handler.removeCallbacks(timeout);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (scanner != null && adapter != null && adapter.isEnabled()) scanner.stopScan(scanCallback);
        scanner = null;
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            SparseArray<byte[]> data = record == null ? null : record.getManufacturerSpecificData();
            if (data == null) return;
            String mac = result.getDevice().getAddress();
            for (int i = 0; i < data.size(); i++) {
                byte[] bytes = data.valueAt(i);
                boolean isAilink = data.keyAt(i) == AILINK_ID;
                if (bytes != null && (isAilink || bytes.length >= 15)) {
                    onBroadCastData(mac, hex(bytes), bytes, isAilink);
                }
            }
        }
    };

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }

    protected abstract void onScanTimeOut();

    public abstract void onServiceSuccess();

    public abstract void onServiceErr();

    public abstract void unbindServices();

    public abstract void onBroadCastData(String mac, String dataHexStr, byte[] data, boolean isAilink);
}
