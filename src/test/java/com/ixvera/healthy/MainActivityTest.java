/*
 * Exercises MainActivity after a stored log-in against the in-process Backend, with a registered
 * step-counter sensor and the real TodayStepService binder playing the device's part. One test
 * follows the start-up work: step readings are polled and uploaded, the update dialog appears and
 * the push registration id reaches the user. The other test switches tabs and taps the scan
 * button. Sensor events, looper time and reflection on MainActivity's type field drive and observe
 * the upload cycle.
 */
package com.ixvera.healthy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.today.step.lib.TodayStepService;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/** The shell after log-in: tabs, scan button, and on start the step upload, version check and push id. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private SensorManager sensors;
    private Sensor counter;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        // A step-counter sensor is registered so that listeners for TYPE_STEP_COUNTER receive the
        // events that walkTo sends.
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
    }

    /** MainActivity, with the step-counter service answering its binding as on a device. */
    public static MainActivity start() {
        return launch().get();
    }

    private static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created here and its binder is registered for that intent, so the
        // activity's bindService connects to it.
        TodayStepService steps = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, TodayStepService.class),
                new ComponentName(app, TodayStepService.class), steps.onBind(null));
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void walkTo(int counted) {
        // The step counter reports a running total, so walkTo sends the total counted so far, not
        // an increment.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter)
                .setValues(new float[]{counted}).setTimestamp(System.nanoTime()).build());
    }

    private Integer uploaded() {
        // Today's entry in the user's steps, keyed by the date as yyyy-MM-dd; it stays null until
        // the app uploads for today.
        return user.steps.get(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
    }

    /** The app polls the counter every 3 s and skips a poll while an upload is on its way: let a poll pass. */
    private boolean pollsUploaded(int steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Integer.valueOf(steps).equals(uploaded());
    }

    @Test
    public void onStartUploadsStepsOffersTheUpdateAndSendsThePushId() throws InterruptedException {
        ActivityController<MainActivity> shell = launch();
        MainActivity main = shell.get();
        // The first upload after start is 0 steps.
        Await.until(() -> Integer.valueOf(0).equals(uploaded()));
        // type is a private MainActivity field read by reflection. The test waits for it to be 1
        // before each new reading, the state in which a reading is sent.
        Await.until(() -> Integer.valueOf(1).equals(ReflectionHelpers.getField(main, "type")));
        // The first reading sets the baseline: 5120 after 5000 must be uploaded as 120, and 5200
        // later as 200, so uploads count from the first reading.
        walkTo(5000);
        walkTo(5120);
        Await.until(() -> pollsUploaded(120));
        // a reading that comes while an upload is on its way is not sent: walk on once the answer is in
        Await.until(() -> Integer.valueOf(1).equals(ReflectionHelpers.getField(main, "type")));
        walkTo(5200);
        Await.until(() -> pollsUploaded(200));

        // The version check's update dialog appears on its own once the backend answers.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本是否更新?", shadowOf(update).getTitle().toString());
        assertTrue(shadowOf(update).getMessage().toString().contains("修复已知问题"));
        assertEquals("立即更新", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The push registration id that the SDK gives this context must have reached the user's
        // record.
        assertEquals(JPushInterface.getRegistrationID(main), user.registrationId);

        // once the shell is destroyed, the counter is no longer polled and nothing more is sent
        Await.until(() -> Integer.valueOf(1).equals(ReflectionHelpers.getField(main, "type")));
        // Destroying the shell ends the polling. A later reading of 5400, two polls' worth of
        // looper time and a second of real time for background work still leave today's count at
        // 200.
        shell.pause().stop().destroy();
        walkTo(5400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(200), uploaded());
    }

    @Test
    public void tabsSwitchAndTheScanButtonAsksForUnpaidOrdersFirst() {
        // Set before start so that the Mine tab loads this nickname.
        user.nickname = "健康达人";
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        Ui.click(main.findViewById(R.id.rb_my));
        assertEquals(1, pager.getCurrentItem());
        TextView name = main.findViewById(R.id.tv_phone);
        Await.until(() -> "健康达人".contentEquals(name.getText()));
        Ui.click(main.findViewById(R.id.rb_home));
        assertEquals(0, pager.getCurrentItem());

        Ui.click(main.findViewById(R.id.main_btn_code));
        // The scan button first asks the backend for unpaid orders, which shows up as that call in
        // the backend's log.
        Await.until(() -> BACKEND.calls.contains("POST /api/v1/index/unpay_order"));
    }
}
