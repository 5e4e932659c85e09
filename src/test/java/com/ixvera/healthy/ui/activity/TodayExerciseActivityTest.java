/*
 * Checks the day's exercise screen against step logs uploaded in setUp: a second user's higher
 * count puts the main user second for today, and each meal's steps come from differences between
 * running totals. steps posts a count straight to the backend with the token of whoever logged in
 * last, so the order of logins and uploads in setUp decides whose log each one is. The workout
 * button first asks for a watch, and once one is connected it passes the user's sex and weight on.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Ble;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Locale;

import cn.fizzo.watch.Fw;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The day's exercise: steps after each meal, the days ranked, a day's ranking and a workout with the watch. */
@RunWith(RobolectricTestRunner.class)
public class TodayExerciseActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        // A second user logs in first and uploads 12000 steps for yesterday and 8000 for today,
        // the latter above the main user's 4200.
        Session.logIn(BACKEND, "13800002222");
        steps("00:00", -1, 12000);
        steps("20:00", 0, 8000);
        // Logging in the main user replaces the token that steps sends, so the uploads below are
        // theirs.
        user = Session.logIn(BACKEND, "13800001111");
        // Health data for the workout test: sex 1 and weight 55 are passed on.
        user.health.put("gender", "1");
        user.health.put("age", "60");
        user.health.put("weight", "55");
        // Counts are running totals for the day: 500, 2500, 3000 and finally 4200.
        steps("07:30", 0, 500);
        steps("09:30", 0, 2500);
        steps("12:00", 0, 3000);
        steps("13:30", 0, 4200);
        steps("20:00", -1, 12000);
    }

    /** Uploads the day's steps so far at hh:mm of today plus days, as the app's step counter does. */
    private static void steps(String hhmm, int days, int steps) {
        try {
            // Midnight of today in the default time zone, moved by whole days; days −1 gives
            // midnight yesterday.
            long day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(today()).getTime() + days * 86400000L;
            String[] t = hhmm.split(":");
            // Epoch seconds: for "09:30", 9*60+30 = 570 minutes, so midnight + 570*60000 ms,
            // divided by 1000.
            long at = (day + (Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1])) * 60000L) / 1000;
            // Posted like the app's step upload, with type 1 and the token saved at login; the
            // response is closed at once since only the side effect is wanted.
            new OkHttpClient().newCall(new Request.Builder().url(BACKEND.address() + "/api/v1/UserStepLog/addSteps")
                    .header("token", MyApplication.mPreferenceProvider.getToken())
                    .post(new FormBody.Builder().add("steps", "" + steps).add("addtime", "" + at).add("type", "1").build())
                    .build()).execute().close();
        } catch (Exception e) {
            // Any failure, such as a parse or network error, fails setUp.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Today's date as yyyy-MM-dd, also expected as the ranking screen's day extra.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysStepsRankedAndOpensADaysRanking() {
        TodayExerciseActivity screen = Robolectric.buildActivity(TodayExerciseActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.rcl_ranking);
        // Two days in the ranking: today and yesterday.
        Ble.until(() -> days.getAdapter().getItemCount() == 2);
        // Runs main-thread work posted up to two seconds ahead before the labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = screen.getWindow().getDecorView();
        // The latest count, 4200, is today's total.
        assertEquals("4200", text(root, R.id.tv_today_progress));
        assertEquals("2500", text(root, R.id.tv_breakfast_progress));
        // 1700 = 4200 − 2500.
        assertEquals("1700", text(root, R.id.tv_lunch_progress));
        // Dinner has no steps yet.
        assertEquals("0", text(root, R.id.tv_dinner_progress));
        View today = Ble.row(days, 0);
        // Second today, behind the other user's 8000.
        assertEquals("2", text(today, R.id.tv_ranking));
        assertEquals("今日步数", text(today, R.id.tv_content));
        // With the only other user ahead, the user beats 0% of users.
        assertEquals("超过了0%的用户", text(today, R.id.tv_exercise));
        // The go link is hidden on today's row and shown on yesterday's.
        assertEquals(View.GONE, today.findViewById(R.id.tv_go).getVisibility());
        View yesterday = Ble.row(days, 1);
        assertEquals("12000", text(yesterday, R.id.tv_step_number));
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.tv_go).getVisibility());

        today.performClick();
        Intent ranking = shadowOf(screen).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // Tapping today opens the ranking for today's date.
        assertEquals(today(), ranking.getStringExtra("day"));
    }

    @Test
    public void aWorkoutNeedsTheWatchAndGetsTheWomansSex() {
        TodayExerciseActivity screen = Robolectric.buildActivity(TodayExerciseActivity.class).setup().get();
        // Waits until the screen has asked for the user's main health info, then runs the posted
        // work.
        Ble.until(() -> BACKEND.calls.contains("POST /api/v1/HealthRecords/get_user_main_info"));
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_go).performClick();
        // With no watch set up, a dialog asks to connect; confirming opens the connect screen.
        Ble.clickInDialog("确定");
        assertEquals(ConnectingDeviceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Saves a watch name and address and connects it through the watch manager, so the next
        // tap starts the workout.
        MyApplication.mPreferenceProvider.setFacilityName("FIZZO-W1");
        MyApplication.mPreferenceProvider.setFacilityAddress("AA:BB:CC:DD:EE:02");
        Fw.getManager().addNewConnect("AA:BB:CC:DD:EE:02");
        Fw.getManager().bandConnected("2.1.0");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.iv_go).performClick();
        Intent workout = shadowOf(screen).getNextStartedActivity();
        assertEquals(MovementActivity.class.getName(), workout.getComponent().getClassName());
        // Gender "1" from setUp reaches the workout as sex 1, and the weight as the string "55".
        assertEquals(1, workout.getIntExtra("sex", 0));
        assertEquals("55", workout.getStringExtra("weight"));
    }
}
