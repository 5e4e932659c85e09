/*
 * Runs the restaurant's search end to end. The search box on CanteenActivity opens
 * SearchShopActivity, whose search button starts CanteenSearchResultActivity with the word as its
 * "keyword" extra. One test adds the single match to the cart and checks that the server recorded
 * both the cart line and the search word. The other test starts the result screen directly,
 * searches again from its own box, and checks the no-data view and the refusal of a blank word.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ui.activity.CanteenTests.call;
import static com.ixvera.healthy.ui.activity.CanteenTests.click;
import static com.ixvera.healthy.ui.activity.CanteenTests.row;
import static com.ixvera.healthy.ui.activity.CanteenTests.text;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

/** Searching dishes from the restaurant's search box, adding a found dish to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CanteenSearchResultActivityTest {

    private static final Backend BACKEND = Backend.start();
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFoundDishGoesIntoTheCartAndTheWordIntoTheHistory() {
        CanteenActivity canteen = Robolectric.buildActivity(CanteenActivity.class, new Intent().putExtra("id", 1))
                .setup().get();
        // click from CanteenTests idles the main looper first, so the tap gets past the double-tap
        // guard.
        click(canteen.findViewById(R.id.tv_search));
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class,
                shadowOf(canteen).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("鱼");
        click(search.findViewById(R.id.tv_searc));
        Intent opened = shadowOf(search).getNextStartedActivity();
        // The typed word is passed on unchanged as the keyword extra.
        assertEquals("鱼", opened.getStringExtra("keyword"));

        CanteenSearchResultActivity result = Robolectric.buildActivity(CanteenSearchResultActivity.class, opened)
                .setup().get();
        RecyclerView grid = result.findViewById(R.id.rcl);
        // 鱼 matches exactly one dish, 清蒸鲈鱼.
        Await.until(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("清蒸鲈鱼", text(row(grid, 0), R.id.tv_home_name));
        row(grid, 0).findViewById(R.id.iv_plus).performClick();
        Await.until(() -> "1".equals(text(row(grid, 0), R.id.tv_count)));
        // The dish added from the results is goods 3 in the server's cart.
        assertTrue(call(BACKEND, user, "OrganizationRestaurant/listCart").contains("\"goods_id\":3,"));
        // The search stored 鱼 in the user's search history for type 1.
        assertTrue(call(BACKEND, user, "Shop/searchHistory", "type", "1").contains("\"keywords\":\"鱼\""));
    }

    @Test
    public void anUnknownWordShowsNoDataAndAnEmptyOneIsRefused() {
        // Built directly with a keyword, skipping the search screen.
        CanteenSearchResultActivity result = Robolectric.buildActivity(CanteenSearchResultActivity.class,
                new Intent().putExtra("keyword", "牛腩")).setup().get();
        RecyclerView grid = result.findViewById(R.id.rcl);
        // The first search, for 牛腩, shows one row before the second search replaces it.
        Await.until(() -> grid.getAdapter().getItemCount() == 1);
        ((EditText) result.findViewById(R.id.et_search)).setText("火锅");
        click(result.findViewById(R.id.tv_searc));
        // A word with no dishes leaves the grid empty and shows llyt_no_data.
        Await.until(() -> result.findViewById(R.id.llyt_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getAdapter().getItemCount());
        ((EditText) result.findViewById(R.id.et_search)).setText(" ");
        click(result.findViewById(R.id.tv_searc));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
    }
}
