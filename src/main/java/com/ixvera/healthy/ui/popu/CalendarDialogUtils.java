/*
 * Shows a month calendar dialog from a shared instance. getCommonDialog stores the context and
 * callback, then builds and shows the inner dialog. The arrow icons page the calendar, and each
 * month change updates the title. Selecting a day reports it to the callback but leaves the dialog
 * open. Only the close icon dismisses it, after calling doBack.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.flyco.dialog.widget.base.BaseDialog;
import com.hzw.zwcalendar.ZWCalendarView;

public class CalendarDialogUtils {
    private static CalendarDialogUtils calendarDialogUtils;
    private Context activity;
    CustomCommonDialog dialog;
    private CalendarDialogCallBack callBack;


    public static synchronized CalendarDialogUtils getInstance() {
        if (calendarDialogUtils == null) {
            calendarDialogUtils = new CalendarDialogUtils();
        }
        return calendarDialogUtils;
    }

    public void getCommonDialog(Context mactivity, CalendarDialogCallBack callback) {
        this.activity = mactivity;
        this.callBack = callback;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.8f);//0 到 1 的范围
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        private ZWCalendarView com_calendarView;
        private ImageView iv_calendar_left;
        private ImageView iv_calendar_right;
        private TextView tv_calendar_title;
        private ImageView iv_calendar_close;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View viewDialog = View.inflate(mContext, R.layout.common_calendar_z, null);
            tv_calendar_title = viewDialog.findViewById(R.id.tv_calendar_title);
            iv_calendar_close = viewDialog.findViewById(R.id.iv_calendar_close);
            iv_calendar_left = viewDialog.findViewById(R.id.iv_calendar_left);
            iv_calendar_right = viewDialog.findViewById(R.id.iv_calendar_right);
            com_calendarView = viewDialog.findViewById(R.id.com_calendarView);
            return viewDialog;
        }


        @Override
        public void setUiBeforShow() {
            iv_calendar_left.setOnClickListener(v -> {
                com_calendarView.showPreviousMonth();
            });

            iv_calendar_right.setOnClickListener(v -> {
                com_calendarView.showNextMonth();
            });

            com_calendarView.setSelectListener(new ZWCalendarView.SelectListener() {
                @Override
                public void change(int year, int month) {
                    // Runs when the shown month changes, for example after an arrow tap; year 2024
                    // and month 3 give "2024 年 3 月".
                    tv_calendar_title.setText(year + " 年 " + month + " 月");
                }

                @Override
                public void select(int year, int month, int day, int week) {
                    // Joins the parts without separators or zero padding, so 2024, 3, 5 gives
                    // "202435" and 2024, 12, 5 gives "2024125". The dialog stays open after a
                    // pick.
                    callBack.doWork("" + year + month + day);
                }
            });

            iv_calendar_close.setOnClickListener(v -> {
                // doBack runs before dismiss, while the dialog is still showing.
                callBack.doBack();
                dismiss();

            });

        }


    }

    public interface CalendarDialogCallBack {
        void doWork(String date);

        void doBack();

    }
}
