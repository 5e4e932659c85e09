// Stand-in for ZzHorizontalProgressBar (not served): a rounded horizontal bar filled to progress/max.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Attributes are not read here, so the colours stay fixed, while the library takes them from
     * XML.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float share = mMax <= 0 ? 0 : Math.max(0, Math.min(1f, mProgress / (float) mMax));
        mRect.right = getWidth() * share;
        mPaint.setColor(Color.parseColor("#597CF0"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
