// Stand-in for ZWCalendar (not served): a month grid that pages by month, marks signed dates
// ("yyyy-MM-dd" keys mapped to true) with a dot and reports the shown month and a tapped day.
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ZWCalendarView extends View {
    public interface SelectListener {
        /** month is 1-12. */
        void change(int year, int month);

        /** month is 1-12; week is Calendar.DAY_OF_WEEK (1 = Sunday). */
        void select(int year, int month, int day, int week);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar mMonth = Calendar.getInstance();
    private final Set<String> mSigns = new HashSet<>();
    private String mSelected;
    private SelectListener mListener;

    public ZWCalendarView(Context context) {
        this(context, null);
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMonth.set(Calendar.DAY_OF_MONTH, 1);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showPreviousMonth() {
        mMonth.add(Calendar.MONTH, -1);
        monthChanged();
    }

    public void showNextMonth() {
        mMonth.add(Calendar.MONTH, 1);
        monthChanged();
    }

    private void monthChanged() {
        invalidate();
        if (mListener != null) {
            mListener.change(mMonth.get(Calendar.YEAR), mMonth.get(Calendar.MONTH) + 1);
        }
    }

    /** Reports the month shown right away, then every change. */
    public void setSelectListener(SelectListener listener) {
        mListener = listener;
        monthChanged();
    }

    public void setSignRecords(HashMap<String, Boolean> records) {
        mSigns.clear();
        for (Map.Entry<String, Boolean> entry : records.entrySet()) {
            try {
                if (Boolean.TRUE.equals(entry.getValue())) {
                    mSigns.add(mFormat.format(mFormat.parse(entry.getKey())));
                }
            } catch (ParseException | NullPointerException e) {
                // a key that is no date marks nothing
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    private String key(int day) {
        Calendar c = (Calendar) mMonth.clone();
        c.set(Calendar.DAY_OF_MONTH, day);
        return mFormat.format(c.getTime());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth(), ch = cellHeight();
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(Math.min(cw, ch) * 0.38f);
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, ch * 0.65f, mPaint);
        }
        String today = mFormat.format(Calendar.getInstance().getTime());
        int offset = mMonth.get(Calendar.DAY_OF_WEEK) - 1;
        int days = mMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = cw * (cell % 7) + cw / 2, cy = ch * (cell / 7 + 1) + ch / 2;
            String key = key(day);
            boolean selected = key.equals(mSelected);
            if (selected) {
                mPaint.setColor(Color.parseColor("#597CF0"));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, mPaint);
            }
            mPaint.setColor(selected ? Color.WHITE : key.equals(today) ? Color.parseColor("#597CF0") : Color.DKGRAY);
            canvas.drawText(String.valueOf(day), cx, cy + mPaint.getTextSize() / 3, mPaint);
            if (mSigns.contains(key)) {
                mPaint.setColor(selected ? Color.WHITE : Color.parseColor("#FF6A3C"));
                canvas.drawCircle(cx, cy + ch * 0.3f, 2 * density, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int row = (int) (event.getY() / cellHeight()), col = (int) (event.getX() / cellWidth());
            int day = (row - 1) * 7 + col - (mMonth.get(Calendar.DAY_OF_WEEK) - 1) + 1;
            if (row >= 1 && col < 7 && day >= 1 && day <= mMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                mSelected = key(day);
                invalidate();
                if (mListener != null) {
                    Calendar c = (Calendar) mMonth.clone();
                    c.set(Calendar.DAY_OF_MONTH, day);
                    mListener.select(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, day, c.get(Calendar.DAY_OF_WEEK));
                }
            }
        }
        return true;
    }
}
