/*
 * Drives the canteen online-pay screen in Robolectric against an in-process backend, for one
 * balance payment and for two refused payments. Each test starts from a reset backend, a logged-in
 * user with a balance of 50 and a known pay password, and a fresh order whose number is passed to
 * the pay screen. payWithPassword chains the steps: the pay screen starts the password entry
 * screen, the entered password is sent, and the pay screen then starts a result intent, which the
 * test returns. The success test follows that intent on to the result screen, the order link, the
 * wallet and the wallet records.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.pause;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Paying a canteen order by balance with the pay password, and the refusals: a wrong password, WeChat unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CatePayOnlineCanteenTest {

    /**
     * One backend serves every test in the class, so setUp must reset it before anything else, or
     * users and orders would carry over between tests.
     */
    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private String orderNo;
    private ActivityController<CatePayOnlineActivity> controller;
    private CatePayOnlineActivity pay;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
        user.money = 50;
        user.payPassword = "123456";
        // The returned order number is what the pay screen is opened with and what the order-info
        // calls and record rows are checked against.
        orderNo = CanteenTests.order(BACKEND, user, 3, 1);
        controller = Robolectric.buildActivity(CatePayOnlineActivity.class, new Intent().putExtra("id", orderNo)
                .putExtra("pay_type", 1).putExtra("type", 1).putExtra("plate_no", "")).setup();
        pay = controller.get();
        // The balance is loaded asynchronously, so the tests wait for it to show before clicking;
        // otherwise the clicks could act on a screen that has not finished loading.
        Await.until(() -> text(pay, R.id.tv_balance_no).equals("￥50.00"));
    }

    @After
    public void tearDown() {
        // Runs any tasks still posted to the main looper before the activity is destroyed, so none
        // run against a torn-down screen.
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }

    /**
     * Selects balance payment and taps pay, then builds the password screen from the intent the
     * pay screen started, types the password and returns the intent the pay screen starts next.
     * getNextStartedActivity removes the intent it returns, so the second wait can only be met by
     * a newly started activity.
     */
    private Intent payWithPassword(String password) {
        pause();
        click(pay.findViewById(R.id.llyt_balance));
        click(pay.findViewById(R.id.btn_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ChangePayPasswordActivity entry = Robolectric.buildActivity(ChangePayPasswordActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        pause();
        ((EditText) entry.findViewById(R.id.passwordEdt)).setText(password);
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        return shadowOf(pay).getNextStartedActivity();
    }

    @Test
    public void theBalancePaysTheOrderAndTheResultLeadsToIt() {
        assertEquals("18.00", text(pay, R.id.tv_money));
        // The 18.00 total is shown together with the "insufficient" note in tv_food_no, yet the
        // balance of 50 still pays it below.
        assertEquals("(余额不足)", text(pay, R.id.tv_food_no));
        Intent done = payWithPassword("123456");
        assertTrue(done.getBooleanExtra("isOk", false));
        // 50 minus the 18.00 order leaves 32.
        assertEquals(32.0, user.money, 1e-9);
        // The backend's order info now carries pay_way 3, the way recorded for this balance
        // payment.
        assertTrue(call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", orderNo).contains("\"pay_way\":3"));

        CatePayResultActivity result = Robolectric.buildActivity(CatePayResultActivity.class, done).setup().get();
        assertEquals("支付成功", text(result, R.id.tv_pay_result));
        assertEquals("支付方式：余额支付", text(result, R.id.tv_pay_type));
        click(result.findViewById(R.id.btn_look));
        Intent order = shadowOf(result).getNextStartedActivity();
        assertEquals(CateOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderNo, order.getStringExtra("order_no"));

        MineWaletActivity wallet = Robolectric.buildActivity(MineWaletActivity.class).setup().get();
        Await.until(() -> text(wallet, R.id.tv_balance).equals("32.00"));
        click(wallet.findViewById(R.id.llyt_all));
        MalletRecordActivity records = Robolectric.buildActivity(MalletRecordActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.rlv_record);
        // Two record rows are expected; the row at index 1 is this order's canteen consumption,
        // shown as a debit of 18.00.
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        View line = CanteenTests.row(rows, 1);
        assertEquals("餐厅消费", text(line, R.id.tv_record_type));
        assertEquals("订单" + orderNo, text(line, R.id.tv_record_type_name));
        assertEquals("-18.00", text(line, R.id.tv_record_price));
    }

    @Test
    public void aWrongPasswordAndAnUnpaidWeChatPaymentLeaveTheOrderUnpaid() {
        Intent failed = payWithPassword("654321");
        assertFalse(failed.getBooleanExtra("isOk", true));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        // The refused password leaves the balance at the full 50.
        assertEquals(50.0, user.money, 1e-9);

        // Uses the same pause as payWithPassword before clicking the pay screen again.
        pause();
        click(pay.findViewById(R.id.llyt_wx));
        click(pay.findViewById(R.id.btn_pay));
        Await.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        // An unpaid WeChat payment also starts a result intent, but with isOk false.
        assertFalse(shadowOf(pay).getNextStartedActivity().getBooleanExtra("isOk", true));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // pay_way null in the order info means no payment was recorded for the order after either
        // attempt.
        assertTrue(call(BACKEND, user, "GoodsOrder/orderInfo", "order_no", orderNo).contains("\"pay_way\":null"));
    }
}
