/*
 * Tests the diet-record screen for one logged-in user. Plate P0001 holds three weighed dishes, 450
 * g in all, with its order marked status "30", and one manual milk entry is dated three days back.
 * setUp builds the activity after all seeding, so each test starts from the same loaded screen.
 * The list and cell helpers lay a RecyclerView out before reading a row. dialogWith finds the
 * newest shown dialog holding a given view, which is how the add-food dialog, the plate picker and
 * the weight tip are reached.
 */
package com.ixvera.healthy.ui.activity;

import com.ixvera.healthy.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.supple.SuppleActivity;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The diet records of the plates and of foods added by hand, with the intake and its analysis (HomeFragment opens it). */
@RunWith(RobolectricTestRunner.class)
public class HealthRestaurantActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private HealthRestaurantActivity diet;

    @Before
    public void setUp() {
        BACKEND.reset();
        Ui.ready();
        user = Session.logIn(BACKEND, "13800001111");
        DietApi.bind(BACKEND, user, "P0001");
        DietApi.weigh(BACKEND, "P0001", 101, 200);
        DietApi.weigh(BACKEND, "P0001", 104, 150);
        DietApi.weigh(BACKEND, "P0001", 105, 100);
        // Set before the activity is built so its first load sees this status.
        BACKEND.state.plateOrders.get(0).status = "30";
        Map<String, Object> milk = new LinkedHashMap<>();
        milk.put("foods_id", 10);
        milk.put("total_num", "250");
        // Three days ago falls outside today but inside the week, so the milk counts only in the
        // week view: 0g by day and 250g by week.
        milk.put("date", LocalDate.now().minusDays(3).toString());
        // Adding to the list dietAdded returns seeds a manual record; the later size check shows
        // the backend reads the same list.
        BACKEND.state.dietAdded(user).add(milk);
        // Built last, after every seed, so its first load sees all the data.
        diet = Robolectric.buildActivity(HealthRestaurantActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) diet.findViewById(id)).getText().toString();
    }

    private RecyclerView list(int id) {
        RecyclerView rows = diet.findViewById(id);
        rows.measure(0, 0);
        // Without a layout pass no view holders exist; the 5000 px height lets rows far down the
        // list be bound.
        rows.layout(0, 0, 1000, 5000);
        return rows;
    }

    private String cell(int list, int position, int id) {
        return ((TextView) list(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText()
                .toString();
    }

    /** The newest dialog shown that holds the view. */
    private static Dialog dialogWith(int id) {
        // Walks every shown dialog and keeps the last one holding the view, so an older dialog
        // with the same id is passed over; the result is null when none holds it.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    @Test
    public void showsThePlateRecordsAndTheIntakeByDayAndWeek() {
        // Waiting for the price means the plate record has arrived before the other fields are
        // read.
        Await.until(() -> text(R.id.tv_money).equals("13.50"));
        assertEquals("138****1111", text(R.id.tv_phone));
        // 450 is the sum 200 + 150 + 100 of the three weighings.
        assertEquals("450", text(R.id.tv_weight));
        assertEquals(3, list(R.id.rlv_top).getAdapter().getItemCount());
        assertEquals("清蒸鲈鱼", cell(R.id.rlv_top, 1, R.id.tv_record_type));
        assertEquals("主食", cell(R.id.rlv_bottom, 0, R.id.tv_analyze_type));
        // 44% is 200 of 450 grams, since 200 / 450 = 0.444.
        assertEquals("44%", cell(R.id.rlv_bottom, 0, R.id.tv_analyze_amount));
        assertEquals("主食", cell(R.id.rlv_intake, 2, R.id.tv_analyze_type));
        assertEquals("200g", cell(R.id.rlv_intake, 2, R.id.tv_intake_measure));
        assertEquals("300g", cell(R.id.rlv_intake, 2, R.id.tv_intake_standard));
        // 67% is the 200 g measured against the 300 g standard, since 200 / 300 = 0.667.
        assertEquals("67%", cell(R.id.rlv_intake, 2, R.id.tv_analyze_rate));
        // Row 5 is 0g by day and becomes 250g in the week view, which matches the milk entry from
        // three days ago.
        assertEquals("0g", cell(R.id.rlv_intake, 5, R.id.tv_intake_measure));

        diet.findViewById(R.id.tv_intake_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("250g", cell(R.id.rlv_intake, 5, R.id.tv_intake_measure));
        assertEquals("2100g", cell(R.id.rlv_intake, 5, R.id.tv_intake_standard));

        diet.findViewById(R.id.iv_supplement).performClick();
        assertEquals(SuppleActivity.class.getName(), shadowOf(diet).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsAFoodByHandAndShowsTheManualRecords() {
        Await.until(() -> text(R.id.tv_money).equals("13.50"));
        diet.findViewById(R.id.iv_dishes_add).performClick();
        Dialog add = dialogWith(R.id.edit_foot_name);
        ((EditText) add.findViewById(R.id.edit_foot_name)).setText("米饭");
        ((EditText) add.findViewById(R.id.edit_foot_weight)).setText("150");
        // Confirming sends the food to the backend; the wait covers both the success toast and the
        // refreshed manual list.
        add.findViewById(R.id.tv_food_confirm).performClick();
        Await.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast())
                && list(R.id.rlv_manual_bottom).getAdapter().getItemCount() == 1);
        // A single manual food makes up 100% of the manual intake.
        assertEquals("100%", cell(R.id.rlv_manual_bottom, 0, R.id.tv_analyze_amount));
        // The seeded milk entry plus the rice just added.
        assertEquals(2, BACKEND.state.dietAdded(user).size());

        // The plate picker: the manual entry first, then the plates.
        String[] picks = {"手输菜品", "P0001"};
        String[] weights = {"150", "450"};
        for (int i = 0; i < 2; i++) {
            // Drains the previous pick's dialog and reload before the picker is opened again.
            shadowOf(Looper.getMainLooper()).idle();
            diet.findViewById(R.id.iv_down).performClick();
            LinearLayout plates = dialogWith(R.id.llyt_plat).findViewById(R.id.llyt_plat);
            // Two entries: the manual one and the single bound plate.
            assertEquals(2, plates.getChildCount());
            plates.getChildAt(i).findViewById(R.id.tv_plat).performClick();
            String weight = weights[i];
            // The weight switches to 150 for the manual rice and back to 450 for the plate, while
            // the price stays the plate's 13.50.
            Await.until(() -> text(R.id.tv_weight).equals(weight));
            assertEquals(picks[i], text(R.id.tv_choose_date));
        }
        assertEquals("13.50", text(R.id.tv_money));

        shadowOf(Looper.getMainLooper()).idle();
        diet.findViewById(R.id.iv_dishes_add).performClick();
        // The food-state control inside the add dialog opens a second dialog whose title gives a
        // reference weight.
        dialogWith(R.id.tv_food_state).findViewById(R.id.tv_food_state).performClick();
        Await.until(() -> dialogWith(R.id.tv_dialog_title) != null);
        TextView tip = dialogWith(R.id.tv_dialog_title).findViewById(R.id.tv_dialog_title);
        assertTrue(tip.getText().toString().startsWith("参考重量："));
    }
}
