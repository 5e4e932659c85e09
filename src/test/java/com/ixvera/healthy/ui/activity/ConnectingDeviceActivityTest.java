/*
 * Tests the device screen against simulated Bluetooth: a nearby blood-pressure cuff is found,
 * connected, saved to preferences and registered on the user's archive in the backend, and a
 * registered watch is connected, offered a firmware update and deleted. Each test resets the
 * backend, logs a user in and readies Ble before any screen is built. Ble.until waits for each
 * asynchronous step, and results are checked on preferences, the archive's device list and the
 * started DFU service intent.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.BpCuffDevice;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.service.dfc.DfuService;
import com.ixvera.healthy.ui.activity.archives.InspectionActivity;
import com.ixvera.healthy.ui.adapter.EquipmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import cn.fizzo.watch.Fw;
import no.nordicsemi.android.dfu.DfuBaseService;

/** Finding, connecting and registering a device; the registered list; the watch's firmware check and DFU. */
@RunWith(RobolectricTestRunner.class)
public class ConnectingDeviceActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        Ble.ready();
    }

    @Test
    public void cuffFoundNearbyIsConnectedAndRegistered() {
        // A simulated cuff with a MAC address and name; it is found only after advertise is
        // called.
        BpCuffDevice cuff = new BpCuffDevice("AA:BB:CC:DD:EE:01", "RBP-A1", 120, 80, 72, 3700);
        // The inspection screen's equipment button must open ConnectingDeviceActivity; its intent
        // is reused to open that screen.
        InspectionActivity inspection = Robolectric.buildActivity(InspectionActivity.class,
                new Intent().putExtra("sex", "0").putExtra("age", "60").putExtra("weight", "65")).setup().get();
        inspection.findViewById(R.id.tv_equipment).performClick();
        Intent intent = shadowOf(inspection).getNextStartedActivity();
        assertEquals(ConnectingDeviceActivity.class.getName(), intent.getComponent().getClassName());

        ConnectingDeviceActivity screen = Robolectric.buildActivity(ConnectingDeviceActivity.class, intent).setup().get();
        cuff.advertise();
        RecyclerView nearby = screen.findViewById(R.id.rcl_equipment);
        Ble.until(() -> nearby.getAdapter().getItemCount() == 1);
        Ble.row(nearby, 0).performClick();
        // A successful connection finishes the screen, then the toast, the saved name and address,
        // and the one archive entry are checked.
        Ble.until(screen::isFinishing);

        assertEquals("血压仪连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("RBP-A1", MyApplication.mPreferenceProvider.getFacilityName());
        assertEquals("AA:BB:CC:DD:EE:01", MyApplication.mPreferenceProvider.getFacilityAddress());
        assertEquals(1, user.archive.devices.size());
        assertEquals("RBP-A1", user.archive.devices.get(0).get("name"));
    }

    @Test
    public void theTappedCuffIsSavedThoughTheListIsRefilledInAnotherOrder() {
        BpCuffDevice tapped = new BpCuffDevice("AA:BB:CC:DD:EE:11", "RBP-Z1", 120, 80, 72, 3700);
        BpCuffDevice other = new BpCuffDevice("AA:BB:CC:DD:EE:12", "RBP-M5", 120, 80, 72, 3700);
        ConnectingDeviceActivity screen = Robolectric.buildActivity(ConnectingDeviceActivity.class).setup().get();
        tapped.advertise();
        other.advertise();
        RecyclerView nearby = screen.findViewById(R.id.rcl_equipment);
        Ble.until(() -> nearby.getAdapter().getItemCount() == 2);
        // Row 0 is the tapped cuff before the list is reordered.
        assertEquals("RBP-Z1", ((TextView) Ble.row(nearby, 0).findViewById(R.id.tv_name)).getText().toString());
        Ble.row(nearby, 0).performClick();
        EquipmentAdapter rows = (EquipmentAdapter) nearby.getAdapter();
        Collections.reverse(rows.getData()); // a new scan's results, before the connection is made
        rows.notifyDataSetChanged();
        // After the reversal, row 0 holds the other cuff, so the saved name and address prove the
        // tapped device was kept, not the row position.
        Ble.until(screen::isFinishing);

        assertEquals("RBP-Z1", MyApplication.mPreferenceProvider.getFacilityName());
        assertEquals("AA:BB:CC:DD:EE:11", MyApplication.mPreferenceProvider.getFacilityAddress());
        assertEquals("RBP-Z1", user.archive.devices.get(0).get("name"));
    }

    @Test
    public void aCuffIsFoundAfterTheScreenIsLeftAndShownAgain() {
        ActivityController<ConnectingDeviceActivity> controller = Robolectric.buildActivity(ConnectingDeviceActivity.class).setup();
        // Runs the screen through a full leave and return before the cuff advertises; the search
        // tap must still find it.
        controller.pause().stop().restart().start().resume();
        new BpCuffDevice("AA:BB:CC:DD:EE:21", "RBP-A2", 120, 80, 72, 3700).advertise();
        controller.get().findViewById(R.id.tv_search).performClick();
        RecyclerView nearby = controller.get().findViewById(R.id.rcl_equipment);
        Ble.until(() -> nearby.getAdapter().getItemCount() == 1);
    }

    @Test
    public void registeredWatchIsCheckedForFirmwareAndUpdatedThenDeleted() throws Exception {
        // A registered watch entry with id, name and address, added before the screen opens so it
        // loads into the registered list.
        Map<String, Object> watch = new LinkedHashMap<>();
        watch.put("id", 7);
        watch.put("name", "FIZZO-W1");
        watch.put("address", "AA:BB:CC:DD:EE:02");
        user.archive.devices.add(watch);
        ConnectingDeviceActivity screen = Robolectric.buildActivity(ConnectingDeviceActivity.class).setup().get();
        RecyclerView mine = screen.findViewById(R.id.rcl_connected);
        Ble.until(() -> mine.getAdapter().getItemCount() == 1);
        Ble.row(mine, 0).performClick();
        // Tapping the watch makes the watch manager request a connection to its address, and the
        // row shows the connecting label.
        Ble.until(() -> "AA:BB:CC:DD:EE:02".equals(Fw.getManager().getRequestedMac()));
        assertEquals("连接中..", ((TextView) Ble.row(mine, 0).findViewById(R.id.tv_connect)).getText().toString());

        // Reporting the watch connected with its firmware version saves its name as the device and
        // brings up a dialog; confirming it starts the DFU service.
        Fw.getManager().bandConnected("2.0.0");
        Ble.until(() -> "FIZZO-W1".equals(MyApplication.mPreferenceProvider.getFacilityName()));
        Ble.clickInDialog("确定");
        Ble.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent dfu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DfuService.class.getName(), dfu.getComponent().getClassName());
        // The DFU intent targets the watch's address and points to a zip file that holds a
        // manifest.json.
        assertEquals("AA:BB:CC:DD:EE:02", dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        try (ZipFile zip = new ZipFile(new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)))) {
            assertTrue(zip.getEntry("manifest.json") != null);
        }

        // Deleting the row empties both the list and the user's archive device list.
        Ble.row(mine, 0).findViewById(R.id.btnDelete).performClick();
        Ble.until(() -> mine.getAdapter().getItemCount() == 0);
        assertTrue(user.archive.devices.isEmpty());
    }
}
