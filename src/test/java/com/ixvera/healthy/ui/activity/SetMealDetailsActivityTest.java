/*
 * Checks the set meal screen for meal 1 at restaurant 1, which lets the user pick up to three
 * dishes, then the order screen it opens and the order it creates. Each row's plus button raises a
 * count, tv_distribution shows how many picks remain, and a fourth pick is refused. The chosen
 * goods ids and counts travel as comma lists to SetMealOrderActivity, whose confirm creates an
 * order that is read back through GoodsOrder/orderInfo. tearDown idles the main looper so work
 * posted by the last step runs before the next test begins.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.pause;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Composing a set meal within its number of dishes and ordering it for pick-up. */
@RunWith(RobolectricTestRunner.class)
public class SetMealDetailsActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aComposedSetMealIsOrderedAndTheChoiceCleared() {
        SetMealDetailsActivity meal = Robolectric.buildActivity(SetMealDetailsActivity.class,
                new Intent().putExtra("id", 1).putExtra("restaurant_id", 1)).setup().get();
        RecyclerView foods = meal.findViewById(R.id.rcl);
        // The dishes load asynchronously, so the test waits for all three rows.
        Await.until(() -> foods.getAdapter().getItemCount() == 3);
        assertEquals("下面商品任选3件，随意搭配哦", text(meal, R.id.tv_num));
        // Checking out with no dish picked is refused with a toast.
        click(meal.findViewById(R.id.tv_accounts));
        assertEquals("请选择美食", ShadowToast.getTextOfLatestToast());
        // Two picks on row 0 and one on row 2 use 3 of the 3 allowed picks, leaving 0.
        row(foods, 0).findViewById(R.id.iv_plus).performClick();
        row(foods, 0).findViewById(R.id.iv_plus).performClick();
        row(foods, 2).findViewById(R.id.iv_plus).performClick();
        assertEquals("上门自提，还可选0件", text(meal, R.id.tv_distribution));
        // A fourth pick exceeds the meal's count, so it is refused and row 1 stays at zero.
        row(foods, 1).findViewById(R.id.iv_plus).performClick();
        assertEquals("超过套餐可选数量", ShadowToast.getTextOfLatestToast());
        pause();
        click(meal.findViewById(R.id.tv_accounts));
        Intent opened = shadowOf(meal).getNextStartedActivity();
        // Ids and counts share one order, row 0 then row 2 (goods 3 twice, goods 5 once), and row
        // 1 is left out because its count is zero.
        assertEquals("3,5", opened.getStringExtra("goods_id"));
        assertEquals("2,1", opened.getStringExtra("goods_num"));

        SetMealOrderActivity order = Robolectric.buildActivity(SetMealOrderActivity.class, opened).setup().get();
        // The subtotal appears once the order screen's data has loaded, so the address, restaurant
        // and time are checked only after it.
        Await.until(() -> order.tvMoney.getText().toString().equals("小计 ￥30.00"));
        assertEquals("北京市北京市东城区健康路8号一层", order.tvSite.getText().toString());
        assertEquals("健康食堂（总店）", order.tvName.getText().toString());
        assertEquals("11:00-13:00", order.tvTime.getText().toString());
        ((EditText) order.findViewById(R.id.et_remark)).setText("不要葱");
        pause();
        click(order.findViewById(R.id.tv_confirm_pay));
        Await.until(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        // The pay screen gets the order number as its id extra, and orderInfo is queried directly
        // for the price, the count of 2 for the first dish and the pick-up tip.
        String info = call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", pay.getStringExtra("id"));
        assertTrue(info, info.contains("\"total_price\":\"30.00\"") && info.contains("\"goods_name\":\"清蒸鲈鱼\",\"total_num\":2")
                && info.contains("\"tips\":\"到店自提\""));
        // After the order is placed, the meal screen's choice is reset, so all 3 picks are
        // available again.
        assertEquals("上门自提，还可选3件", text(meal, R.id.tv_distribution));
    }
}
