/*
 * Checks the screen for a paid order that awaits shipment: an order is placed and paid through
 * helpers, the screen is opened by its order_no, and it must show the payment type, total and item
 * count, then open the after-sale form with the order and finish.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid order awaiting shipment shows how it was paid and hands itself to the after-sale form. */
@RunWith(RobolectricTestRunner.class)
public class ShopSendActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void aPaidOrderShowsItsPaymentAndOpensTheAfterSaleForm() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        // place and paid set the order up on the backend; the pay type given to paid, 4, is
        // expected to show as 健康粮票.
        State.MallOrder order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 1, 5), 4);
        ShopSendActivity screen = Robolectric.buildActivity(ShopSendActivity.class,
                new Intent().putExtra("order_no", order.orderNo)).setup().get();
        TextView payType = screen.findViewById(R.id.tv_order_pay_type);
        // The payment type label is used as the sign that the order details have loaded.
        Await.until(() -> "健康粮票".contentEquals(payType.getText()));
        assertEquals("￥127.90", ((TextView) screen.findViewById(R.id.tv_order_money)).getText().toString());
        // Two items in all, paying ￥127.90.
        assertEquals("共2件，应付金额:", ((TextView) screen.findViewById(R.id.tv_shop_number)).getText().toString());

        // Here tv_cancel opens the after-sale form.
        screen.findViewById(R.id.tv_cancel).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyAfterSaleActivity.class.getName(), opened.getComponent().getClassName());
        // The form gets the loaded order as a serialized bean whose id must match the stored
        // order.
        ShopOrderDeatilsBean bean = (ShopOrderDeatilsBean) opened.getSerializableExtra("bean");
        assertEquals(order.id, bean.getId().intValue());
        // The screen closes itself after handing the order on.
        Await.until(screen::isFinishing);
    }
}
