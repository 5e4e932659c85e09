/*
 * Shows a single-choice grid dialog for either an exercise type with a duration (type 0) or a diet
 * type (type 1), and hands the chosen bean to a callback. getCommonDialog copies the caller's
 * beans into a static list, stores the type and callback in the shared instance, then shows a new
 * CustomCommonDialog that builds its grid from that list. The dialog marks the selection on the
 * beans themselves and enforces the required inputs before calling back.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SuppleBean;
import com.ixvera.healthy.ui.adapter.MovementAdapter;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.GridSpaceItemDecoration;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class MovementDialogUtils {
    CustomCommonDialog dialog;
    private static MovementDialogUtils movementDialogUtils;
    private Context activity;
    private MovementDialogCallBack callBack;
    private int type;
    /**
     * Static list shared by every dialog; it holds the caller's bean objects, so selection flags
     * set here are visible on the caller's beans.
     */
    private static List<SuppleBean> LIST_HEIGHT = new ArrayList<>();

    public static synchronized MovementDialogUtils getInstance() {
        if (movementDialogUtils == null) {
            movementDialogUtils = new MovementDialogUtils();
        }
        return movementDialogUtils;
    }

    /**
     * Clears and refills the shared list before creating the dialog, because onCreateView hands
     * that list to the adapter.
     */
    public void getCommonDialog(Context activity,int type, List<SuppleBean> beans,MovementDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.type=type;
        LIST_HEIGHT.clear();
        LIST_HEIGHT.addAll(beans);
        dialog = new CustomCommonDialog(this.activity);
        dialog.widthScale(0.85f);
        // Only the current dialog's dismissal clears the stored context and callback.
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
        private Button btn_confirm;
        private ImageView iv_move_cancel;
        private TextView tv_move_title, tv_move_subtitle;
        private EditText edit_move;
        private RecyclerView recycler_view;
        private View view_line_move;
        private RelativeLayout relative_move;
        private MovementAdapter adapter;
        /**
         * Chosen bean; it is null for each new dialog until an item is clicked, so a selection
         * flag already set on a bean does not count as a choice.
         */
        private SuppleBean bean;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.common_movement_dialog, null);
            tv_move_title = (TextView) inflate.findViewById(R.id.tv_move_title);
            tv_move_subtitle = (TextView) inflate.findViewById(R.id.tv_move_subtitle);
            btn_confirm = (Button) inflate.findViewById(R.id.btn_confirm);
            iv_move_cancel = (ImageView) inflate.findViewById(R.id.iv_move_cancel);
            edit_move = (EditText) inflate.findViewById(R.id.edit_move);
            recycler_view = (RecyclerView) inflate.findViewById(R.id.recycler_view);
            view_line_move = inflate.findViewById(R.id.view_line_move);
            relative_move = (RelativeLayout) inflate.findViewById(R.id.relative_move);
            // Type 0 shows the duration input row and its divider; type 1 hides both; any other
            // type keeps the layout's defaults.
            if (type==0){
                tv_move_title.setText("运动类型");
                tv_move_subtitle.setText("请选择今日运动类型（单选）：");
                view_line_move.setVisibility(View.VISIBLE);
                relative_move.setVisibility(View.VISIBLE);
            }else if (type==1){
                tv_move_title.setText("饮食选择");
                tv_move_subtitle.setText("请选择饮食类型（单选）：");
                view_line_move.setVisibility(View.GONE);
                relative_move.setVisibility(View.GONE);
            }
            adapter = new MovementAdapter(R.layout.move_dialog_item_z);
            recycler_view.setAdapter(adapter);
            // Three columns with 5dp gaps converted to pixels, so for example seven beans fill
            // three rows.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            layoutManager.setAutoMeasureEnabled(true);
            recycler_view.addItemDecoration(new GridSpaceItemDecoration(3, ScreenUtils.dip2px(activity, 5), ScreenUtils.dip2px(activity, 5)));
            recycler_view.setLayoutManager(layoutManager);
            // The adapter is given the shared list itself, so the selection flags changed in the
            // click handler show after notifyDataSetChanged.
            adapter.setList(LIST_HEIGHT);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Marks only the clicked bean as selected and clears the others, which keeps the
            // choice single; the whole grid is redrawn because two items may change.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                bean = LIST_HEIGHT.get(position);
                for (int i = 0; i < LIST_HEIGHT.size(); i++) {
                    if (i==position){
                        LIST_HEIGHT.get(i).setSele(true);
                    }else {
                        LIST_HEIGHT.get(i).setSele(false);
                    }
                }
                adapter.notifyDataSetChanged();
            });
            btn_confirm.setOnClickListener(v -> {
                // Without a clicked item, a type-specific prompt is shown and the dialog stays
                // open.
                if (bean==null){
                    if (type==0){
                        ToastUtil.showShort("请选择运动类型");
                    }else {
                        ToastUtil.showShort("请选择饮食类型");
                    }
                    return;
                }
                // Type 1 sends an empty duration; type 0 requires a non-empty trimmed duration
                // first.
                String trim="";
                if (type==0){
                     trim = edit_move.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)){
                        ToastUtil.showShort("请输入运动时间");
                        return;
                    }
                }
                // The callback runs before dismissal, since the dismiss listener nulls it.
                callBack.doWork(bean,trim);
                dismiss();
            });
            iv_move_cancel.setOnClickListener(view -> {
                callBack.doBack();
                dismiss();
            });
        }
    }

    /**
     * doWork receives the chosen bean and the trimmed duration text, or "" for diet; doBack
     * follows the cancel icon.
     */
    public interface MovementDialogCallBack {
        void doWork(SuppleBean bean,String time);

        void doBack();
    }
}
