/*
 * connect opens the link; until services are discovered, the connect timeout or any failed
 * callback goes to onLinkLost, which retries, reconnects or gives up according to the
 * configuration. Once the state is SERVICE_DISCOVERED, execute queues requests. next starts the
 * head of the queue: a notification setting writes the CCCD descriptor, any other type is sent in
 * packages by writePackage, and finishRequest clears current and posts next. Every callback is
 * checked against the current gatt, so events from a closed one are dropped. State changes,
 * notification changes and incoming values reach observers through EasyBLE.dispatch.
 */
package com.ixvera.healthy.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

/**
 * A GATT connection to one device. Connects, discovers services, runs queued requests one at a
 * time (the next starts from the GATT callback of the current one) and hands notifications to
 * the observers. All GATT work happens on the main looper.
 */
public class Connection {
    private static final String TAG = "Connection";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final EasyBLE easyBLE;
    private final Device device;
    private final ConnectionConfiguration config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<Request> queue = new LinkedList<>();
    private final Set<String> notifying = new HashSet<>();
    private BluetoothGatt gatt;
    private Request current;
    private BluetoothGattCharacteristic currentCharacteristic;
    private int packageIndex;
    /**
     * 23 is the default ATT MTU; unless a request sets its own package size, writes send mtu - 3
     * bytes per package (20 here), as 3 bytes go to the ATT header.
     */
    private int mtu = 23;
    private int tries;
    private boolean released;

    /**
     * Kept as fields so the same instances can later be cancelled with removeCallbacks; a lambda
     * written at the post site would be a new object each time.
     */
    private final Runnable connectTimeout = this::onLinkLost;
    private final Runnable requestTimeout = () -> finishRequest(false);
    private final Runnable writeNext = this::writePackage;

    Connection(EasyBLE easyBLE, Device device, ConnectionConfiguration config) {
        this.easyBLE = easyBLE;
        this.device = device;
        this.config = config;
    }

