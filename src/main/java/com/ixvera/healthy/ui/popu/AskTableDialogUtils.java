/*
 * Shows a list dialog from a shared instance. getCommonDialog stores the context, callback and
 * item list, then builds and shows the inner dialog. That dialog's view binds the stored list to a
 * RecyclerView adapter. Confirm hands the adapter's map to the callback and dismisses, while close
 * dismisses without calling back. The dismiss listener clears the stored dialog, context and
 * callback, but not the list.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.AskTableBean;
import com.ixvera.healthy.ui.adapter.AskTableAdapter;
import com.flyco.dialog.widget.base.BaseDialog;

import java.util.List;
import java.util.Map;

public class AskTableDialogUtils {
    private static AskTableDialogUtils addFoodDialogUtils;
    private Context activity;
    CustomCommonDialog dialog;
    private AskTableDialogCallBack callBack;
    private List<AskTableBean>  list;

    public static synchronized AskTableDialogUtils getInstance() {
        if (addFoodDialogUtils == null) {
            addFoodDialogUtils = new AskTableDialogUtils();
        }
        return addFoodDialogUtils;
    }
    public void getCommonDialog(Context mactivity, List<AskTableBean>  list, AskTableDialogCallBack callback) {
        this.activity=mactivity;
        this.callBack=callback;
        // Stored before the dialog is created, because onCreateView reads this field when it
        // builds the view.
        this.list=list;
        dialog = new CustomCommonDialog(activity);
        dialog.widthScale(0.7f);//0 到 1 的范围
        dialog.setOnDismissListener(d -> {
            // Clears state only if the dismissed dialog is still the current one, so a late
            // dismiss of an older dialog cannot wipe a newer one's state.
            if (dialog == d) {
                dialog = null;
                activity = null;
                callBack = null;
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    class CustomCommonDialog extends BaseDialog<CustomCommonDialog> {

        private RecyclerView recycler_view;
        private TextView tv_ask_confirm;
        private ImageView iv_ask_close;
        private AskTableAdapter adapter;
        private List<AskTableBean>  askBeans;


        public CustomCommonDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View viewDialog = View.inflate(mContext, R.layout.common_ask_table_z, null);
            recycler_view = viewDialog.findViewById(R.id.recycler_view);
            tv_ask_confirm  = viewDialog.findViewById(R.id.tv_ask_confirm );
            iv_ask_close = viewDialog.findViewById(R.id.iv_ask_close);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            adapter=new AskTableAdapter(R.layout.ask_table_dialog_item_z);
            recycler_view.setAdapter(adapter);
            adapter.setList(list);
            return viewDialog;
        }


        @Override
        public void setUiBeforShow() {

            tv_ask_confirm.setOnClickListener(v -> {
                // The map is taken from the adapter as it stands at the moment confirm is tapped.
                Map<String, AskTableBean> allMap = adapter.getAllMap();
                callBack.doWork(allMap);
                dismiss();

            });

            iv_ask_close.setOnClickListener(v -> {
                // Close reports nothing to the callback.
                dismiss();

            });

        }


    }

    public interface AskTableDialogCallBack {
        void doWork(Map<String, AskTableBean> addMap);

    }
}
