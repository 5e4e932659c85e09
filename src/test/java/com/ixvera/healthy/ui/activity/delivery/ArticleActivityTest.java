/*
 * Walks one activity class through three levels, each built from the Intent the previous level
 * recorded. With no extras it lists the categories, with a cate_id it lists that category's
 * articles, and from an article row it shows a single article. The backend is reset before the
 * test, and its consult seed supplies the expected full text.
 */
package com.ixvera.healthy.ui.activity.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.host.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Categories, a category's articles and one article, each from the stand-in. Started directly:
 * its caller DeliveryActivity does not compile yet (SeleDoctorActivity's chain is another helper's).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    /**
     * Waits for the adapter to reach the expected row count, then measures the list with
     * UNSPECIFIED specs and lays it out at 1000 by 5000 so that getChildAt returns bound rows.
     */
    private static RecyclerView listOf(ArticleActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Await.until(() -> list.getAdapter().getItemCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryThenArticleThenItsFullText() {
        ArticleActivity cates = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView list = listOf(cates, 3);
        assertEquals("慢病管理", text(list.getChildAt(0), R.id.tv_article_title));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toCate = shadowOf(cates).getNextStartedActivity();
        // The first category carries id 1, which is passed on as cate_id.
        assertEquals(1, toCate.getIntExtra("cate_id", 0));

        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class, toCate).setup().get();
        list = listOf(articles, 3);
        assertEquals("家庭自测血压的正确方法", text(list.getChildAt(0), R.id.tv_article_detail_name));
        // In the list row the text is cut short and ends with an ellipsis, while the article
        // screen below must show it in full.
        assertTrue(text(list.getChildAt(0), R.id.tv_article_detail_mess).endsWith("…"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toArticle = shadowOf(articles).getNextStartedActivity();

        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, toArticle).setup().get();
        // The article loads asynchronously, so the title is awaited before the body is compared.
        Await.until(() -> text(article.getWindow().getDecorView(), R.id.tv_article_detail_name).length() > 0);
        String full = BACKEND.seed("consult").getAsJsonArray("articles").get(0).getAsJsonObject()
                .get("content_text").getAsString();
        assertEquals(full, text(article.getWindow().getDecorView(), R.id.tv_article_detail_mess));
    }
}
