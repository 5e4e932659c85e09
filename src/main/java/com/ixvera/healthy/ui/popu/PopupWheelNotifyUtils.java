/*
 * Shows a bottom-sheet time picker with an hour wheel and a minute wheel, both starting at the
 * current device time. When the close text is tapped, it returns the chosen time as zero-padded
 * "HH:mm" text through the callback. Each call builds and shows a new dialog, which uses the
 * callback passed in with that call.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.Calendar;

public class PopupWheelNotifyUtils {
    private static PopupWheelNotifyUtils popupWheelNotifyUtils;

    public static synchronized PopupWheelNotifyUtils getInstance() {
        if (popupWheelNotifyUtils == null) {
            popupWheelNotifyUtils = new PopupWheelNotifyUtils();
        }
        return popupWheelNotifyUtils;
    }

    private PopupTimeWindowCallBack callBack;


    public void getStringWheelDialog(Context context, int defaultVaule, PopupTimeWindowCallBack callBack) {
        BottomBaseDialog dialog = new BottomBaseDialog(context) {
            @Override
            public View onCreateView() {
                View inflate = View.inflate(context, R.layout.popu_wheel_time, null);
                ImageView ivNotifyClose = inflate.findViewById(R.id.iv_notify_close);
                TextView tvNotifyClose = inflate.findViewById(R.id.tv_notify_close);
                // Starting values come from the default Calendar, e.g. 14:07 selects hour index 14
                // and minute index 7.
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                WheelView wheelViewLeft = (WheelView) inflate.findViewById(R.id.wheelView_left);
                wheelViewLeft.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelViewLeft.setDividerWidth(1);
                wheelViewLeft.setCyclic(false);
                wheelViewLeft.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelViewLeft.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                wheelViewLeft.setItemsVisibleCount(5);
                wheelViewLeft.setLineSpacingMultiplier(3);
                // The adapter starts at 0, so an item's index equals its hour and getCurrentItem
                // can be used as the hour directly. The wheel is non-cyclic, so scrolling stops at
                // 0 and 23.
                NumericWheelAdapter wheelAdapter = new NumericWheelAdapter(0, 23);
                wheelViewLeft.setAdapter(wheelAdapter);
                wheelViewLeft.setCurrentItem(hour);

                WheelView wheelViewRight = (WheelView) inflate.findViewById(R.id.wheelView_right);
                wheelViewRight.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelViewRight.setDividerWidth(1);
                wheelViewRight.setCyclic(false);
                wheelViewRight.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelViewRight.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                wheelViewRight.setItemsVisibleCount(5);
                wheelViewRight.setLineSpacingMultiplier(3);
                // The same index-equals-value rule applies to minutes, from 0 to 59.
                NumericWheelAdapter wheelAdapterMinute = new NumericWheelAdapter(0, 59);
                wheelViewRight.setAdapter(wheelAdapterMinute);
                wheelViewRight.setCurrentItem(minute);
                // Tapping this text both confirms and closes. Each part is zero-padded, e.g. hour
                // 9 and minute 5 give "09:05", and the result goes to the callback before
                // dismissing. Touching outside closes the sheet without a callback.
                tvNotifyClose.setOnClickListener(v -> {
                    int leftItem = wheelViewLeft.getCurrentItem();
                    int rightItem = wheelViewRight.getCurrentItem();
                    StringBuffer buffer = new StringBuffer();
                    if (leftItem < 10) {
                        buffer.append("0");
                    }
                    buffer.append(leftItem).append(":");
                    if (rightItem < 10) {
                        buffer.append("0");
                    }
                    buffer.append(rightItem);
                    callBack.doWork(buffer.toString());
                    dismiss();
                });

                return inflate;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public interface PopupTimeWindowCallBack {
        void doWork(String content);
    }
}
