package com.ixvera.healthy.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The round ImageView under the name the app's layouts use; commoncore's draws it. */
public class CircleImageView extends com.ixvera.commoncore.widget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
