/*
 * Displays rule text in a popup whose close button dismisses it; setTv writes the text into the
 * view and keeps a copy that getTv returns.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class RulePop extends BasePopupWindow implements View.OnClickListener {
    private String tv;
    public String getTv() {
        return tv;
    }

    /**
     * The view field is assigned in the constructor, so this works any time after construction;
     * the view is updated before the copy is stored.
     */
    public void setTv(String tv) {
        tvRule.setText(tv);
        this.tv = tv;
    }

    private final TextView tvRule;

    public RulePop(Context context) {
        super(context);
        tvRule = findViewById(R.id.tv_rule);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.rule_pop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
