/*
 * Builds its whole layout in code: a rounded white column, at least 80% of the screen wide, with a
 * title, a message, a tappable link line and a row of two equal buttons. Back presses and outside
 * taps cannot cancel it, and no button dismisses it. The listener set through
 * setOnClickBottomListener decides what each tap does, including closing the dialog. With no
 * listener, the link and both buttons do nothing.
 */
package com.ixvera.healthy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The first-start privacy prompt: the policy link (title click), disagree and agree.
 */
public class PromptDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();

        void onTitleClick();
    }

    private OnClickBottomListener listener;

    public PromptDialog(Context context) {
        super(context);
        // Must come before setContentView, since a Dialog window accepts feature requests only
        // before its content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // 80% of the screen's pixel width, for example 864px on a 1080px screen.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8));

        TextView title = text(17, Color.parseColor("#333333"), "用户协议与隐私政策");
        title.setPadding(dp(16), dp(18), dp(16), dp(8));
        root.addView(title);
        TextView message = text(14, Color.parseColor("#666666"),
                "欢迎使用！我们依据相关法律制定了《隐私政策》，请您在使用前仔细阅读并充分理解。点击“同意”即表示您已阅读并同意全部条款。");
        message.setGravity(Gravity.START);
        message.setPadding(dp(18), dp(4), dp(18), dp(4));
        root.addView(message);
        TextView link = text(14, Color.parseColor("#597CF0"), "《隐私政策》");
        link.setPadding(dp(16), dp(6), dp(16), dp(16));
        link.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick();
        });
        root.addView(link);

        LinearLayout buttons = new LinearLayout(context);
        TextView negative = text(16, Color.parseColor("#999999"), "不同意");
        negative.setOnClickListener(v -> {
            if (listener != null) listener.onNegtiveClick();
        });
        TextView positive = text(16, Color.WHITE, "同意");
        positive.setBackgroundColor(Color.parseColor("#597CF0"));
        positive.setOnClickListener(v -> {
            if (listener != null) listener.onPositiveClick();
        });
        // Width 0 with weight 1 each splits the row into two equal halves.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners show instead of the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public PromptDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Text sizes are in sp; every line is centred unless changed afterwards, as the message is.
     */
    private TextView text(float sp, int color, String value) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setText(value);
        return tv;
    }

    /**
     * Converts dp to pixels, for example dp(8) is 24px at density 3.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }
}
