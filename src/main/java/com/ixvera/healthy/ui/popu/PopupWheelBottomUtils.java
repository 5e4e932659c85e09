/*
 * Offers bottom-sheet wheel pickers that let the user choose one string from a list and return it
 * through a callback. The shared lists of body-measurement and day options are static and are
 * filled when getInstance first creates the singleton, so callers must obtain the instance before
 * reading them. Each getStringWheelDialog overload builds a styled WheelView over the given list
 * and preselects the entry matching a default. On confirm it passes the selected string to the
 * callback and dismisses. The overloads differ only in how the default is matched and in the title
 * change for 0.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class PopupWheelBottomUtils {

    /**
     * Defaults are matched against list text, e.g. DEFAULT_HEIGHT 160 is entry index 150 in
     * LIST_HEIGHT, which starts at 10.
     */
    public static final int DEFAULT_HEIGHT = 160;//默认身高
    public static final int DEFAULT_WEIGHT = 60;//默认体重
    public static final int DEFAULT_AGE = 40;   //默认年龄
    public static final int DEFAULT_WAIST_CIRCUMFERENCE = 90;   //默认腰围
    public static final int DEFAULT_HIP_CIRCUMFERENCE = 100;   //默认臀围
    public static final int DEFAULT_BICEPS_CIRCUMFERENCE = 25;   //默认肱二头肌围
    public static final int DEFAULT_THIGH_CIRCUMFERENCE = 50;   //默认大腿围
    /**
     * This default carries its unit so that it can equal an entry of LIST_DAY directly. It lands
     * on index 18, since that list starts at "10天".
     */
    public static final String DEFAULT_DAY = "28天";


    /**
     * These public mutable lists are shared across callers and stay empty until getInstance has
     * run once.
     */
    public static List<String> LIST_HEIGHT = new ArrayList<>();
    public static List<String> LIST_WEIGHT = new ArrayList<>();
    public static List<String> LIST_AGE = new ArrayList<>();
    public static List<String> LIST_WAISTLINE = new ArrayList<>();
    public static List<String> LIST_HIP_LINE = new ArrayList<>();
    public static List<String> LIST_CIRCUMFERENCE = new ArrayList<>();
    public static List<String> LIST_THIGH = new ArrayList<>();
    public static List<String> LIST_DAY = new ArrayList<>();
    public static List<String> LIST_DAY_NOTIFY = new ArrayList<>();

    private PopupYearWindowCallBack callBack;
    private static PopupWheelBottomUtils popupWindowPrivinceListUtils;

    public static synchronized PopupWheelBottomUtils getInstance() {
        if (popupWindowPrivinceListUtils == null) {
            popupWindowPrivinceListUtils = new PopupWheelBottomUtils();
            // initList runs only when the singleton is first created, so later getInstance calls
            // neither rebuild nor reset the lists.
            initList();
        }
        return popupWindowPrivinceListUtils;
    }

    private static void initList() {
        LIST_HEIGHT.clear();
        LIST_WEIGHT.clear();
        LIST_AGE.clear();
        LIST_WAISTLINE.clear();
        LIST_HIP_LINE.clear();
        LIST_CIRCUMFERENCE.clear();
        LIST_THIGH.clear();
        LIST_DAY.clear();
        //身高
        for (int i = 10; i < 221; i++) {
            LIST_HEIGHT.add(i + "");
        }
        //体重
        for (int i = 1; i < 111; i++) {
            LIST_WEIGHT.add(i + "");
        }
        //年龄
        for (int i = 1; i < 100; i++) {
            LIST_AGE.add(i + "");
        }
        //腰围
        for (int i = 20; i < 151; i++) {
            LIST_WAISTLINE.add(i + "");
        }
        //臀围
        for (int i = 20; i < 151; i++) {
            LIST_HIP_LINE.add(i + "");

        }
        //肱二头肌围
        for (int i = 1; i < 61; i++) {
            LIST_CIRCUMFERENCE.add(i + "");
        }
        //大腿围
        for (int i = 1; i < 91; i++) {
            LIST_THIGH.add(i + "");
        }
        // Day entries carry the 天 suffix, so defaults must include it too. LIST_DAY runs 10 to 60
        // and LIST_DAY_NOTIFY runs 1 to 60.
        for (int i = 10; i < 61; i++) {
            LIST_DAY.add(i + "天");
        }
        for (int i = 1; i < 61; i++) {
            LIST_DAY_NOTIFY.add(i + "天");
        }
    }

    /**
     * The int default is turned into text before matching, so 40 finds "40" at index 39 in
     * LIST_AGE. A value of 0 matches none of the numeric lists above, so the wheel starts at the
     * first entry, and it also switches the title text.
     */
    public void getStringWheelDialog(Context context, int defaultVaule, List<String> list, PopupYearWindowCallBack callBack) {
        BottomBaseDialog dialog = new BottomBaseDialog(context) {
            @Override
            public View onCreateView() {
                View inflate = View.inflate(context, R.layout.popu_string_wheel_bottom, null);
                TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_dialog_select_cancle);
                TextView tvOk = (TextView) inflate.findViewById(R.id.tv_dialog_select_ok);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_dialog_select_title);
                WheelView wheelView = (WheelView) inflate.findViewById(R.id.wheelView);
                wheelView.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelView.setDividerWidth(1);
                wheelView.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelView.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                wheelView.setItemsVisibleCount(5);
                wheelView.setLineSpacingMultiplier(3);
                wheelView.setAdapter(new ArrayWheelAdapter(list));
                // Falls back to index 0 when no entry equals the default.
                wheelView.setCurrentItem(getDefaultIndex(list, defaultVaule));
                if (defaultVaule == 0) {
                    tvTitle.setText("提醒天数");
                }
                // The selection is read from the wheel only when OK is pressed.
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {

                    }
                });
                tvCancle.setOnClickListener(v -> {
                    dismiss();
                });
                tvOk.setOnClickListener(v -> {
                    // Returns the list entry itself, e.g. "165" from LIST_HEIGHT, never its index.
                    // Cancel and an outside touch close the sheet without calling back.
                    callBack.doWork(list.get(wheelView.getCurrentItem()));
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
     * Matches the default by exact string equality, e.g. DEFAULT_DAY against LIST_DAY. A null
     * default throws in getDefaultIndex once the list has entries.
     */
    public void getStringWheelDialog(Context context, String defaultVaule, List<String> list, PopupYearWindowCallBack callBack) {
        BottomBaseDialog dialog = new BottomBaseDialog(context) {
            @Override
            public View onCreateView() {
                View inflate = View.inflate(context, R.layout.popu_string_wheel_bottom, null);
                TextView tvCancle = (TextView) inflate.findViewById(R.id.tv_dialog_select_cancle);
                TextView tvOk = (TextView) inflate.findViewById(R.id.tv_dialog_select_ok);
                TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_dialog_select_title);
                WheelView wheelView = (WheelView) inflate.findViewById(R.id.wheelView);
                wheelView.setDividerColor(context.getResources().getColor(R.color.eeeeee));
                wheelView.setDividerWidth(1);
                wheelView.setTextColorOut(context.getResources().getColor(R.color.color_999));
                wheelView.setTextColorCenter(context.getResources().getColor(R.color.color_333));
                wheelView.setItemsVisibleCount(5);
                wheelView.setLineSpacingMultiplier(3);
                wheelView.setAdapter(new ArrayWheelAdapter(list));
                wheelView.setCurrentItem(getDefaultIndex(list, defaultVaule));
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {

                    }
                });
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callBack.doWork(list.get(wheelView.getCurrentItem()));
                        dismiss();
                    }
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
     * A linear scan returns the first matching position. A null list or no match gives 0, so the
     * wheel shows the first entry.
     */
    private int getDefaultIndex(List<String> data, int vaule) {
        int index = 0;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (String.valueOf(vaule).equals(data.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Same scan, comparing the string itself; vaule must be non-null whenever data is non-empty.
     */
    private int getDefaultIndex(List<String> data, String vaule) {
        int index = 0;
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (vaule.equals(data.get(i))) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Only doWork(String) is called by the dialogs above; doBack must still be implemented.
     */
    public interface PopupYearWindowCallBack {
        void doWork(String content);

        void doBack();
    }
}
