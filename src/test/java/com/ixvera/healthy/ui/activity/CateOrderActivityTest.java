/*
 * Tests a paid canteen order of one dish 4 on its order screen. Each test places and pays the
 * order, and open shows it with a given order_type and finished flag, waiting until the order
 * number appears. The first test confirms receipt of an order awaiting delivery; on the finished
 * view, confirming is then refused, comment is offered and delete works. The second cancels the
 * paid order, which asks for a refund that blocks confirmation until the refund screen revokes it;
 * a second revocation is refused.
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
import android.view.View;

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

/** A paid canteen order: confirm receipt, then the finished order; cancelling asks a refund, which is revoked. */
@RunWith(RobolectricTestRunner.class)
public class CateOrderActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private String orderNo;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        orderNo = CanteenTests.order(BACKEND, user, 4, 1);
        CanteenTests.paid(BACKEND, user, orderNo);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * code is passed as order_type: 3 opens the order awaiting delivery, and 10 with finished set
     * opens the completed one.
     */
    private CateOrderActivity open(int code, boolean finished) {
        CateOrderActivity screen = Robolectric.buildActivity(CateOrderActivity.class, new Intent()
                .putExtra("order_no", orderNo).putExtra("order_type", code).putExtra("finished", finished)).setup().get();
        Await.until(() -> screen.tvOrderNumber.getText().toString().equals(orderNo));
        return screen;
    }

    @Test
    public void aReceivedOrderIsFinishedThenDeleted() {
        CateOrderActivity delivering = open(3, false);
        assertEquals("订单待配送", delivering.tvType.getText().toString());
        assertEquals("余额", delivering.tvOrderPayType.getText().toString());
        assertEquals("到店自提", delivering.tvServiceType.getText().toString());
        // One dish 4 costs ¥15.00.
        assertEquals("￥15.00", text(delivering, R.id.tv_order_money));
        click(delivering.findViewById(R.id.tv_take_delivery));
        Await.until(delivering::isFinishing);
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());

        // Receipt has been confirmed, so the same order reopened as finished shows the comment
        // button.
        CateOrderActivity finished = open(10, true);
        assertEquals(View.VISIBLE, finished.findViewById(R.id.tv_comment).getVisibility());
        click(finished.findViewById(R.id.tv_take_delivery));
        // Confirming a second time is refused by a toast, and the screen stays open.
        Await.until(() -> "订单当前不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        click(finished.findViewById(R.id.tv_delete));
        Await.until(finished::isFinishing);
        // Delete finishes the screen, and the order is gone from the backend.
        assertTrue(call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", orderNo).contains("订单不存在"));
    }

    @Test
    public void cancellingAPaidOrderAsksARefundThatIsRevoked() {
        CateOrderActivity delivering = open(3, false);
        click(delivering.findViewById(R.id.tv_cancel));
        Await.until(delivering::isFinishing);
        assertEquals("已申请退款", ShadowToast.getTextOfLatestToast());
        // While the refund is pending, the backend refuses to confirm receipt.
        assertTrue(call(BACKEND, user, "GoodsOrder/confirmOrder", "order_no", orderNo).contains("订单当前不能确认收货"));

        CateRefundActivity refund = Robolectric.buildActivity(CateRefundActivity.class,
                new Intent().putExtra("order_no", orderNo)).setup().get();
        // The one-item count shows that the refund screen has loaded before revocation is tapped.
        Await.until(() -> text(refund, R.id.tv_shop_number).equals("共1件，应付金额:"));
        click(refund.findViewById(R.id.tv_revocation));
        Await.until(() -> "已撤销退款申请".equals(ShadowToast.getTextOfLatestToast()));
        click(refund.findViewById(R.id.tv_revocation));
        Await.until(() -> "订单没有售后申请".equals(ShadowToast.getTextOfLatestToast()));
        // Once revoked, the order can be confirmed again, so the backend now accepts confirming
        // receipt.
        assertTrue(call(BACKEND, user, "GoodsOrder/confirmOrder", "order_no", orderNo).contains("已确认收货"));
    }
}
