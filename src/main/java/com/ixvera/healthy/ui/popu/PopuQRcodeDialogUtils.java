/*
 * Shows a popup that loads an image from a URL into its view with Glide. A lazily created shared
 * instance keeps the context, callback and URL of the latest request for the inner dialog to read.
 * A tap outside closes the popup, and a dismiss listener then clears the stored dialog, context
 * and callback if the closing dialog is still the current one.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;

public class PopuQRcodeDialogUtils {
    private static PopuQRcodeDialogUtils qRcodeDialogUtils;
    private Context activity;
    private PopuQRcodeDialogCallBack callBack;
    private QRcodeDialog dialog;
    private String url;

    public static synchronized PopuQRcodeDialogUtils getInstance() {
        if (null == qRcodeDialogUtils) {
            qRcodeDialogUtils = new PopuQRcodeDialogUtils();
        }
        return qRcodeDialogUtils;
    }

    /**
     * url is stored before the dialog is built because onCreateView reads it from this instance.
     * The identity check in the listener keeps a newer dialog's fields when an older one closes.
     */
    public void getQRcodeDialog(Context activity,String url , PopuQRcodeDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.url = url;
        dialog = new QRcodeDialog(this.activity);
        dialog.widthScale(0.7f);
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                this.activity = null;
                this.callBack = null;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    class QRcodeDialog extends BaseDialog<QRcodeDialog> {
        private ImageView iv_qr_code;

        public QRcodeDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View v = View.inflate(mContext, R.layout.qr_code_dialog, null);
            iv_qr_code = (ImageView) v.findViewById(R.id.iv_qr_code);
            // Glide loads asynchronously, so the image view stays empty until the load completes.
            Glide.with(mContext).load(url).into(iv_qr_code);
            return v;
        }

        @Override
        public void setUiBeforShow() {
        }
    }

    public interface PopuQRcodeDialogCallBack {
        void doWork();
    }
}
