/*
 * Holds one shared instance: the Builder sets its options and build replaces the instance, and
 * initialize must run first, since startScan and connect return early until then. startScan runs
 * an unfiltered LE scan that stops itself after scanPeriodMillis; results pass through onFound to
 * the ScanListener list, and every listener call is made on the main thread. connect keeps one
 * Connection per address in connections, and each Connection reports back through dispatch to the
 * registered EventObserver list, on the thread of the configured mode. An adapter-state receiver
 * ends a running scan when Bluetooth turns off.
 */
package com.ixvera.healthy.ble;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixvera.healthy.ble.callback.ScanListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.wandersnail.commons.observer.Observe;
import cn.wandersnail.commons.poster.ThreadMode;

/**
 * Entry point of the BLE layer: LE scanning, the connections by address and the observers that
 * receive their events.
 */
public class EasyBLE {
    private static final String TAG = "EasyBLE";
    /**
     * volatile, together with the double-checked lock in getInstance, so a thread never sees a
     * half-built instance.
     */
    private static volatile EasyBLE instance;

    private final ScanConfiguration scanConfiguration;
    private final boolean observeAnnotationRequired;
    private final ThreadMode methodDefaultThreadMode;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker thread, so BACKGROUND and ASYNC observer calls run one after another in dispatch
     * order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ScanListener> scanListeners = new CopyOnWriteArrayList<>();
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Names seen while scanning, keyed by address; connect uses them when the system has no name
     * for a device.
     */
    private final Map<String, String> scannedNames = new ConcurrentHashMap<>();
    private Application application;
    private BluetoothAdapter adapter;
    private BluetoothLeScanner scanner;
    private volatile boolean scanning;
    private volatile boolean initialized;

