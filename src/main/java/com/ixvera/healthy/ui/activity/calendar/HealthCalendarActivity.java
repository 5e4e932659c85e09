/*
 * Shows a month grid whose previous and next buttons page the calendar view, and reacts to each
 * month change the view reports. On a change it retitles the header and posts that month, as year
 * and two-digit month, to the record-date endpoint. The reply's list of dated entries becomes the
 * map of marked days. The month field holds the latest month asked for, so a reply that arrives
 * after the user has paged on is ignored rather than marking the wrong grid. Tapping any day opens
 * the detail screen.
 */
package com.ixvera.healthy.ui.activity.calendar;

import android.content.Intent;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CalendarBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.hzw.zwcalendar.ZWCalendarView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The health calendar: a month grid that marks the days with a record, pages by month and opens
 * a day's detail.
 */
public class HealthCalendarActivity extends BaseActivity {

    private ZWCalendarView calendarView;
    private TextView tvMonth;
    /**
     * The month most recently requested by getSignDays, in the same padded form; onSuccess
     * compares its own request against it.
     */
    private String month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_calendar;
    }

    @Override
    protected void initView() {
        tvMonth = findViewById(R.id.tv_calendar_month);
        calendarView = findViewById(R.id.calendar_view);
        findViewById(R.id.tv_calendar_previous).setOnClickListener(v -> calendarView.showPreviousMonth());
        findViewById(R.id.tv_calendar_next).setOnClickListener(v -> calendarView.showNextMonth());
        calendarView.setSelectListener(new ZWCalendarView.SelectListener() {
            @Override
            public void change(int year, int myMonth) {
                tvMonth.setText(year + " 年 " + myMonth + " 月");
                // The month is padded to two digits, so month 7 goes out as "-07" after the year;
                // the same string is both the request parameter and the key for spotting stale
                // replies.
                getSignDays(String.format(Locale.CHINA, "%d-%02d", year, myMonth));
            }

            @Override
            public void select(int year, int myMonth, int day, int week) {
                startActivity(new Intent(mContext, CalendarDetailActivity.class));
            }
        });
    }

    /** Marks the days of the month that have a record; an answer for a month no longer shown is dropped. */
    private void getSignDays(final String shownMonth) {
        // Set before the request goes out, so a later call overwrites it and every earlier
        // callback then sees a mismatch and returns.
        month = shownMonth;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.RECORD_DATE).addParam("month", shownMonth).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (!shownMonth.equals(month)) {
                    return;
                }
                // Keys are the entries' dates, each mapped to true; duplicate dates collapse to
                // one key, and an empty reply still passes an empty map to the view.
                HashMap<String, Boolean> hashMap = new HashMap<>();
                List<CalendarBean> beans = JSONUtils.jsonString2Beans(data, CalendarBean.class);
                for (CalendarBean bean : beans) {
                    hashMap.put(bean.getDate(), true);
                }
                calendarView.setSignRecords(hashMap);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                showToast(getString(R.string.toast_service_error));
            }
        });
    }
}
