/*
 * Shows an action sheet of preset text choices and reports the position of the tapped row to a
 * PopupYearWindowCallBack. Each public entry point stores the context and the callback in fields
 * of the shared single instance. It then calls showDialog or showReportDialog, which read those
 * fields to build the sheet. The item list comes from a numeric type code, a phone number, or the
 * fixed report entry; the two show methods differ only in the colours of the item and cancel text.
 * The click handler reads the callBack field when a row is tapped, so it uses whichever callback
 * was stored most recently.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

/**
 * 底部选项弹窗工具类
 */

public class PopupWindowCommonBottomUtils {
    private static PopupWindowCommonBottomUtils popupWindowPrivinceListUtils = null;

    private PopupYearWindowCallBack callBack;
    private int type;
    private Context activity;

    /**
     * 返回单例对象
     *
     * @return
     */
    public synchronized static PopupWindowCommonBottomUtils getInstance() {
        if (popupWindowPrivinceListUtils == null) {
            popupWindowPrivinceListUtils = new PopupWindowCommonBottomUtils();
        }
        return popupWindowPrivinceListUtils;
    }

    /**
     * Type 1 lists three relationship statuses, 2 lists two genders, 3 offers camera or album, and
     * 4 shows one dial entry for Const.Plat_Connect; any other value stores the fields but shows
     * nothing.
     */
    public void getCommonDialog(final Context activity, int type, final PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.type = type;
        this.callBack = callBack;
        if (type == 1) {
            String[] items = new String[]{"单身", "恋爱中", "已婚"};
            showDialog(items);
        } else if (type == 2) {
            String[] items = new String[]{"男", "女"};
            showDialog(items);
        } else if (type == 3) {
            String[] items = new String[]{"拍照上传", "相册选择"};
            showDialog(items);
        } else if (type == 4) {
            String[] items = new String[]{"拨打  " + Const.Plat_Connect};
            showDialog(items);
        }
    }

    /**
     * Overload that shows one dial entry for the given phone number; it leaves the stored type
     * unchanged.
     */
    public void getCommonDialog(final Context activity, String phone,final PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
            String[] items = new String[]{"拨打  " + phone};
            showDialog(items);
    }

    /**
     * 举报
     */
    public void getReportDialog(final Context activity, PopupYearWindowCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        String[] items = new String[]{"举报"};
        showReportDialog(items);
    }

    private void showReportDialog(String[] items) {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        // The second isTitleShow call overrides the first, so no title row is shown; cancelText is
        // called twice, first with a colour and then with the label.
        dialog.isTitleShow(true).isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.item_order_redE9))
                .itemTextSize(15)
                .cancelText(activity.getResources().getColor(R.color.color_BFBFBF))
                .cancelText("取消")
                .cancelTextSize(15)
                .widthScale(0.9f)
                .layoutAnimation(null)
                .show();
        // The listener is attached after show(); it dismisses the sheet first and then passes on
        // the row position.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Positions 0 to 2 are forwarded as the same number, and any higher position only
                // dismisses. The report sheet has one row, so only 0 reaches this switch.
                switch (position) {
                    case 0:
                        callBack.doWork(0);
                        break;

                    case 1:
                        callBack.doWork(1);
                        break;

                    case 2:
                        callBack.doWork(2);
                        break;
                }

            }
        });
    }

    /**
     * Built the same way as showReportDialog but with blue item text and grey cancel text; both
     * getCommonDialog overloads use it.
     */
    private void showDialog(String[] items) {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.isTitleShow(true).isTitleShow(false)
                .itemTextColor(activity.getResources().getColor(R.color.blue_597cf0))
                .itemTextSize(15)
                .cancelText(activity.getResources().getColor(R.color.color_666))
                .cancelText("取消")
                .cancelTextSize(15)
                .widthScale(0.9f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Forwards the position unchanged; for example, tapping the second row of the type
                // 2 list gives doWork(1). Three cases cover the longest list, which has three
                // rows.
                switch (position) {
                    case 0:
                        callBack.doWork(0);
                        break;

                    case 1:
                        callBack.doWork(1);
                        break;

                    case 2:
                        callBack.doWork(2);
                        break;
                }

            }
        });
    }

    /**
     * 接口回调处理
     */
    public interface PopupYearWindowCallBack {
        /**
         * Receives the zero-based position of the tapped row.
         */
        public void doWork(int type);

        public void doBack();
    }

}
