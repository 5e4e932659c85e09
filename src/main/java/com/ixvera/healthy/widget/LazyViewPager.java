/*
 * Adds no behaviour to ViewPager; the two constructors only pass through, for creation in code and
 * inflation from layout XML.
 */
package com.ixvera.healthy.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The ViewPager of the shop's tab screens. */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
