/*
 * Opens the mall screen with one cart line seeded for the logged-in user. It checks the cart badge
 * and then the home fragment's category tabs, flash-sale list, restaurant carousel and banners.
 * Each tap is followed by opened, which returns the intent that the shop started for the given
 * screen class so its extras can be checked. The home content loads through separate requests, so
 * every section is awaited before it is read.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.tap;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.ShopViews;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.web.CarouselInfoWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall opens with its cart badge, and its home shows banners, categories, the flash sale and restaurants. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void theMallShowsItsCartBadgeAndHome() {
        // One line with num 2 makes the badge read 1, so the badge counts cart lines, not pieces.
        State.CartLine line = new State.CartLine();
        line.user = Session.logIn(BACKEND, "13800001111");
        line.goodsId = 4;
        line.specId = 400;
        line.num = 2;
        BACKEND.state.cartLines.add(line);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        TextView badge = shop.findViewById(R.id.tv_shopping_car_num);
        // The badge turns visible only once the cart count has loaded.
        Await.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // The home page is the first fragment of the shop screen, and its view holds every section
        // checked below.
        View home = shop.getSupportFragmentManager().getFragments().get(0).getView();
        TabLayout tabs = home.findViewById(R.id.tab);
        RecyclerView flash = home.findViewById(R.id.rcl_flash);
        // The wait checks that rcl_shop is present before it reads that list's adapter, and
        // returns only when tabs, flash sale and list are all filled.
        Await.until(() -> tabs.getTabCount() == 2 && flash.getAdapter().getItemCount() == 2
                && home.findViewById(R.id.rcl_shop) != null
                && ((RecyclerView) home.findViewById(R.id.rcl_shop)).getAdapter().getItemCount() == 4);
        assertEquals("健康食品", ShopViews.text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab_name));
        assertEquals("低脂纯牛奶 250ml×12", ShopViews.text(ShopViews.row(flash, 0), R.id.tv_home_name));

        // The first flash-sale row opens goods detail for goods 3, with a source extra of 1.
        tap(row(flash, 0));
        Intent detail = opened(shop, GoodsDetailActivity.class);
        assertEquals("3", detail.getStringExtra("goods_id"));
        assertEquals(1, detail.getIntExtra("source", 0));
        tap(home.findViewById(R.id.tv_seckill_more));
        assertEquals("1", opened(shop, FlashSaleActivity.class).getStringExtra("activity_id"));
        tap(home.findViewById(R.id.tv_more));
        opened(shop, RecommendShopActivity.class);

        // The carousel's first child holds its pages, which are added only after the restaurants
        // arrive, so the test waits for a page before it clicks.
        View restaurants = home.findViewById(R.id.home_banner);
        Await.until(() -> ((ViewGroup) ((ViewGroup) restaurants).getChildAt(0)).getChildCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.llyt_canteen).getVisibility());
        ((ViewGroup) ((ViewGroup) restaurants).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(1, opened(shop, CanteenActivity.class).getIntExtra("id", 0));
        // The banner carousel is built the same way, and its first page opens the web screen for
        // banner 1.
        View banners = home.findViewById(R.id.ban_detail);
        Await.until(() -> ((ViewGroup) ((ViewGroup) banners).getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) ((ViewGroup) banners).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("1", opened(shop, CarouselInfoWebActivity.class).getStringExtra("id"));
    }
}
