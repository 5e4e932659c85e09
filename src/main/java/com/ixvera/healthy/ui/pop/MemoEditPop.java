/*
 * Offers edit and delete actions for a memo in a popup, reporting the choice to one listener as a
 * numeric type and closing after either tap.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class MemoEditPop extends BasePopupWindow implements View.OnClickListener {

    private TextView tv_memo_pop_edit;
    private TextView tv_memo_pop_dele;

    public MemoEditPop(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        tv_memo_pop_edit = findViewById(R.id.tv_memo_pop_edit);
        tv_memo_pop_dele = findViewById(R.id.tv_memo_pop_dele);
        tv_memo_pop_edit.setOnClickListener(this);
        tv_memo_pop_dele.setOnClickListener(this);
    }

    /**
     * Type 1 means the edit view was tapped and type 2 the delete view; the popup dismisses even
     * when no listener is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_memo_pop_edit:
                if (listener!=null){
                    listener.onMemo(1);
                }
                dismiss();
                break;
            case R.id.tv_memo_pop_dele:
                if (listener!=null){
                    listener.onMemo(2);
                }
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.memo_pop_z);
    }

    /**
     * Read at click time, so the listener may be set after construction; the setter returns this
     * for chaining.
     */
    private OnMemoListener listener;

    public MemoEditPop setOnMemoListener(OnMemoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnMemoListener {
        void onMemo(int type);
    }
}
