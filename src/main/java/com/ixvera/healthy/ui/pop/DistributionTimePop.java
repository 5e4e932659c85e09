/*
 * Shows a delivery-time picker with a column of six dates (today plus the next five) and a column
 * of time slots. A date tap marks that row and stores its index in pos. A time tap formats the
 * slot as HH:mm text, or as the as-soon-as-possible label for the first row, and computes the
 * matching epoch milliseconds from pos. It then reports both to the ClickListener and dismisses.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.TimeBean;
import com.ixvera.healthy.ui.adapter.DateAdapter;
import com.ixvera.healthy.ui.adapter.TimeAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class DistributionTimePop extends BasePopupWindow implements View.OnClickListener {
    private final RecyclerView rclDate = (RecyclerView) findViewById(R.id.rcl_date);
    private final RecyclerView rclTime = (RecyclerView) findViewById(R.id.rcl_time);
    public ClickListener clickListener;
    /**
     * Index of the chosen date, counted in days from today; it stays 0, meaning today, until a
     * date row is tapped.
     */
    private int pos = 0;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DistributionTimePop(Context context) {
        super(context);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rclDate.setLayoutManager(new LinearLayoutManager(getContext()));
        rclTime.setLayoutManager(manager);
        List<String> dateList = new ArrayList<>();
        final List<TimeBean> timeList = new ArrayList<>();
        // i runs from 0 to 5 inclusive, giving six yyyy-MM-dd strings that start with today.
        for (int i = 0; i <= 5; i++) {
            String date = getOldDate(i);
            dateList.add(date);
        }
        //首项为尽快配送，其后为07:00-18:30每半小时
        for (int i = 7; i <= 18; i++) {
            if (i == 7) {
                // Added once, ahead of the 07:00 slot, as the as-soon-as-possible row that
                // position 0 handles below; the list ends up with 1 + 12 × 2 = 25 entries.
                timeList.add(new TimeBean(0, 0));
            }
            if (i < 10) {
                timeList.add(new TimeBean(i, 0));
                timeList.add(new TimeBean(i, 30));
            }else {
                timeList.add(new TimeBean(i, 0));
                timeList.add(new TimeBean(i, 30));
            }
        }
        final DateAdapter dateAdapter = new DateAdapter(R.layout.item_time);
        final TimeAdapter timeAdapter = new TimeAdapter(R.layout.item_date);
        rclDate.setAdapter(dateAdapter);
        rclTime.setAdapter(timeAdapter);
        dateAdapter.replaceData(dateList);
        timeAdapter.replaceData(timeList);

        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's background follows its isSelected state, read after
                // singleChoose runs.
                LinearLayout llyt = (LinearLayout) view.findViewById(R.id.llyt);
                dateAdapter.singleChoose(position);
                if (llyt.isSelected()) {
                    llyt.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                } else {
                    llyt.setBackgroundColor(getContext().getResources().getColor(R.color.app_color_f6));
                }
                pos = position;
            }
        });
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LinearLayout llyt = (LinearLayout) view.findViewById(R.id.llyt);
                TextView mTvName = (TextView) view.findViewById(R.id.tv_name);
                timeAdapter.singleChoose(position);
                if (llyt.isSelected()) {
                    mTvName.setTextColor(getContext().getResources().getColor(R.color.blue_597cf0));
                } else {
                    mTvName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
                }
                TimeBean timeBean = timeAdapter.getData().get(position);
                String time ;
                Long dataTime;
                // Hours below 10 get a leading zero: TimeBean(9, 30) gives 09:30 and TimeBean(14,
                // 0) gives 14:00; any minute other than 30 prints as :00.
                if (position == 0) {
                    time = "尽快配送";
                } else {
                    if (timeBean.getHour() < 10) {
                        if (timeBean.getMinute() == 30) {
                            time = 0 + "" + timeBean.getHour() + ":30";
                        } else {
                            time = 0 + "" + timeBean.getHour() + ":00";
                        }
                    } else {
                        if (timeBean.getMinute() == 30) {
                            time = timeBean.getHour() + ":30";
                        } else {
                            time = timeBean.getHour() + ":00";
                        }
                    }

                }
                if (position == 0) {
                    // The as-soon-as-possible row ignores the chosen date and reports the current
                    // time.
                    dataTime = System.currentTimeMillis();
                }else {
                    // For example, pos 2 with 08:30 gives the instant two days from now at
                    // 08:30:00.000 local time.
                    dataTime= getMillisNextEarlyMorning(pos, timeBean.getHour(), timeBean.getMinute());
                }

                if (clickListener != null) {
                    clickListener.onListener(time, dataTime);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.distribution_pop);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
    }

    public interface ClickListener {
        void onListener(String time, long dataTime);
    }


    /**
     * Adds distanceDay to today's day of month, and the lenient Calendar rolls any overflow into
     * the next month, so five days after the 30th of a 31-day month gives the 4th. The parse and
     * reformat round trip returns the same text.
     */
    public static String getOldDate(int distanceDay) {

        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");

        Date beginDate = new Date();

        Calendar date = Calendar.getInstance();

        date.setTime(beginDate);

        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

        Date endDate = null;

        try {

            endDate = dft.parse(dft.format(date.getTime()));

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return dft.format(endDate);

    }

    /**
     * Adding to DAY_OF_YEAR carries across month and year ends; the hour and minute are replaced
     * and the seconds and milliseconds zeroed, so the result lands exactly on the slot.
     */
    private Long getMillisNextEarlyMorning(int dd, int h, int m) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, dd);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.SECOND, 00);
        cal.set(Calendar.MINUTE, m);
        cal.set(Calendar.MILLISECOND, 00);
        return cal.getTimeInMillis();
    }

}
