/*
 * Drives the canteen dish screen under Robolectric against a backend that is reset and logged into
 * before each test. The main test walks from the canteen grid into a dish, checks its detail,
 * comments and share log, adds it to the cart and starts checkout. It then goes back with result
 * code 100 so that the canteen's total updates. The other tests check that the tab bar scrolls the
 * page to the comments and back, that the cart total carries over from dishes already in the cart,
 * and that a time-limited dish shows its sale hours while an empty cart refuses checkout.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** A dish's page: detail, comments, share, into the cart, back to the restaurant and on to checkout. */
@RunWith(RobolectricTestRunner.class)
public class CateDetailsActivityTest {

    /**
     * Started once and shared by every test in the class; setUp resets it so data changed by one
     * test does not reach the next.
     */
    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        // Each test acts as this freshly logged-in account, and the handle is passed to call so
        // that backend checks read the same cart and orders.
        user = Session.logIn(BACKEND, "13800001111");
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper so that posted work from a finished
        // test does not run during the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDishIsShownSharedAndAddedAndTheCartGoesBack() {
        CanteenActivity canteen = Robolectric.buildActivity(CanteenActivity.class, new Intent().putExtra("id", 1))
                .setup().get();
        RecyclerView grid = canteen.findViewById(R.id.rcl);
        // Restaurant 1 opens on its first tab with two dishes; the adapter may still be null at
        // first, hence the null check.
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        ((TabLayout) canteen.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting the second tab reloads the grid with three dishes, and the first of them is
        // dish 3.
        Await.until(() -> grid.getAdapter().getItemCount() == 3);
        row(grid, 0).performClick();
        // The canteen starts the dish screen for a result; this intent both builds the dish screen
        // and is matched when the result is handed back at the end.
        Intent opened = shadowOf(canteen).getNextStartedActivityForResult().intent;
        assertEquals(3, opened.getIntExtra("id", 0));

        CateDetailsActivity dish = Robolectric.buildActivity(CateDetailsActivity.class, opened).setup().get();
        RecyclerView comments = dish.findViewById(R.id.rcl);
        Await.until(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("清蒸鲈鱼", text(dish, R.id.tv_title));
        assertEquals("￥18.00", text(dish, R.id.tv_detail_goods_new_price));
        assertEquals("3", text(dish, R.id.tv_detail_evaluate_count));
        assertEquals("鱼很新鲜，口味清淡。", text(row(comments, 0), R.id.tv_evaluate_content));
        click(dish.findViewById(R.id.tv_detail_share));
        // Sharing is checked only through its log: the first JShare entry must report that nothing
        // was shared to WeChat.
        assertTrue(ShadowLog.getLogsForTag("JShare").get(0).msg.startsWith("not shared to Wechat"));

        click(dish.findViewById(R.id.iv_plus));
        // Plus updates the count only after the cart call returns, so the test waits; one dish
        // then totals ¥18.00 and the backend cart holds goods 3.
        Await.until(() -> "1".equals(text(dish, R.id.tv_count)));
        assertEquals("￥18.00", text(dish, R.id.tv_money));
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/listCart").contains("\"goods_id\":3,"));
        click(dish.findViewById(R.id.tv_accounts));
        Intent checkout = shadowOf(dish).getNextStartedActivity();
        assertEquals(CateNotarizeOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // Checkout receives the chosen goods ids as a comma-terminated list, here only dish 3.
        assertEquals("3,", checkout.getStringExtra("id"));

        click(dish.findViewById(R.id.rl_back));
        // Back leaves with result code 100; handing that code and its data to the canteen makes it
        // show the ¥18.00 cart total set on the dish page.
        assertEquals(100, shadowOf(dish).getResultCode());
        shadowOf(canteen).receiveResult(opened, 100, shadowOf(dish).getResultIntent());
        assertEquals("￥18.00", text(canteen, R.id.tv_money));
    }

    @Test
    public void eachTabTapScrollsToItsPart() {
        // Opens dish 3 directly with an empty cart map instead of going through the canteen.
        CateDetailsActivity dish = Robolectric.buildActivity(CateDetailsActivity.class, new Intent().putExtra("id", 3)
                .putExtra("map", new HashMap<Integer, PlaceOrderBean>())).setup().get();
        RecyclerView comments = dish.findViewById(R.id.rcl);
        Await.until(() -> comments.getAdapter().getItemCount() == 2);
        // Draining the looper lets posted work finish, so the scroll view has real offsets before
        // any tab is selected.
        shadowOf(Looper.getMainLooper()).idle();
        NestedScrollView page = dish.findViewById(R.id.scrollview);
        TabLayout tabs = dish.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        // The comments offset is kept so the last step can check that reselecting that tab lands
        // on exactly the same place.
        int atComments = page.getScrollY();
        assertTrue(atComments > 0);
        tabs.getTabAt(0).select();
        assertTrue(page.getScrollY() < atComments);
        tabs.getTabAt(1).select();
        assertEquals(atComments, page.getScrollY());
    }

    @Test
    public void plusOnADishBesideAnotherInTheCartAddsIt() {
        CanteenActivity canteen = Robolectric.buildActivity(CanteenActivity.class, new Intent().putExtra("id", 1))
                .setup().get();
        RecyclerView grid = canteen.findViewById(R.id.rcl);
        Await.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Puts one of the first dish in the cart from the grid before the second dish is opened.
        Ui.click(row(grid, 0).findViewById(R.id.iv_plus));
        Await.until(() -> "1".equals(text(row(grid, 0), R.id.tv_count)));
        row(grid, 1).performClick();
        Intent opened = shadowOf(canteen).getNextStartedActivityForResult().intent;

        CateDetailsActivity dish = Robolectric.buildActivity(CateDetailsActivity.class, opened).setup().get();
        // The dish page opens with the cart already at ¥3.50 from the first dish, while its own
        // count starts at 0.
        Await.until(() -> "￥3.50".equals(text(dish, R.id.tv_money)));
        assertEquals("0", text(dish, R.id.tv_count));
        Ui.click(dish.findViewById(R.id.iv_plus));
        Await.until(() -> "1".equals(text(dish, R.id.tv_count)));
        // Two kinds are now in the cart, and ¥5.50 − ¥3.50 shows that this dish adds ¥2.00.
        assertEquals("2", text(dish, R.id.tv_number));
        assertEquals("￥5.50", text(dish, R.id.tv_money));
    }

    @Test
    public void aDishOnSaleAtTimesShowsThemAndAnEmptyCartIsNotCheckedOut() {
        CateDetailsActivity dish = Robolectric.buildActivity(CateDetailsActivity.class, new Intent().putExtra("id", 2)
                .putExtra("map", new HashMap<Integer, PlaceOrderBean>())).setup().get();
        // Dish 2 is sold only at set times, so its page reveals a banner listing the hours once
        // loaded.
        Await.until(() -> dish.findViewById(R.id.tv_ban).getVisibility() == View.VISIBLE);
        assertTrue(text(dish, R.id.tv_ban).startsWith("售卖时间："));
        click(dish.findViewById(R.id.tv_accounts));
        // With nothing in the cart map, checkout shows a toast instead of starting the order
        // screen.
        assertEquals("请选择美食", ShadowToast.getTextOfLatestToast());
    }
}
