/*
 * Checks that the mall's order tab lists a paid canteen order beside an unpaid mall order, newest
 * first, and that the canteen row opens CateOrderActivity. The mall order's createtime is moved a
 * minute back, so the canteen order is newer and lands in row 0. The in-progress page is found
 * among ClassifyFragment's child fragments by its orderType argument of 1.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.fragment.ClassifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The mall's order tab lists the user's canteen orders beside the mall's, newest first; a paid one opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderListCanteenTest {

    private static final Backend BACKEND = Backend.start();

    @Test
    public void aPaidCanteenOrderOpensTheCanteenOrderScreen() {
        BACKEND.reset();
        State.User user = Session.logIn(BACKEND, "13800001111");
        MallOrders.place(BACKEND, user, 1).createtime -= 60;
        String orderNo = CanteenTests.order(BACKEND, user, 4, 2);
        CanteenTests.paid(BACKEND, user, orderNo);

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        // Tapping the classify button switches to the order tab, and idling the looper commits the
        // fragment change so the pages exist.
        shop.findViewById(R.id.rb_classify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment inProgress = null;
        // Fragments other than ClassifyFragment give an empty list; if no page has orderType 1,
        // inProgress stays null and getView below throws.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f instanceof ClassifyFragment ? f.getChildFragmentManager().getFragments()
                    : Collections.<Fragment>emptyList()) {
                inProgress = page.getArguments().getInt("orderType") == 1 ? page : inProgress;
            }
        }
        RecyclerView list = inProgress.getView().findViewById(R.id.rcl);
        // Both orders load asynchronously, so the test waits until the list holds two rows.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        View row = CanteenTests.row(list, 0);
        assertEquals(orderNo, text(row, R.id.tv_order_id));
        assertEquals("待配送", text(row, R.id.tv_order_station));
        assertEquals("共2件商品  实付款：", text(row, R.id.tv_count));
        assertEquals("待付款", text(CanteenTests.row(list, 1), R.id.tv_order_station));

        // On a paid canteen row the logistics button opens the canteen order screen with that
        // row's order number.
        row.findViewById(R.id.tv_rl_status2_logistics).performClick();
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(CateOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderNo, opened.getStringExtra("order_no"));
        CateOrderActivity screen = Robolectric.buildActivity(CateOrderActivity.class, opened).setup().get();
        // The order number is filled after the screen's request returns, so the status text is
        // read only after it appears.
        Await.until(() -> screen.tvOrderNumber.getText().toString().equals(orderNo));
        assertEquals("订单待配送", screen.tvType.getText().toString());
    }
}
