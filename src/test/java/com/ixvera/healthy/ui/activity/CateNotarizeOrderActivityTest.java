/*
 * Tests the canteen checkout screen reached from the cart. The checkout helper fills the backend
 * cart, opens restaurant 1, waits for its cart badge and taps checkout, then returns the order
 * screen once its subtotal shows. The first test covers a saved address, a coin deduction picked
 * in a popup, a delivery time slot and a remark. It then checks the placed order, the emptied cart
 * and the coins taken from the user on the backend. The second checks that coins are refused when
 * there are too few, and that a cart with no coin offer says there is none.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.own;
import static com.ixvera.healthy.ui.activity.CanteenTests.popup;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** Checking out the canteen cart: address, coin discount, delivery time, remark; the stand-in makes the order. */
@RunWith(RobolectricTestRunner.class)
public class CateNotarizeOrderActivityTest {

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

    /**
     * Arguments are goods id and quantity pairs, so their count must be even; an odd count reads
     * past the array at goodsAndNums[i + 1].
     */
    private CateNotarizeOrderActivity checkout(int... goodsAndNums) {
        for (int i = 0; i < goodsAndNums.length; i += 2) {
            call(BACKEND, user, "OrganizationRestaurant/addCart", "goods_id", "" + goodsAndNums[i],
                    "goods_num", "" + goodsAndNums[i + 1]);
        }
        CanteenActivity canteen = Robolectric.buildActivity(CanteenActivity.class, new Intent().putExtra("id", 1))
                .setup().get();
        // The badge counts kinds, not items: checkout(3, 2, 4, 1) waits for "2".
        Await.until(() -> ("" + goodsAndNums.length / 2).equals(text(canteen, R.id.tv_number)));
        click(canteen.findViewById(R.id.tv_accounts));
        CateNotarizeOrderActivity order = Robolectric.buildActivity(CateNotarizeOrderActivity.class,
                shadowOf(canteen).getNextStartedActivity()).setup().get();
        // The subtotal label appears only once the cart totals load, so the screen is returned
        // only then.
        Await.until(() -> order.tvMoney.getText().toString().startsWith("小计"));
        return order;
    }

    @Test
    public void theCartBecomesAnOrderWithTheCoinDiscount() {
        user.coins = 20;
        call(BACKEND, user, "OrganizationRestaurant/addAddress", "type", "1", "name", "张三", "mobile", "13800001111",
                "province_name", "北京市", "city_name", "北京市", "region_name", "东城区", "detail", "健康路1号");
        CateNotarizeOrderActivity order = checkout(3, 2, 4, 1);
        // Two of dish 3 at ¥18.00 and one of dish 4 at ¥15.00 give 36 + 15 = ¥51.00.
        assertEquals("小计 ￥51.00", order.tvMoney.getText().toString());
        assertEquals("北京市北京市东城区健康路1号", order.tvSite.getText().toString());
        assertEquals("张三", order.tvName.getText().toString());

        click(order.findViewById(R.id.llyt_gold_deduction));
        View pop = popup();
        RecyclerView offers = pop.findViewById(R.id.rcl);
        // Both dishes carry a coin offer, so the popup lists two rows.
        Await.until(() -> offers.getAdapter().getItemCount() == 2);
        assertEquals("20", text(pop, R.id.tv_balance));
        row(offers, 0).findViewById(R.id.cb_select).performClick();
        row(offers, 0).findViewById(R.id.tv_order_buy_plus).performClick();
        // Checking the first offer and pressing plus once brings the deduction to ¥4.
        Await.until(() -> "已选择，可抵扣金额￥4".equals(own(pop, R.id.tv_money)));
        pop.findViewById(R.id.tv_cancel).performClick();
        assertEquals("健康币可抵扣4元", order.tvDeductionMoney.getText().toString());
        // Closing the popup keeps the choice: ¥51.00 − ¥4.00 = ¥47.00 to pay.
        assertEquals("￥47.00", order.tvPrice.getText().toString());

        click(order.findViewById(R.id.llyt_select_time));
        // The third time slot reads 07:30, and tapping it sets the order's delivery time.
        View slot = row(popup().findViewById(R.id.rcl_time), 2);
        assertEquals("07:30", text(slot, R.id.tv_name));
        slot.performClick();
        assertEquals("07:30", order.tvTime.getText().toString());

        ((EditText) order.findViewById(R.id.et_remark)).setText("少辣");
        click(order.findViewById(R.id.tv_confirm_pay));
        // Confirming places the order, finishes this screen and opens online payment with the new
        // order number in the id extra.
        Await.until(order::isFinishing);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(CatePayOnlineActivity.class.getName(), pay.getComponent().getClassName());
        String info = call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", pay.getStringExtra("id"));
        // The backend order must reflect every choice made on the screen: the price after
        // deduction, the remark, the address detail and 4.00 paid in coins.
        assertTrue(info, info.contains("\"pay_price\":\"47.00\"") && info.contains("\"remarks\":\"少辣\"")
                && info.contains("\"detail\":\"健康路1号\"") && info.contains("\"health_coin\":\"4.00\""));
        assertEquals(10, user.coins);
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/listCart").contains("\"list_cart_info\":[]"));
    }

    @Test
    public void coinsAreRefusedWhenTooFewAndDishesWithoutOfferHaveNone() {
        CateNotarizeOrderActivity order = checkout(3, 1);
        click(order.findViewById(R.id.llyt_gold_deduction));
        RecyclerView offers = popup().findViewById(R.id.rcl);
        // Only dish 3 is in the cart, so there is a single offer row.
        Await.until(() -> offers.getAdapter().getItemCount() == 1);
        row(offers, 0).findViewById(R.id.cb_select).performClick();
        // Without the coins set in the other test, checking the offer fails with a toast about too
        // few coins.
        assertEquals("健康金币不足", ShadowToast.getTextOfLatestToast());

        // Dish 3 is removed so the next cart holds only dish 1, which has no coin offer; tapping
        // deduction then toasts that none is available.
        call(BACKEND, user, "OrganizationRestaurant/delCart", "goods_id", "3,");
        CateNotarizeOrderActivity plain = checkout(1, 1);
        click(plain.findViewById(R.id.llyt_gold_deduction));
        assertEquals("暂无抵扣", ShadowToast.getTextOfLatestToast());
    }
}
