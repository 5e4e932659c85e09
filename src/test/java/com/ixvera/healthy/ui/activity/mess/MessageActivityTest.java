/*
 * Checks the message centre against messages written straight into backend state for the logged-in
 * user. One test fills the order tab past one page, pages in the rest, opens the newest order and
 * expects its unread count to drop by one on return. The other opens the health-reminder block,
 * reads a reminder in its list, deletes it from the detail screen, and hands each result back by
 * hand so the list shrinks. Every screen is built from the intent its opener recorded.
 */
package com.ixvera.healthy.ui.activity.mess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.CateObligationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The message centre (Home's message block opens it): tabs with unread counts, paged order messages, reminders. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static final Backend BACKEND = Backend.start();
    /**
     * Set by setUp and used by message() as the owner of every message it creates.
     */
    private State.User user;

    @Before
    public void setUp() {
        BACKEND.reset();
        user = Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Adds a message for the current user. Type 1 gets pushType 2 and every other type 0, and
     * createTime grows with the id, so ids 1 to 13 get times 1700000001 to 1700000013. That makes
     * message 13 the newest one, which the order list below shows first.
     */
    private State.Message message(int id, int type, String content) {
        State.Message m = new State.Message();
        m.id = id;
        m.user = user;
        m.type = type;
        m.pushType = type == 1 ? 2 : 0;
        m.content = content;
        m.createTime = 1700000000L + id;
        BACKEND.state.messages.add(m);
        return m;
    }

    /**
     * A 20000-pixel height lets every row get a view holder, so any adapter position can be looked
     * up after the call.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
    }

    @Test
    public void ordersArePagedAndOpenTheirOrder() {
        // One reminder (type 1) and twelve order messages, ids 2 to 13 (type 2), give the tab
        // counts 1 and 12 asserted below.
        message(1, 1, "该测量血压了");
        for (int i = 2; i <= 13; i++) {
            State.Message m = message(i, 2, "订单待支付" + i);
            m.orderNo = "C" + i;
            m.orderCode = 1;
            m.orderType = 1;
        }
        // Only order C13 gets a payable amount, 18, which the first order row shows as 18.00.
        BACKEND.state.payable("C13", user, 18, null);
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TabLayout tabs = centre.findViewById(R.id.tab_mess);
        Await.until(() -> tabs.getTabCount() == 3);
        assertEquals("12", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_num)).getText().toString());
        assertEquals("1", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_num)).getText().toString());
        TextView health = centre.findViewById(R.id.tv_mess_health_tx);
        Await.until(() -> health.getText().toString().equals("该测量血压了"));

        tabs.getTabAt(1).select();
        RecyclerView list = centre.findViewById(R.id.recycler_mess);
        // The first page holds 10 of the 12 orders; autoLoadMore fetches the remaining 2.
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) centre.findViewById(R.id.refresh_layout)).autoLoadMore();
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        layout(list);
        assertEquals("18.00", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_mess_order_mr)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Polls until the start is recorded instead of reading it straight away.
        Await.until(() -> shadowOf(centre).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult order = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(CateObligationActivity.class.getName(), order.intent.getComponent().getClassName());
        assertEquals("C13", order.intent.getStringExtra("order_no"));
        // Messages were added in id order 1 to 13, so index 12 is id 13, the order that was just
        // opened and is now marked read.
        assertEquals(1, BACKEND.state.messages.get(12).isRead);
        // Even with result 0 and no data, the order tab's unread count is expected to fall from 12
        // to 11.
        shadowOf(centre).receiveResult(order.intent, 0, null);
        Await.until(() -> ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_num)).getText().toString().equals("11"));
    }

    @Test
    public void aReminderIsReadAndDeleted() {
        message(1, 1, "该吃药了");
        message(2, 1, "该测量血压了");
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View health = centre.findViewById(R.id.linear_health);
        Await.until(() -> health.getVisibility() == View.VISIBLE);
        health.performClick();
        Intent intent = shadowOf(centre).getNextStartedActivityForResult().intent;
        // push_type 2 is the pushType that message() gives to type-1 messages.
        assertEquals(2, intent.getIntExtra("push_type", 0));

        MessListActivity reminders = Robolectric.buildActivity(MessListActivity.class, intent).setup().get();
        RecyclerView list = reminders.findViewById(R.id.recycler_mess);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // Message 2 is newer than message 1, so it is the first row.
        assertEquals("该测量血压了", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_list_mess)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Await.until(() -> shadowOf(reminders).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowOf(reminders).getNextStartedActivityForResult();
        // The detail screen is requested with code 153, and opening the row marks message 2 (index
        // 1) as read.
        assertEquals(153, opened.requestCode);
        assertEquals(1, BACKEND.state.messages.get(1).isRead);

        MessDetailActivity detail = Robolectric.buildActivity(MessDetailActivity.class, opened.intent).setup().get();
        TextView content = detail.findViewById(R.id.tv_mess_detail);
        Await.until(() -> content.getText().toString().equals("该测量血压了"));
        // The title bar's right icon leads to a confirm dialog; confirming deletes the message and
        // finishes with result 164.
        detail.titleBar.ivPrint.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_tuichuqueding).performClick();
        Await.until(detail::isFinishing);
        assertEquals(164, shadowOf(detail).getResultCode());
        assertEquals(1, BACKEND.state.messages.size());

        // Handing 164 back to the list removes the deleted row, leaving only message 1.
        shadowOf(reminders).receiveResult(opened.intent, 164, null);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(BACKEND.state.messages.get(0).content.equals("该吃药了"));
    }
}
