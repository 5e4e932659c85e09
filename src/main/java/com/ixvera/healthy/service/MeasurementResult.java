package com.ixvera.healthy.service;

/**
 * A blood-pressure measurement as passed to BluetoothManager.OnBTMeasureListener.onMeasureResult.
 */
public class MeasurementResult {
}
