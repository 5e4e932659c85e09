/*
 * Tests the diet score screen and the diet tip screen for one logged-in user. That user's plate
 * P0001 is weighed with four dishes, and a second user with no records gives the ranking someone
 * to beat. Each test builds its activity and waits for backend data to fill its first field before
 * checking the rest.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's diet score against the other users, and the diet tip for the food type eaten least (HomeFragment opens both). */
@RunWith(RobolectricTestRunner.class)
public class HealthDietScoreActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        // A second user with no meals; beating every other user gives the 100% line.
        BACKEND.state.createUser("13800002222");
        State.User user = Session.logIn(BACKEND, "13800001111");
        // The plate must be bound to the user first so the weighings that follow are recorded
        // against that user.
        DietApi.bind(BACKEND, user, "P0001");
        // Four weighings, each a dish id and grams; the score of 88 and the least-eaten food type
        // both come from this mix.
        DietApi.weigh(BACKEND, "P0001", 101, 300);
        DietApi.weigh(BACKEND, "P0001", 104, 150);
        DietApi.weigh(BACKEND, "P0001", 105, 250);
        DietApi.weigh(BACKEND, "P0001", 107, 300);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scoresTodaysDiet() {
        HealthDietScoreActivity score = Robolectric.buildActivity(HealthDietScoreActivity.class).setup().get();
        Await.until(() -> text(score, R.id.tv_user_score).equals("88"));
        assertEquals("打败100%的其它用户", text(score, R.id.tv_user_level));
        assertEquals("良好", text(score, R.id.tv_user_level_decribe));
        WebView rules = score.findViewById(R.id.web_view);
        // The rules are handed to the WebView as HTML data, so the shadow's last
        // loadDataWithBaseURL call is checked for the per-type points text.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("每类25分"));
    }

    @Test
    public void tipsTheFoodTypeEatenLeast() {
        ScienceDietTipActivity tip = Robolectric.buildActivity(ScienceDietTipActivity.class).setup().get();
        Await.until(() -> text(tip, R.id.tv_title).equals("餐餐有蔬菜，天天吃水果"));
        RecyclerView rows = tip.findViewById(R.id.rlv_tip);
        // A measure and layout pass creates the view holders that findViewHolderForAdapterPosition
        // needs, and the tall 5000 px height keeps position 2 inside the laid-out area.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        assertEquals(10, rows.getAdapter().getItemCount());
        View broccoli = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("清炒西兰花", ((TextView) broccoli.findViewById(R.id.tv_remind)).getText().toString());
    }
}
