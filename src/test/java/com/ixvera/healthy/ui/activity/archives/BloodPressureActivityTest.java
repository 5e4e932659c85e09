/*
 * Covers the blood-pressure flow under Robolectric with simulated Bluetooth cuffs and a shared
 * Backend whose archive the tests inspect. From the summary screen a measurement goes through
 * person selection to the cuff screen. There the reading is shown, submitted and graded, and the
 * summary, chart link and history then reflect it. Other tests cover finding an unsaved cuff by
 * scan, stopping and retesting, and the no-cuff and low-power paths. setUp gives each test a fresh
 * backend, a logged-in user with age, height and weight, and a ready Bluetooth layer.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.BpCuffDevice;
import com.ixvera.healthy.host.HealthApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.BloodWebActivity;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Measuring blood pressure with the cuff, the latest reading, its history and charts. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureActivityTest {

    private static final Backend BACKEND = Backend.start();
    /**
     * The logged-in user, whose archive.bloodPressure list shows whether a reading reached the
     * backend.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // The age stored here is what the summary later shows as 60岁.
        user.health.put("age", "60");
        user.health.put("height", "170");
        user.health.put("weight", "65");
        Ble.ready();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * With a cuff already saved in preferences, the measure click goes straight to person
     * selection instead of the connect dialog used in the last test.
     */
    @Test
    public void measuresWithTheSavedCuffThenShowsLatestAndHistory() {
        // The cuff reports 120/80, a pulse of 72 and a last value of 3700. The screen shows that
        // last value in the power field, while 3500 in the last test gives the low-power message
        // instead.
        new BpCuffDevice("AA:BB:CC:DD:EE:01", "RBP-A1", 120, 80, 72, 3700);
        MyApplication.mPreferenceProvider.setFacilityName("RBP-A1");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:01");
        ActivityController<BloodPressureActivity> bp = Robolectric.buildActivity(BloodPressureActivity.class).setup();
        bp.get().findViewById(R.id.llyt_blood_pressure).performClick();
        Intent select = shadowOf(bp.get()).getNextStartedActivity();
        // Type 2 tells the selector which measurement screen to open next.
        assertEquals(2, select.getIntExtra("type", 0));

        // The summary is paused here so that resuming it later makes it load the new reading.
        bp.pause();
        SelectSurveyorActivity surveyor = Robolectric.buildActivity(SelectSurveyorActivity.class, select).setup().get();
        RecyclerView persons = surveyor.findViewById(R.id.rcl_person);
        // The person list loads asynchronously, and its single row is the logged-in user.
        Ble.until(() -> persons.getAdapter().getItemCount() == 1);
        Ble.row(persons, 0).performClick();
        Intent measure = shadowOf(surveyor).getNextStartedActivity();
        assertEquals(BluetoothConnMeasureActivity.class.getName(), measure.getComponent().getClassName());

        BluetoothConnMeasureActivity cuff = Robolectric.buildActivity(BluetoothConnMeasureActivity.class, measure).setup().get();
        assertEquals("用户1111", text(cuff, R.id.tv_person_name));
        // Waits for the reading to reach the backend before checking the displayed values.
        Ble.until(() -> !user.archive.bloodPressure.isEmpty());
        assertEquals("120", text(cuff, R.id.tv_systolic_pressure));
        assertEquals("80", text(cuff, R.id.tv_diastolic_pressure));
        assertEquals("72", text(cuff, R.id.tv_heart_rate));
        assertEquals("3700", text(cuff, R.id.tv_turgoscope_power));
        Ble.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        // Resuming the summary triggers the reload that fills in the latest reading.
        bp.resume();
        Ble.until(() -> text(bp.get(), R.id.tv_systolic_pressure).equals("120"));
        assertEquals("80", text(bp.get(), R.id.tv_diastolic_pressure));
        // The 120/80 reading is graded 正常高值, and the same grade appears in the history row below.
        assertEquals("正常高值", text(bp.get(), R.id.tv_ortho_arteriotony));
        assertEquals("60岁", text(bp.get(), R.id.tv_age));
        bp.get().findViewById(R.id.llyt_blood_pressure_trend_chart).performClick();
        Intent chart = shadowOf(bp.get()).getNextStartedActivity();
        assertEquals(BloodWebActivity.class.getName(), chart.getComponent().getClassName());
        // The chart page URL ends with the chart path and the token held in preferences.
        assertTrue(chart.getStringExtra("url").endsWith("/charts/blood_pressure_trend.html?token="
                + MyApplication.mPreferenceProvider.getToken()));
        bp.get().findViewById(R.id.tv_complete_documentation).performClick();
        CompleteDocumentationActivity history = Robolectric.buildActivity(CompleteDocumentationActivity.class,
                shadowOf(bp.get()).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rcl);
        Ble.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("正常高值", ((TextView) Ble.row(rows, 0).findViewById(R.id.tv_ortho_arteriotony)).getText().toString());
    }

    /**
     * With nothing saved in preferences the cuff screen scans, and the cuff only advertises after
     * the screen is up. Finding it stores its name as the saved facility.
     */
    @Test
    public void scanFindsTheCuffWhenNoneIsSaved() {
        BpCuffDevice device = new BpCuffDevice("AA:BB:CC:DD:EE:03", "RBP-B2", 150, 95, 80, 3800);
        // The first person returned for the user is the user themself, and that id is passed as
        // the one being measured.
        int self = HealthApi.persons(BACKEND.state, user).get(0).id;
        BluetoothConnMeasureActivity cuff = Robolectric.buildActivity(BluetoothConnMeasureActivity.class,
                new Intent().putExtra("id", self).putExtra("name", "用户1111")).setup().get();
        device.advertise();
        Ble.until(() -> !user.archive.bloodPressure.isEmpty());
        // A reading of 150/95 is graded 1级高血压 in the stored measurement_result.
        assertEquals("1级高血压", user.archive.bloodPressure.get(0).get("measurement_result"));
        assertEquals("RBP-B2", MyApplication.mPreferenceProvider.getFacilityName());
        assertEquals("95", text(cuff, R.id.tv_diastolic_pressure));
    }

    @Test
    public void aStoppedMeasurementGivesNoResultAndARetestMeasuresAgain() {
        new BpCuffDevice("AA:BB:CC:DD:EE:05", "RBP-D4", 120, 80, 72, 3700);
        MyApplication.mPreferenceProvider.setFacilityName("RBP-D4");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:05");
        int self = HealthApi.persons(BACKEND.state, user).get(0).id;
        BluetoothConnMeasureActivity cuff = Robolectric.buildActivity(BluetoothConnMeasureActivity.class,
                new Intent().putExtra("id", self).putExtra("name", "用户1111")).setup().get();
        // The heart field leaves "--" once a measurement is running, so the stop click lands
        // mid-measurement.
        Ble.until(() -> !"--".equals(text(cuff, R.id.tv_heart)));
        cuff.findViewById(R.id.btn_stop_measure).performClick();
        // After three seconds of main-looper time the stopped measurement shows 0 and none of the
        // cuff's values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0", text(cuff, R.id.tv_heart));
        assertNotEquals("120", text(cuff, R.id.tv_systolic_pressure));
        // The same button now restarts the measurement, which this time completes and is stored.
        cuff.findViewById(R.id.btn_stop_measure).performClick();
        Ble.until(() -> !user.archive.bloodPressure.isEmpty());
        assertEquals("120", text(cuff, R.id.tv_systolic_pressure));
    }

    @Test
    public void noCuffSavedAsksToConnectAndALowBatteryStopsTheMeasurement() {
        BloodPressureActivity bp = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        bp.findViewById(R.id.llyt_blood_pressure).performClick();
        // With no saved cuff the measure click asks for confirmation, and confirming opens the
        // device-connecting screen.
        Ble.clickInDialog("确定");
        assertEquals(ConnectingDeviceActivity.class.getName(),
                shadowOf(bp).getNextStartedActivity().getComponent().getClassName());

        new BpCuffDevice("AA:BB:CC:DD:EE:04", "RBP-C3", 120, 80, 72, 3500);
        MyApplication.mPreferenceProvider.setFacilityName("RBP-C3");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:04");
        BluetoothConnMeasureActivity cuff = Robolectric.buildActivity(BluetoothConnMeasureActivity.class,
                new Intent().putExtra("id", 1).putExtra("name", "x")).setup().get();
        // A last value of 3500 replaces the power reading with the low-power warning, and no
        // reading is stored.
        Ble.until(() -> text(cuff, R.id.tv_turgoscope_power).equals("血压计电量不足,请及时充电"));
        assertTrue(user.archive.bloodPressure.isEmpty());
    }
}
