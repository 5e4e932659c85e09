/*
 * Sets up a paid mall order with a refund record attached, order code 7 and previousCode 4. open()
 * builds RefundActivity for the order and waits until the refund reason has loaded. One test
 * checks the pending status and the logistics link, then revokes the request and expects code 4
 * and no refund. The other agrees the after-sale on the server, fills the send-back form, picks a
 * carrier through SelectLogisticsActivity and checks what the refund then holds.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** An after-sale is followed: revoked while pending, or, once agreed, the goods are sent back by a carrier. */
@RunWith(RobolectricTestRunner.class)
public class RefundActivityTest {

    /**
     * Shared by the class and reset in setUp, so each test starts with a freshly placed order.
     */
    private static final Backend BACKEND = Backend.start();
    /**
     * The tests keep this object and read it again after tapping, so changes the server makes to
     * the order show up here.
     */
    private State.MallOrder order;

    @Before
    public void setUp() {
        BACKEND.reset();
        State.User user = Session.logIn(BACKEND, "13800001111");
        order = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 4), 3);
        State.Refund refund = new State.Refund();
        refund.id = 1;
        // previousCode is where the order's code goes back to when the request is revoked, 7 → 4,
        // as the first test checks.
        refund.previousCode = 4;
        refund.reason = "不想要了";
        refund.content = "买重了";
        order.refund = refund;
        // The first test expects the screen to show "售后处理中" for this code.
        order.code = 7;
    }

    private RefundActivity open() {
        RefundActivity screen = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("order_no", order.orderNo).putExtra("", order.code)).setup().get();
        TextView cause = screen.findViewById(R.id.tv_refund_cause);
        // Waiting for the reason text makes sure the detail reply has been applied before any
        // other view is read.
        Await.until(() -> "不想要了".contentEquals(cause.getText()));
        return screen;
    }

    /**
     * Same as the wallet test's click helper: idling the main looper runs the posted work before
     * the caller checks the result.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPendingAfterSaleIsRevokedAndTheOrderLogisticsOpen() {
        RefundActivity screen = open();
        assertEquals("售后处理中", ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("买重了", ((TextView) screen.findViewById(R.id.tv_refund_message)).getText().toString());
        // While the request is pending the send-back icon is hidden; the second test expects it to
        // be visible once the after-sale is agreed.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_refund_message).getVisibility());
        click(screen.findViewById(R.id.tv_delete));
        Intent logistics = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), logistics.getComponent().getClassName());
        // The order's numeric id is sent as a String extra named "id".
        assertEquals(String.valueOf(order.id), logistics.getStringExtra("id"));

        click(screen.findViewById(R.id.tv_revocation));
        Await.until(() -> "售后申请已撤销".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, order.code);
        // After revoking, the refund record is removed along with restoring the code.
        assertNull(order.refund);
    }

    @Test
    public void anAgreedAfterSaleSendsTheGoodsBackWithACarrierAndNumber() {
        MallOrderApi.agreeAfterSale(order);
        RefundActivity screen = open();
        View sendBack = screen.findViewById(R.id.iv_refund_message);
        assertEquals(View.VISIBLE, sendBack.getVisibility());
        click(sendBack);
        LogisticsInformationActivity form = Robolectric.buildActivity(LogisticsInformationActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView address = form.findViewById(R.id.t_address);
        // The return address comes from the server, so the test waits for it before submitting.
        Await.until(() -> "河南省郑州市二七区健康路88号 商城售后中心".contentEquals(address.getText()));
        click(form.findViewById(R.id.btn_commit));
        // With nothing filled in, the carrier is the first thing the form checks for.
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.llyt_logistics));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The carrier list is started for result with request code 101.
        assertEquals(101, pick.requestCode);
        SelectLogisticsActivity carriers = Robolectric.buildActivity(SelectLogisticsActivity.class, pick.intent).setup().get();
        RecyclerView list = carriers.findViewById(R.id.rcl);
        Await.until(() -> list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(carriers.isFinishing());
        // The two activities are built separately, so the carrier screen's result has to be handed
        // to the form by hand.
        shadowOf(form).receiveResult(pick.intent, shadowOf(carriers).getResultCode(), shadowOf(carriers).getResultIntent());
        assertEquals("中通快递", ((TextView) form.findViewById(R.id.tv_logistics_company)).getText().toString());

        click(form.findViewById(R.id.btn_commit));
        // With the carrier set, the form next stops on the missing tracking number.
        Await.until(() -> "请输入物流单号".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.tv_no)).setText("ZT5566");
        click(form.findViewById(R.id.btn_commit));
        Await.until(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After submitting, the order is expected to move to code 9 and refund.text to 3, with the
        // carrier and number stored on the refund.
        assertEquals(9, order.code);
        assertEquals(3, order.refund.text);
        assertEquals("中通快递", order.refund.expressCompany);
        assertEquals("ZT5566", order.refund.expressNo);
    }
}
