/*
 * A TextSwitcher whose two TextViews come from makeView, styled from the fields set in
 * setText(float, int, int). setTextList fills the list and shows the first line without animation.
 * While auto scroll runs, the next runnable reposts itself every stillTime, stepping index round
 * the list and calling setText so the switcher animates the swap. index tracks the line on screen,
 * which is what a tap reports. Detaching from the window stops the scroll.
 */
package com.ixvera.healthy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.ixvera.healthy.bean.CauseBean;

import java.util.ArrayList;

/**
 * One line at a time from a list, scrolling up to the next line every still-time while auto
 * scroll runs. A tap reports the shown line's position and text.
 */
public class VerticalTextview extends TextSwitcher implements TextSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<String> texts = new ArrayList<>();
    private float textSize = 14;
    private int padding;
    private int textColor = Color.BLACK;
    private long stillTime = 3000;
    private int index = -1;
    private boolean scrolling;
    private OnItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!texts.isEmpty()) {
                // Wraps round: with three lines, index 2 steps to 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
            }
            // Reposts even when the list is empty, so lines added later start scrolling without
            // another start call; a new stillTime applies from the next post.
            handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimTime(300);
    }

    /** Text size in sp, padding in px, text colour; call before any text is shown. */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // makeView runs when the factory is set, so the style must be set first; the child check
        // keeps the factory from being set twice, which would add more than the two views a
        // ViewSwitcher accepts.
        if (getChildCount() == 0) {
            setFactory(this);
        }
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(textColor);
        tv.setTextSize(textSize);
        tv.setOnClickListener(v -> {
            // The index is bounds-checked because the list can be empty or replaced when a tap
            // arrives.
            if (listener != null && index >= 0 && index < texts.size()) {
                listener.onItemClick(index, texts.get(index));
            }
        });
        return tv;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long duration) {
        // The incoming line slides up from one full parent height below into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(duration);
        // The outgoing line slides from its place to one parent height above, so lines scroll
        // upward.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** Replaces the lines and shows the first one at once. */
    public void setTextList(ArrayList<CauseBean> list) {
        texts.clear();
        for (CauseBean bean : list) {
            texts.add(bean.getContent());
        }
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // Reset to the first line, so the next tick shows the second; -1 for an empty list makes
        // taps report nothing.
        index = texts.isEmpty() ? -1 : 0;
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        // The flag stops a second call from posting a second runnable, which would double the
        // scrolling speed.
        if (!scrolling) {
            scrolling = true;
            handler.postDelayed(next, stillTime);
        }
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
