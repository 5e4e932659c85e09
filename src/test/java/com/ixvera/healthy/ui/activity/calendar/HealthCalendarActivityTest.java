/*
 * Opens the health calendar the way the Home tab does and checks that only logged days of the
 * shown month are marked. Today and a day in 2001 are logged. After MainActivityTest.start, the
 * Intents the shell started by itself are drained, so the next recorded start is the calendar's.
 * Moving to the next month must clear the marks, and a tap on the middle cell opens
 * CalendarDetailActivity.
 */
package com.ixvera.healthy.ui.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.hzw.zwcalendar.ZWCalendarView;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.MainActivityTest;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The health calendar, opened from the Home tab's layout_calendar. */
@RunWith(RobolectricTestRunner.class)
public class HealthCalendarActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        BACKEND.reset();
    }

    private static Set<String> signs(ZWCalendarView view) {
        return ReflectionHelpers.getField(view, "mSigns");
    }

    @Test
    public void marksTheMonthsDaysWithARecordAndOpensADay() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now.getTime());
        BACKEND.state.logDay(user, today);
        // This day lies far outside the shown month, so it must stay out of the marked set.
        BACKEND.state.logDay(user, "2001-01-01");
        MainActivity main = MainActivityTest.start();
        // Empties Robolectric's queue of started activities so that the getNextStartedActivity
        // after the click returns the calendar's Intent and not an earlier one.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the shell started on its own
        }
        Ui.click(main.findViewById(R.id.layout_calendar));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HealthCalendarActivity.class.getName(), open.getComponent().getClassName());
        HealthCalendarActivity activity = Robolectric.buildActivity(HealthCalendarActivity.class, open).setup().get();
        final ZWCalendarView calendar = activity.findViewById(R.id.calendar_view);
        Await.until(() -> !signs(calendar).isEmpty());
        assertEquals(Collections.singleton(today), signs(calendar));
        // Calendar.MONTH counts from zero, so the +1 makes March read as 3 in the header.
        assertEquals(now.get(Calendar.YEAR) + " 年 " + (now.get(Calendar.MONTH) + 1) + " 月",
                ((TextView) activity.findViewById(R.id.tv_calendar_month)).getText().toString());

        activity.findViewById(R.id.tv_calendar_next).performClick();
        // Only today and the 2001 day are logged, so the next month has no marks at all.
        Await.until(() -> signs(calendar).isEmpty());

        float cell = calendar.getWidth() / 7f;
        // Taps the centre of the middle cell on a 7 by 7 grid; here a single tap is enough to
        // start the detail screen.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, cell * 3.5f, calendar.getHeight() / 7f * 3.5f, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Building the detail from the recorded Intent confirms that it sets up without throwing.
        Robolectric.buildActivity(CalendarDetailActivity.class, intent).setup();
    }
}
