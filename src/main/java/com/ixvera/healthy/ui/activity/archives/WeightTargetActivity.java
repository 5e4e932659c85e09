/*
 * Shows a user's target weight and target date, and lets the user change either. On start it reads
 * the user id from the application's preferences and builds the date picker. It then fetches the
 * stored targets with a GET request and fills the two text rows. Tapping the weight row opens a
 * wheel popup, and tapping the date row opens the date picker. Each confirmed choice updates its
 * row at once and is sent by initWeightOrTime as a POST request, whose outcome is reported in a
 * toast.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.TargetBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopupWheelWeightUtils;
import com.ixvera.healthy.utils.TimeU;
import com.ixvera.healthy.utils.ToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;

/**
 * 理想体重
 */
public class WeightTargetActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.relative_weight)
    RelativeLayout relativeWeight;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.relative_time)
    RelativeLayout relativeTime;
    /**
     * Built once in initView by showTimePicker and reused on every tap of the date row. It must
     * exist before onClick can reach that case.
     */
    private TimePickerView pvTime;
    private OptionsPickerView pvOptions;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weight_target_z;
    }

    /**
     * Order matters here. uid must be read before initDate sends it, and pvTime must be built
     * before a tap on the date row calls show on it.
     */
    @Override
    protected void initView() {
        centerTitle.setText("理想体重");
        uid = MyApplication.mPreferenceProvider.getUId();
        showTimePicker();
        initDate();
    }

    /**
     * One handler serves three rows and branches on the id of the clicked view, which the binding
     * passes through.
     */
    @OnClick({R.id.rl_back,R.id.relative_weight,R.id.relative_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_back:
                finish();
                break;
            // The popup's confirmed string is shown with a kg suffix and sent unchanged as the
            // target weight value. Dismissing through doBack changes nothing.
            case R.id.relative_weight:
                //体重
                PopupWheelWeightUtils.getInstance().getStringWheelDialog(this, 1, PopupWheelWeightUtils.LIST_WEIGHT, new PopupWheelWeightUtils.PopupYearWindowCallBack() {
                    @Override
                    public void doWork(String str) {
                        tvWeight.setText(str + "kg");
                        initWeightOrTime(1, str);
                    }

                    @Override
                    public void doBack() {

                    }
                });

                break;
            // The date picker was prepared in initView. Its selection callback handles both the
            // display and the upload.
            case R.id.relative_time:
                pvTime.show();
                break;
            default:

        }
    }

    /**
     * Holds the user id read in initView. Both requests send it as check_user_id.
     */
    private String uid;
    /**
     * Loads the saved targets and writes them into the two rows. The error and failure callbacks
     * leave the rows unchanged.
     */
    private void initDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WEIGHT_TARGET)
                .get()
                .addParam("check_user_id", uid)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e(TAG, "onSuccess: =======获取目标体重=======" + data);
                        // If parsing yields null, neither row is updated.
                        TargetBean targetBean = JSONUtils.jsonString2Bean(data, TargetBean.class);
                        if (targetBean != null) {
                            // The target time string is shown exactly as the server sent it.
                            tvTime.setText(targetBean.getTarget_time());
                            // The weight is a range and needs at least two list entries. Only the
                            // first two are used. A list with fewer than two entries leaves the
                            // previous weight text in place.
                            if (targetBean.getTarget_weight() != null && targetBean.getTarget_weight().size() > 1) {
                                // For example, a list holding 55 and 60 is shown as 55-60 kg.
                                String s = targetBean.getTarget_weight().get(0) + "-" + targetBean.getTarget_weight().get(1) + " kg";
                                tvWeight.setText(s);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * 修改目标体重或时间
     */
    private void initWeightOrTime(int type, String value) {
        // type selects which parameter name carries value: 1 sends it as target_weight and 2 sends
        // it as target_time. The type itself is also sent as its own parameter.
        String target_weight_time = "";
        if (type == 1) {
            target_weight_time = "target_weight";
        } else if (type == 2) {
            target_weight_time = "target_time";
        }

        // The caller has already updated the row text before this request runs. The callbacks
        // below only show a toast and do not change the row.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TARGET_WEIGHT_TIME)
                .post()
                .addParam("type", type)
                .addParam(target_weight_time, value)
                .addParam("check_user_id", uid)
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e(TAG, "onSuccess: =======修改目标体重和时间=========" + data);
                        // A toast reports the result of the request, on success and on error.
                        ToastUtil.showShort("设置成功");
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showShort("设置失败");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showShort("设置失败");
                    }
                });
    }

    /**
     * 体重修改
     */
    private ArrayList<Integer> array = new ArrayList<>();
    private void showWeightPicker(){
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                Log.e(TAG, "onOptionsSelect: ======options1======" + options1);
                Log.e(TAG, "onOptionsSelect: ======options2======" + options2);
                Log.e(TAG, "onOptionsSelect: ======options3======" + options3);
                String weight = array.get(options1) + "-" + array.get(options2);

                tvWeight.setText(weight + "kg");

                initWeightOrTime(1, weight);
            }
        }).setTitleText("目标体重")
                .setTitleColor(0xff333333)
                .setTitleSize(18)//标题文字大小
                .setSubmitColor(0xff3F45B5)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setCancelColor(0xff666666)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .isCenterLabel(true)
                .setLabels("~","kg","")
                .build();

        for (int i = 40; i < 200; i++) {
            array.add(i);
        }
        pvOptions.setNPicker(array, array, null);
    }
    /**
     * 目标日期
     */
    private void showTimePicker() {
        // 时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            // Runs when the user confirms a date. The picker shows only the year, month and day
            // wheels, so the user does not choose the time part of date.
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.e(TAG, "onTimeSelect: ====date======" + date);
                // The pattern gives a four-digit year and a two-digit month and day. The same
                // string is displayed in the row and uploaded as the target_time value.
                String timeStr = TimeU.formatDateToStr(date, "yyyy-MM-dd");
                tvTime.setText(timeStr);

                initWeightOrTime(2, timeStr);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText("目标达到日期")
                .setTitleColor(0xff333333)
                .setTitleSize(18)//标题文字大小
                .setSubmitColor(0xff3F45B5)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setCancelColor(0xff666666)//取消按钮文字颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .isCenterLabel(true)
                .build();
    }



}
