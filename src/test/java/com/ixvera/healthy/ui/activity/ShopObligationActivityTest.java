/*
 * Exercises the unpaid mall order screen, opened with pay_type 2 and order_type 2. It shows the
 * payment countdown, address and amount, hands off to the online payment screen to pay with food
 * stamps, and cancels orders. Entering the payment password is simulated by posting a MessageEvent
 * that carries the password on EventBus. The second test cancels three orders: an unpaid one, one
 * paid after its screen opened, and one placed over 30 minutes ago.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An unpaid mall order shows its countdown and is paid with food stamps or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ShopObligationActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * The order number appears only after the screen's request returns, so callers get a loaded
     * screen.
     */
    private ShopObligationActivity open(State.MallOrder order) {
        ShopObligationActivity screen = Robolectric.buildActivity(ShopObligationActivity.class, new Intent()
                .putExtra("order_no", order.orderNo).putExtra("pay_type", 2).putExtra("order_type", 2)).setup().get();
        TextView number = screen.findViewById(R.id.tv_order_number);
        Await.until(() -> order.orderNo.contentEquals(number.getText()));
        return screen;
    }

    @Test
    public void theCountdownRunsAndFoodStampsPayTheOrder() throws Exception {
        // The balance and pay password are set before the order is placed, so the stamps can cover
        // the 39.90 total.
        user.foodStamps = 100;
        user.payPassword = "123456";
        State.MallOrder order = MallOrders.place(BACKEND, user, 1);
        ShopObligationActivity screen = open(order);
        // Only the prefix is checked, because the seconds keep running down below 30 minutes.
        assertTrue(((TextView) screen.findViewById(R.id.tv_time)).getText().toString().startsWith("剩余支付时间 00:29:"));
        assertEquals("河南省郑州市二七区健康路1号", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("共1件，应付金额:", ((TextView) screen.findViewById(R.id.tv_shop_number)).getText().toString());
        assertEquals("39.90", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());

        screen.findViewById(R.id.tv_go_to_pay).performClick();
        Intent payIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(order.orderNo, payIntent.getStringExtra("id"));
        CatePayOnlineActivity pay = Robolectric.buildActivity(CatePayOnlineActivity.class, payIntent).setup().get();
        TextView food = pay.findViewById(R.id.tv_food_no);
        // The balance is loaded asynchronously; waiting for ￥100.00 makes the pay tap act on the
        // loaded balance.
        Await.until(() -> "￥100.00".contentEquals(food.getText()));
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying first opens ChangePayPasswordActivity, which is never run; its work is done by
        // the event posted below.
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(ChangePayPasswordActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(600);
        MessageEvent password = new MessageEvent(Const.isPayPasswordFullPay);
        password.label = "123456";
        EventBus.getDefault().post(password);
        // Payment completes asynchronously; code 4 marks the order paid, and 100 - 39.90 leaves
        // 60.10 in stamps, compared with a small tolerance.
        Await.until(() -> order.code == 4);
        assertEquals(60.10, user.foodStamps, 1e-9);
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // After paying, the result screen opens with isOk true.
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(CatePayResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isOk", false));
    }

    @Test
    public void cancellingWorksOnlyWhileTheOrderIsUnpaidAndInTime() {
        State.MallOrder order = MallOrders.place(BACKEND, user, 1);
        ShopObligationActivity screen = open(order);
        screen.findViewById(R.id.tv_cancel).performClick();
        Await.until(screen::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling sets code 2 and drops the order's payable entry.
        assertEquals(2, order.code);
        assertFalse(BACKEND.state.payables.containsKey(order.orderNo));

        State.MallOrder paidMeanwhile = MallOrders.place(BACKEND, user, 2);
        screen = open(paidMeanwhile);
        // The order is paid after its screen has loaded, so the screen still offers cancel, but
        // the server refuses: the screen stays open and the code stays 4.
        MallOrders.paid(BACKEND, paidMeanwhile, 3);
        screen.findViewById(R.id.tv_cancel).performClick();
        Await.until(() -> "订单当前不能取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(4, paidMeanwhile.code);

        State.MallOrder late = MallOrders.place(BACKEND, user, 3);
        // createtime is in seconds, so this moves the order 31 minutes back, past the 30-minute
        // window; on opening, the timer is hidden and the order is cancelled without a tap.
        late.createtime -= 31 * 60;
        screen = open(late);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_time).getVisibility());
        assertEquals(2, late.code);
    }
}
