/*
 * Drives the health record hub under Robolectric, using a Backend that is started once for the
 * class and reset before each test, and a freshly logged-in user. The first test fills the user's
 * health profile and posts one blood pressure reading over OkHttp. It then checks the hub's
 * header, follows the header to the person screen and the inspection row to the checks grid, and
 * reads the launch extras of three grid rows. The second test leaves the profile empty and expects
 * the inspection row to refuse with a toast and start nothing.
 */
package com.ixvera.healthy.ui.activity.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.ixvera.healthy.ui.activity.BloodWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The health record hub: its profile header, the basic info and the grid of daily checks. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordActivityTest {

    /**
     * Started once and shared by every test in this class, so the reset in setUp is what keeps one
     * test's profile and readings out of the next.
     */
    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        // The direct HTTP call in the first test reads its token from the preference provider, so
        // it has to come after this login. The expected display name later carries the same
        // trailing four digits as this login number.
        user = Session.logIn(BACKEND, "13800001111");
        Ble.ready();
    }

    /**
     * Casts the found view to TextView, so the id must belong to a TextView in the given activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheProfileAndOpensTheDailyChecks() throws Exception {
        // Profile values are stored as strings. Gender "1" is expected to reach the checks grid as
        // the String extra "1", and age "60" to show as "60岁" in the header.
        user.health.put("gender", "1");
        user.health.put("age", "60");
        user.health.put("weight", "55");
        user.health.put("height", "160");
        user.health.put("waist", "70");
        // The first person returned for the user is taken as the user themself, and their id is
        // what the blood pressure route needs.
        int self = HealthApi.persons(BACKEND.state, user).get(0).id;
        // The reading goes through the backend's own HTTP route rather than straight into State,
        // so the hub's day-check line reflects the backend's bookkeeping.
        new OkHttpClient().newCall(new Request.Builder().header("token", MyApplication.mPreferenceProvider.getToken())
                .url(BACKEND.address() + "/api/v1/HealthRecords/add_blood_pressure?id=" + self
                        + "&hight=118&low=76&heart_rate=70").build()).execute().close();

        HealthRecordActivity hub = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        // The header fills in asynchronously. Waiting for the age field first means the remaining
        // header asserts read settled values.
        Ble.until(() -> "60岁".equals(text(hub, R.id.tv_age)));
        assertEquals("用户1111", text(hub, R.id.tv_name));
        assertEquals("女", text(hub, R.id.tv_sex));
        assertEquals("55kg", text(hub, R.id.tv_weight));
        // Only the prefix is compared, because the rest of the line carries the reading's time.
        assertTrue(text(hub, R.id.tv_day_check).startsWith("已检测1次，最近 "));

        hub.findViewById(R.id.llyt_head).performClick();
        // Robolectric records a started activity instead of launching it, so the recorded Intent
        // is fed to a new controller by hand; the same pattern repeats for every screen below.
        HealthPersonActivity person = Robolectric.buildActivity(HealthPersonActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        Ble.until(() -> "160cm".equals(text(person, R.id.tv_height)));
        assertEquals("70cm", text(person, R.id.tv_waistline));

        // Runs the main-looper tasks queued by the person screen before the hub is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        hub.findViewById(R.id.llyt_inspection).performClick();
        Intent checks = shadowOf(hub).getNextStartedActivity();
        // The hub passes sex on as a String extra, while the grid passes it to the heart rate
        // screen as an int extra, as asserted below.
        assertEquals("1", checks.getStringExtra("sex"));
        InspectionActivity grid = Robolectric.buildActivity(InspectionActivity.class, checks).setup().get();
        assertEquals("当前连接设备：无", text(grid, R.id.tv_text));
        RecyclerView items = grid.findViewById(R.id.rcl_facility);
        // There are eight rows, and three are sampled: row 0 opens HeartRateActivity with sex and
        // age, row 4 opens BloodSugarActivity with source 2, and row 7 opens BloodWebActivity with
        // source 21.
        assertEquals(8, items.getAdapter().getItemCount());
        assertEquals("心率", ((TextView) Ble.row(items, 0).findViewById(R.id.tv_name)).getText().toString());
        Ble.row(items, 0).performClick();
        Intent heart = shadowOf(grid).getNextStartedActivity();
        assertEquals(HeartRateActivity.class.getName(), heart.getComponent().getClassName());
        assertEquals(1, heart.getIntExtra("sex", 0));
        assertEquals("60", heart.getStringExtra("age"));
        Ble.row(items, 4).performClick();
        Intent uric = shadowOf(grid).getNextStartedActivity();
        assertEquals(BloodSugarActivity.class.getName(), uric.getComponent().getClassName());
        assertEquals(2, uric.getIntExtra("source", 0));
        Ble.row(items, 7).performClick();
        Intent trend = shadowOf(grid).getNextStartedActivity();
        assertEquals(BloodWebActivity.class.getName(), trend.getComponent().getClassName());
        assertEquals(21, trend.getIntExtra("source", 0));
    }

    @Test
    public void dailyChecksNeedTheProfilesAge() {
        HealthRecordActivity hub = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        Ble.until(() -> "用户1111".equals(text(hub, R.id.tv_name)));
        // With no reading posted, the day-check line shows its empty-state text.
        assertEquals("暂无检测记录", text(hub, R.id.tv_day_check));
        hub.findViewById(R.id.llyt_inspection).performClick();
        // Without an age in the profile, the inspection row only toasts, and the null from
        // getNextStartedActivity proves nothing was launched.
        assertEquals("请补充资料", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
    }
}
