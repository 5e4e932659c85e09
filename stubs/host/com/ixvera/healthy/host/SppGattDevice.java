// Stand-in for a BLE peripheral with the serial-port GATT service (BleSppGattAttributes), played
// through Robolectric's Bluetooth shadows. Base of the blood-pressure cuff and the sugar meter.
package com.ixvera.healthy.host;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixvera.healthy.ble.BleSppGattAttributes;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Answers GATT connections to its address: offers the SPP service (notify characteristic with a
 * CCCD, also writable, and a write characteristic), accepts notifications, hands every frame the
 * app writes to onWrite and sends frames back as notifications (only once the app enabled them).
 * Needs an enabled adapter and BLUETOOTH_CONNECT granted (connectGatt checks it).
 */
public abstract class SppGattDevice {
    static final UUID SERVICE = UUID.fromString(BleSppGattAttributes.BLE_SPP_Service);
    static final UUID NOTIFY = UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic);
    static final UUID WRITE = UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic);
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected final String address;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** Every frame the app wrote, in order. */
    public final List<byte[]> received = new ArrayList<>();
    private final BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;

    protected SppGattDevice(String address, String name) {
        this.address = address;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
    }

    /** Shows the device to running scans and to scans started later. */
    public void advertise() {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // Every result carries a fixed RSSI of -60 and a null scan record, so an app reading
        // advertised data finds none; the name comes only from the shadow device set in the
        // constructor.
        ScanResult result = new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos());
        scanner.addScanResult(result);
        for (ScanCallback callback : scanner.getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The device drops the link. */
    public void powerOff() {
        handler.removeCallbacksAndMessages(null);
        if (gatt != null) {
            ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            shadow.notifyDisconnection(address);
            gatt = null;
        }
    }

    protected abstract void onWrite(UUID characteristic, byte[] value);

    /** Called when the app connects. */
    protected void onConnected() {
    }

    protected void notifyApp(byte[] frame) {
        BluetoothGattDescriptor cccd = notifyCharacteristic == null ? null : notifyCharacteristic.getDescriptor(CCCD);
        // Frames are dropped, not queued, while there is no link or the app has not written
        // ENABLE_NOTIFICATION_VALUE to the CCCD, so frames sent before that are lost.
        if (gatt == null || cccd == null || !Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            return;
        }
        notifyCharacteristic.setValue(frame);
        appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, frame.clone());
    }

    private void onNewGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyCharacteristic);
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new Relay());
        gatt = newGatt;
        onConnected();
        handler.post(() -> shadow.notifyConnection(address));
    }

    /** Passes every GATT event on to the app and catches its writes. */
    private class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue().clone();
            UUID uuid = c.getUuid();
            appCallback.onCharacteristicWrite(g, c, status);
            received.add(value);
            // onWrite runs on a main-looper task posted after the app's callback, so a test must
            // idle the looper before replies arrive, while received is filled at once.
            handler.post(() -> onWrite(uuid, value));
        }
    }
}
