// Stand-in for MPAndroidChart's LineChart (not served): draws each data set as a polyline with circles,
// scaled against its own (left or right) axis range, the axis ranges and a legend of the set labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Unlike MPAndroidChart's LineChart, this view handles no touches, so it never zooms, drags or
 * highlights, and it labels only each axis minimum and maximum, without grid lines or x labels.
 */
public class LineChart extends View {
    private LineData mData;
    private final Description mDescription = new Description();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    /**
     * This only redraws; MPAndroidChart recomputes ranges and legend here, but this stub reads the
     * bounds LineData last computed, so LineData.notifyDataChanged must run after values change.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    private void drawRange(Canvas canvas, float min, float max, float x, float top, float bottom, Paint.Align align) {
        if (Float.isNaN(min)) {
            return;
        }
        mPaint.setTextAlign(align);
        canvas.drawText(String.valueOf(max), x, top, mPaint);
        canvas.drawText(String.valueOf(min), x, bottom, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private static float scale(float v, float min, float max, float from, float to) {
        return max == min ? (from + to) / 2 : from + (v - min) / (max - min) * (to - from);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this draws nothing, where MPAndroidChart shows its no-data text.
        if (mData == null) {
            return;
        }
        float pad = 16 * mDensity;
        float left = pad, top = pad, right = getWidth() - pad, bottom = getHeight() - 2 * pad;
        float[] b = mData.bounds;
        mPaint.setTextSize(10 * mDensity);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        drawRange(canvas, b[2], b[3], 0, top - 4 * mDensity, bottom + 12 * mDensity, Paint.Align.LEFT);
        if (mAxisRight.isEnabled()) {
            drawRange(canvas, b[4], b[5], getWidth(), top - 4 * mDensity, bottom + 12 * mDensity, Paint.Align.RIGHT);
        }
        float legendX = left;
        for (LineDataSet set : mData.dataSets) {
            int axis = set.axisDependency == YAxis.AxisDependency.LEFT ? 2 : 4;
            float radius = set.circleRadius * mDensity;
            Path path = new Path();
            float[] xs = new float[set.values.size()], ys = new float[xs.length];
            for (int i = 0; i < xs.length; i++) {
                Entry e = set.values.get(i);
                xs[i] = scale(e.getX(), b[0], b[1], left, right);
                ys[i] = scale(e.getY(), b[axis], b[axis + 1], bottom, top);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.color);
            mPaint.setStrokeWidth(set.lineWidth * mDensity);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < xs.length; i++) {
                mPaint.setColor(set.circleColor);
                canvas.drawCircle(xs[i], ys[i], radius, mPaint);
                if (set.drawCircleHole) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2, mPaint);
                }
                if (mData.drawValues) {
                    mPaint.setColor(Color.GRAY);
                    canvas.drawText(String.valueOf(set.values.get(i).getY()), xs[i], ys[i] - radius - 2 * mDensity, mPaint);
                }
            }
            if (!TextUtils.isEmpty(set.label)) {
                float y = getHeight() - pad / 2;
                mPaint.setColor(set.color);
                canvas.drawRect(legendX, y - 8 * mDensity, legendX + 8 * mDensity, y, mPaint);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(set.label, legendX + 11 * mDensity, y, mPaint);
                legendX += 11 * mDensity + mPaint.measureText(set.label) + 10 * mDensity;
            }
        }
    }
}
