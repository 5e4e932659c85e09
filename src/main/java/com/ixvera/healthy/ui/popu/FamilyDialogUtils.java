/*
 * Shows a text-input dialog that either renames a family or adds a family member by phone number,
 * chosen by the type argument. getCommonDialog stores the type, the initial name and the callback
 * in the shared instance, then shows a new CustomCommonDialog that reads them while it builds its
 * view. Dismissing the current dialog clears the context and callback.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class FamilyDialogUtils {
    CustomCommonDialog dialog;
    private static FamilyDialogUtils familyDialogUtils;
    private Context activity;
    private FamilyDialogCallBack callBack;
    private int type;
    private String name;

    /**
     * Lazily creates one shared instance; synchronized to avoid two instances on concurrent first
     * use.
     */
    public static synchronized FamilyDialogUtils getInstance() {
        if (familyDialogUtils == null) {
            familyDialogUtils = new FamilyDialogUtils();
        }
        return familyDialogUtils;
    }

    /**
     * type 1 prefills the field with name; type 2 switches the field to phone input; with any
     * other type the layout's own title and hint are left as they are.
     */
    public void getCommonDialog(Context activity, int type, String name, FamilyDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.type = type;
        this.name = name;
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.8f);
        // Only the dialog still stored in the field resets the state, so a stale dialog closing
        // does not clear a newer one's callback.
        dialog.setOnDismissListener(d -> {
            if (dialog == d) {
                dialog = null;
                this.activity = null;
                this.callBack = null;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {
        private EditText edit_pop_family;
        private TextView tv_pop_title, tv_pop_cancel, tv_pop_confirm;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.common_family_z, null);
            // Paints a white background with rounded corners of 8dp, converted to pixels.
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(8f)));
            edit_pop_family = (EditText) inflate.findViewById(R.id.edit_pop_family);
            tv_pop_title = (TextView) inflate.findViewById(R.id.tv_pop_title);
            tv_pop_cancel = (TextView) inflate.findViewById(R.id.tv_pop_cancel);
            tv_pop_confirm = (TextView) inflate.findViewById(R.id.tv_pop_confirm);
            if (type == 1) {
                tv_pop_title.setText("修改家庭名称");
                edit_pop_family.setText(name);
            } else if (type == 2) {
                tv_pop_title.setText("添加家庭成员");
                edit_pop_family.setHint("请输入家庭成员的手机号");
                edit_pop_family.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Passes the trimmed text, which may be empty, to doWork before dismissing; the
            // callback must run before the dismiss listener nulls it.
            tv_pop_confirm.setOnClickListener(v -> {
                String trim = edit_pop_family.getText().toString().trim();
                callBack.doWork(trim);
                dismiss();
            });
            tv_pop_cancel.setOnClickListener(v -> {
                // Cancel reports doBack and then dismisses.
                callBack.doBack();
                dismiss();
            });
        }
    }

    public interface FamilyDialogCallBack {
        void doWork(String familyName);

        void doBack();
    }
}
