/*
 * Tests canteen orders that await payment, and cancelled orders. Each test starts from a fresh
 * unpaid order placed through a helper. The first test opens the unpaid screen, checks restaurant,
 * price, remark, address and payment countdown, starts online payment and then cancels. After
 * that, the backend no longer knows the order's payment. The second test shows that the
 * cancelled-order screen refuses to delete an unpaid order but deletes it once it has been
 * cancelled through the backend.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

/** An unpaid canteen order from the order list: go to pay, or cancel it; the cancelled order is then deleted. */
@RunWith(RobolectricTestRunner.class)
public class CateObligationActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private String orderNo;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        // The pairs mean one of dish 3 and two of dish 5, which is two kinds, matching the count
        // shown on the cancelled screen later.
        orderNo = CanteenTests.order(BACKEND, user, 3, 1, 5, 2);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidOrderIsShownPaidForOrCancelled() {
        CateObligationActivity unpaid = Robolectric.buildActivity(CateObligationActivity.class, new Intent()
                .putExtra("order_no", orderNo).putExtra("pay_type", 1).putExtra("order_type", 1)).setup().get();
        Await.until(() -> text(unpaid, R.id.tv_order_number).equals(orderNo));
        assertEquals("健康食堂（总店）", text(unpaid, R.id.tv_restaurant_name));
        assertEquals("22.00", text(unpaid, R.id.tv_goods_price));
        assertEquals("少辣", text(unpaid, R.id.tv_order_remark));
        assertEquals("北京市北京市东城区健康路8号一层", text(unpaid, R.id.tv_site));
        // Only the prefix is matched, so the check holds for any remaining time beginning 00:1
        // while the timer runs.
        Await.until(() -> text(unpaid, R.id.tv_time).startsWith("剩余支付时间 00:1"));

        click(unpaid.findViewById(R.id.tv_go_to_pay));
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(CatePayOnlineActivity.class.getName(), pay.getComponent().getClassName());
        // Payment is only started here, not completed, so the order is still unpaid for the cancel
        // that follows.
        assertEquals(orderNo, pay.getStringExtra("id"));

        click(unpaid.findViewById(R.id.tv_cancel));
        Await.until(unpaid::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // After cancelling, the pay info call answers that the order does not exist.
        assertTrue(call(BACKEND, user, "pay/shop_pay_info", "order_no", orderNo).contains("订单不存在"));
    }

    @Test
    public void aCancelledOrderIsDeletedAndAnUnpaidOneIsNot() {
        CateCanceledActivity early = Robolectric.buildActivity(CateCanceledActivity.class, new Intent()
                .putExtra("order_no", orderNo).putExtra("order_type", 1)).setup().get();
        Await.until(() -> text(early, R.id.tv_order_number).equals(orderNo));
        click(early.findViewById(R.id.tv_cancel));
        // Deleting an order that is still unpaid is refused with a toast, and the screen stays
        // open.
        Await.until(() -> "订单当前不能删除".equals(ShadowToast.getTextOfLatestToast()));

        // The order is cancelled directly on the backend, and a fresh screen is built so it loads
        // the cancelled state.
        call(BACKEND, user, "GoodsOrder/cancelOrder", "order_no", orderNo);
        CateCanceledActivity cancelled = Robolectric.buildActivity(CateCanceledActivity.class, new Intent()
                .putExtra("order_no", orderNo).putExtra("order_type", 1)).setup().get();
        // Waiting for the two-kind count makes sure the detail has loaded before delete is tapped.
        Await.until(() -> text(cancelled, R.id.tv_shop_number).equals("共2种，应付金额:"));
        click(cancelled.findViewById(R.id.tv_cancel));
        Await.until(cancelled::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", orderNo).contains("订单不存在"));
    }
}
