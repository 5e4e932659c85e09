/*
 * Opens the suggested-question list and waits for four questions. It taps the second question's
 * text and checks that the detail screen is started with the string extra "id" set to "2". It then
 * builds that screen from the same intent and waits for the title and answer to load.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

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
    public void tappedQuestionShowsItsAnswer() {
        SuggestQuestionActivity list = Robolectric.buildActivity(SuggestQuestionActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rlv_question);
        Await.until(() -> rv.getAdapter().getItemCount() == 4);
        rv.measure(0, 0);
        // getChildAt works only on views that have been laid out; with the list not scrolled,
        // child 1 is the item at adapter position 1.
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(1).findViewById(R.id.tv_question).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The id is passed as a String extra, so reading it with getIntExtra would fall back to
        // the default.
        assertEquals("2", intent.getStringExtra("id"));

        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // The title stays empty until the detail reply arrives, so its length is used as the sign
        // that loading is done.
        Await.until(() -> title.getText().length() > 0);
        assertEquals("订单未支付怎么办？", title.getText().toString());
        String answer = ((TextView) detail.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(answer, answer.startsWith("在首页的待支付订单中选择支付方式"));
    }
}
