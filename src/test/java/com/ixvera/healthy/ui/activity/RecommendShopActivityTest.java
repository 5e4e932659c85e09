/*
 * Uses the ShopViews helpers to drive two shop screens. The first test opens RecommendShopActivity
 * for category 2, waits for both tabs and that category's page, and toggles the price sort twice,
 * checking which item leads each time. It then checks that tapping the second row opens goods 4.
 * The second test opens the flash sale for activity "1" and checks a row's name and sale price,
 * and that tapping it opens goods 5 with source 1.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.tap;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Goods by category, sorted by price both ways; the flash sale's goods. */
@RunWith(RobolectricTestRunner.class)
public class RecommendShopActivityTest {

    /**
     * Shared by the class; each test resets it and logs in again.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void aCategorysGoodsSortByPriceBothWays() {
        RecommendShopActivity shop = Robolectric.buildActivity(RecommendShopActivity.class,
                new Intent().putExtra("goods_cate_id", 2)).setup().get();
        TabLayout tabs = shop.findViewById(R.id.tab);
        // The tabs and the page fragments arrive separately, so the test waits until both tabs
        // exist and the category's page has a view.
        Await.until(() -> tabs.getTabCount() == 2 && page(shop) != null);
        // The category passed in is expected on the second tab (position 1), and that tab opens
        // already selected.
        assertEquals(1, tabs.getSelectedTabPosition());
        View page = page(shop).getView();
        RecyclerView goods = page.findViewById(R.id.rcl_shop);
        Await.until(() -> goods.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ctl_layout).getVisibility());

        // The first tap puts 电子血压计 first, and the second tap reverses the order to put 血糖试纸 first;
        // the count staying at 2 shows that sorting only reorders the rows.
        tap(page.findViewById(R.id.tv_goods_news_price));
        Await.until(() -> "电子血压计".equals(text(row(goods, 0), R.id.tv_home_name)));
        tap(page.findViewById(R.id.tv_goods_news_price));
        Await.until(() -> "血糖试纸 50片".equals(text(row(goods, 0), R.id.tv_home_name)));
        assertEquals(2, goods.getAdapter().getItemCount());
        tap(row(goods, 1));
        // After the second sort, row 1 is the item expected to carry goods_id "4".
        assertEquals("4", opened(shop, GoodsDetailActivity.class).getStringExtra("goods_id"));
    }

    @Test
    public void theFlashSaleListsItsGoodsAtSalePrices() {
        FlashSaleActivity flash = Robolectric.buildActivity(FlashSaleActivity.class,
                new Intent().putExtra("activity_id", "1")).setup().get();
        RecyclerView goods = flash.findViewById(R.id.rcl);
        // The adapter is null until the list is filled, so it is checked before its count is read.
        Await.until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertEquals("血糖试纸 50片", text(row(goods, 1), R.id.tv_home_name));
        assertEquals("￥79.00", text(row(goods, 1), R.id.tv_detail_goods_new_price));
        tap(row(goods, 1));
        Intent detail = opened(flash, GoodsDetailActivity.class);
        assertEquals("5", detail.getStringExtra("goods_id"));
        // The flash-sale screen adds the int extra "source" set to 1, which the category list does
        // not do.
        assertEquals(1, detail.getIntExtra("source", 0));
    }

    /** The list page of the selected category (category 2). */
    private static Fragment page(RecommendShopActivity shop) {
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if ("2".equals(f.getArguments().getString("param2")) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
