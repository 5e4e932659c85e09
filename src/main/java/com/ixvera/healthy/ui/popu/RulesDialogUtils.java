/*
 * Shows a dialog that reports how many grams of meat and fish intake go over the limit, with a
 * list of OverproofBean.SportsBean rows below. getCommonDialog stores the amounts, the list and
 * the callback in fields of the single instance, then creates and shows CustomCommonDialog. That
 * dialog's onCreateView reads those fields to fill the text and the adapter. The close icon, wired
 * up in setUiBeforShow, calls doBack and then dismisses the dialog.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.OverproofBean;
import com.ixvera.healthy.ui.adapter.RulesAdapter;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;

/**
 * 摄入超标提示弹窗工具类
 */

public class RulesDialogUtils {
    private static RulesDialogUtils rulesDialogUtils = null;

    /**
     * 返回单例对象
     *
     * @return
     */
    public synchronized static RulesDialogUtils getInstance() {
        if (rulesDialogUtils == null) {
            rulesDialogUtils = new RulesDialogUtils();
        }
        return rulesDialogUtils;
    }

    private RulesDialogUtils.RulesDialogCallBack callBack;
    private int fish;
    private int meat;
    private List<OverproofBean.SportsBean> sports;

    private Context activity;

    /**
     * The fields must be set before show(), because the dialog reads them when it builds its
     * layout.
     */
    public void getCommonDialog(final Context activity, int fish, int meat, List<OverproofBean.SportsBean> sports, RulesDialogUtils.RulesDialogCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        this.fish = fish;
        this.meat = meat;
        this.sports = sports;
        dialog = new CustomCommonDialog(this.activity);
        // The dialog takes 75% of the screen width.
        dialog.widthScale(0.75f);
        dialog.show();
        // Outside taps do not close the dialog; the close icon is the path that reports doBack.
        dialog.setCanceledOnTouchOutside(false);
    }

    CustomCommonDialog dialog;

    /**
     * Inner, non-static class, so onCreateView and the close handler can read the outer fields
     * fish, meat, sports and callBack.
     */
    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        private TextView tv_rules_me;
        private TextView tv_rules_mess;
        private ImageView iv_food_close;
        private RecyclerView recycler_view;
        private RulesAdapter adapter;

        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {

            View inflate = View.inflate(mContext, R.layout.common_rules_z, null);
            tv_rules_me = inflate.findViewById(R.id.tv_rules_me);
            tv_rules_mess = inflate.findViewById(R.id.tv_rules_mess);
            iv_food_close = inflate.findViewById(R.id.iv_food_close);
            recycler_view = inflate.findViewById(R.id.recycler_view);
            StringBuffer stringBuffer = new StringBuffer();
            // Each line appears only when its amount is positive, so when both amounts are zero or
            // below the text is empty; for example, meat 50 with fish 0 gives a single line
            // stating 50 grams.
            if (meat > 0) {
                stringBuffer.append("禽畜类摄入超标" + meat + "克");
            }
            if (fish > 0) {
                stringBuffer.append("\n水产品摄入超标" + fish + "克");
            }

            tv_rules_me.setText(stringBuffer.toString());

            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new RulesAdapter(R.layout.rules_item_z);
            recycler_view.setAdapter(adapter);

            adapter.replaceData(sports);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // The listener is attached here rather than in onCreateView; it calls doBack first and
            // then dismisses.
            iv_food_close.setOnClickListener(view -> {
                callBack.doBack();
                dismiss();
            });
        }
    }

    /**
     * 接口回调处理
     */
    public interface RulesDialogCallBack {

        /**
         * Called when the close icon is tapped, before the dialog dismisses.
         */
        public void doBack();
    }
}
