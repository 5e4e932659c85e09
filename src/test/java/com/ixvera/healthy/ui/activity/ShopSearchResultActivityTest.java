/*
 * Checks shop search: a word typed on the search screen opens the result screen, which lists the
 * matches, records the word in the backend's search history and opens a tapped goods' details. A
 * second search from the result screen that finds nothing shows the empty state. The backend is
 * reset and a user logged in before the test.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShopSearchResultActivityTest {

    /**
     * Started once for the class; setUp resets it and logs in before each test.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void searchShowsTheMatchingGoodsAndNothingForAnUnknownWord() {
        // Type 2 is the search kind passed to the search screen; the history key checked below
        // ends with the same 2.
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("燕麦");
        // tv_searc starts the result screen with the typed word.
        search.findViewById(R.id.tv_searc).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopSearchResultActivity.class.getName(), opened.getComponent().getClassName());

        ShopSearchResultActivity result = Robolectric.buildActivity(ShopSearchResultActivity.class, opened).setup().get();
        RecyclerView list = result.findViewById(R.id.rcl);
        // Two goods match "燕麦".
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its row views only on layout, so it is measured and laid out
        // before its children are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("有机燕麦片 1kg", ((TextView) list.getChildAt(0).findViewById(R.id.tv_home_name)).getText().toString());
        // The word is saved under the history key "1:2".
        assertEquals(Collections.singletonList("燕麦"), BACKEND.state.searchHistory.get("1:2"));
        // The second row opens that goods' detail screen, which then loads the name 有机燕麦米 500g.
        list.getChildAt(1).performClick();
        Intent goods = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, goods).setup().get();
        TextView name = detail.findViewById(R.id.tv_detail_goods_name);
        Await.until(() -> "有机燕麦米 500g".equals(name.getText().toString()));

        ((EditText) result.findViewById(R.id.et_search)).setText("咖啡");
        // Searching again from the result screen refills the same list, here with nothing.
        result.findViewById(R.id.tv_searc).performClick();
        Await.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, result.findViewById(R.id.llyt_no_data).getVisibility());
    }
}
