/*
 * Pays one unpaid plate order from the Home tab in two attempts. The test resets the shared
 * Backend, logs in a user who has a pay password and food stamps, binds and weighs plate P0002,
 * and then starts MainActivity. The first pay sheet opens by itself, and the WeChat attempt fails.
 * A second sheet is then opened from the panel line and the order is paid with food stamps after
 * the pay password is typed. Finally the wallet's bill list is checked for the matching spend.
 */
package com.ixvera.healthy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.MainActivityTest;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.ChangePayPasswordActivity;
import com.ixvera.healthy.ui.activity.MineWaletActivity;
import com.ixvera.healthy.ui.activity.money.BillActivity;
import com.ixvera.healthy.widget.VerticalTextview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying the unpaid plate order from the Home tab's panel: WeChat (the stand-in answers unpaid), then food stamps. */
@RunWith(RobolectricTestRunner.class)
public class HomePayTest {

    /**
     * Backend.start() builds and starts the server only once per JVM, so every test class shares
     * this instance; each test calls reset() first to clear the users, sessions and orders left by
     * earlier tests.
     */
    private static final Backend BACKEND = Backend.start();

    /** Taps the panel's unpaid-order line and waits for the pay sheet. */
    private static Dialog openPaySheet(View home) {
        // The wait below needs the dialog that was showing before the click, so it can tell a
        // newly opened sheet from the old one; otherwise the old sheet would satisfy the wait at
        // once.
        Dialog before = ShadowDialog.getLatestDialog();
        VerticalTextview lines = home.findViewById(R.id.tv_no_pay_order);
        // The line view rotates its children, so the click waits until the current child shows the
        // unpaid-order text; clicking earlier could hit another line or nothing at all.
        Await.until(() -> lines.getChildCount() > 0 && "您有一笔待支付订单".equals(((TextView) lines.getCurrentView()).getText().toString()));
        Ui.click(lines.getCurrentView());
        // A new dialog alone is not enough; it must contain btn_pay to count as the pay sheet.
        Await.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void paysThePlateOrderWithFoodStampsAfterWeChatFails() {
        BACKEND.reset();
        State.User user = Session.logIn(BACKEND, "13800001111");
        user.payPassword = "123456";
        user.foodStamps = 20;
        // The order is bound and weighed before MainActivity starts, so the Home panel already has
        // it when it first loads.
        State.PlateOrder order = DietApi.bind(BACKEND, user, "P0002");
        DietApi.weigh(BACKEND, "P0002", 101, 200);
        MainActivity main = MainActivityTest.start();
        // The Home root is the parent of refresh_layout; openPaySheet looks up the panel's
        // unpaid-order line from it.
        View home = (View) main.findViewById(R.id.refresh_layout).getParent();

        // on the first show the unpaid order's pay sheet opens by itself
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("订单编号：" + order.orderNo, Ui.text(Ui.laidOut((RecyclerView) sheet.findViewById(R.id.rlv_order), 1),
                R.id.tv_order_number));
        // flyt_xw is selected first so that btn_pay tries WeChat, which this backend does not mark
        // as paid.
        Ui.click(sheet.findViewById(R.id.flyt_xw));
        Ui.click(sheet.findViewById(R.id.btn_pay));
        Await.until(() -> "支付失败".equals(Ui.toast()));
        // After the failed attempt the order status is still "10", which leaves it unpaid for the
        // second attempt.
        assertEquals("10", order.status);

        // The total is read from the first sheet, so the balance exactly covers the order. That
        // checks the boundary where the stamps just cover the amount and end at 0.
        user.foodStamps = Double.parseDouble(Ui.text(sheet.findViewById(R.id.tv_total))); // exactly the amount due
        // Only the first show opens the sheet by itself, so the second sheet has to be opened
        // through the panel line.
        sheet = openPaySheet(home);
        assertEquals(Ui.text(sheet.findViewById(R.id.tv_total)), Ui.text(sheet.findViewById(R.id.tv_food)));
        Ui.click(sheet.findViewById(R.id.btn_pay)); // food stamps, chosen as they cover the order
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePayPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent so that it keeps that intent's extras. No
        // button is pressed after typing, so six digits alone are expected to submit the payment.
        ChangePayPasswordActivity password = Robolectric.buildActivity(ChangePayPasswordActivity.class, next).setup().get();
        ((EditText) password.findViewById(R.id.passwordEdt)).setText("123456");
        Await.until(() -> "30".equals(order.status));
        // payWay 4 with the balance falling from the total to 0 shows that the stamps paid; the
        // 1e-9 tolerance absorbs double rounding.
        assertEquals(4, order.payWay);
        assertEquals(0, user.foodStamps, 1e-9);
        Await.until(() -> "支付成功".equals(Ui.toast()));

        MineWaletActivity wallet = Robolectric.buildActivity(MineWaletActivity.class).setup().get();
        Ui.click(wallet.findViewById(R.id.tv_bill));
        // The bill screen is built from the intent that the tv_bill click recorded on the wallet.
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView rows = Ui.laidOut(bill, R.id.rcl, 1);
        View line = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("用餐", Ui.text(line, R.id.tv_record_type));
        assertEquals("餐盘P0002", Ui.text(line, R.id.tv_record_type_name));
        assertEquals("¥ -", Ui.text(line, R.id.tv_add_reduce));
        // The bill row's price must equal the sheet total that was paid.
        assertEquals(Ui.text(sheet.findViewById(R.id.tv_total)), Ui.text(line, R.id.tv_record_price));
    }
}
