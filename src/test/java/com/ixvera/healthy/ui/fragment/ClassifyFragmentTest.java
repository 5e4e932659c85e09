/*
 * Opens the shop's order tab and finds, among ClassifyFragment's child pages, the one whose
 * orderType argument is 1, which lists the orders in progress. The first test seeds three orders:
 * an unpaid one, a second backdated by 31 minutes, and one that is paid and shipped. Loading the
 * list turns the backdated order to code 2 and lists all three, with the shipped order first and
 * the unpaid one second. From those rows the test opens logistics and details, cancels the unpaid
 * order and confirms receipt of the shipped one, each action dropping a row. The second test shows
 * that a cancelled order returns after a refresh, marked 已取消, and that deleting it from its own
 * page removes it from the backend.
 */
package com.ixvera.healthy.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.MallOrders;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.MallOrderApi;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.CanceledActivity;
import com.ixvera.healthy.ui.activity.ShopActivity;
import com.ixvera.healthy.ui.activity.ShopObligationActivity;
import com.ixvera.healthy.ui.activity.WaitReceivingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mall's order tab lists the orders in progress; an unpaid one is cancelled and a shipped one received from it. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void theInProgressTabCancelsConfirmsAndOpensOrders() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        State.MallOrder unpaid = MallOrders.place(BACKEND, user, 1);
        State.MallOrder expired = MallOrders.place(BACKEND, user, 4);
        // Subtracts 31 × 60 = 1860 from createtime. Once the list has loaded, this order's code is
        // 2, the same code the cancelled order gets below.
        expired.createtime -= 31 * 60;
        // Placed, paid and then shipped with a carrier and tracking number, so its row reads 待收货.
        State.MallOrder shipped = MallOrders.paid(BACKEND, MallOrders.place(BACKEND, user, 2, 3), 3);
        MallOrderApi.ship(shipped, "顺丰速运", "SF1001");

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.rb_classify).performClick();
        // Runs pending main-looper work so the order tab and its child pages exist before
        // inProgress searches them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = inProgress(shop).getView().findViewById(R.id.rcl);
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(2, expired.code);
        // Measured and laid out by hand at 1000 by 4000 so that view holders exist for rows 0 and
        // 1.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("待收货", text(first, R.id.tv_order_station));
        // The shipped order holds two items, and 63.80 is the amount paid.
        assertEquals("共2件商品  实付款：", text(first, R.id.tv_count));
        assertEquals("63.80", text(first, R.id.tv_money));
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_status3).getVisibility());
        assertEquals("待付款", text(second, R.id.tv_order_station));
        assertEquals("有机燕麦片 1kg", text(second, R.id.tv_goods_name));

        first.findViewById(R.id.tv_see_logistics).performClick();
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(WaitReceivingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(shipped.orderNo, opened.getStringExtra("order_no"));
        second.findViewById(R.id.tv_see_detail).performClick();
        opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopObligationActivity.class.getName(), opened.getComponent().getClassName());
        // The unpaid order's detail page is ShopObligationActivity with order_type 2.
        assertEquals(2, opened.getIntExtra("order_type", 0));

        // On an unpaid row tv_receive_order cancels the order: the row leaves the list and the
        // backend code becomes 2.
        second.findViewById(R.id.tv_receive_order).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(2, unpaid.code);
        // first still holds the shipped row's view. Confirming receipt sets its code to 10 and
        // leaves only the backdated order listed.
        first.findViewById(R.id.tv_sure).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, shipped.code);
    }

    @Test
    public void aCancelledOrderStaysListedAndIsDeletedFromItsPage() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        State.MallOrder unpaid = MallOrders.place(BACKEND, user, 1);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.findViewById(R.id.rb_classify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so that its refresh layout can be reached after the list changes.
        Fragment tab = inProgress(shop);
        RecyclerView list = tab.getView().findViewById(R.id.rcl);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        row(list).findViewById(R.id.tv_receive_order).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(2, unpaid.code);

        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.sml);
        // The refresh reloads from the backend, where the cancelled order still exists, so it
        // comes back marked 已取消.
        refresh.autoRefresh();
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已取消", text(row(list), R.id.tv_order_station));
        row(list).findViewById(R.id.tv_see_detail).performClick();
        Intent opened = shadowOf(shop).getNextStartedActivity();
        assertEquals(CanceledActivity.class.getName(), opened.getComponent().getClassName());
        CanceledActivity canceled = Robolectric.buildActivity(CanceledActivity.class, opened).setup().get();
        // On a cancelled order's page, tv_cancel is labelled as deleting the order.
        assertEquals("删除订单", text(canceled.getWindow().getDecorView(), R.id.tv_cancel));
        Ui.click(canceled.findViewById(R.id.tv_cancel));
        Await.until(canceled::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deleting removes the order from the backend entirely, so the next refresh lists nothing.
        assertEquals(0, BACKEND.state.mallOrders.size());
        refresh.autoRefresh();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Lays the list out by hand on each call and returns row 0; with an empty list the view holder
     * is null and .itemView throws.
     */
    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Walks the shop's fragments to ClassifyFragment, then its child pages, and returns the first
     * whose orderType argument is 1. It throws AssertionError when no such page is attached yet.
     */
    private static Fragment inProgress(ShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getArguments().getInt("orderType") == 1) {
                        return page;
                    }
                }
            }
        }
        throw new AssertionError("no order list");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
