/*
 * Tests the health-gold screen against steps stored for today. The logged-in user walked 2500
 * steps and a second user 1000, so the user ranks first. The local click helper clicks and then
 * drains the main looper, so the work the click posts has run before any assert. The single test
 * moves through the task buttons, the coin total, the coin record list and the rules popup, and
 * each step relies on what the earlier ones wrote to the user.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Health gold (Home's steps tile opens it): today's step tasks, drawing coins, the record and the rules. */
@RunWith(RobolectricTestRunner.class)
public class HealthGoldActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // The key is built from the current date in yyyy-MM-dd form, so the screen's lookup of
        // today's steps finds these entries.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        user.steps.put(today, 2500);
        BACKEND.state.createUser("13800002222").steps.put(today, 1000);
    }

    private static void click(View view) {
        view.performClick();
        // Runs work the click posted to the main thread, such as toasts and view updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(HealthGoldActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsTheCoinsOfTheTasksMet() {
        HealthGoldActivity gold = Robolectric.buildActivity(HealthGoldActivity.class).setup().get();
        // The breakfast button offering 5 coins shows the task data has loaded; 2500 steps meet
        // its 2000-step target, shown capped as 2000/2000.
        Await.until(() -> text(gold, R.id.btn_breakfast).equals("领取5个"));
        assertEquals("2000/2000", text(gold, R.id.tv_breakfast));
        assertEquals("2500/4000", text(gold, R.id.tv_lunch));
        assertEquals("今日步数排名第1名", text(gold, R.id.tv_exercise_ranking));

        // Lunch needs 4000 steps and only 2500 were walked, so drawing is refused with a toast and
        // no coins change.
        click(gold.findViewById(R.id.btn_lunch));
        assertEquals("您未达标，不可领取哦", ShadowToast.getTextOfLatestToast());
        click(gold.findViewById(R.id.btn_breakfast));
        Await.until(() -> text(gold, R.id.btn_breakfast).equals("已领取"));
        click(gold.findViewById(R.id.btn_exercise));
        // The exercise reward of 10 adds to the 5 already drawn, giving 15 both on screen and on
        // the backend user.
        Await.until(() -> text(gold, R.id.tv_money).equals("15"));
        assertEquals(15, user.coins);
        // A second breakfast draw is refused by the backend with its own toast, and the coins stay
        // at 15.
        click(gold.findViewById(R.id.btn_breakfast));
        Await.until(() -> "今日已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, user.coins);

        click(gold.findViewById(R.id.ll_dynamic));
        assertEquals(View.VISIBLE, gold.findViewById(R.id.llyt_record).getVisibility());
        ((SmartRefreshLayout) gold.findViewById(R.id.sml)).autoRefresh();
        RecyclerView records = gold.findViewById(R.id.rl_record);
        Await.until(() -> records.getAdapter().getItemCount() == 2);
        records.measure(0, 0);
        // Lays the list out so the view holder at position 0 exists to be read.
        records.layout(0, 0, 1080, 2000);
        View newest = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("领取运动达人奖励", ((TextView) newest.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+10", ((TextView) newest.findViewById(R.id.tv_num)).getText().toString());

        click(gold.findViewById(R.id.tv_rule));
        // The rules open in a PopupWindow, which is reached through the application's shadow
        // rather than through the activity.
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules.isShowing());
        String rule = ((TextView) rules.getContentView().findViewById(R.id.tv_rule)).getText().toString();
        assertTrue(rule, rule.startsWith("当天累计步行满10000步"));
    }
}
