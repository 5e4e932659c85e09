/*
 * Rounded image view that always measures as a square whose side is the width its parent offers.
 */
package com.ixvera.healthy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomImageView1 extends RoundedImageView {

    public CustomImageView1(Context context) {
        super(context);
    }

    public CustomImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square: height follows the measured width
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The spec size is used whatever the mode, so a spec size of 300 gives 300 by 300.
        int height = Math.round(width * 1);
        // super.onMeasure is never called, so the drawable's size plays no part in the result.
        setMeasuredDimension(width, height);
    }
}
