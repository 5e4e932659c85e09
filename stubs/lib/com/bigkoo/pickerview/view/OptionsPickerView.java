// Stand-in for Android-PickerView (not served): up to three independent option wheels; hands back their indexes.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final WheelView[] mWheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            mWheels[i] = addWheel(false, options.labels[i]);
        }
    }

    /** Each non-null list fills one wheel; the wheels do not depend on each other. */
    public void setNPicker(List options1, List options2, List options3) {
        List[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            mWheels[i].setVisibility(lists[i] == null ? View.GONE : View.VISIBLE);
            if (lists[i] != null) {
                mWheels[i].setAdapter(new ArrayWheelAdapter(lists[i]));
            }
        }
    }

    @Override
    protected void onSubmit(View submit) {
        mOptions.optionsSelectListener.onOptionsSelect(mWheels[0].getCurrentItem(),
                mWheels[1].getCurrentItem(), mWheels[2].getCurrentItem(), submit);
    }
}
