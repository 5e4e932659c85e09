/*
 * Connects CodeInputActivity's annotated fields to views found by id under a root view, routes
 * btn_get taps to its onClick, and undoes all of it in unbind. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup is required, so a layout missing any
 * of these ids fails during binding instead of leaving a null field.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CodeInputActivity_ViewBinding implements Unbinder {
    private CodeInputActivity target;

    /**
     * Kept apart from target.mBtnGet so unbind can still detach the click listener after that
     * field has been nulled.
     */
    private View btnGetView;

    public CodeInputActivity_ViewBinding(CodeInputActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
        target.mTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTv4'", TextView.class);
        target.mTv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'mTv5'", TextView.class);
        target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'mTv6'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'mEdtCode'", EditText.class);
        // One lookup serves both the field and the click handler, so the same view is cast to
        // Button and given the listener.
        View view = Utils.findRequiredView(source, R.id.btn_get, "field 'mBtnGet' and method 'onClick'");
        target.mBtnGet = Utils.castView(view, R.id.btn_get, "field 'mBtnGet'", Button.class);
        btnGetView = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling onClick, which limits
        // duplicate code requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        CodeInputActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTv1 = null;
        target.mTv2 = null;
        target.mTv3 = null;
        target.mTv4 = null;
        target.mTv5 = null;
        target.mTv6 = null;
        target.mEdtCode = null;
        target.mBtnGet = null;
        target.tvPhone = null;

        btnGetView.setOnClickListener(null);
        btnGetView = null;
    }
}
