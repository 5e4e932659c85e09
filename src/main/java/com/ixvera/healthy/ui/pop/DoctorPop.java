/*
 * Shows a bottom-anchored popup with an avatar, name and message, closed by an outside tap or the
 * close icon. The constructor binds the views, so setDate must be called after it; setDate returns
 * the popup for chaining.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleImageView;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

public class DoctorPop extends BasePopupWindow implements View.OnClickListener {
    private Context mContext;
    private CircleImageView iv_pop_head;
    private ImageView iv_close;
    private TextView tv_pop_name;
    private TextView tv_pop_mes;
    private String url, name, mess;

    /**
     * Empty or null values are skipped, leaving whatever the view showed before; the avatar loads
     * through Glide with the launcher icon as placeholder.
     */
    public DoctorPop setDate(String url, String name, String mess) {
        this.name = name;
        this.url = url;
        this.mess = mess;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).placeholder(R.mipmap.ic_launcher).into(iv_pop_head);
        }
        if (!TextUtils.isEmpty(name)) {
            tv_pop_name.setText(name);
        }
        if (!TextUtils.isEmpty(mess)) {
            tv_pop_mes.setText(mess);
        }
        return this;
    }

    public DoctorPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        // Kept for Glide in setDate, which runs outside the constructor.
        mContext = context;
        iv_pop_head = (CircleImageView) findViewById(R.id.iv_pop_head);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_pop_name = (TextView) findViewById(R.id.tv_pop_name);
        tv_pop_mes = (TextView) findViewById(R.id.tv_pop_mes);
        iv_close.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.doctor_pop);
    }

    @Override
    public void onClick(View v) {
        int i1 = v.getId();
        // Only the close icon has this listener attached, so this is the only branch taken.
        if (i1 == R.id.iv_close) {
            dismiss();
        }
    }

}
