/*
 * Covers the meter flow for blood sugar, uric acid and cholesterol, where the intent extra source
 * picks the measure. The values seen are 1 for sugar, 2 for uric acid and 3 for cholesterol. A
 * saved meter leads through person selection to the measure screen, where the reading, a meal-type
 * choice, the stored row and the commands sent to the meter are checked. The summary, chart link
 * and records list then show it. Other tests cover a uric-acid reading found by scan and graded
 * for a woman, and the dialog shown when no meter is saved.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.HealthApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.host.SugarMeterDevice;
import com.ixvera.healthy.ui.activity.BloodWebActivity;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Blood sugar, uric acid and cholesterol: measuring with the meter, the latest reading, its records and charts. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        user.health.put("age", "60");
        user.health.put("height", "170");
        user.health.put("weight", "65");
        Ble.ready();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void measuresSugarWithTheSavedMeterThenShowsLatestAndRecords() {
        // The meter is given a type letter and a raw reading string, and the test checks only what
        // the screens and the backend show for it.
        SugarMeterDevice meter = new SugarMeterDevice("AA:BB:CC:DD:EE:05", "ETB-S1", 'G', "00108");
        MyApplication.mPreferenceProvider.setFacilityName("ETB-S1");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:05");
        // The same intent is reused below to reopen the summary for blood sugar.
        Intent start = new Intent().putExtra("source", 1);
        BloodSugarActivity sugar = Robolectric.buildActivity(BloodSugarActivity.class, start).setup().get();
        assertEquals("血糖", text(sugar, R.id.center_title));
        sugar.findViewById(R.id.llyt_sugar_measure).performClick();
        Intent select = shadowOf(sugar).getNextStartedActivity();
        // Type 3 routes the selector to the meter's measure screen, and the source extra is
        // carried through to it.
        assertEquals(3, select.getIntExtra("type", 0));
        SelectSurveyorActivity surveyor = Robolectric.buildActivity(SelectSurveyorActivity.class, select).setup().get();
        RecyclerView persons = surveyor.findViewById(R.id.rcl_person);
        Ble.until(() -> persons.getAdapter().getItemCount() == 1);
        Ble.row(persons, 0).performClick();
        Intent measure = shadowOf(surveyor).getNextStartedActivity();
        assertEquals(1, measure.getIntExtra("source", 0));

        SugarMeasureActivity screen = Robolectric.buildActivity(SugarMeasureActivity.class, measure).setup().get();
        // Waits until the value 6.0 is shown and the meal-type dialog is up, because the dialog
        // only opens after a reading arrives.
        Ble.until(() -> "6.0".equals(text(screen, R.id.tv_measure_num)) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sugar_empty) != null);
        assertEquals("mmol/L", text(screen, R.id.tv_measure_unit));
        String frame = new String(meter.received.get(0));
        // The first frame the app writes to the meter must be braces around 01, twelve digits, a #
        // and two hex digits, and the message shows the frame if it does not match.
        assertTrue(frame, frame.matches("\\{01\\d{12}#[0-9A-F]{2}\\}"));
        Dialog types = ShadowDialog.getLatestDialog();
        // Picking the fasting option and confirming submits the reading with 空腹 as its type_name.
        types.findViewById(R.id.tv_sugar_empty).performClick();
        types.findViewById(R.id.tv_tuichuqueding).performClick();
        Ble.until(() -> "血糖正常".equals(text(screen, R.id.tv_blood_state)));
        Map<String, Object> row = user.archive.checks("sugar").get(0);
        assertEquals(6.0, row.get("check_data"));
        assertEquals("空腹", row.get("type_name"));
        // After the upload the saved meter name is cleared, and the last frame written to the
        // meter is this fixed command.
        Ble.until(() -> MyApplication.mPreferenceProvider.getFacilityName().isEmpty());
        assertEquals("{05#9A}", new String(meter.received.get(meter.received.size() - 1)));

        BloodSugarActivity again = Robolectric.buildActivity(BloodSugarActivity.class, start).setup().get();
        Ble.until(() -> "6.0".equals(text(again, R.id.tv_blood_su)));
        assertEquals("血糖正常", text(again, R.id.tv_blood_state));
        again.findViewById(R.id.llyt_sugar_chart).performClick();
        Intent chart = shadowOf(again).getNextStartedActivity();
        assertEquals(BloodWebActivity.class.getName(), chart.getComponent().getClassName());
        // The chart for blood sugar is opened with source 21.
        assertEquals(21, chart.getIntExtra("source", 0));
        assertTrue(chart.getStringExtra("url").contains("/charts/blood_glucose_trend.html?token="));
        // Lets queued main-thread work run before the next click starts another screen.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_sugar_documentation).performClick();
        SugarRecordActivity records = Robolectric.buildActivity(SugarRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.rcl);
        Ble.until(() -> list.getAdapter().getItemCount() == 1);
        // A record row's time label carries the meal type picked on the measure screen.
        assertEquals("时间：空腹", ((TextView) Ble.row(list, 0).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void uricAcidByScanIsGradedForTheWomanMeasured() {
        // The gender is set both in the profile and in the intent, and the stored type_name 女性
        // reflects it.
        user.health.put("gender", "1");
        SugarMeterDevice meter = new SugarMeterDevice("AA:BB:CC:DD:EE:06", "ETB-U1", 'U', "007.0");
        int self = HealthApi.persons(BACKEND.state, user).get(0).id;
        SugarMeasureActivity screen = Robolectric.buildActivity(SugarMeasureActivity.class, new Intent()
                .putExtra("source", 2).putExtra("id", self).putExtra("age", 60).putExtra("gender", 1)).setup().get();
        meter.advertise();
        // The meter's reading is shown as 416.5 and graded 尿酸偏高 for a woman aged 60.
        Ble.until(() -> "尿酸偏高".equals(text(screen, R.id.tv_blood_state)));
        assertEquals("416.5", text(screen, R.id.tv_measure_num));
        assertEquals("女性", user.archive.checks("uric").get(0).get("type_name"));
    }

    @Test
    public void noMeterSavedAsksToConnect() {
        // Source 3 gives the cholesterol title, and with no meter saved the measure click needs
        // the connect dialog.
        BloodSugarActivity sugar = Robolectric.buildActivity(BloodSugarActivity.class,
                new Intent().putExtra("source", 3)).setup().get();
        assertEquals("胆固醇", text(sugar, R.id.center_title));
        sugar.findViewById(R.id.llyt_sugar_measure).performClick();
        Ble.clickInDialog("确定");
        assertEquals(ConnectingDeviceActivity.class.getName(),
                shadowOf(sugar).getNextStartedActivity().getComponent().getClassName());
    }
}
