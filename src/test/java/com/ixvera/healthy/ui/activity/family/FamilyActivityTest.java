/*
 * Drives the family screens under Robolectric against a local Backend that each test resets and
 * logs in to as the same user, so every test starts with a one-member family. The first test
 * renames the family and invites an unregistered mobile and then a registered one, both through
 * the same dialog helper. It then opens the invited member's screen for result, deletes the member
 * there, and hands that screen's result code back to the family screen so it refreshes. The second
 * test checks which record screens, and which source extras, the health-data entries start.
 */
package com.ixvera.healthy.ui.activity.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.ui.activity.record.AmedicalActivity;
import com.ixvera.healthy.ui.activity.record.SeeDoctorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The family: rename it, invite by mobile (an unknown one refused), remove a member; and my health data's entries. */
@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    /**
     * Shared by both tests for the whole class; the reset in setUp keeps users and members from
     * one test out of the next.
     */
    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        Ui.ready();
        // Reset comes before logIn so that the session user is created in fresh state rather than
        // in what the previous test left behind.
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    /**
     * Taps the opener, fills the pop-up's text field and confirms. It takes the latest shown
     * dialog, so the opener must be what showed the newest dialog.
     */
    private static void dialogAnswer(FamilyActivity family, int opener, String text) {
        Ui.click(family.findViewById(opener));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_pop_family)).setText(text);
        Ui.click(dialog.findViewById(R.id.tv_pop_confirm));
    }

    @Test
    public void renamesInvitesAndRemovesAMember() {
        // The second user must exist before the invites: 13800002222 is then accepted, while
        // 13900009999 has no account and is refused with a toast.
        BACKEND.state.createUser("13800002222");
        FamilyActivity family = Robolectric.buildActivity(FamilyActivity.class).setup().get();
        String header = "我的家庭（1人）";
        // Waits for the first load; the header carries the family name and the member count, here
        // the logged-in user alone.
        Await.until(() -> header.equals(Ui.text(family.getWindow().getDecorView(), R.id.tv_family_people)));
        dialogAnswer(family, R.id.tv_family_modify, "幸福一家");
        Await.until(() -> "幸福一家（1人）".equals(Ui.text(family.getWindow().getDecorView(), R.id.tv_family_people)));

        dialogAnswer(family, R.id.tv_footer, "13900009999");
        Await.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        dialogAnswer(family, R.id.tv_footer, "13800002222");
        // After the accepted invite the list is laid out with 3 rows requested, and row 1 is the
        // invited user, whose shown name ends with the mobile's last four digits.
        RecyclerView members = Ui.laidOut(family, R.id.recycler_family, 3);
        assertEquals("用户2222", Ui.text(members.getChildAt(1), R.id.tv_family_name));

        Ui.click(members.findViewHolderForAdapterPosition(1).itemView);
        // The member screen is started for result and not launched by Robolectric, so its recorded
        // intent is used to build PeopleActivity by hand.
        ShadowActivity.IntentForResult toMember = shadowOf(family).getNextStartedActivityForResult();
        PeopleActivity member = Robolectric.buildActivity(PeopleActivity.class, toMember.intent).setup().get();
        Await.until(() -> member.findViewById(R.id.btn_people_delete).isShown());
        Ui.click(member.findViewById(R.id.btn_people_delete));
        Await.until(member::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Feeds the member screen's own result code back with an empty intent, as if returning
        // from it, so the family screen reacts to the deletion.
        shadowOf(family).receiveResult(toMember.intent, shadowOf(member).getResultCode(), new Intent());
        // After the result the list is expected to drop to 2 rows and the pending-review count to
        // zero.
        Ui.laidOut(members, 2);
        assertEquals("待审核（0）", Ui.text(family.getWindow().getDecorView(), R.id.tv_family_audit));
    }

    @Test
    public void myHealthDataOpensTheRecords() {
        HealthDataActivity data = Robolectric.buildActivity(HealthDataActivity.class).setup().get();
        Ui.click(data.findViewById(R.id.relative_inspect));
        Intent checks = shadowOf(data).getNextStartedActivity();
        assertEquals(AmedicalActivity.class.getName(), checks.getComponent().getClassName());
        // The check entry starts AmedicalActivity with source 0; the medication entry on the next
        // click sends source 1.
        assertEquals(0, checks.getIntExtra("source", -1));
        Ui.click(data.findViewById(R.id.relative_medic));
        assertEquals(1, shadowOf(data).getNextStartedActivity().getIntExtra("source", -1));
        Ui.click(data.findViewById(R.id.relative_see));
        assertEquals(SeeDoctorActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        assertEquals(8, Ui.laidOut(data, R.id.recycler_data, 8).getAdapter().getItemCount());
    }
}
