// Stand-in for Android-PickerView's WheelView (not served): a NumberPicker showing an adapter's items.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    private WheelAdapter mAdapter;
    private String mLabel = "";
    private boolean mCyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    private void refresh() {
        int count = mAdapter == null ? 0 : mAdapter.getItemsCount();
        String[] items = new String[Math.max(count, 1)];
        items[0] = "";
        for (int i = 0; i < count; i++) {
            items[i] = mAdapter.getItem(i) + mLabel;
        }
        int current = getValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(Math.min(current, items.length - 1));
        setWrapSelectorWheel(mCyclic);
    }

    public final void setCurrentItem(int currentItem) {
        setValue(currentItem);
    }

    public final int getCurrentItem() {
        return getValue();
    }

    public final void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** The label follows every item's text. */
    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        refresh();
    }

    /** Every row carries the label here. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    /** NumberPicker keeps its own divider colour. */
    public void setDividerColor(int dividerColor) {
    }

    /**
     * Takes effect only from API 29, where NumberPicker gained setSelectionDividerHeight; older
     * devices keep NumberPicker's own divider, unlike the library's WheelView, which sets the
     * divider width on any version.
     */
    public void setDividerWidth(int dividerWidth) {
        if (Build.VERSION.SDK_INT >= 29) {
            setSelectionDividerHeight(dividerWidth);
        }
    }

    /** NumberPicker draws all rows in one colour, set by setTextColorCenter. */
    public void setTextColorOut(int textColorOut) {
    }

    public void setTextColorCenter(int textColorCenter) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(textColorCenter);
        }
    }

    /** NumberPicker always shows three rows. */
    public void setItemsVisibleCount(int visibleCount) {
    }

    /**
     * Ignored in this stub, unlike the library's WheelView, which uses this multiplier to space
     * its rows.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal));
    }
}
