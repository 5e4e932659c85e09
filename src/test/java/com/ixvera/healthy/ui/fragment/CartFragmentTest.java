/*
 * Seeds two cart lines in the shared Backend, opens the shop's cart tab and drives its rules.
 * Submitting or deleting with nothing checked only shows a toast. The plus button saves a new
 * quantity through the backend unless stock runs out, in which case both the shown and the stored
 * counts stay put. A checked row adds to the total, refuses quantity changes until it is
 * unchecked, and is the only line sent to order submission. Deleting then removes it, leaving one
 * line and a cart badge of 1.
 */
package com.ixvera.healthy.ui.fragment;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.tap;
import static com.ixvera.healthy.ShopViews.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.ShopActivity;
import com.ixvera.healthy.ui.activity.ShopOrderSubmitActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cart tab: quantities within stock, deleting and checking out the checked rows. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Writes straight into backend state for the logged-in user. The returned line is the object
     * the backend edits, so its num can be asserted after taps.
     */
    private State.CartLine add(int goodsId, int specId, int num) {
        State.CartLine line = new State.CartLine();
        line.user = user;
        line.goodsId = goodsId;
        line.specId = specId;
        line.num = num;
        BACKEND.state.cartLines.add(line);
        return line;
    }

    @Test
    public void theCartEditsWithinStockDeletesAndChecksOutTheCheckedRows() {
        // Two lines: goods 4, spec 400, quantity 1; and goods 1, spec 102, quantity 3.
        State.CartLine meter = add(4, 400, 1);
        State.CartLine oats = add(1, 102, 3);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        tap(shop.findViewById(R.id.rb_shopping_car));
        // The cart fragment is found by type among the shop's fragments once its tab has been
        // tapped.
        View cart = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartFragment).findFirst().get().getView();
        RecyclerView rows = cart.findViewById(R.id.rlv_cart);
        Await.until(() -> rows.getAdapter().getItemCount() == 2);
        // Rows keep the order the lines were added in: row 0 is the goods 4 line and row 1 the
        // goods 1 line, whose spec shows 2kg.
        assertEquals("2kg", text(row(rows, 1), R.id.tv_specification));

        tap(cart.findViewById(R.id.btn_cart_submit));
        assertEquals("请选择结算商品", ShadowToast.getTextOfLatestToast());
        ((TitleBarLayout) cart.findViewById(R.id.title_bar)).tvRight.performClick();
        assertEquals("请选中需要删除的商品", ShadowToast.getTextOfLatestToast());
        tap(row(rows, 0).findViewById(R.id.tv_order_buy_plus));
        Await.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, meter.num);
        // Raising the goods 1 line above 3 fails on stock, so its shown and stored quantities both
        // stay at 3.
        tap(row(rows, 1).findViewById(R.id.tv_order_buy_plus));
        Await.until(() -> "商品库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(row(rows, 1), R.id.tv_order_buy_num));
        assertEquals(3, oats.num);

        tap(row(rows, 0).findViewById(R.id.cb_select));
        // Only the goods 4 line is checked, now at quantity 2, and the total of 398.00 puts its
        // unit price at 199.00.
        assertEquals("￥398.00", text(cart, R.id.tv_cart_sum));
        tap(row(rows, 0).findViewById(R.id.tv_order_buy_plus));
        assertEquals("请先取消勾选", ShadowToast.getTextOfLatestToast());
        tap(cart.findViewById(R.id.btn_cart_submit));
        // Checkout goes through the backend first, so the test waits for the next activity to be
        // started.
        Await.until(() -> org.robolectric.Shadows.shadowOf(shop).peekNextStartedActivity() != null);
        Intent submit = opened(shop, ShopOrderSubmitActivity.class);
        // Order type 1, with a bean holding just the one checked line at the 398.0 total.
        assertEquals(1, submit.getIntExtra("orderType", 0));
        GoodsPlaceOrderBean quote = (GoodsPlaceOrderBean) submit.getSerializableExtra("bean");
        assertEquals(1, quote.getGoods_info().size());
        assertEquals(398.0, quote.getTotal_price(), 0.001);

        ((TitleBarLayout) cart.findViewById(R.id.title_bar)).tvRight.performClick();
        // The row is still checked, so deleting removes the goods 4 line and leaves the goods 1
        // line.
        Await.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(1, BACKEND.state.cartLines.size());
        // The badge shows 1 while the remaining line holds quantity 3, so it counts lines, not
        // items.
        assertEquals("1", text(shop.getWindow().getDecorView(), R.id.tv_shopping_car_num));
    }
}
