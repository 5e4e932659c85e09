/*
 * Opens CanteenActivity for restaurant 1 with a logged-in user and waits for its grid to show two
 * dishes. One test reads the restaurant info and the first rows, switches to the third tab to open
 * a set meal, and opens the carousel's first page in a web view. The other test taps plus and
 * minus on grid rows and in the cart pop-up, pausing between taps for the fast-tap guard, and
 * checks counts, totals and the server's cart along the way.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.pause;
import static com.ixvera.healthy.ui.activity.CanteenTests.popup;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.web.CarouselInfoWebActivity;
import com.stx.xhb.androidx.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A restaurant from the mall's list: its info, carousel, categories, dishes and set meals, and the cart on its grid. */
@RunWith(RobolectricTestRunner.class)
public class CanteenActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    /**
     * Built fresh in setUp for each test, with id 1 passed as an int extra.
     */
    private CanteenActivity canteen;
    private RecyclerView grid;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        canteen = Robolectric.buildActivity(CanteenActivity.class, new Intent().putExtra("id", 1)).setup().get();
        grid = canteen.findViewById(R.id.rcl);
        // The adapter may still be null right after setup, so the wait checks for it before
        // counting two rows.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRestaurantShowsItsInfoDishesSetMealsAndCarouselPage() {
        assertEquals("健康食堂（总店）", text(canteen, R.id.tv_name));
        assertEquals("评价 4.8", text(canteen, R.id.tv_evaluate));
        assertEquals("杂粮粥", text(row(grid, 0), R.id.tv_home_name));
        assertEquals("已售410", text(row(grid, 1), R.id.tv_pay_number));
        TabLayout tabs = canteen.findViewById(R.id.tab);
        // Three tabs; the one at index 2 holds the set meals.
        assertEquals(3, tabs.getTabCount());

        tabs.getTabAt(2).select();
        // Switching tabs reloads the grid, so the wait is for the set meal's name in row 0.
        Await.until(() -> "轻食三选套餐".equals(text(row(grid, 0), R.id.tv_home_name)));
        row(grid, 0).performClick();
        Intent meal = shadowOf(canteen).getNextStartedActivity();
        assertEquals(SetMealDetailsActivity.class.getName(), meal.getComponent().getClassName());
        // The set meal's id travels as an int extra, 1 here.
        assertEquals(1, meal.getIntExtra("id", 0));

        // XBanner's first child is its ViewPager; instantiating page 0 yields the view a user
        // would tap.
        ViewPager pager = (ViewPager) ((XBanner) canteen.findViewById(R.id.home_banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        Intent opened = shadowOf(canteen).getNextStartedActivity();
        // The carousel item's id travels as the string "1", unlike the int ids above.
        assertEquals("1", opened.getStringExtra("id"));
        CarouselInfoWebActivity page = Robolectric.buildActivity(CarouselInfoWebActivity.class, opened).setup().get();
        WebView web = page.findViewById(R.id.web_top_progress);
        Await.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本周轻食套餐八折"));
    }

    @Test
    public void plusAndMinusOnTheGridKeepTheCartAndTheCartPopClearsIt() {
        row(grid, 0).findViewById(R.id.iv_plus).performClick();
        Await.until(() -> "1".equals(text(row(grid, 0), R.id.tv_count)));
        // Each pause waits out the fast-tap guard so that the next plus or minus is not dropped.
        pause();
        row(grid, 0).findViewById(R.id.iv_plus).performClick();
        Await.until(() -> "2".equals(text(row(grid, 0), R.id.tv_count)));
        pause();
        row(grid, 1).findViewById(R.id.iv_plus).performClick();
        Await.until(() -> "1".equals(text(row(grid, 1), R.id.tv_count)));
        // tv_number counts cart lines, not units: two lines after three units. The total is 2 ×
        // 3.50 for 杂粮粥 plus one unit of the second dish at 2.00, giving ￥9.00.
        assertEquals("2", text(canteen, R.id.tv_number));
        assertEquals("￥9.00", text(canteen, R.id.tv_money));
        pause();
        row(grid, 1).findViewById(R.id.iv_minus).performClick();
        // Removing the only unit of the second dish drops its line, leaving one.
        Await.until(() -> "1".equals(text(canteen, R.id.tv_number)));
        // The server cart must hold only goods 1, with quantity 2 at 3.50.
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/listCart")
                .contains("\"list_cart_info\":[{\"id\":1,\"goods_id\":1,\"goods_name\":\"杂粮粥\",\"goods_price\":\"3.50\",\"goods_num\":2}]"));

        // click idles the looper first so that the tap gets past the double-tap guard.
        click(canteen.findViewById(R.id.iv_account));
        View pop = popup();
        RecyclerView lines = pop.findViewById(R.id.rcl);
        Await.until(() -> lines.getAdapter().getItemCount() == 1);
        // The pop-up total is 2 × 3.50 = ￥7.00, from its single line.
        assertEquals("￥7.00", text(pop, R.id.tv_money));
        pause();
        row(lines, 0).findViewById(R.id.iv_plus).performClick();
        // Plus inside the pop-up raises the screen's total as well: 3 × 3.50 = ￥10.50.
        Await.until(() -> "￥10.50".equals(text(canteen, R.id.tv_money)));
        pop.findViewById(R.id.tv_empty).performClick();
        Await.until(() -> "￥0.00".equals(text(canteen, R.id.tv_money)));
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/listCart").contains("\"list_cart_info\":[]"));
        // Emptying a cart that is already empty is refused with a toast.
        pop.findViewById(R.id.tv_empty).performClick();
        assertEquals("没有已选商品进行清除", ShadowToast.getTextOfLatestToast());

        // Checking out with an empty cart is refused.
        click(canteen.findViewById(R.id.tv_accounts));
        assertEquals("请选择美食", ShadowToast.getTextOfLatestToast());
    }
}
