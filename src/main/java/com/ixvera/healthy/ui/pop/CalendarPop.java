/*
 * Shows a popup month calendar whose previous and next arrows move the ZWCalendarView one month at
 * a time, while its change callback rewrites the header as year and month. Building the popup also
 * posts to the record-date endpoint and marks every returned date on the calendar. The select
 * callback counts taps through the type field. The first selection is only recorded, and each
 * later one builds a zero-padded yyyy-MM-dd date and opens DSActivity with that date and a chart
 * URL carrying the stored token.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.bean.CalendarBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.DSActivity;
import com.hzw.zwcalendar.ZWCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class CalendarPop extends BasePopupWindow {

    private String years;
    private final int month;
    private final int year;
    private int type = 0;//点击状态码 0为默认，1为已点击过一次

    /**
     * Field initializers run after super(context) returns, so these lookups rely on the base
     * constructor having already installed the layout from onCreateContentView.
     */
    private final ZWCalendarView zwCalendar = (ZWCalendarView) findViewById(R.id.zw_calendarView);
    TextView mTvCalendarShow = (TextView) findViewById(R.id.tv_calendar_show);
    ImageView calendarPrevious = (ImageView) findViewById(R.id.calendar_previous);
    ImageView calendarNext = (ImageView) findViewById(R.id.calendar_next);

    public CalendarPop(Context context) {
        super(context);


        //初始化日期数据
        CalendarDay calendarDay = CalendarDay.today();
        month = calendarDay.getMonth();
        year = calendarDay.getYear();
        calendarPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zwCalendar.showPreviousMonth();
            }
        });

        calendarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zwCalendar.showNextMonth();
            }
        });

        zwCalendar.setSelectListener(new ZWCalendarView.SelectListener() {
            @Override
            public void change(int myYear, int myMonth) {
                mTvCalendarShow.setText(myYear + " 年 " + myMonth + " 月");
            }

            @Override
            public void select(int myYear, int myMonth, int day, int week) {
                // Stored on every selection, including the first one, which opens nothing.
                years = String.valueOf(myYear);

                //首次点击只记录状态，之后的点击打开所选日期的图表页面
                if (type == 0) {
                    // Once set to 1 it never goes back to 0, so every later tap during this
                    // popup's life opens a page.
                    type = 1;
                } else if (type == 1) {
                    String months;
                    // Single digits get a leading zero: month 3 and day 7 become 03 and 07, so the
                    // date reads year-03-07.
                    if (myMonth < 10) {
                        months = "0" + myMonth;
                    } else {
                        months = myMonth + "";
                    }
                    String days;
                    if (day < 10) {
                        days = "0" + day;
                    } else {
                        days = day + "";
                    }
                    // The same date string is passed twice: inside the URL query next to the login
                    // token, and as the time extra for DSActivity.
                    String url = "https://app.example/charts/index.html?token=" + MyApplication.mPreferenceProvider.getToken() + "&date=" + myYear + "-" + months + "-" + days;
                    Intent intent = new Intent(getContext(), DSActivity.class);
                    intent.putExtra("time", myYear + "-" + months + "-" + days);
                    intent.putExtra("url", url);
                    getContext().startActivity(intent);

                }

            }

        });
        getDate();
    }

    /**
     * Sends a POST with no body fields to RECORD_DATE, parses the data string into CalendarBean
     * items and maps each item's date to true, so repeated dates collapse into one key. onError
     * and onFailure leave the calendar without marks.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.RECORD_DATE).post().build().enqueue(getContext(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                HashMap<String, Boolean> hashMap = new HashMap<>();
                List<CalendarBean> beans = JSONUtils.jsonString2Beans(data, CalendarBean.class);
                for (int i = 0; i < beans.size(); i++) {
                    hashMap.put(beans.get(i).getDate(), true);
                }
                Log.e("TAG", "onSuccess: =========hashMap=========" + hashMap);
                zwCalendar.setSignRecords(hashMap);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_calendar);
    }

}
