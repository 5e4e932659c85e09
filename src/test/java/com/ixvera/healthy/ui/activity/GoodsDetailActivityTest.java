/*
 * Checks the goods-detail screen, and the screens it opens, for a logged-in user. The goods, specs
 * and comments asserted here come from the backend's state after reset, because the tests add
 * none. The detail helper opens a goods by id and returns only once the stock line is filled, so
 * callers can read the other fields at once. The first test follows the comments into
 * GoodsCommentActivity. The second collects and shares a goods, then removes it in
 * CollectShopActivity. The third walks the spec popup's price, stock and quantity checks into the
 * cart.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.tap;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.ShopViews;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A goods' detail with specs and comments; collecting, sharing, and a chosen spec and quantity put in the cart. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private static final Backend BACKEND = Backend.start();
    /**
     * The logged-in user, kept so a cart line can be checked to belong to this very object.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Passes the id as the goods_id string extra, then waits for the stock text to begin with "库存
     * " so callers need no waits of their own for the detail fields.
     */
    private static GoodsDetailActivity detail(String goodsId) {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("goods_id", goodsId)).setup().get();
        Await.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_inventory).startsWith("库存 "));
        return detail;
    }

    @Test
    public void theDetailShowsStockSpecsAndCommentsAndOpensAllComments() {
        GoodsDetailActivity detail = detail("1");
        assertEquals("有机燕麦片 1kg", text(detail.getWindow().getDecorView(), R.id.tv_detail_goods_name));
        assertEquals("库存 203", text(detail.getWindow().getDecorView(), R.id.tv_inventory));
        assertEquals("已售卖128件", text(detail.getWindow().getDecorView(), R.id.tv_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_specification).getVisibility());
        // The count reads 3 while the detail list settles at 2 rows; the full comment list opened
        // below holds all 3.
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.tv_detail_evaluate_count));
        RecyclerView comments = detail.findViewById(R.id.rlv_detail_evaluate);
        // The adapter fills after its own request, so the row count is awaited before the first
        // row is read.
        Await.until(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("回购第三次了。", text(row(comments, 0), R.id.tv_evaluate_content));

        tap(detail.findViewById(R.id.tv_detail_evaluate_more));
        Intent all = opened(detail, GoodsCommentActivity.class);
        // The more link must pass type 2 to the comment list.
        assertEquals(2, all.getIntExtra("type", 0));
        GoodsCommentActivity list = Robolectric.buildActivity(GoodsCommentActivity.class, all).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcl);
        Await.until(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("3", text(list.getWindow().getDecorView(), R.id.tv_detail_evaluate_count));
    }

    @Test
    public void aCollectedGoodsIsSharedAndLeavesTheCollection() {
        GoodsDetailActivity detail = detail("4");
        tap(detail.findViewById(R.id.tv_detail_collection));
        Await.until(() -> "已收藏".equals(text(detail.getWindow().getDecorView(), R.id.tv_detail_collection)));
        // The screen was opened with the string "4", and the stored collect holds the number 4.
        assertEquals(4, BACKEND.state.collects.get(0).goodsId);
        tap(detail.findViewById(R.id.tv_detail_share));
        // Sharing is observed through the log under tag JShare, and the newest entry is the one
        // this tap wrote; it must carry the goods title and a share URL built from the goods id.
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("JShare");
        assertTrue(shared.get(shared.size() - 1).msg.contains("title='电子血压计', url='http://shop.example/share/good.html?type=1&id=4&activity_id=1'"));

        // Opened with no extras, the collection list loads the logged-in user's collects from the
        // backend.
        CollectShopActivity collects = Robolectric.buildActivity(CollectShopActivity.class).setup().get();
        RecyclerView rows = collects.findViewById(R.id.rcl);
        Await.until(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("电子血压计", text(row(rows, 0), R.id.tv_home_name));
        // Deleting the row must both empty the adapter and remove the backend's entry.
        tap(row(rows, 0).findViewById(R.id.iv_del));
        Await.until(() -> rows.getAdapter().getItemCount() == 0);
        assertTrue(BACKEND.state.collects.isEmpty());
    }

    @Test
    public void aChosenSpecAndQuantityGoToTheCartWithinItsStock() {
        GoodsDetailActivity detail = detail("1");
        tap(detail.findViewById(R.id.tv_add_shop));
        View pop = ShopViews.popup();
        RecyclerView groups = pop.findViewById(R.id.rlv_order_buy_spec);
        // The popup loads its spec groups on its own; 39.90 is the price shown before any option
        // is picked.
        Await.until(() -> groups.getAdapter().getItemCount() == 1 && "39.90".equals(text(pop, R.id.tv_order_buy_money)));
        RecyclerView options = row(groups, 0).findViewById(R.id.rlv_spec_sub);
        assertEquals("2kg", text(row(options, 1), R.id.tv_spec_sub_name));
        // Picking the second option, 2kg, changes the price to 75.00 and the stock to 3.
        tap(row(options, 1));
        Await.until(() -> "75.00".equals(text(pop, R.id.tv_order_buy_money)));
        assertEquals("库存：3", text(pop, R.id.tv_order_buy_stock));
        // The quantity starts at 1, so three taps on plus reach 4, one above the stock of 3.
        for (int i = 0; i < 3; i++) {
            tap(pop.findViewById(R.id.tv_order_buy_plus));
        }
        tap(pop.findViewById(R.id.btn_order_shop_cart));
        // The stock check runs in the popup without a request, so the toast is read at once with
        // no wait.
        assertEquals("商品库存不足", ShadowToast.getTextOfLatestToast());
        // Going back to 3 matches the stock exactly, so this add is accepted.
        tap(pop.findViewById(R.id.tv_order_buy_reduce));
        tap(pop.findViewById(R.id.btn_order_shop_cart));
        Await.until(() -> "加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        State.CartLine line = BACKEND.state.cartLines.get(0);
        // The line carries the spec id of the picked 2kg option and the quantity 3.
        assertEquals(102, line.specId);
        assertEquals(3, line.num);
        assertTrue(line.user == user);

        // For goods 2 the add button puts a line in the cart with no tap inside a popup, using
        // spec 200.
        tap(detail("2").findViewById(R.id.tv_add_shop));
        Await.until(() -> BACKEND.state.cartLines.size() == 2);
        assertEquals(200, BACKEND.state.cartLines.get(1).specId);
    }
}
