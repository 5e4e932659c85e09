/*
 * Covers two ways into the calendar views. The heart rate screen's title-bar icon opens a popup
 * calendar whose signed days come from the backend's day log, and a tap opens that day's chart.
 * The day detail screen shows its charts and opens the memo editor. The calendar's private mSigns
 * set is read through ReflectionHelpers, and taps are sent as raw ACTION_UP events at cell centres
 * after the view has been sized. The backend is reset before each test, but only the first test
 * logs in.
 */
package com.ixvera.healthy.ui.activity.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.charts.LineChart;
import com.hzw.zwcalendar.ZWCalendarView;
import com.ixvera.healthy.Await;
import com.ixvera.healthy.R;
import com.ixvera.healthy.Session;
import com.ixvera.healthy.Ui;
import com.ixvera.healthy.host.Backend;
import com.ixvera.healthy.host.State;
import com.ixvera.healthy.ui.activity.DSActivity;
import com.ixvera.healthy.ui.activity.archives.HeartRateActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The heart-rate screen's calendar marks the signed days and opens a day's chart; a day's detail adds a memo. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDetailActivityTest {

    private static final Backend BACKEND = Backend.start();

    @Before
    public void setUp() {
        Ui.ready();
        BACKEND.reset();
    }

    /**
     * Sends one ACTION_UP at a fractional position on a 7 by 7 grid. On a 700 px view, column 3.5
     * and row 3.5 land at 350, 350, the centre of the middle cell.
     */
    private static void tapCell(ZWCalendarView calendar, float column, float row) {
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                calendar.getWidth() / 7f * column, calendar.getHeight() / 7f * row, 0));
    }

    @Test
    public void theCalendarPopMarksSignedDaysAndOpensADaysChart() {
        State.User user = Session.logIn(BACKEND, "13800001111");
        // Uses the same yyyy-MM-dd form as the entries in mSigns, so it can be compared with them
        // directly.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        BACKEND.state.logDay(user, today);
        HeartRateActivity heart = Robolectric.buildActivity(HeartRateActivity.class,
                new Intent().putExtra("sex", 0).putExtra("age", "60").putExtra("weight", "65")).setup().get();
        // On this screen the title bar's ivMore is the icon that opens the calendar popup.
        ImageView calendarIcon = ((TitleBarLayout) heart.findViewById(R.id.title_bar)).ivMore;
        Ui.click(calendarIcon);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        ZWCalendarView calendar = content.findViewById(R.id.zw_calendarView);
        // Signs arrive asynchronously. The wait ends once any sign is loaded, and only then is the
        // exact set compared.
        Await.until(() -> !ReflectionHelpers.<Set<String>>getField(calendar, "mSigns").isEmpty());
        assertEquals(Collections.singleton(today), ReflectionHelpers.<Set<String>>getField(calendar, "mSigns"));

        // The calendar is given a fixed 700 by 700 size so that the tap coordinates computed from
        // its width and height are meaningful.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 700);
        // The first tap on the cell must start nothing; a second tap on the same cell opens the
        // chart.
        tapCell(calendar, 3.5f, 3.5f);
        assertEquals(null, shadowOf(heart).getNextStartedActivity());
        tapCell(calendar, 3.5f, 3.5f);
        // The chart is started through the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent chart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DSActivity.class.getName(), chart.getComponent().getClassName());
        String day = chart.getStringExtra("time");
        // The URL must end with the same day that is passed as the time extra, in yyyy-MM-dd form.
        assertTrue(chart.getStringExtra("url").endsWith("&date=" + day));
        assertTrue(day.matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void aDaysDetailShowsItsChartsAndOpensAMemo() {
        // Built with no extras, the detail shows one data set in the sugar chart and three in the
        // pressure chart.
        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class).setup().get();
        assertEquals(1, ((LineChart) detail.findViewById(R.id.chart_sugar)).getData().getDataSetCount());
        assertEquals(3, ((LineChart) detail.findViewById(R.id.chart_pressure)).getData().getDataSetCount());
        Ui.click(detail.findViewById(R.id.iv_detail_memo));
        View memoPop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Ui.click(memoPop.findViewById(R.id.tv_memo_pop_edit));
        Intent toMemo = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, toMemo.getIntExtra("source", 0));

        AddMemoActivity memo = Robolectric.buildActivity(AddMemoActivity.class, toMemo).setup().get();
        // Opened with source 2, the memo screen hides its repeat row.
        assertEquals(View.GONE, memo.findViewById(R.id.relative_memo_repeat).getVisibility());
        Ui.click(memo.findViewById(R.id.relative_memo_days));
        // Confirming the date dialog fills the days field with a full date and time.
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(Ui.text(memo.getWindow().getDecorView(), R.id.tv_memo_days).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        Ui.click(memo.findViewById(R.id.btn_complete));
        // Completing the memo finishes the screen.
        assertTrue(memo.isFinishing());
    }
}
