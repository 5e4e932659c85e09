/*
 * Screen for composing a memo. The user types text, picks a date and time from a wheel picker, and
 * opens bottom lists for a reminder and a repeat choice. All clickable rows go to one click
 * handler that switches on the view id. initView reads the launch source, hides the repeat row
 * when the source is 2, and builds the picker once. Later taps on the date row only show that
 * prebuilt picker, and its confirm callback writes the chosen time back into the date text.
 */
package com.ixvera.healthy.ui.activity.calendar;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.RemindBean;
import com.ixvera.healthy.ui.popu.RemindBottomUtils;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

public class AddMemoActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.edit_add_memo)
    EditText editAddMemo;
    @BindView(R.id.tv_memo_num)
    TextView tvMemoNum;
    @BindView(R.id.tv_memo_days)
    TextView tvMemoDays;
    @BindView(R.id.relative_memo_days)
    RelativeLayout relativeMemoDays;
    @BindView(R.id.tv_memo_remind)
    TextView tvMemoRemind;
    @BindView(R.id.relative_memo_remind)
    RelativeLayout relativeMemoRemind;
    @BindView(R.id.tv_memo_repeat)
    TextView tvMemoRepeat;
    @BindView(R.id.relative_memo_repeat)
    RelativeLayout relativeMemoRepeat;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Built once in showTimePicker during initView and reused for every tap on the date row.
     */
    private TimePickerView pvTime;
    // 2 日历界面
    private int source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_memo_z;
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which leaves the repeat row visible;
        // CalendarDetailActivity launches this screen with 2.
        source = getIntent().getIntExtra("source", 0);
        if (source == 2) {
            relativeMemoRepeat.setVisibility(View.GONE);
        }
        showTimePicker();
    }

    @OnClick({R.id.relative_memo_days, R.id.relative_memo_remind, R.id.relative_memo_repeat, R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_memo_days://添加时间
                // The null check keeps a tap from failing if the picker has not been built yet.
                if (null != pvTime) pvTime.show();
                break;
            case R.id.relative_memo_remind: //提醒弹窗
                // The reminder row and the repeat row both use RemindBottomUtils, each with its
                // own instance argument; this row passes the LIST_DAY list and the repeat row
                // passes LIST_TYPE.
                RemindBottomUtils.getInstance(1).getStringListDialog(this, "", RemindBottomUtils.LIST_DAY, new RemindBottomUtils.PopupRemindCallBack() {
                    @Override
                    public void doWork(RemindBean selectTime) {

                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.relative_memo_repeat: //任务重复
                RemindBottomUtils.getInstance(2).getStringListDialog(this, "", RemindBottomUtils.LIST_TYPE, new RemindBottomUtils.PopupRemindCallBack() {
                    @Override
                    public void doWork(RemindBean remindBean) {

                    }

                    @Override
                    public void doBack() {
                    }
                });
                break;
            case R.id.btn_complete:
                // Completing only closes the screen; this method reads neither the memo text nor
                // the chosen values.
                finish();
                break;
        }
    }


    /**
     * Configures a picker with all six type flags switched on and every unit label empty, and sets
     * the colours as ARGB ints with full alpha.
     */
    private void showTimePicker() {
        // Runs when the user confirms a selection: it formats the Date with the year-to-second
        // pattern and shows it in the days text view, replacing any earlier choice.
        pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            Log.e(TAG, "onTimeSelect: ====date======" + date);
            String timeStr = TimeU.formatDateToStr(date, "yyyy-MM-dd HH:mm:ss");
            tvMemoDays.setText(timeStr);
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setTitleText("") //标题文字
                .setTitleColor(0xFF333333) //标题文字颜色
                .setTitleSize(18) //标题文字大小
                .setSubmitColor(0xFF3F45B5) //确定按钮文字颜色
                .setSubCalSize(16) //确定和取消文字大小
                .setCancelColor(0xFF666666) //取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF) //标题背景颜色
                .isCenterLabel(false)
                .setLabel("", "", "", "", "", "")
                .build();
    }


}
