/*
 * Covers medication reminders from creating one to acting on its push. The helpers drive the
 * time-wheel dialog that each reminder-time row opens, and the tests read backend state to confirm
 * what was saved. The first test walks from the health-record home to the reminder list and the
 * add screen, checks the form's validation order, then toggles the saved reminder off. The second
 * marks a dose as taken, edits a time and deletes the reminder from its detail screen. The third
 * restarts the application so its push handler is registered, then simulates a tap on a reminder
 * push.
 */
package com.ixvera.healthy.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.archives.HealthRecordActivity;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Medication reminders: add one with its days and times, list and switch it, take a dose, and the reminder push. */
@RunWith(RobolectricTestRunner.class)
public class AddNotifyActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
        Session.logIn(BACKEND, "13800001111");
    }

    /** Sets the open time wheel to hour:minute and confirms it. */
    private static void pickTime(int hour, int minute) {
        // Wheel positions count from 0, so positions hour and minute give the time as written, as
        // the assertions 08:00 and 20:30 below show. It confirms through the latest dialog, so a
        // time row must have opened it just before.
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheelView_left)).setCurrentItem(hour);
        ((WheelView) wheel.findViewById(R.id.wheelView_right)).setCurrentItem(minute);
        Ui.click(wheel.findViewById(R.id.tv_notify_close));
    }

    /**
     * Casts to TextView, so the id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the reminder-time row and sets it to hour:minute. */
    private static void setSlot(AddNotifyActivity add, int row, int hour, int minute) {
        // Lays out the time list with a count of 4 passed to Ui.laidOut, taps the given adapter
        // row and then fills the wheel that row opens.
        Ui.click(Ui.laidOut(add, R.id.recyclerView, 4).findViewHolderForAdapterPosition(row).itemView);
        pickTime(hour, minute);
    }

    @Test
    public void addsAReminderAndListsAndSwitchesIt() {
        HealthRecordActivity home = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();
        Ui.click(home.findViewById(R.id.llyt_records));
        AmedicalActivity reminders = Robolectric.buildActivity(AmedicalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Ui.click(((TitleBarLayout) reminders.findViewById(R.id.title_bar)).ivPrint);
        ShadowActivity.IntentForResult toAdd = shadowOf(reminders).getNextStartedActivityForResult();
        AddNotifyActivity add = Robolectric.buildActivity(AddNotifyActivity.class, toAdd.intent).setup().get();

        // Validation runs in order: the title is checked before any time, so each toast appears
        // only once the earlier field is filled.
        Ui.click(add.findViewById(R.id.btn_add_confirm));
        assertEquals("请输入用药提醒标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add_content)).setText("降压药 每次一片");
        Ui.click(add.findViewById(R.id.btn_add_confirm));
        assertEquals("请设置提醒时间", ShadowToast.getTextOfLatestToast());

        Ui.click(add.findViewById(R.id.relaitve_day_num));
        Dialog days = ShadowDialog.getLatestDialog();
        ((WheelView) days.findViewById(R.id.wheelView)).setCurrentItem(6);
        Ui.click(days.findViewById(R.id.tv_dialog_select_ok));
        assertEquals("7天", text(add.getWindow().getDecorView(), R.id.tv_notify_day));
        setSlot(add, 2, 20, 30);
        // The slots are set out of row order, row 2 first, and the saved times still come back as
        // 08:00 then 20:30.
        setSlot(add, 0, 8, 0);
        Ui.click(add.findViewById(R.id.btn_add_confirm));
        Await.until(add::isFinishing);
        State.Reminder reminder = BACKEND.state.reminders.get(0);
        assertEquals("降压药 每次一片", reminder.desc);
        assertEquals(7, reminder.remind_day);
        assertEquals("08:00", reminder.times.get(0).time);
        assertEquals("20:30", reminder.times.get(1).time);

        // RESULT_OK makes the reminder list reload and show the new reminder.
        shadowOf(reminders).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        RecyclerView list = Ui.laidOut(reminders, R.id.recycler_view, 1);
        assertEquals("降压药 每次一片", text(list.getChildAt(0), R.id.tv_medical_mess));
        assertEquals("7天", text(list.getChildAt(0), R.id.tv_medical_day));
        Switch on = list.getChildAt(0).findViewById(R.id.switch_notify);
        assertEquals("提醒开启中", on.getText().toString());
        Ui.click(on);
        // Switching off is checked on the backend first, since the label only changes after that
        // update.
        Await.until(() -> reminder.status == 0);
        // The row is looked up again, so the check reads whatever view the list holds after it
        // refreshes.
        Await.until(() -> "提醒关闭中".equals(((Switch) reminders.<RecyclerView>findViewById(R.id.recycler_view)
                .getChildAt(0).findViewById(R.id.switch_notify)).getText().toString()));
    }

    @Test
    public void aPassedTimeIsMarkedTakenAndTheDetailEditsAndDeletes() {
        // The user's id keys logDays, where taking a dose is recorded.
        State.User user = BACKEND.state.userOf("13800001111");
        // Built with no intent, the add screen keeps its default of 1 day, which the detail screen
        // shows later.
        AddNotifyActivity add = Robolectric.buildActivity(AddNotifyActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_add_content)).setText("二甲双胍 餐后");
        // 00:00 is the earliest time of day, so it has already come when the test runs and can be
        // marked taken; the 23:59 slot is the one edited later.
        setSlot(add, 0, 0, 0);
        setSlot(add, 1, 23, 59);
        Ui.click(add.findViewById(R.id.btn_add_confirm));
        Await.until(add::isFinishing);
        State.Reminder added = BACKEND.state.reminders.get(0);

        AmedicalActivity reminders = Robolectric.buildActivity(AmedicalActivity.class,
                new Intent().putExtra("source", 1)).setup().get();
        RecyclerView list = Ui.laidOut(reminders, R.id.recycler_view, 1);
        Ui.click(list.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult toDetail = shadowOf(reminders).getNextStartedActivityForResult();
        MedicineDetailActivity detail = Robolectric.buildActivity(MedicineDetailActivity.class, toDetail.intent).setup().get();
        assertEquals("二甲双胍 餐后", text(detail.getWindow().getDecorView(), R.id.tv_detail_context));
        assertEquals("1天", text(detail.getWindow().getDecorView(), R.id.tv_notify_day));
        RecyclerView times = Ui.laidOut(detail, R.id.recycler_view, 2);
        assertEquals("00:00", text(times.getChildAt(0), R.id.tv_detail_right));
        assertEquals("未服用", text(times.getChildAt(0), R.id.tv_detail_state));
        Ui.click(times.getChildAt(0).findViewById(R.id.tv_detail_cancel));
        Await.until(() -> "已用药".equals(text(detail.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0), R.id.tv_detail_state)));
        // Marking the dose taken stores a takenDay on the time, and that same day is added to the
        // user's logDays.
        assertTrue(BACKEND.state.logDays.get(user.id).contains(added.times.get(0).takenDay));

        // Laid out again because marking the dose rebinds the rows.
        RecyclerView again = Ui.laidOut(detail, R.id.recycler_view, 2);
        Ui.click(again.getChildAt(1).findViewById(R.id.iv_detail_edit));
        pickTime(23, 58);
        // The edit is confirmed first on the backend time, then on the redrawn row.
        Await.until(() -> "23:58".equals(added.times.get(1).time));
        Await.until(() -> {
            RecyclerView shown = detail.findViewById(R.id.recycler_view);
            return shown.getChildCount() == 2 && "23:58".equals(text(shown.getChildAt(1), R.id.tv_detail_right));
        });

        // Delete asks for confirmation; after it the detail screen finishes and the backend holds
        // no reminder.
        Ui.click(detail.findViewById(R.id.btn_delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tuichuqueding));
        Await.until(detail::isFinishing);
        assertTrue(BACKEND.state.reminders.isEmpty());
    }

    @Test
    public void theReminderPushOpensTheListAndConfirmsTheDose() {
        AddNotifyActivity add = Robolectric.buildActivity(AddNotifyActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_add_content)).setText("阿司匹林");
        setSlot(add, 0, 9, 0);
        Ui.click(add.findViewById(R.id.btn_add_confirm));
        Await.until(add::isFinishing);
        // Kept so that its id can go into the push extras and its takenDay can be checked once the
        // dose is confirmed.
        State.RemindTime time = BACKEND.state.reminders.get(0).times.get(0);

        // The app sets up its push handlers when it starts with a user logged in: start it again.
        Application app = RuntimeEnvironment.getApplication();
        app.onCreate();
        // Push extras are all strings, so the reminder time's id is passed in its string form.
        UMessage push = new UMessage();
        push.extra.put("type", "1");
        push.extra.put("content", "阿司匹林");
        push.extra.put("time", "09:00");
        push.extra.put("id", String.valueOf(time.id));
        PushAgent.getInstance(app).deliverClick(push);
        // The activity started by the push click is recorded on the application, not on an
        // activity.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AmedicalActivity.class.getName(), opened.getComponent().getClassName());

        AmedicalActivity reminders = Robolectric.buildActivity(AmedicalActivity.class, opened).setup().get();
        Dialog dialog = null;
        // Several dialogs may be shown, so the loop picks the one holding the push title, keeping
        // the last match; if none matches, dialog stays null and the next assertion fails with a
        // NullPointerException.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.tv_push_title) != null) {
                dialog = shown;
            }
        }
        assertEquals("阿司匹林", text(dialog.getWindow().getDecorView(), R.id.tv_push_title));
        assertEquals("用药时间   09:00", text(dialog.getWindow().getDecorView(), R.id.tv_push_time));
        Ui.click(dialog.findViewById(R.id.tv_push_cancel));
        // showedToast matches any toast shown so far, not only the latest.
        Await.until(() -> ShadowToast.showedToast("已确认用药"));
        assertNotNull(time.takenDay);
        assertNotNull(reminders);
    }
}
