/*
 * KEYS, NAMES and COLORS are parallel arrays, so the index of a BP_* key picks both its display
 * name and its arc segment. The gauge spans 240 degrees clockwise from 150, leaving the gap at the
 * bottom, and is split into seven equal segments. setCurrent changes the centre number and
 * setMeasureResult the range name under it. setValueWithAnim stores extra lines and swings the
 * pointer from the start of the arc to the middle of the key's segment. Every setter only updates
 * fields and invalidates; onDraw lays everything out from the view's smaller side.
 */
package com.ixvera.healthy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The blood-pressure gauge: an arc of seven coloured ranges (BP_LOW ... BP_SEVERE_HYPERTENSION),
 * the live cuff pressure in the centre while measuring, and after the result a pointer on the
 * result's range with its name.
 */
public class CircleRangeView extends View {

    private static final List<String> KEYS = Arrays.asList("BP_LOW", "BP_NORMAL", "BP_NORMAL_HIGH",
            "BP_PURE_PERIOD_HBP", "BP_MILD_HYPERTENSION", "BP_MIDDLE_HYPERTENSION", "BP_SEVERE_HYPERTENSION");
    private static final String[] NAMES = {"血压偏低", "血压正常", "正常偏高", "单纯收缩期高血压",
            "轻度高血压", "中度高血压", "重度高血压"};
    private static final int[] COLORS = {0xFF18D2C6, 0xFF32C532, 0xFF9ACD32, 0xFFFFA764,
            0xFFFF8C00, 0xFFFE2B2B, 0xFFE30000};
    /**
     * Angles are in degrees, 0 at three o'clock and growing clockwise, so the arc runs from 150
     * round to 390, that is 30.
     */
    private static final float START = 150f, SWEEP = 240f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;
    private String result = "";
    private List<String> extras;
    /**
     * Below 0 means no pointer is drawn; real angles start at 150.
     */
    private float pointerAngle = -1;
    private ValueAnimator animator;

    public CircleRangeView(Context context) {
        this(context, null);
    }

    public CircleRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.parseColor("#333333"));
        pointerPaint.setColor(Color.parseColor("#333333"));
        pointerPaint.setStrokeWidth(3 * density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** The live cuff pressure while measuring. */
    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    /** Shows the name of the result's range (a BP_* key). */
    public void setMeasureResult(String key) {
        int i = KEYS.indexOf(key);
        // An unknown or null key clears the name.
        result = i >= 0 ? NAMES[i] : "";
        invalidate();
    }

    /** Moves the pointer to the middle of the key's range; extras are shown under the name. */
    public void setValueWithAnim(String key, List<String> extras) {
        this.extras = extras;
        int i = KEYS.indexOf(key);
        // An unknown key still stores and shows the extras but leaves the pointer where it was.
        if (i < 0) {
            invalidate();
            return;
        }
        // Middle of segment i: BP_NORMAL (i = 1) gives 150 + 240 × 1.5 / 7 ≈ 201.4 degrees.
        float target = START + SWEEP * (i + 0.5f) / KEYS.size();
        if (animator != null) {
            animator.cancel();
        }
        // Each call swings from the arc's start, not from the pointer's last angle.
        animator = ValueAnimator.ofFloat(START, target);
        animator.setDuration(800);
        animator.addUpdateListener(a -> {
            pointerAngle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer drives redraws of a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = arcPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - half;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Each segment is 240 / 7 ≈ 34.3 degrees and is drawn one degree short, leaving a small
        // gap between colours.
        float part = SWEEP / KEYS.size();
        for (int i = 0; i < KEYS.size(); i++) {
            arcPaint.setColor(COLORS[i]);
            canvas.drawArc(oval, START + i * part, part - 1, false, arcPaint);
        }
        if (pointerAngle >= 0) {
            double rad = Math.toRadians(pointerAngle);
            // The pointer runs from the centre along the animated angle and reaches 70% of the
            // radius.
            float len = r * 0.7f;
            canvas.drawLine(cx, cy, cx + (float) (len * Math.cos(rad)), cy + (float) (len * Math.sin(rad)), pointerPaint);
        }
        // Text sizes scale with the gauge: on a 420px side the number is 70px at cy + 84, the name
        // is 30px at cy + 126, and each extra line sits 35px lower.
        textPaint.setTextSize(size / 6);
        canvas.drawText(String.valueOf(current), cx, cy + size / 5, textPaint);
        textPaint.setTextSize(size / 14);
        float y = cy + size / 5 + size / 10;
        canvas.drawText(result, cx, y, textPaint);
        if (extras != null) {
            for (String extra : extras) {
                y += size / 12;
                canvas.drawText(extra, cx, y, textPaint);
            }
        }
    }
}
