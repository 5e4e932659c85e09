/*
 * Runs the invite-and-approve path end to end: the family screen invites a registered mobile,
 * which puts the user under pending review, and the member's screen opened from the list lets the
 * admin agree. PeopleActivity is built from the intent the family screen recorded, and its result
 * code is handed back by hand so the family screen reloads its header and review count.
 */
package com.ixvera.healthy.ui.activity.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** The family screen invites a member by mobile; the member's screen lets the admin agree and hands back 532. */
@RunWith(RobolectricTestRunner.class)
public class PeopleActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        // Reset first, then log in, so the admin user is created in empty backend state.
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    @Test
    public void adminAgreesToAnInvitedMember() {
        State.User invited = BACKEND.state.createUser("13800002222");
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        RecyclerView members = family.findViewById(R.id.recycler_family);
        // Polls until the first load settles at 2 adapter rows before inviting, so the invite does
        // not race the initial fetch.
        Await.until(() -> members.getAdapter().getItemCount() == 2);
        family.findViewById(R.id.tv_footer).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pop_family)).setText("13800002222");
        dialog.findViewById(R.id.tv_pop_confirm).performClick();
        TextView audit = family.findViewById(R.id.tv_family_audit);
        // The invite shows up as one pending review rather than as an added member.
        Await.until(() -> audit.getText().toString().equals("待审核（1）"));

        // Giving the RecyclerView real bounds makes it create view holders; without a layout pass
        // findViewHolderForAdapterPosition would return null.
        members.measure(0, 0);
        members.layout(0, 0, 1000, 2000);
        members.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(family).getNextStartedActivityForResult();
        // The family screen asks for result with request code 253 and passes the invited user's id
        // as member_id.
        assertEquals(253, started.requestCode);
        assertEquals(invited.id, started.intent.getIntExtra("member_id", 0));

        PeopleActivity people = Robolectric.buildActivity(PeopleActivity.class, started.intent).setup().get();
        View agree = people.findViewById(R.id.btn_people_agree);
        // The agree button only becomes visible once the member's state has loaded, so the test
        // waits before tapping it.
        Await.until(() -> agree.getVisibility() == View.VISIBLE);
        assertEquals("待审核", ((TextView) people.findViewById(R.id.tv_people_state)).getText().toString());
        agree.performClick();
        Await.until(people::isFinishing);
        assertEquals(532, shadowOf(people).getResultCode());

        // Returning 532 to the family screen makes it count two members and clear the pending
        // review.
        shadowOf(family).receiveResult(started.intent, 532, new Intent());
        TextView header = family.findViewById(R.id.tv_family_people);
        Await.until(() -> header.getText().toString().equals("我的家庭（2人）"));
        assertEquals("待审核（0）", audit.getText().toString());
    }
}
