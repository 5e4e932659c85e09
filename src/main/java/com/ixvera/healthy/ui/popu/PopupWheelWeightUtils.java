/*
 * Shows a bottom sheet with two linked wheels for picking a weight range in kilograms, and returns
 * the pair as a "low-high" string through PopupYearWindowCallBack. The first call to getInstance
 * creates the single instance and fills LIST_WEIGHT with the whole numbers 40 to 200, which
 * callers can pass in as the wheel list. getStringWheelDialog builds a new dialog on each call.
 * Both wheels use the same list and start at the entry that matches defaultVaule, and their
 * listeners keep the right wheel two entries after the left. Pressing the confirm text reads both
 * wheels, hands the joined values to the callback and then dismisses.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重滚轮选择弹窗工具类
 */

public class PopupWheelWeightUtils {
    /**
     * Single instance, created lazily inside the synchronized getInstance.
     */
    private static PopupWheelWeightUtils popupWindowPrivinceListUtils = null;

    private PopupYearWindowCallBack callBack;

    /**
     * 返回单例对象
     *
     * @return
     */
    public synchronized static PopupWheelWeightUtils getInstance() {
        // Only the first call creates the instance and runs initList, so LIST_WEIGHT is built once
        // for the lifetime of the class.
        if (popupWindowPrivinceListUtils == null) {
            popupWindowPrivinceListUtils = new PopupWheelWeightUtils();
            initList();
        }
        return popupWindowPrivinceListUtils;
    }

    /**
     * Weight labels stored as strings; the list stays empty until getInstance first runs initList.
     */
    public static List<String> LIST_WEIGHT = new ArrayList<>();

    private static void initList() {
        // Clearing first means a repeat run replaces the entries instead of appending duplicates.
        LIST_WEIGHT.clear();
        // The bounds give 161 labels, "40" through "200", so an entry's index is its weight minus
        // 40; for example, index 25 holds "65".
        for (int i = 40; i < 201; i++) {
            LIST_WEIGHT.add(i + "");
        }
    }

    /**
     * defaultVaule picks the starting entry of both wheels by matching its decimal text against
     * list; when nothing matches, both wheels start at index 0.
     */
    public void getStringWheelDialog(Context context, int defaultVaule, List<String> list, PopupYearWindowCallBack callBack) {
        // Anonymous subclass: the layout, the wheels and all listeners are set up inside
        // onCreateView.
        BottomBaseDialog dialog = new BottomBaseDialog(context) {
            @Override
            public View onCreateView() {
                View inflate = View.inflate(context, R.layout.popu_string_wheel_weight, null);
                TextView tvCancle = inflate.findViewById(R.id.tv_dialog_select_cancle);
                TextView tvOk = inflate.findViewById(R.id.tv_dialog_select_ok);
                TextView tvTitle = inflate.findViewById(R.id.tv_dialog_select_title);

                WheelView wheelView_left = inflate.findViewById(R.id.wheelView_left);
                wheelView_left.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelView_left.setDividerWidth(1);
                wheelView_left.setCyclic(false);
                wheelView_left.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelView_left.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                // Five visible rows and a line spacing multiplier of 3 set the wheel's height; the
                // right wheel repeats these settings so the two wheels line up.
                wheelView_left.setItemsVisibleCount(5);
                wheelView_left.setLineSpacingMultiplier(3);
                wheelView_left.setAdapter(new ArrayWheelAdapter(list));
                wheelView_left.setCurrentItem(getDefaultIndex(list, defaultVaule));//初始化时显示的数据

                WheelView wheelView_right = inflate.findViewById(R.id.wheelView_right);
                wheelView_right.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelView_right.setDividerWidth(1);
                wheelView_right.setCyclic(false);
                wheelView_right.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelView_right.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                wheelView_right.setItemsVisibleCount(5);
                wheelView_right.setLineSpacingMultiplier(3);
                wheelView_right.setAdapter(new ArrayWheelAdapter(list));
                wheelView_right.setCurrentItem(getDefaultIndex(list, defaultVaule));//初始化时显示的数据
                // Only the right wheel shows the "kg" unit, drawn at the selected row.
                wheelView_right.setLabel("kg");
                wheelView_right.isCenterLabel(true);

                // 左右滚轮联动，右侧始终比左侧多两项
                wheelView_left.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        Log.e("TAG", "wheelView_left: " + "=====index=========" + index);
                        // Keeps the right wheel two entries ahead of the left, stopping at the last
                        // entry. For example, left
                        // index 20 ("60" in LIST_WEIGHT) moves right to index 22 ("62").
                        wheelView_right.setCurrentItem(Math.min(index + 2, list.size() - 1));


                    }
                });

                wheelView_right.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Mirror of the left listener, so the two-entry gap holds within the list
                        // whichever wheel the user scrolls.
                        wheelView_left.setCurrentItem(Math.max(index - 2, 0));
                    }
                });

                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Produces text such as "60-62": the left wheel's entry, a hyphen, then
                        // the right wheel's entry, each taken from list by that wheel's current
                        // index.
                        callBack.doWork(list.get(wheelView_left.getCurrentItem()) + "-" + list.get(wheelView_right.getCurrentItem()));
                        dismiss();
                    }
                });


                return inflate;
            }

            @Override
            public void setUiBeforShow() {

            }
        };
        // Tapping outside closes the dialog without calling the callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Linear search that compares String.valueOf(defaultVaule) with each entry and returns the
     * first match. It returns 0 when list is null or has no match: 65 against LIST_WEIGHT gives
     * 25, while 300 gives 0.
     */
    private int getDefaultIndex(List<String> list, int defaultVaule) {
        int mIndex = 0;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (String.valueOf(defaultVaule).equals(list.get(i))) {
                    return i;
                }
            }
        }
        return mIndex;
    }

    /**
     * 接口回调处理
     */
    public interface PopupYearWindowCallBack {
        /**
         * Receives the "left-right" string built by the confirm button.
         */
        public void doWork(String content);

        public void doBack();
    }

}
