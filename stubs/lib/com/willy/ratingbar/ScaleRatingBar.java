// Stand-in for SimpleRatingBar's ScaleRatingBar (not served): five stars filled up to the rating in
// whole steps. A tap or drag sets the rating once a change listener is set; without one it only shows.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScaleRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private OnRatingChangeListener mListener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go only to View here, so a star count, rating or drawables set in XML are
     * ignored, where the library reads them.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * NUM_STARS * 5 / 4, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS;
        float r = Math.min(cell * 0.8f, getHeight()) / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            mStar.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float len = p % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (len * Math.cos(angle)), y = cy + (float) (len * Math.sin(angle));
                if (p == 0) {
                    mStar.moveTo(x, y);
                } else {
                    mStar.lineTo(x, y);
                }
            }
            mStar.close();
            // A star is drawn whole or empty, by whether the rating reaches its middle, while the
            // library can draw a partly filled star.
            mPaint.setColor(i + 0.5f <= mRating ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(mStar, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || !isEnabled()) {
            return false;
        }
        float rating = (float) Math.ceil(event.getX() / (getWidth() / (float) NUM_STARS));
        rating = Math.max(1, Math.min(NUM_STARS, rating));
        if (rating != mRating) {
            setRating(rating);
            mListener.onRatingChange(this, rating);
        }
        return true;
    }
}
