/*
 * Tests the meal-order screen with three orders made in setUp: P0003 with status "20", shown as
 * cancelled; P0001 paid, with status "30" and pay way 3; and P0002 left unpaid. Tabs 0, 1 and 2
 * hold all, unpaid and paid orders. list switches the pager and finds the fragment whose index
 * argument matches, row lays a list out before reading a position, and next checks and builds the
 * activity that an action started. The tests cover the detail, paying through PayOnlineActivity
 * and the password screen, a single evaluation, and a first page of twenty orders.
 */
package com.ixvera.healthy.ui.activity;

import com.ixvera.healthy.Ui;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.DietApi;
import com.ixvera.healthy.host.State;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Healthy-meal orders by state (MyFragment's layout_my_order opens the screen): detail, pay from the list, evaluate. */
@RunWith(RobolectricTestRunner.class)
public class MineOrderActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;
    private State.PlateOrder paid;
    private State.PlateOrder unpaid;

    @Before
    public void setUp() {
        BACKEND.reset();
        Ui.ready();
        user = Session.logIn(BACKEND, "13800001111");
        // Made first, so it is the oldest order and the last row of the all tab; status "20" is
        // shown as cancelled.
        DietApi.bind(BACKEND, user, "P0003").status = "20";
        paid = meal("P0001", 101, 200);
        paid.status = "30";
        // On the detail screen this pay way reads as account balance.
        paid.payWay = 3;
        unpaid = meal("P0002", 105, 100);
    }

    private State.PlateOrder meal(String plate, int dish, int grams) {
        // Binding the plate makes the order and one weighing fills it; the order object is
        // returned so tests can change its fields and read them back.
        State.PlateOrder o = DietApi.bind(BACKEND, user, plate);
        DietApi.weigh(BACKEND, plate, dish, grams);
        return o;
    }

    /** The order list of the tab (0 all, 1 unpaid, 2 paid), laid out. */
    private static RecyclerView list(MineOrderActivity activity, int tab) {
        ((ViewPager) activity.findViewById(R.id.vp_content)).setCurrentItem(tab);
        // Idling lets the pager create the tab's fragment before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by their index argument, not by their place in the manager,
            // because the manager can hold other tabs' fragments too.
            if (f.getArguments().getInt("index") == tab) {
                RecyclerView rows = f.getView().findViewById(R.id.rlv_order);
                rows.measure(0, 0);
                rows.layout(0, 0, 1000, 5000);
                return rows;
            }
        }
        // Reached when no fragment with that index exists after the switch.
        throw new AssertionError("no tab " + tab);
    }

    private static View row(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 5000);
        // Lays the list out again so the holder for this position exists even after its data
        // changed.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> cls) {
        // The activity can start after a response arrives, so the start is awaited before it is
        // taken.
        Await.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void listsOrdersByStateAndShowsOne() {
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView all = list(orders, 0);
        Await.until(() -> all.getAdapter().getItemCount() == 3);
        // Newest first: the unpaid P0002 order leads the list and offers payment.
        assertEquals("立即支付", text(row(all, 0), R.id.tv_right));
        assertEquals("餐盘号：P0001", text(row(all, 1), R.id.tv_plate_number));
        assertEquals("已取消", text(row(all, 2), R.id.tv_status));
        RecyclerView toPay = list(orders, 1);
        Await.until(() -> toPay.getAdapter().getItemCount() == 1);
        RecyclerView done = list(orders, 2);
        Await.until(() -> done.getAdapter().getItemCount() == 1);

        // The paid tab's single row is P0001, and tapping it opens its detail.
        row(done, 0).performClick();
        MineOrderDetailActivity detail = next(orders, MineOrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        Await.until(() -> text(screen, R.id.tv_pay_type).equals("账户余额"));
        assertEquals("杂粮米饭", text(screen, R.id.tv_dishes_name));
        assertEquals("实际支付：¥2.00", text(screen, R.id.tv_pay_price));
        assertEquals("评价", text(screen, R.id.tv_top));
    }

    @Test
    public void paysAnOrderFromTheList() {
        user.money = 10;
        user.payPassword = "123456";
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView all = list(orders, 0);
        Await.until(() -> all.getAdapter().getItemCount() == 3);
        row(all, 0).findViewById(R.id.tv_right).performClick();
        PayOnlineActivity pay = next(orders, PayOnlineActivity.class);
        // The pay screen shows the 10.00 balance set on the user before paying.
        Await.until(() -> text(pay.getWindow().getDecorView(), R.id.tv_balance_no).equals("￥10.00"));
        pay.findViewById(R.id.btn_pay).performClick();
        ((EditText) next(pay, ChangePayPasswordActivity.class).findViewById(R.id.passwordEdt)).setText("123456");
        Await.until(pay::isFinishing);
        assertEquals("30", unpaid.status);
        // The balance drops from 10 to 7.5, so the order cost 2.50.
        assertEquals(7.5, user.money, 1e-9);
        // The row already shown changes to completed in place, and the all tab keeps its three
        // rows.
        Await.until(() -> text(row(all, 0), R.id.tv_status).equals("已完成"));
        assertEquals(3, all.getAdapter().getItemCount());
        RecyclerView toPay = list(orders, 1);
        // The unpaid tab still holds its old row until it is refreshed.
        assertEquals(1, toPay.getAdapter().getItemCount());
        // The list's parent is the refresh layout, and that layout's parent holds the no-data view
        // that must show once the list is empty.
        SmartRefreshLayout refresh = (SmartRefreshLayout) toPay.getParent();
        refresh.autoRefresh();
        Await.until(() -> toPay.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, ((View) refresh.getParent()).findViewById(R.id.llyt_no_data).getVisibility());
    }

    @Test
    public void evaluatesAPaidOrderOnce() {
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView done = list(orders, 2);
        Await.until(() -> done.getAdapter().getItemCount() == 1);
        row(done, 0).findViewById(R.id.tv_right).performClick();
        OrderEvaluateActivity evaluate = next(orders, OrderEvaluateActivity.class);
        evaluate.findViewById(R.id.btn_question_subit).performClick();
        // An empty evaluation is refused with a toast and no request.
        assertEquals("评价内容不能为空哦", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("清淡可口");
        evaluate.findViewById(R.id.btn_question_subit).performClick();
        Await.until(evaluate::isFinishing);
        assertEquals("清淡可口", paid.comment.get("content"));
        // The taste score goes out as "5.0" although the test never touches it.
        assertEquals("5.0", paid.comment.get("food_taste_score"));
        // Once evaluated, the paid row no longer offers the evaluate action.
        assertEquals(View.GONE, row(done, 0).findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void showsTwentyOrdersAPage() {
        unpaid.status = "30";
        // Nineteen more paid orders make 22 in all, counting the cancelled one; the all tab still
        // shows only 20, led by the newest, a P0004 order.
        for (int i = 0; i < 19; i++) {
            paid = meal("P0004", 102, 100);
            paid.status = "30";
        }
        MineOrderActivity orders = Robolectric.buildActivity(MineOrderActivity.class).setup().get();
        RecyclerView all = list(orders, 0);
        Await.until(() -> all.getAdapter().getItemCount() == 20);
        assertEquals("餐盘号：P0004", text(row(all, 0), R.id.tv_plate_number));
        assertEquals(22, BACKEND.state.plateOrders.size());
    }
}
