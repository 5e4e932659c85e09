/*
 * Checks the awaiting-receipt screen for an order placed and paid through helpers. Once the
 * backend marks the order shipped, the screen shows its pay type and logistics and confirms
 * receipt. Without shipping, receipt is refused and the logistics screen reports nothing to show.
 * open builds the screen by order_no and waits for the order number, so each test starts with
 * loaded details.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.MallOrderApi;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A shipped order shows its logistics and is received; an order not shipped has neither. */
@RunWith(RobolectricTestRunner.class)
public class WaitReceivingActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    private WaitReceivingActivity open(State.MallOrder order) {
        WaitReceivingActivity screen = Robolectric.buildActivity(WaitReceivingActivity.class,
                new Intent().putExtra("order_no", order.orderNo)).setup().get();
        TextView number = screen.findViewById(R.id.tv_order_number);
        // The order number label is used as the sign that the details have loaded.
        Await.until(() -> order.orderNo.contentEquals(number.getText()));
        return screen;
    }

    @Test
    public void theLogisticsShowTheShipmentAndReceiptIsConfirmed() {
        // Paid with pay type 3, which the screen is expected to show as 余额.
        State.MallOrder order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 3), 3);
        // Marks the order shipped with a carrier and a tracking number.
        MallOrderApi.ship(order, "中通快递", "ZT778899");
        WaitReceivingActivity screen = open(order);
        assertEquals("余额", ((TextView) screen.findViewById(R.id.tv_order_pay_type)).getText().toString());

        // Here tv_cancel opens the logistics screen.
        screen.findViewById(R.id.tv_cancel).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class, opened).setup().get();
        TextView company = logistics.findViewById(R.id.tv_name);
        Await.until(() -> "物流公司：中通快递".contentEquals(company.getText()));
        assertEquals("物流单号：ZT778899", ((TextView) logistics.findViewById(R.id.tv_track_number)).getText().toString());
        RecyclerView trace = logistics.findViewById(R.id.rcl);
        // One trace entry, written from the shipment.
        assertEquals(1, trace.getAdapter().getItemCount());
        // Laid out so the row views exist before they are read.
        trace.measure(0, 0);
        trace.layout(0, 0, 1000, 2000);
        assertEquals("商家已发货，中通快递运单号ZT778899",
                ((TextView) trace.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());

        // tv_go_to_pay confirms receipt; the screen closes and the order moves to code 10.
        screen.findViewById(R.id.tv_go_to_pay).performClick();
        Await.until(screen::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, order.code);
    }

    @Test
    public void anOrderNotShippedHasNoLogisticsAndCannotBeReceived() {
        // Paid but not shipped, so the order stays at code 4.
        State.MallOrder order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 3), 3);
        WaitReceivingActivity screen = open(order);
        screen.findViewById(R.id.tv_go_to_pay).performClick();
        // Receipt is refused with this toast, and the screen stays open.
        Await.until(() -> "订单当前不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(4, order.code);

        screen.findViewById(R.id.tv_cancel).performClick();
        // The logistics screen is only built, and its toast shows there is nothing to track.
        Robolectric.buildActivity(LogisticsActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        Await.until(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
