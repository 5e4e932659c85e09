/*
 * Covers weighing under Robolectric with a simulated broadcast body-fat scale and a shared
 * Backend. scaleScreenFor walks from any screen with the measure row through person selection and
 * the timed guide screen to the result screen that listens for the scale. The main test weighs,
 * then checks the result, the summary, the history and setting a weight target. The second test
 * shows that a zero resistance reading is displayed but refused for upload.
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
import com.ixvera.healthy.bean.PersonBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.BodyFatScale;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Weight and body fat: weighing on the broadcast scale, the latest result, the history and the target. */
@RunWith(RobolectricTestRunner.class)
public class BodyFatActivityTest {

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

    /**
     * Returns the result screen only once it is set up and its start-up work has run, so a scale
     * broadcast sent right after is heard. Type 7 sends the selector to the guide screen, which
     * starts the result screen with the chosen PersonBean after two seconds of main-looper time.
     */
    private static WeightResultActivity scaleScreenFor(Activity from) {
        from.findViewById(R.id.llyt_fat_measure).performClick();
        Intent select = shadowOf(from).getNextStartedActivity();
        assertEquals(7, select.getIntExtra("type", 0));
        SelectSurveyorActivity surveyor = Robolectric.buildActivity(SelectSurveyorActivity.class, select).setup().get();
        RecyclerView persons = surveyor.findViewById(R.id.rcl_person);
        Ble.until(() -> persons.getAdapter().getItemCount() == 1);
        Ble.row(persons, 0).performClick();
        TemperaGuideActivity guide = Robolectric.buildActivity(TemperaGuideActivity.class,
                shadowOf(surveyor).getNextStartedActivity()).setup().get();
        assertEquals("用户1111", text(guide, R.id.tv_name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent result = shadowOf(guide).getNextStartedActivity();
        assertEquals("用户1111", ((PersonBean) result.getSerializableExtra("personBean")).getName());
        WeightResultActivity scale = Robolectric.buildActivity(WeightResultActivity.class, result).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return scale;
    }

    @Test
    public void weighsOnTheScaleThenShowsLatestHistoryAndTarget() {
        BodyFatActivity fat = Robolectric.buildActivity(BodyFatActivity.class).setup().get();
        WeightResultActivity scale = scaleScreenFor(fat);
        // The two arguments are the weight and the resistance, and the resistance is stored
        // unchanged as 500.
        new BodyFatScale("AA:BB:CC:DD:EE:07").weigh(65.0, 500);
        Ble.until(() -> "体重正常".equals(text(scale, R.id.tv_blood_state)));
        assertEquals("65.0", text(scale, R.id.tv_measure_num));
        // BMI uses the height 170 from setUp: 65.0 / 1.70² = 22.49, shown as 22.5.
        assertEquals("22.5", text(scale, R.id.tv_fat_item_bmi));
        assertEquals(500, user.archive.weights.get(0).get("resistance"));

        BodyFatActivity again = Robolectric.buildActivity(BodyFatActivity.class).setup().get();
        Ble.until(() -> "65.0".equals(text(again, R.id.tv_fat_weight)));
        assertEquals("体重正常", text(again, R.id.tv_fat_state));
        assertEquals("170cm", text(again, R.id.tv_cm));
        again.findViewById(R.id.tv_fat_documentation).performClick();
        BodyFatRecordActivity history = Robolectric.buildActivity(BodyFatRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        RecyclerView rows = history.findViewById(R.id.rcl);
        Ble.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("65.0", ((TextView) Ble.row(rows, 0).findViewById(R.id.tv_fat_item_weight)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.right_title).performClick();
        WeightTargetActivity target = Robolectric.buildActivity(WeightTargetActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        target.findViewById(R.id.relative_weight).performClick();
        // Confirming the wheel without scrolling keeps its default, which gives the 40-40kg range.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_select_ok).performClick();
        Ble.until(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("40-40kg", text(target, R.id.tv_weight));
        WeightTargetActivity reopened = Robolectric.buildActivity(WeightTargetActivity.class).setup().get();
        // A freshly opened target screen formats the saved range with a space, unlike the screen
        // that set it.
        Ble.until(() -> "40-40 kg".equals(text(reopened, R.id.tv_weight)));
    }

    @Test
    public void shoesOnGiveNoUpload() {
        BodyFatActivity fat = Robolectric.buildActivity(BodyFatActivity.class).setup().get();
        WeightResultActivity scale = scaleScreenFor(fat);
        // A resistance of 0 brings the barefoot prompt: the weight is still shown, but nothing
        // reaches the backend.
        new BodyFatScale("AA:BB:CC:DD:EE:07").weigh(70.0, 0);
        Ble.until(() -> "请光脚测量".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("70.0", text(scale, R.id.tv_measure_num));
        assertTrue(user.archive.weights.isEmpty());
    }
}
