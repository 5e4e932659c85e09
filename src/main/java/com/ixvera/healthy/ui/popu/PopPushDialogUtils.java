/*
 * Shows a medication reminder dialog with a title and a time line. getCommonDialog stores the
 * title, the time text and the callback in the shared instance, then shows a new
 * CustomCommonDialog that reads them in onCreateView. No dismiss listener is set, so these fields
 * stay filled after the dialog closes until the next call replaces them.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopPushDialogUtils {
    CustomCommonDialog dialog;
    private static PopPushDialogUtils popPushDialogUtils;
    private Context activity;
    private PopuPushDialogCallBack callBack;
    private String title, mess;

    /**
     * Lazily creates one shared instance; synchronized for concurrent first calls.
     */
    public static synchronized PopPushDialogUtils getInstance() {
        if (popPushDialogUtils == null) {
            popPushDialogUtils = new PopPushDialogUtils();
        }
        return popPushDialogUtils;
    }

    /**
     * Title, time text and callback must be stored before show, because show builds the view from
     * them.
     */
    public void getCommonDialog(Context activity, String title, String mess, PopuPushDialogCallBack callBack) {
        this.activity = activity;
        this.title = title;
        this.mess = mess;
        this.callBack = callBack;
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.8f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        ImageView iv_push_close;
        TextView tv_push_time, tv_push_title, tv_push_cancel;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.common_push_dialog, null);
            // White background with corners rounded by 5dp.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5f)));
            iv_push_close = inflate.findViewById(R.id.iv_push_close);
            tv_push_time = inflate.findViewById(R.id.tv_push_time);
            tv_push_title = inflate.findViewById(R.id.tv_push_title);
            tv_push_cancel = inflate.findViewById(R.id.tv_push_cancel);
            tv_push_title.setText(title);
            // The time text follows a fixed label and spacing; for example, mess "08:00" is shown
            // right after that label.
            tv_push_time.setText("用药时间   " + mess);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The text button reports doWork and the close icon reports doBack; both then dismiss.
            tv_push_cancel.setOnClickListener(v -> {
                callBack.doWork();
                dismiss();
            });
            iv_push_close.setOnClickListener(v -> {
                callBack.doBack();
                dismiss();
            });
        }
    }

    /**
     * doWork is reached from the text button and doBack from the close icon.
     */
    public interface PopuPushDialogCallBack {
        void doWork();

        void doBack();
    }
}
