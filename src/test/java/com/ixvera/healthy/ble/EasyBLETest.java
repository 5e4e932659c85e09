/*
 * Drives EasyBLE on Robolectric against a BpCuffDevice that advertises itself at a fixed address.
 * One test scans and expects the device's name and address among the results. The other test
 * connects, enables notification once services are discovered, writes a command once notification
 * is on, and checks the incoming notification and the final disconnect. Every callback appends to
 * one shared log, so the assertions check both what arrived and in what order; callbacks fire only
 * when the main looper is advanced, so each step is followed by idle().
 */
package com.ixvera.healthy.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.ixvera.healthy.ble.callback.ScanListener;
import com.ixvera.healthy.ble.util.HexUtil;
import com.ixvera.healthy.host.BpCuffDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BLE package as MyApplication sets it up, against the blood-pressure cuff stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EasyBLETest {

    /**
     * Service, notify and write characteristic UUIDs from BleSppGattAttributes; the requests below
     * reach the device only through these three.
     */
    private static final UUID S = UUID.fromString(BleSppGattAttributes.BLE_SPP_Service);
    private static final UUID N = UUID.fromString(BleSppGattAttributes.BLE_SPP_Notify_Characteristic);
    private static final UUID W = UUID.fromString(BleSppGattAttributes.BLE_SPP_Write_Characteristic);

    private final List<String> log = new ArrayList<>();
    private EasyBLE ble;
    private Connection conn;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The shadow adapter reports Bluetooth as on, so scan and connect see an enabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ble = EasyBLE.getInstance();
    }

    /**
     * Advances the main looper's clock by five seconds, running everything posted up to then,
     * delayed posts included; scan results and connection callbacks arrive only inside this call.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void scanFindsTheDeviceByName() {
        new BpCuffDevice("AA:BB:CC:DD:EE:01", "RBP-1", 120, 80, 72, 3700).advertise();
        ble.addScanListener(new ScanListener() {
            public void onScanStart() { }
            public void onScanStop() { }
            // Each result is recorded as "name address", the exact form the assertion looks for.
            public void onScanResult(Device d, boolean connectable) { log.add(d.getName() + " " + d.getAddress()); }
            public void onScanError(int code, String msg) { log.add("error " + code); }
        });
        ble.startScan();
        idle();
        ble.stopScan();
        assertTrue(log.toString(), log.contains("RBP-1 AA:BB:CC:DD:EE:01"));
    }

    @Test
    public void connectNotifyWriteAndDisconnectReachInOrder() {
        new BpCuffDevice("AA:BB:CC:DD:EE:01", "RBP-1", 120, 80, 72, 3700).advertise();
        ble.registerObserver(new EventObserver() {
            @Override
            public void onConnectionStateChanged(Device d) {
                log.add("state " + d.getConnectionState());
                // The set-notification request is sent from the SERVICE_DISCOVERED change, the
                // first point where the notify characteristic of service S is known.
                if (d.getConnectionState() == ConnectionState.SERVICE_DISCOVERED) {
                    new RequestBuilderFactory().getSetNotificationBuilder(S, N, true).build().execute(conn);
                }
            }

            @Override
            public void onNotificationChanged(Request r, boolean enabled) {
                log.add("notify " + enabled);
                // Writing only after notification is on means a notified reply cannot arrive
                // before it can be received.
                new RequestBuilderFactory().getWriteCharacteristicBuilder(S, W, HexUtil.hexStringToBytes("cc80020301010001"))
                        .build().execute(conn);
            }

            @Override
            public void onCharacteristicChanged(Device d, UUID s, UUID c, byte[] v) {
                // Records the value as hex and whether the callback ran on the main thread.
                log.add("rx " + HexUtil.encodeHexStr(v) + " main " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        // connect returns before any callback runs, since callbacks wait for idle(), so conn is
        // already set when the observer uses it.
        conn = ble.connect("AA:BB:CC:DD:EE:01", new ConnectionConfiguration());
        idle();
        int notify = log.indexOf("notify true");
        // indexOf answers -1 for a missing line, so this also requires SERVICE_DISCOVERED to be
        // present, with notify after it.
        assertTrue(log.toString(), log.indexOf("state SERVICE_DISCOVERED") >= 0 && notify > log.indexOf("state SERVICE_DISCOVERED"));
        // The line right after "notify true" must be the notification, whose hex differs from the
        // written value only in its first byte, delivered on the main thread.
        assertEquals("rx aa80020301010001 main true", log.get(notify + 1));
        ble.disconnectAllConnections();
        idle();
        assertEquals("state DISCONNECTED", log.get(log.size() - 1));
    }
}
