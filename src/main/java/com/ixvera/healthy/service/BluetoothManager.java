package com.ixvera.healthy.service;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class BluetoothManager {

    /** Events of a blood-pressure measurement. */
    public interface OnBTMeasureListener {
        void onRunning(String value);

        void onPower(String mac);

        void onMeasureError();

        void onMeasureResult(MeasurementResult data);

        void onFoundFinish(List<BluetoothDevice> list);

        void onDisconnected(BluetoothDevice device);

        void onConnected(boolean status, BluetoothDevice device);
    }
}
