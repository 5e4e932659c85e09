/*
 * Lays out a rounded white card in code, with title, message, a divider and two equal buttons, and
 * wraps it in a title-less Dialog. Every setter and show() uses views or the dialog that builder()
 * creates, so builder() must run first. Only isShowing and dismiss check for a missing dialog.
 * Each button tap runs the caller's listener and then closes the dialog.
 */
package com.ixvera.healthy.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog built in code: builder(), then setters, then show(). setGone() hides every
 * part; each setter shows its own part again.
 */
public class AlertDialog {

    private final Context context;
    /**
     * Created by builder() and null until then; isShowing and dismiss check for that.
     */
    private Dialog dialog;
    private TextView tvTitle, tvMsg, btnNeg, btnPos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Converts dp to whole pixels through the display density, truncating; at density 2.0, dp(8)
     * gives 16.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    /**
     * setTextSize(float) reads the size as sp, and the text is centred inside the view.
     */
    private TextView text(float sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        // The card is at least three quarters of the screen wide; on a screen 1080 pixels wide
        // that is 810 pixels.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75));

        tvTitle = text(17, Color.parseColor("#333333"));
        tvTitle.setPadding(dp(16), dp(16), dp(16), 0);
        tvMsg = text(15, Color.parseColor("#333333"));
        tvMsg.setPadding(dp(16), dp(20), dp(16), dp(20));
        root.addView(tvTitle);
        root.addView(tvMsg);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // A divider one pixel high and full width between the message and the button row.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = text(16, Color.parseColor("#999999"));
        btnPos = text(16, Color.parseColor("#597CF0"));
        // Zero width with weight 1 on both buttons splits the row into two equal halves, each 46
        // dp high.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        // Must come before setContentView; it removes the window's title bar so only the card
        // shows.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the card's rounded corners show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public AlertDialog setGone() {
        tvTitle.setVisibility(View.GONE);
        tvMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        return this;
    }

    /** An empty title stays hidden. */
    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        // Unlike setTitle, an empty message still makes the message view visible.
        tvMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** Whether the buttons take taps. */
    public AlertDialog setClickable(boolean clickable) {
        btnNeg.setEnabled(clickable);
        btnPos.setEnabled(clickable);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return button(btnNeg, text, listener);
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return button(btnPos, text, listener);
    }

    private AlertDialog button(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Runs the caller's listener first, if there is one, and then dismisses the dialog, so a
        // listener need not close it itself; with a null listener the button just closes the
        // dialog.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
