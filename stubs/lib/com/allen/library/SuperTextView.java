// Stand-in for SuperTextView (not served): a row with left, centre and right texts. The left text starts
// from the layout's android:text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView mLeft, mCenter, mRight;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(pad * 3);
        mLeft = addText(ALIGN_PARENT_LEFT, pad);
        mCenter = addText(CENTER_IN_PARENT, 0);
        mRight = addText(ALIGN_PARENT_RIGHT, pad);
        // Only android:text is read, as the left text; the library's own attributes for left,
        // centre and right texts, colours and sizes are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeft.setText(a.getText(0));
        a.recycle();
    }

    private TextView addText(int rule, int margin) {
        TextView view = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(view, lp);
        return view;
    }

    public SuperTextView setLeftString(CharSequence string) {
        mLeft.setText(string);
        return this;
    }

    public SuperTextView setCenterString(CharSequence string) {
        mCenter.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        mRight.setText(string);
        return this;
    }
}
