/*
 * Shows a bottom sheet that lists RemindBean rows, allows one selection, and reports each tap to
 * PopupRemindCallBack. The first call to getInstance creates the single instance, stores typeInt
 * and fills the two static lists with unselected beans. LIST_DAY gets a once-only entry plus the
 * seven weekdays, and LIST_TYPE gets four reminder methods. getStringListDialog shows whichever
 * list it is given. Tapping a row marks only that row as selected, refreshes the adapter and calls
 * doWork with that bean. The sheet stays open until the close icon or an outside tap dismisses it.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.RemindBean;
import com.ixvera.healthy.ui.adapter.RemindBottomAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒选项底部弹窗工具类
 */

public class RemindBottomUtils {
    private static RemindBottomUtils remindBottomUtils = null;

    /**
     * 返回单例对象
     *
     * @return
     */
    public synchronized static RemindBottomUtils getInstance(int typeInt) {
        // typeInt and the lists are set only when the instance is first created; later calls
        // return the existing instance without changing either.
        if (remindBottomUtils == null) {
            remindBottomUtils = new RemindBottomUtils();
            remindBottomUtils.typeInt = typeInt;
            initList();
        }
        return remindBottomUtils;
    }


    /**
     * Shared mutable lists: when callers pass them in, the selection flags set in the dialog stay
     * on these beans after it closes.
     */
    public static List<RemindBean> LIST_DAY = new ArrayList<>();
    public static List<RemindBean> LIST_TYPE = new ArrayList<>();

    private int typeInt;

    private static void initList() {
        LIST_DAY.clear();
        LIST_TYPE.clear();

        // Index 0 is the once-only option, followed by Sunday through Saturday at indices 1 to 7.
        LIST_DAY.add(new RemindBean("仅一次", false));
        LIST_DAY.add(new RemindBean("周日", false));
        LIST_DAY.add(new RemindBean("周一", false));
        LIST_DAY.add(new RemindBean("周二", false));
        LIST_DAY.add(new RemindBean("周三", false));
        LIST_DAY.add(new RemindBean("周四", false));
        LIST_DAY.add(new RemindBean("周五", false));
        LIST_DAY.add(new RemindBean("周六", false));

        LIST_TYPE.add(new RemindBean("不提醒", false));
        LIST_TYPE.add(new RemindBean("手环提醒", false));
        LIST_TYPE.add(new RemindBean("消息推送提醒", false));
        LIST_TYPE.add(new RemindBean("响铃振动提醒", false));
    }

    /**
     * The dialog changes the beans in list directly, so the caller can see the selection state
     * through that same list.
     */
    public void getStringListDialog(Context context, String title, List<RemindBean> list, PopupRemindCallBack callBack) {
        BottomBaseDialog dialog = new BottomBaseDialog(context) {
            @Override
            public View onCreateView() {
                View inflate = View.inflate(context, R.layout.popu_string_list_bottom, null);
                TextView tvTitle = inflate.findViewById(R.id.tv_dialog_select_title);
                ImageView iv_dialog_select_close = inflate.findViewById(R.id.iv_dialog_select_close);
                RecyclerView recyclerView = inflate.findViewById(R.id.recycler_dialog);

                // Both known types set the same title; any other value leaves the title text from
                // the layout.
                if (typeInt == 1) {
                    tvTitle.setText("重复提醒");
                } else if (typeInt == 2) {
                    tvTitle.setText("重复提醒");
                }

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                RemindBottomAdapter adapter = new RemindBottomAdapter(R.layout.remind_dialog_item_z);
                recyclerView.setAdapter(adapter);
                adapter.setList(list);
                // 单选：仅点击项被选中
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    // Every other flag is cleared before the refresh, so at most one bean stays
                    // selected; for example, tapping row 3 after row 1 leaves only row 3 set.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSele(true);
                        } else {
                            list.get(i).setSele(false);
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    // callBack may be null; in that case the selection still updates but nothing
                    // is reported.
                    if (callBack != null) {
                        callBack.doWork(list.get(position));
                    }
                });

                adapter.setOnItemChildClickListener((adapter1, view, position) -> {

                });
                iv_dialog_select_close.setOnClickListener(view -> {
                    dismiss();
                });
                return inflate;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 接口回调处理
     */
    public interface PopupRemindCallBack {
        /**
         * Receives the bean that was just tapped, already marked as selected.
         */
        public void doWork(RemindBean remindBean);

        public void doBack();
    }
}