    private EasyBLE(Builder builder) {
        scanConfiguration = builder.scanConfiguration;
        observeAnnotationRequired = builder.observeAnnotationRequired;
        methodDefaultThreadMode = builder.methodDefaultThreadMode;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public static EasyBLE getInstance() {
        if (instance == null) {
            synchronized (EasyBLE.class) {
                // Without a prior build, the first call creates an instance with Builder defaults;
                // a later build replaces it, while callers keep any reference they already hold.
                if (instance == null) instance = new EasyBLE(new Builder());
            }
        }
        return instance;
    }

    public synchronized void initialize(Application application) {
        if (initialized) return;
        this.application = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        // initialized stays false when there is no adapter, so a later call tries again, and until
        // then startScan and connect keep returning early.
        if (adapter == null) {
            Log.w(TAG, "no Bluetooth adapter");
            return;
        }
        // Registered only once, because of the initialized guard; with no handler passed,
        // onReceive runs on the main thread.
        application.registerReceiver(adapterReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isBluetoothOn() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    Context getContext() {
        return application;
    }

    public void addScanListener(ScanListener listener) {
        if (listener != null && !scanListeners.contains(listener)) scanListeners.add(listener);
    }

    public void removeScanListener(ScanListener listener) {
        scanListeners.remove(listener);
    }

    public void registerObserver(EventObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void unregisterObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public synchronized void startScan() {
        // Not initialized, already scanning or Bluetooth off all return silently; the cases below
        // report onScanError with codes 0, 1 and 2.
        if (!initialized || scanning || !isBluetoothOn()) return;
        if (!hasScanPermission()) {
            scanError(0, "lack of location permission");
            return;
        }
        if (!isLocationOn()) {
            scanError(1, "location service is off");
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            scanError(2, "no LE scanner");
            return;
        }
        // scanning is set before system-connected devices are reported because onFound drops every
        // result while it is false.
        scanning = true;
        onMain(() -> {
            for (ScanListener l : scanListeners) l.onScanStart();
        });
        if (scanConfiguration.acceptSysConnectedDevice) reportSystemConnectedDevices();
        // A null filter list scans for all devices; the stop timer then bounds the scan to
        // scanPeriodMillis.
        scanner.startScan(null, scanConfiguration.scanSettings, scanCallback);
        mainHandler.postDelayed(stopScanRunnable, scanConfiguration.scanPeriodMillis);
    }

    public synchronized void stopScan() {
        mainHandler.removeCallbacks(stopScanRunnable);
        if (!scanning) return;
        scanning = false;
        // The platform stop is skipped while Bluetooth is off; listeners still get onScanStop.
        if (scanner != null && isBluetoothOn()) scanner.stopScan(scanCallback);
        onMain(() -> {
            for (ScanListener l : scanListeners) l.onScanStop();
        });
    }

    private final Runnable stopScanRunnable = this::stopScan;

    /** Connects to the device, or returns the existing connection to it (reconnecting it if down). */
    public synchronized Connection connect(String address, ConnectionConfiguration configuration) {
        // checkBluetoothAddress accepts only the upper-case colon-separated form, such as
        // 00:11:22:AA:BB:CC, so a null or lower-case address returns null.
        if (!initialized || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        Connection connection = connections.get(address);
        if (connection == null) {
            BluetoothDevice d = adapter.getRemoteDevice(address);
            String name = d.getName() != null ? d.getName() : scannedNames.get(address);
            // configuration is used only when the connection is created; for an existing address
            // it is ignored and the first settings stay.
            connection = new Connection(this, new Device(d, name),
                    configuration == null ? new ConnectionConfiguration() : configuration);
            connections.put(address, connection);
            connection.connect();
        } else if (connection.getConnectionState() == ConnectionState.DISCONNECTED) {
            // An existing connection is reconnected only from DISCONNECTED; in any other state it
            // is returned as it is.
            connection.connect();
        }
        return connection;
    }

    public Connection getConnection(String address) {
        return address == null ? null : connections.get(address);
    }

    public void disconnectAllConnections() {
        // Connections stay in the map, so connect with the same address reuses and reconnects
        // them.
        for (Connection c : connections.values()) c.disconnect();
    }

    public synchronized void releaseAllConnections() {
        // Released connections are removed, so a later connect builds a new Connection and Device.
        for (Connection c : connections.values()) c.release();
        connections.clear();
    }

    interface ObserverCall {
        void call(EventObserver observer);
    }

    /**
     * Calls method on every registered observer (only on those whose implementation carries
     * Observe when the annotation is required), on the thread of the default thread mode.
     */
    void dispatch(String method, Class<?>[] types, ObserverCall call) {
        for (EventObserver o : observers) {
            // With the annotation required, an observer whose method lacks Observe is skipped for
            // this event only.
            if (observeAnnotationRequired && !isAnnotated(o, method, types)) continue;
            Runnable r = () -> {
                // Rechecked when the task runs, so an observer unregistered after dispatch but
                // before delivery gets nothing.
                if (observers.contains(o)) call.call(o);
            };
            // The mode is matched by name: null counts as MAIN, BACKGROUND and ASYNC share the
            // single executor, and any other mode runs the call on the dispatching thread.
            String mode = methodDefaultThreadMode == null ? "MAIN" : methodDefaultThreadMode.name();
            if ("MAIN".equals(mode)) {
                onMain(r);
            } else if ("BACKGROUND".equals(mode) || "ASYNC".equals(mode)) {
                executor.execute(r);
            } else {
                r.run();
            }
        }
    }

    private static boolean isAnnotated(EventObserver o, String method, Class<?>[] types) {
        try {
            // getMethod needs the exact parameter types, e.g. boolean.class rather than
            // Boolean.class for onNotificationChanged; when there is no such public method the
            // result is false and the observer is skipped.
            return o.getClass().getMethod(method, types).isAnnotationPresent(Observe.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }

    private void scanError(int code, String msg) {
        Log.w(TAG, "scan error " + code + ": " + msg);
        onMain(() -> {
            for (ScanListener l : scanListeners) l.onScanError(code, msg);
        });
    }

    private boolean granted(String permission) {
        return application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean newBluetoothPermissions() {
        // The new permission model applies only when the device runs API 31 or later and the app
        // also targets it; an app targeting API 30 on an API 33 device still takes the location
        // path.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && application.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S;
    }

    private boolean hasScanPermission() {
        if (newBluetoothPermissions()) return granted(Manifest.permission.BLUETOOTH_SCAN);
        // Below API 23 no runtime permission is checked; otherwise either fine or coarse location
        // is enough.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isLocationOn() {
        // Location services need to be on only under the location-permission model; a missing
        // LocationManager is treated as on, and before API 28 either the GPS or the network
        // provider counts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || newBluetoothPermissions()) return true;
        LocationManager lm = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return lm.isLocationEnabled();
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void reportSystemConnectedDevices() {
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        for (BluetoothDevice d : manager.getConnectedDevices(BluetoothProfile.GATT)) {
            // Devices already connected over GATT are reported with bySystem true, before any scan
            // result.
            onFound(d, d.getName(), true);
        }
    }

    private void onFound(BluetoothDevice d, String name, boolean bySystem) {
        if (!scanning) return;
        // Only DEVICE_TYPE_CLASSIC is filtered; dual-mode and unknown-type devices pass.
        if (scanConfiguration.onlyAcceptBleDevice && d.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC) return;
        if (name != null) scannedNames.put(d.getAddress(), name);
        // A new Device for each result, separate from any Connection's Device, stamped with that
        // connection's current state so listeners can tell an already connected device.
        Device device = new Device(d, name);
        Connection c = connections.get(d.getAddress());
        if (c != null) device.connectionState = c.getConnectionState();
        onMain(() -> {
            for (ScanListener l : scanListeners) l.onScanResult(device, bySystem);
        });
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            BluetoothDevice d = result.getDevice();
            // The advertised name from the scan record wins over the name cached by the system.
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : d.getName();
            onFound(d, name, false);
        }

        @Override
        public void onScanFailed(int errorCode) {
            synchronized (EasyBLE.this) {
                // Taken under the same lock as startScan and stopScan; listeners then get
                // onScanError with code 2 but no onScanStop.
                scanning = false;
                mainHandler.removeCallbacks(stopScanRunnable);
            }
            scanError(2, "scan failed: " + errorCode);
        }
    };

    private final BroadcastReceiver adapterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Turning Bluetooth off ends the scan without a platform stop call; the timer is
            // removed and listeners are told onScanStop directly.
            if (state == BluetoothAdapter.STATE_OFF && scanning) {
                scanning = false;
                mainHandler.removeCallbacks(stopScanRunnable);
                for (ScanListener l : scanListeners) l.onScanStop();
            }
            // Every adapter state, not only off, is passed to observers as the raw
            // BluetoothAdapter state int.
            dispatch("onBluetoothAdapterStateChanged", new Class[]{int.class},
                    o -> o.onBluetoothAdapterStateChanged(state));
        }
    };

    public static class Builder {
        private ScanConfiguration scanConfiguration = new ScanConfiguration();
        private boolean observeAnnotationRequired;
        private ThreadMode methodDefaultThreadMode = ThreadMode.MAIN;

        public Builder setScanConfiguration(ScanConfiguration scanConfiguration) {
            this.scanConfiguration = scanConfiguration;
            return this;
        }

        /** LE is the only scanner type: scans run through BluetoothLeScanner. */
        public Builder setScannerType(ScannerType scannerType) {
            return this;
        }

        public Builder setObserveAnnotationRequired(boolean observeAnnotationRequired) {
            this.observeAnnotationRequired = observeAnnotationRequired;
            return this;
        }

        public Builder setMethodDefaultThreadMode(ThreadMode methodDefaultThreadMode) {
            this.methodDefaultThreadMode = methodDefaultThreadMode;
            return this;
        }

        /** Builds the instance that getInstance returns from now on. */
        public EasyBLE build() {
            // getInstance creates its instance under this same class lock, so a concurrent first
            // getInstance cannot overwrite the built instance afterwards.
            synchronized (EasyBLE.class) {
                instance = new EasyBLE(this);
                return instance;
            }
        }
    }
}
