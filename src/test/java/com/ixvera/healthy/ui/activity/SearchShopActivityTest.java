/*
 * Checks the mall search screen of type 2 against history seeded in the backend under a key built
 * from the user and the type. The history rows come from the server, and a tapped row opens the
 * result screen with that row's keyword. A search with an empty box is refused with a toast, and
 * clearing empties both the list and the backend entry.
 */
package com.ixvera.healthy.ui.activity;

import static com.ixvera.healthy.ShopViews.opened;
import static com.ixvera.healthy.ShopViews.row;
import static com.ixvera.healthy.ShopViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The mall search shows the server's history, searches a tapped keyword and clears the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchShopActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Test
    public void theServersHistorySearchesAgainAndClears() {
        BACKEND.reset();
        State.User user = Session.logIn(BACKEND, "13800001111");
        // The key joins the user's id and the search type, which matches the type extra of 2 given
        // below; the same key is checked gone at the end.
        BACKEND.state.searchHistory.put(user.id + ":2", new ArrayList<>(Arrays.asList("牛奶", "燕麦")));
        SearchShopActivity search = Robolectric.buildActivity(SearchShopActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView history = search.findViewById(R.id.rv_search_history);
        // The history arrives asynchronously, so the test waits until the adapter holds both
        // seeded keywords.
        Await.until(() -> history.getAdapter().getItemCount() == 2);
        // Row 1 is the second seeded keyword, so the keyword extra shows the tap used the text of
        // that row and not the first.
        tap(row(history, 1).findViewById(R.id.tv_key));
        assertEquals("燕麦", opened(search, ShopSearchResultActivity.class).getStringExtra("keyword"));

        // Nothing has been typed, so the search button is refused.
        tap(search.findViewById(R.id.tv_searc));
        assertEquals("搜索内容为空", ShadowToast.getTextOfLatestToast());
        tap(search.findViewById(R.id.ll_clean));
        // Clearing goes through the server, so the empty list is awaited before the toast and the
        // backend entry are checked.
        Await.until(() -> history.getAdapter().getItemCount() == 0);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(BACKEND.state.searchHistory.containsKey(user.id + ":2"));
    }
}
