/*
 * Shows a single-choice popup with five option views and reports the chosen option as a code
 * string. The shared, lazily created instance holds the context, the callback and the current
 * code. Each option's click handler writes its code and gives only that view the selected
 * background, and the confirm button passes the code to the callback. No dismiss listener is set,
 * so the stored context and callback stay referenced after the dialog closes until the next
 * request replaces them.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuSugarDialogUtils {
    private static PopuSugarDialogUtils popuSugarDialogUtils;
    private Context activity;
    private PopuSugarDialogCallBack callBack;
    CustomCommonDialog dialog;
    /**
     * The selected option code "1" to "5". It starts as "1" and is reset to "1" when a new dialog
     * opens, matching the first option the layout highlights.
     */
    private String type = "1";

    public static synchronized PopuSugarDialogUtils getInstance() {
        if (null == popuSugarDialogUtils) {
            popuSugarDialogUtils = new PopuSugarDialogUtils();
        }
        return popuSugarDialogUtils;
    }

    /**
     * Each call builds a fresh dialog scaled to 0.9 of the width and turns off closing by an
     * outside tap. callBack has to be non-null, since both buttons call it without checking.
     */
    public void getCommonDialog(Context activity, PopuSugarDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        type = "1";
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.9f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * An inner, non-static class, so its click handlers read and write the outer type and call the
     * outer callBack.
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        TextView tv_Certain;
        TextView tv_sugar_empty;
        TextView tv_Cancel;
        TextView tv_sugar_an;
        TextView tv_sugar_two;
        TextView tv_sugar_four;
        TextView tv_sugar_five;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        /**
         * Only looks up the views here; their listeners are attached in setUiBeforShow.
         */
        @Override
        public View onCreateView() {
            View v = View.inflate(mContext, R.layout.common_sugar_dialog, null);
            v.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
            tv_Certain = (TextView) v.findViewById(R.id.tv_tuichuqueding);
            tv_Cancel = (TextView) v.findViewById(R.id.tv_tuichuquxiao);
            tv_sugar_empty = (TextView) v.findViewById(R.id.tv_sugar_empty);
            tv_sugar_an = (TextView) v.findViewById(R.id.tv_sugar_an);
            tv_sugar_two = (TextView) v.findViewById(R.id.tv_sugar_two);
            tv_sugar_four = (TextView) v.findViewById(R.id.tv_sugar_four);
            tv_sugar_five = (TextView) v.findViewById(R.id.tv_sugar_five);

            return v;
        }

        @Override
        public void setUiBeforShow() {
            // The codes follow view order: tv_sugar_empty gives "1", tv_sugar_an "2", tv_sugar_two
            // "3", tv_sugar_four "4" and tv_sugar_five "5". Each handler resets all five
            // backgrounds, so one view shows as selected; for example, tapping tv_sugar_two after
            // tv_sugar_an sets "3" and takes the highlight off tv_sugar_an.
            tv_sugar_empty.setOnClickListener(v -> {
                type = "1";
                tv_sugar_empty.setBackgroundResource(R.drawable.bg_sugar_se);
                tv_sugar_an.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_two.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_four.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_five.setBackgroundResource(R.drawable.bg_sugar_no);
            });
            tv_sugar_an.setOnClickListener(v -> {
                type = "2";
                tv_sugar_empty.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_an.setBackgroundResource(R.drawable.bg_sugar_se);
                tv_sugar_two.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_four.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_five.setBackgroundResource(R.drawable.bg_sugar_no);
            });
            tv_sugar_two.setOnClickListener(v -> {
                type = "3";
                tv_sugar_empty.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_an.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_two.setBackgroundResource(R.drawable.bg_sugar_se);
                tv_sugar_four.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_five.setBackgroundResource(R.drawable.bg_sugar_no);
            });
            tv_sugar_four.setOnClickListener(v -> {
                type = "4";
                tv_sugar_empty.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_an.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_two.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_four.setBackgroundResource(R.drawable.bg_sugar_se);
                tv_sugar_five.setBackgroundResource(R.drawable.bg_sugar_no);
            });
            tv_sugar_five.setOnClickListener(v -> {
                type = "5";
                tv_sugar_empty.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_an.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_two.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_four.setBackgroundResource(R.drawable.bg_sugar_no);
                tv_sugar_five.setBackgroundResource(R.drawable.bg_sugar_se);
            });
            // doWork receives the last clicked code, or "1" if nothing was
            // tapped.
            tv_Certain.setOnClickListener(v -> {
                callBack.doWork(type);
                dismiss();
            });
            // Cancel reports no code. type keeps its value here, but the next getCommonDialog call
            // sets it back to "1".
            tv_Cancel.setOnClickListener(v -> {
                callBack.doBack();
                dismiss();
            });
        }
    }

    /**
     * doWork receives one of "1" to "5" when confirm is pressed; doBack takes no argument and runs
     * on cancel.
     */
    public interface PopuSugarDialogCallBack {
        void doWork(String type);

        void doBack();
    }
}
