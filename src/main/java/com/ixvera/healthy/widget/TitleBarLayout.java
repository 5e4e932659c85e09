/*
 * Creates its children in code and exposes them as public fields, so screens set icons, text,
 * visibility and listeners directly. The back button on the left finishes the Activity found
 * through the context chain. The title sits in the centre of the whole bar, and a right-aligned
 * row holds, in order, ivPrint, ivMore and tvRight. The bar is at least 48dp tall and white unless
 * the layout gave it a background. Only the title is read from layout attributes, through
 * android:text.
 */
package com.ixvera.healthy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's top bar: back arrow (finishes the screen), centred title, and a right text and two
 * right icons that screens fill in. The title may come from android:text in the layout.
 */
public class TitleBarLayout extends RelativeLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvRight;
    public ImageView ivPrint;
    public ImageView ivMore;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = dp(48);
        setMinimumHeight(h);
        // A background set in XML is already applied by super, so only a bar without one turns
        // white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        ivBack = new ImageView(context);
        ivBack.setImageDrawable(new BackArrow(dp(2)));
        ivBack.setPadding(dp(14), dp(14), dp(14), dp(14));
        ivBack.setContentDescription("返回");
        // Walks the context to its Activity; if none is found, as with an application context, the
        // tap does nothing.
        ivBack.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        // A 48dp square on the left, so the 14dp padding on each side leaves a 20dp area for the
        // arrow.
        LayoutParams backLp = new LayoutParams(h, h);
        backLp.addRule(ALIGN_PARENT_LEFT);
        backLp.addRule(CENTER_VERTICAL);
        addView(ivBack, backLp);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        if (attrs != null) {
            // The resource id if android:text is a @string reference, else 0; otherwise the
            // literal attribute value, which is null when the attribute is absent and leaves the
            // title empty.
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            tvTitle.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, not on the space between the side views.
        titleLp.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleLp);

        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(right, rightLp);

        ivPrint = new ImageView(context);
        ivPrint.setPadding(dp(10), dp(12), dp(10), dp(12));
        // Hidden until a screen shows it; ivMore stays visible but has no image until one is set.
        ivPrint.setVisibility(GONE);
        right.addView(ivPrint, new LinearLayout.LayoutParams(dp(44), h));

        ivMore = new ImageView(context);
        ivMore.setPadding(dp(10), dp(12), dp(10), dp(12));
        right.addView(ivMore, new LinearLayout.LayoutParams(dp(44), h));

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setTextColor(Color.parseColor("#333333"));
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(8), 0, dp(14), 0);
        // Also hidden by default; it sits after the two icons, at the far right.
        tvRight.setVisibility(GONE);
        right.addView(tvRight, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, h));
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        // Unwraps one ContextWrapper layer per pass; a ContextThemeWrapper around an Activity, for
        // example, yields the Activity on the second pass.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A dark "<" chevron. */
    private static class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrow(float stroke) {
            paint.setColor(Color.parseColor("#333333"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            // Points are fractions of the bounds, so the chevron scales with its box: it runs from
            // 65% across near the top to 30% at mid height and back to 65% near the bottom.
            float w = getBounds().width(), h = getBounds().height();
            float l = getBounds().left, t = getBounds().top;
            Path path = new Path();
            path.moveTo(l + w * 0.65f, t + h * 0.15f);
            path.lineTo(l + w * 0.3f, t + h * 0.5f);
            path.lineTo(l + w * 0.65f, t + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, since only the stroke's pixels are painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
