// Stand-in for Android-PickerView (not served): picks a date and time in wheels and hands back a Date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private final WheelView[] mWheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        int[] min = {START_YEAR, 1, 1, 0, 0, 0};
        int[] max = {END_YEAR, 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] value = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND)};
        for (int i = 0; i < 6; i++) {
            mWheels[i] = addWheel(options.type[i], options.labels[i]);
            mWheels[i].setAdapter(new NumericWheelAdapter(min[i], max[i]));
            mWheels[i].setCurrentItem(value[i] - min[i]);
        }
        mWheels[0].setOnItemSelectedListener(index -> updateDays());
        mWheels[1].setOnItemSelectedListener(index -> updateDays());
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + mWheels[0].getCurrentItem(), mWheels[1].getCurrentItem(), 1,
                mWheels[3].getCurrentItem(), mWheels[4].getCurrentItem(), mWheels[5].getCurrentItem());
        return c;
    }

    /** Keeps the day column within the chosen month. */
    private void updateDays() {
        int days = selected().getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(mWheels[2].getCurrentItem(), days - 1);
        mWheels[2].setAdapter(new NumericWheelAdapter(1, days));
        mWheels[2].setCurrentItem(day);
    }

    @Override
    protected void onSubmit(View submit) {
        Calendar c = selected();
        c.set(Calendar.DAY_OF_MONTH, 1 + mWheels[2].getCurrentItem());
        mOptions.timeSelectListener.onTimeSelect(c.getTime(), submit);
    }
}
