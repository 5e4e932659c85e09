// Stand-in for Mojito's CircleIndexIndicator: a row of dots at the bottom, the current page filled.
package net.mikaelzero.mojito.impl;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CircleIndexIndicator {
    private TextView dots;

    public void attach(FrameLayout parent) {
        // The dots are characters in one TextView here, whereas Mojito's indicator draws them in
        // its own view.
        dots = new TextView(parent.getContext());
        dots.setTextColor(Color.WHITE);
        dots.setPadding(0, 0, 0, Math.round(24 * parent.getResources().getDisplayMetrics().density));
        parent.addView(dots, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void onShow(int position, int total) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < total; i++) {
            text.append(i == position ? "●" : "○");
        }
        dots.setText(text);
    }
}
