/*
 * Bottom-anchored popup offering to save an image or cancel, passing the content string it was
 * built with to the save callback.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class ImageSaveBottomPop extends BasePopupWindow {
    private Context mContext;
    private TextView tv_img_save;
    private TextView tv_img_cancel;

    /**
     * A null callback makes both buttons do nothing, not even dismiss; otherwise the popup closes
     * before the callback runs.
     */
    public ImageSaveBottomPop(Context context, String content, PopupImageSaveCallBack back) {

        super(context);
        setPopupGravity(Gravity.BOTTOM);
        // Tapping outside closes the popup without calling either callback.
        setOutSideDismiss(true);
        mContext = context;
        // These lookups depend on the content view from onCreateContentView already existing once
        // super(context) returns.
        tv_img_cancel = findViewById(R.id.tv_img_cancel);
        tv_img_save = findViewById(R.id.tv_img_save);
        tv_img_cancel.setOnClickListener(v -> {
            if (back != null) {
                dismiss();
                back.doBack();
            }
        });
        tv_img_save.setOnClickListener(v -> {
            if (back != null) {
                dismiss();
                back.doWork(content);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popu_image_save_bottom);
    }


    public interface PopupImageSaveCallBack {
        void doBack();

        void doWork(String name);
    }
}
