/*
 * Shows a bottom-anchored text input popup that raises the soft keyboard on its edit field and,
 * when the send view is tapped, hands the trimmed text to a registered listener and closes.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class EditPop extends BasePopupWindow implements View.OnClickListener {
    private TextView tv_pop_send;
    private EditText eidt_pop;
    private Context mContext;

    public EditPop(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        mContext = context;
        tv_pop_send = findViewById(R.id.tv_pop_send);
        eidt_pop = findViewById(R.id.eidt_pop);
        eidt_pop.setFocusable(true);
        // Lets the popup shift for the soft keyboard and opens the keyboard focused on the edit
        // field when shown.
        setAdjustInputMethod(true);
        setAutoShowInputMethod(eidt_pop, true);
        tv_pop_send.setOnClickListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.edit_pop);
    }

    private OnEditPopListener listener;

    public EditPop setOnEditPopListener(OnEditPopListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_send:
                // Surrounding whitespace is dropped, so input of only spaces counts as empty and
                // shows the toast instead.
                String trim = eidt_pop.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    // With no listener set, non-empty text is dropped and the popup stays open.
                    if (listener != null) {
                        listener.onEditPop(trim);
                        dismiss();
                    }
                } else {
                    ToastUtils.show(mContext,"请填写输入内容");
                }
                break;
        }
    }


    public interface OnEditPopListener {
        void onEditPop(String message);
    }
}
