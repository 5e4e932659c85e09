/*
 * Tests paying a placed mall order on the online payment screen with food stamps or WeChat. Each
 * test gives the user 100 food stamps and a pay password. open places an order for goods 2 through
 * the submit screen helpers, opens payment with pay_type 2 and waits for the 18.80 amount. payWith
 * taps pay, enters the password on the password screen and returns whether the result screen
 * reports success. A correct password pays the order and takes the amount from the food stamps; a
 * wrong password or WeChat leave both the order and the balance unchanged.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.tap;
import static com.ixvera.healthy.ShopViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Paying a placed mall order: food stamps with the pay password pay it; a wrong password or WeChat leave it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CatePayOnlineActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private State.MallOrder order;
    private ActivityController<CatePayOnlineActivity> controller;
    private CatePayOnlineActivity pay;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        user.foodStamps = 100;
        user.payPassword = "123456";
    }

    /** Places an order for goods 2 (picked up) through the screens and opens its payment. */
    private void open() {
        ShopOrderSubmitActivity submit = ShopOrderSubmitActivityTest.buyNow("2");
        Await.until(() -> text(submit.getWindow().getDecorView(), R.id.tv_site).contains("大学路1号"));
        String orderNo = ShopOrderSubmitActivityTest.placed(submit);
        // The placed order is the first in the backend's mall orders, and the tests read its code
        // after paying.
        order = BACKEND.state.mallOrders.get(0);
        controller = Robolectric.buildActivity(CatePayOnlineActivity.class, new Intent().putExtra("id", orderNo)
                .putExtra("pay_type", 2).putExtra("type", 2).putExtra("plate_no", ""));
        pay = controller.setup().get();
        // The 18.80 amount shows that the order has loaded before any tap.
        Await.until(() -> "18.80".equals(text(pay.getWindow().getDecorView(), R.id.tv_money)));
    }

    /** The screen leaves EventBus, so a later test's password reaches only its own screen. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Returns the result screen's isOk extra with a default of false, so a result without that
     * extra counts as unpaid.
     */
    private boolean payWith(String password) throws InterruptedException {
        Thread.sleep(600);
        tap(pay.findViewById(R.id.btn_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // The password screen is built from the intent the pay screen started.
        ChangePayPasswordActivity entry = Robolectric.buildActivity(ChangePayPasswordActivity.class,
                opened(pay, ChangePayPasswordActivity.class)).setup().get();
        Thread.sleep(600);
        ((EditText) entry.findViewById(R.id.passwordEdt)).setText(password);
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return opened(pay, CatePayResultActivity.class).getBooleanExtra("isOk", false);
    }

    @Test
    public void foodStampsPayTheOrderWithThePayPassword() throws InterruptedException {
        open();
        assertTrue(payWith("123456"));
        // A paid order carries code 4, against 1 for the unpaid one in the other test, and 100 −
        // 18.80 leaves 81.2 food stamps.
        assertEquals(4, order.code);
        assertEquals(81.2, user.foodStamps, 0.001);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aWrongPasswordOrWeChatLeaveTheOrderUnpaid() throws InterruptedException {
        open();
        assertFalse(payWith("654321"));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // WeChat payment must fail too; isOk defaults to true here, so the check passes only if
        // the screen sets an explicit false.
        tap(pay.findViewById(R.id.llyt_wx));
        Thread.sleep(600);
        tap(pay.findViewById(R.id.btn_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertFalse(opened(pay, CatePayResultActivity.class).getBooleanExtra("isOk", true));
        assertEquals(1, order.code);
        // Neither attempt changed the order or the 100 food stamps.
        assertEquals(100.0, user.foodStamps, 0.001);
    }
}