    public ConnectionState getConnectionState() {
        return device.connectionState;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public int getMtu() {
        return mtu;
    }

    public boolean hasProperty(UUID service, UUID characteristic, int property) {
        BluetoothGattCharacteristic c = find(service, characteristic);
        return c != null && (c.getProperties() & property) != 0;
    }

    public boolean isNotificationOrIndicationEnabled(UUID service, UUID characteristic) {
        return notifying.contains(service + "/" + characteristic);
    }

    void connect() {
        if (released) return;
        setState(ConnectionState.CONNECTING);
        BluetoothDevice d = device.originDevice;
        // autoConnect is false, so the stack makes one direct attempt; from API 23 the LE
        // transport is requested explicitly.
        gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? d.connectGatt(easyBLE.getContext(), false, callback, BluetoothDevice.TRANSPORT_LE)
                : d.connectGatt(easyBLE.getContext(), false, callback);
        // Cancelled only by onServicesDiscovered or reset, so the link must be up and its services
        // discovered within connectTimeoutMillis, or onLinkLost runs.
        handler.postDelayed(connectTimeout, config.connectTimeoutMillis);
    }

    void disconnect() {
        reset();
        if (device.connectionState != ConnectionState.DISCONNECTED) {
            setState(ConnectionState.DISCONNECTED);
        }
    }

    void release() {
        released = true;
        disconnect();
    }

    void execute(Request request) {
        // Posting keeps queue and current on the main thread alongside the callback work, and the
        // readiness check runs when the task runs; requests made before SERVICE_DISCOVERED are
        // logged and discarded, not kept for later.
        handler.post(() -> {
            if (released || gatt == null || device.connectionState != ConnectionState.SERVICE_DISCOVERED) {
                Log.w(TAG, "request dropped, not ready: " + request.type);
                return;
            }
            request.device = device;
            queue.add(request);
            next();
        });
    }

    private void reset() {
        handler.removeCallbacks(connectTimeout);
        handler.removeCallbacks(requestTimeout);
        handler.removeCallbacks(writeNext);
        queue.clear();
        current = null;
        notifying.clear();
        if (gatt != null) {
            // gatt is cleared before disconnect and close, so the disconnect callback this
            // triggers fails the g != gatt test and does not re-enter onLinkLost.
            BluetoothGatt g = gatt;
            gatt = null;
            g.disconnect();
            g.close();
        }
    }

    /** Connect timeout, failed connect or dropped link. */
    private void onLinkLost() {
        // Read before reset so the branch below knows whether this link had reached
        // SERVICE_DISCOVERED. Example with tryReconnectMaxTimes 2 and an unreachable device:
        // failures one and two raise tries to 1 and 2 and retry, and the third finds 2 < 2 false
        // and ends in DISCONNECTED, three attempts in all.
        boolean established = device.connectionState == ConnectionState.SERVICE_DISCOVERED;
        reset();
        if (!established && tries < config.tryReconnectMaxTimes) {
            tries++;
            connect();
        } else if (established && config.autoReconnect) {
            // A dropped working link restarts with tries at 0; connect sets CONNECTING at once, so
            // failures of the new attempt count against tryReconnectMaxTimes, and with the default
            // of 0 one failed reconnect ends in DISCONNECTED.
            tries = 0;
            setState(ConnectionState.SCANNING_FOR_RECONNECTION);
            connect();
        } else {
            tries = 0;
            setState(ConnectionState.DISCONNECTED);
        }
    }

    private void setState(ConnectionState state) {
        device.connectionState = state;
        easyBLE.dispatch("onConnectionStateChanged", new Class[]{Device.class},
                o -> o.onConnectionStateChanged(device));
    }

    private BluetoothGattCharacteristic find(UUID service, UUID characteristic) {
        BluetoothGattService s = gatt == null ? null : gatt.getService(service);
        return s == null ? null : s.getCharacteristic(characteristic);
    }

    private void next() {
        if (current != null || queue.isEmpty()) return;
        current = queue.poll();
        packageIndex = 0;
        currentCharacteristic = find(current.service, current.characteristic);
        // One timeout spans the whole request, every package of a split write included, and fails
        // it through finishRequest(false).
        handler.postDelayed(requestTimeout, config.requestTimeoutMillis);
        if (currentCharacteristic == null) {
            finishRequest(false);
        } else if (current.type == RequestType.SET_NOTIFICATION) {
            BluetoothGattCharacteristic c = currentCharacteristic;
            // setCharacteristicNotification only switches delivery on this side; the CCCD write
            // below tells the device, and a characteristic without CCCD counts as done here.
            if (!gatt.setCharacteristicNotification(c, current.enable)) {
                finishRequest(false);
                return;
            }
            BluetoothGattDescriptor d = c.getDescriptor(CCCD);
            if (d == null) {
                finishRequest(true);
                return;
            }
            d.setValue(!current.enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                    : (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            if (!gatt.writeDescriptor(d)) finishRequest(false);
        } else {
            writePackage();
        }
    }

    private WriteOptions options() {
        // A fresh default is built on each call, so its package size follows the mtu of that
        // moment.
        return current.writeOptions != null ? current.writeOptions : new WriteOptions.Builder().setPackageSize(mtu - 3).build();
    }

    private void writePackage() {
        if (current == null || gatt == null) return;
        WriteOptions o = options();
        byte[] value = current.value == null ? new byte[0] : current.value;
        int size = o.packageSize > 0 ? o.packageSize : mtu - 3;
        int from = packageIndex * size;
        // Worked example with size 20 and 45 bytes: indexes 0, 1 and 2 send bytes 0-19, 20-39 and
        // 40-44, and the fourth call has from 60 >= 45 and finishes with success. Package 0 is
        // always sent, so a null or empty value goes out as one empty write.
        if (packageIndex > 0 && from >= value.length) {
            finishRequest(true);
            return;
        }
        packageIndex++;
        currentCharacteristic.setWriteType(o.writeType);
        currentCharacteristic.setValue(Arrays.copyOfRange(value, from, Math.min(value.length, from + size)));
        if (!gatt.writeCharacteristic(currentCharacteristic)) {
            finishRequest(false);
        } else if (!o.waitWriteResult) {
            // Without waitWriteResult the next package is timed only by packageWriteDelayMillis;
            // with it, onCharacteristicWrite schedules writeNext after the device acknowledges.
            handler.postDelayed(writeNext, o.packageWriteDelayMillis);
        }
    }

    private void finishRequest(boolean success) {
        Request r = current;
        // A late timeout or callback after the request already ended finds current null and does
        // nothing; a failure below is only logged, with no observer event.
        if (r == null) return;
        handler.removeCallbacks(requestTimeout);
        handler.removeCallbacks(writeNext);
        current = null;
        if (!success) {
            Log.w(TAG, "request failed: " + r.type + " " + r.characteristic);
        } else if (r.type == RequestType.SET_NOTIFICATION) {
            String key = r.service + "/" + r.characteristic;
            if (r.enable) notifying.add(key);
            else notifying.remove(key);
            easyBLE.dispatch("onNotificationChanged", new Class[]{Request.class, boolean.class},
                    o -> o.onNotificationChanged(r, r.enable));
        }
        // The next request waits for the requestWriteDelayMillis of the finished request, or 0
        // without WriteOptions. this::next is a new Runnable on each post, so reset cannot remove
        // it; after a reset it finds the queue empty or holding later requests and starts the
        // head.
        int delay = r.writeOptions != null ? r.writeOptions.requestWriteDelayMillis : 0;
        handler.postDelayed(this::next, delay);
    }

    private void onChanged(BluetoothGattCharacteristic c, byte[] value) {
        // The bytes are copied so every observer, possibly on another thread, sees this
        // notification's value even if the characteristic's buffer is overwritten later.
        byte[] copy = value == null ? null : value.clone();
        UUID service = c.getService() == null ? null : c.getService().getUuid();
        UUID characteristic = c.getUuid();
        easyBLE.dispatch("onCharacteristicChanged", new Class[]{Device.class, UUID.class, UUID.class, byte[].class},
                o -> o.onCharacteristicChanged(device, service, characteristic, copy));
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks arrive on a Bluetooth binder thread and are posted to the main handler; g
            // != gatt drops those of a gatt that reset has closed, and any non-success status
            // counts as a lost link.
            handler.post(() -> {
                if (g != gatt) return;
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    setState(ConnectionState.CONNECTED);
                    if (!g.discoverServices()) onLinkLost();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    onLinkLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (g != gatt) return;
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onLinkLost();
                    return;
                }
                handler.removeCallbacks(connectTimeout);
                tries = 0;
                setState(ConnectionState.SERVICE_DISCOVERED);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g == gatt && current != null && current.type == RequestType.SET_NOTIFICATION) {
                    finishRequest(status == BluetoothGatt.GATT_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            handler.post(() -> {
                // Write callbacks are ignored unless a WRITE_CHARACTERISTIC request waits for
                // results; without waitWriteResult, writePackage's own timer sends the next
                // package.
                if (g != gatt || current == null || current.type != RequestType.WRITE_CHARACTERISTIC
                        || !options().waitWriteResult) return;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Success does not finish the request here: the scheduled writePackage either
                    // sends the next slice or, past the end, finishes with success.
                    handler.postDelayed(writeNext, options().packageWriteDelayMillis);
                } else {
                    finishRequest(false);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            handler.post(() -> {
                if (g == gatt) onChanged(c, value);
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // This deprecated form passes no value, so the value is read on the callback thread
            // before posting, because the characteristic's value may change before the posted task
            // runs.
            byte[] value = c.getValue();
            handler.post(() -> {
                if (g == gatt) onChanged(c, value);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            // Runs on the callback thread without posting; a successful exchange changes the
            // default package size of later writes, e.g. MTU 185 gives 182-byte packages.
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu;
        }
    };
}
