/*
 * Binds questionnaire items to rows, each with a numbered title and an answer field, and keeps
 * typed answers when views are recycled. Two maps are keyed by question id: mTypedTexts restores
 * each field's text when a row is bound again, and mAllSelectedSubBean holds an AskTableBean with
 * id, title and answer for getAllMap. A text watcher is attached only while the field has focus,
 * so filling the field during binding does not write back into the maps.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.AskTableBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class AskTableAdapter extends BaseQuickAdapter<AskTableBean, BaseViewHolder> {
    /**
     * Only questions that were typed into while their field had focus have an entry here.
     */
    private Map<String,AskTableBean> mAllSelectedSubBean = new HashMap<>();
    private Map<String,String> mTypedTexts = new HashMap<>();

    public AskTableAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskTableBean item) {
        int position = helper.getAdapterPosition();
        TextView tvName = helper.getView(R.id.tv_ask_item_name);
        EditText editItem = helper.getView(R.id.edit_ask_item_w);

        // Numbers start at 1; for example, position 0 shows "1，" followed by the title.
        tvName.setText(position+1+"，"+item.getTitle());
        String id = item.getId();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (editItem.hasFocus()) {
                    String sub = editItem.getText().toString().trim();
                    // The stored answer is trimmed, and clearing the field stores "" instead of
                    // removing the entry.
                    mAllSelectedSubBean.put(id, new AskTableBean(id,item.getTitle(), sub));
                    mTypedTexts.put(id, sub);
                }
            }
        };

        // The watcher from the previous bind is kept in the view's tag. Removing it before setText
        // stops that older watcher from saving this row's text under the old question id.
        Object oldWatcher = editItem.getTag(R.id.edit_ask_item_w);
        if (oldWatcher instanceof TextWatcher) {
            editItem.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        String typed = mTypedTexts.get(id);
        // Restores this question's answer; a question not yet typed into shows an empty field.
        editItem.setText(typed == null ? "" : typed);
        editItem.setTag(R.id.edit_ask_item_w, textWatcher);
        // If the recycled field already has focus, the new watcher is attached now, since no focus
        // change will arrive to attach it.
        if (editItem.hasFocus()) {
            editItem.addTextChangedListener(textWatcher);
        }

        // Replaced on each bind, so focus changes always add or remove the current question's
        // watcher.
        editItem.setOnFocusChangeListener((view, focus) -> {
            if (focus) {
                editItem.addTextChangedListener(textWatcher);
            } else {
                editItem.removeTextChangedListener(textWatcher);
            }
        });
    }

    /**
     * Returns the live map, so the caller sees later edits and any changes the caller makes.
     */
    public Map<String, AskTableBean> getAllMap() {
        return mAllSelectedSubBean;
    }
}
