// Stand-in for the AiLink broadcast body-fat scale: sends its readings as BLE advertisements.
package com.ixvera.healthy.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import com.pingwang.bluetoothlib.BaseBlueToothActivity;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Advertises AiLink frames as manufacturer data under BaseBlueToothActivity.AILINK_ID to the
 * running scans: [0] user, [1] status (0 measuring, 0xff locked), [2] kg with one decimal,
 * [3..4] weight x10, [5..6] impedance, [7] algorithm, [8..9] temperature.
 */
public class BodyFatScale {
    private final BluetoothDevice device;

    public BodyFatScale(String address) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /** One weighing: a measuring frame, then the locked frame with the impedance (0 = shoes on). */
    public void weigh(double kg, int impedance) {
        int w = (int) Math.round(kg * 10);
        broadcast(new byte[]{1, 0, 0x02, (byte) (w >> 8), (byte) w, 0, 0, 1, 0, 0});
        broadcast(new byte[]{1, (byte) 0xff, 0x02, (byte) (w >> 8), (byte) w, (byte) (impedance >> 8), (byte) impedance, 1, 0, 0});
    }

    public void broadcast(byte[] frame) {
        byte[] adv = new byte[3 + 4 + frame.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (frame.length + 3);
        adv[4] = (byte) 0xff;
        adv[5] = (byte) BaseBlueToothActivity.AILINK_ID;
        adv[6] = (byte) (BaseBlueToothActivity.AILINK_ID >> 8);
        System.arraycopy(frame, 0, adv, 7, frame.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), -55, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }
}
