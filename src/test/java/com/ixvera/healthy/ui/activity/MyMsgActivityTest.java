/*
 * Seeds twelve type-3 messages for the logged-in user straight into the backend state. It then
 * opens the message list and checks that all twelve load and the empty view is hidden. It also
 * checks that the newest message comes first and that tapping it opens the detail screen with its
 * title and a formatted time.
 */
package com.ixvera.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.mess.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System messages: every one is listed, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    /**
     * Shared by the class and reset before each test, so the messages seeded in one test never
     * show up in another.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    @Test
    public void listsTheSystemMessagesAndOpensOne() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        // Ids run from 1 to 12 and each time is 60 seconds after the one before, so message 12 is
        // the newest and is expected at position 0.
        for (int i = 1; i <= 12; i++) {
            State.Message m = new State.Message();
            m.id = i;
            m.user = user;
            m.type = 3;
            m.title = "系统通知" + i;
            m.content = "<p>第" + i + "条通知</p>";
            m.createTime = 1700000000L + i * 60;
            BACKEND.state.messages.add(m);
        }
        MyMsgActivity msg = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        RecyclerView list = msg.findViewById(R.id.rlv_message);
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, msg.findViewById(R.id.llyt_no_data).getVisibility());
        list.measure(0, 0);
        // The tall layout height gives every one of the twelve rows room, so their view holders
        // are created.
        list.layout(0, 0, 1080, 20000);
        // The stored content is wrapped in a paragraph tag, while the row is expected to show only
        // the plain text.
        assertEquals("第12条通知", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(msg).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("系统通知12", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        // The pattern checks the yyyy-MM-dd HH:mm form but leaves the day's last digit open, and
        // only requires the minute to end in 5.
        assertTrue(((TextView) detail.findViewById(R.id.tv_detail_time)).getText().toString().matches("2023-11-1\\d \\d\\d:\\d5"));
    }
}
