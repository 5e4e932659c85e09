/*
 * Draws a progress ring in two passes: first a full pale ring, then a rounded blue arc whose sweep
 * is current divided by total. current changes either directly through setCurrent or frame by
 * frame from the animator in startAnimProgress. Each change calls invalidate so onDraw repaints.
 * destroy cancels any running animation and drops the listener.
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

/**
 * A ring filled in proportion to current / total. startAnimProgress counts from 0 up to a value,
 * reporting each step to the listener.
 */
public class CircleProgressView extends View {

    public interface OnAnimProgressListener {
        void valueUpdate(int value);
    }

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int current;
    private int total = 100;
    private ValueAnimator animator;
    private OnAnimProgressListener listener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8dp stroke in pixels, for example 16px at density 2, shared by both rings so they
        // line up.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#DFE6FC"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#597CF0"));
    }

    public void startAnimProgress(int progress, int duration) {
        // Cancels the previous run so two animators never write current at once.
        if (animator != null) {
            animator.cancel();
        }
        // Always counts from 0, whatever current already holds.
        animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            current = (int) animation.getAnimatedValue();
            if (listener != null) {
                listener.valueUpdate(current);
            }
            invalidate();
        });
        animator.start();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setTotalNumber(int total) {
        this.total = total;
        invalidate();
    }

    public void setOnAnimProgressListener(OnAnimProgressListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        listener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke stays inside the view; a 200x300 view
        // with a 16px stroke gets a square from (8,58) to (192,242).
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Capped at 1: a total of 0 or less draws no arc, 30 of 100 sweeps 108 degrees, and 150 of
        // 100 stops at a full ring.
        float ratio = total <= 0 ? 0 : Math.min(1f, (float) current / total);
        // -90 starts at twelve o'clock, since 0 degrees is three o'clock and angles grow
        // clockwise.
        canvas.drawArc(oval, -90, 360 * ratio, false, progressPaint);
    }
}
