/*
 * Runs a heart-rate workout session fed by a connected watch. The start button resets the counters
 * and starts a chronometer. While a session runs, each heart-rate notification is shown, added to
 * a running sum and saved as a timestamped sample. Every sixtieth count turns the session's mean
 * heart rate, age, weight and sex into a calorie step. Ending the session through the stop dialog,
 * the back key or a disconnect posts the samples to the server and, on success, opens a chart
 * screen. Listeners registered in initView must be removed in onDestroy.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fizzo.watch.Fw;
import cn.fizzo.watch.entity.HrEntity;
import cn.fizzo.watch.observer.ConnectListener;
import cn.fizzo.watch.observer.NotifyActiveListener;
import cn.fizzo.watch.observer.NotifyHrListener;
import cn.fizzo.watch.observer.SetSportTypeListener;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MovementBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The same instance receives the watch manager's connection, heart-rate, activity and sport-type
 * callbacks, but only the connection and heart-rate callbacks do any work.
 */
public class MovementActivity extends BaseActivity implements ConnectListener, NotifyHrListener, NotifyActiveListener, SetSportTypeListener {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_home_top)
    TextView tvHomeTop;
    @BindView(R.id.llyt_tit)
    RelativeLayout llytTit;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.timer)
    Chronometer timer;
    @BindView(R.id.tv_kilocalorie)
    TextView tvKilocalorie;
    @BindView(R.id.iv_suspend)
    ImageView ivSuspend;
    @BindView(R.id.tv)
    TextView tv;
    private int type = 0;//0未开始，1运动中

    /**
     * Holds the samples of the current session. It is cleared only when a new session starts, not
     * when one stops, so the upload that follows a stop still sees every sample.
     */
    private ArrayList<MovementBean> list;
    private String age, weight;
    /**
     * count is set to 1 on start and raised before each calorie check, so it is one more than the
     * number of samples taken. sumHr is the sum of every heart rate recorded in the session.
     */
    private int sex, count = 0, sumHr;
    /**
     * Running calorie total, grown in steps by getKilo and shown rounded to two decimals.
     */
    private double heat = 0;


    @Override
    protected boolean isStatusBarStatus() {
        //沉浸式状态栏
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_movement;
    }

    @Override
    protected void initView() {
        super.initView();

        // Sizes the top spacer to the status bar height, because isStatusBarStatus turns on the
        // immersive status bar and the content would otherwise sit under it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        Intent intent = getIntent();
        // sex defaults to 0 when absent, which getKilo maps to the 220 maximum. age and weight
        // stay null when absent, and they must be numeric strings before the first heart-rate
        // sample arrives.
        sex = intent.getIntExtra("sex", 0);
        age = intent.getStringExtra("age");
        weight = intent.getStringExtra("weight");

        list = new ArrayList();

        //注册手环连接状态监听
        Fw.getManager().registerConnectListener(this);
        //注册手环的心率监听
        Fw.getManager().registerNotifyHrListener(this);
        //注册活动监听
        Fw.getManager().registerNotifyActiveListener(this);
        //注册监听手环设置的运动模式结果监听
        Fw.getManager().registerNotifySetSportTypeListener(this);

        // The back arrow goes through onBackPressed, so it gets the same stop confirmation as the
        // system back key.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @OnClick({R.id.iv_suspend, R.id.tv_home_top})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_suspend:
                // Starts a session. count is set to 1 so the first sample is stored as
                // restingHeart, and sumHr, heat and the sample list all start empty.
                if (type == 0) {
                    type = 1;
                    count = 1;
                    sumHr = 0;
                    heat = 0;
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    timer.setBase(SystemClock.elapsedRealtime());//计时器清零
                    // hour is measured right after the base is reset, so it is 0 and the format
                    // becomes "00:%s". This gives 00:MM:SS while the session is under an hour.
                    int hour = (int) ((SystemClock.elapsedRealtime() - timer.getBase()) / 1000 / 60);
                    timer.setFormat("0" + String.valueOf(hour) + ":%s");
                    // From 3600 seconds on, the tick handler overwrites the text with its own
                    // HH:MM:SS. For example, 3725 seconds is shown as 01:02:05.
                    timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                        @Override
                        public void onChronometerTick(Chronometer chronometer) {
                            long sec = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                            if (sec >= 3600) {
                                chronometer.setText(String.format("%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60));
                            }
                        }
                    });
                    timer.start();
                    ivSuspend.setImageResource(R.mipmap.iv_suspend);
                    tv.setText("结束锻炼");
                } else if (type == 1) {
                    new AlertDialog(mContext).builder().setGone().setTitle("")
                            .setMsg("确定要结束运动吗？").
                            setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming resets the counters and the displayed values before
                            // uploading. uploadDate reads only the list, so these resets do not
                            // change what is sent.
                            type = 0;
                            count = 0;
                            sumHr = 0;
                            heat = 0;
                            timer.stop();
                            ivSuspend.setImageResource(R.mipmap.iv_start);
                            tv.setText("开始锻炼");
                            timer.setBase(SystemClock.elapsedRealtime());
                            tvHeartRate.setText("0");
                            tvKilocalorie.setText("0");
                            uploadDate();
                        }
                    }).
                            show();


                }
                break;
        }
    }


    /**
     * Builds the upload body from the session samples. Gson writes the org.json JSONArray wrapper
     * object itself, and the sample array is then taken back out of its "values" entry and posted
     * as content with type 1. A loading dialog covers the request, and all three callbacks dismiss
     * it.
     */
    private void uploadDate() {
        JSONArray jsonArray = new JSONArray();
        JSONObject jo = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }
        Gson gson = new Gson();
        String s = gson.toJson(jsonArray);

        String values = JSONUtils.getNoteJson(s, "values");

        Log.e(TAG, values + "");

        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.UPLOADING_HEART)
                .addParam("content", values)
                .addParam("type", 1)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String s1) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's message, then opens the chart screen with the
                        // latest-data label and a chart page address that carries the stored token
                        // and type 1.
                        ToastUtil.show(s1);
                        //最新
                        String url = "https://www.chart-host.example/charts/index.html?token=" + MyApplication.mPreferenceProvider.getToken() + "&date=&type=1";
                        Intent intent = new Intent(mContext, DSActivity.class);
                        intent.putExtra("time", "最新");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the dialog. No message is shown and the
                        // samples stay in the list.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Each listener registered in initView is removed here, so the watch manager stops calling
        // back into this finished activity.
        super.onDestroy();
        //反注册监听
        Fw.getManager().unRegisterConnectListener(this);
        //反注册心率监听
        Fw.getManager().unRegisterNotifyHrListener(this);
        //反注册活动监听
        Fw.getManager().unRegisterNotifyActiveListener(this);
        //反注册监听手环设置的运动模式结果监听
        Fw.getManager().unRegisterNotifySetSportTypeListener(this);
    }

    @Override
    public void connectStateChange(int state) {
        switch (state) {
            // State 2 clears the stored device name and address, ends the session and uploads it
            // if one was running. Unlike the stop dialog, count, sumHr and heat are not reset here.
            case 2:
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                if (type == 1) {
                    uploadDate();
                }
                type = 0;
                timer.stop();
                ivSuspend.setImageResource(R.mipmap.iv_start);
                tv.setText("开始锻炼");
                break;
            // State 3 stops the chronometer and forgets the stored device. type keeps its value,
            // so nothing is uploaded and a running session stays marked as active.
            case 3:
                timer.stop();
                MyApplication.mPreferenceProvider.setFacilityName("");
                MyApplication.mPreferenceProvider.setFacilityAddress("");
                break;
        }
    }

    @Override
    public void notifyReadyUpdate() {

    }

    @Override
    public void notifyHr(HrEntity hrEntity) {
        Log.e("HeartRateActivity", "hrEntity.getHr():" + hrEntity.getHr());
        Log.e("HeartRateActivity", "hrEntity.getSportSize():" + hrEntity.getSportSize());
        Log.e("HeartRateActivity", "hrEntity.getStepCount():" + hrEntity.getStepCount());
        // Samples are recorded only during a session. Each sample raises count and sumHr before
        // getKilo runs. It then stores the current time, this heart rate and the calorie text
        // shown at that moment, which changes only on every sixtieth count.
        if (type == 1) {
            int hr = hrEntity.getHr();
            if (count == 1) {
                restingHeart = hr;
            }
            tvHeartRate.setText(hr + "");
            String time = getTime();

            String kilocalorie = timer.getText().toString();
            count++;
            sumHr += hr;
            getKilo(sumHr);
            String kiloc = tvKilocalorie.getText().toString();
            list.add(new MovementBean(time, "" + hr, kiloc + ""));
        }
    }
    private int restingHeart;
    /**
     * Adds one calorie step each time count reaches a multiple of 60, which happens after 59, 119,
     * 179 and so on samples, and writes the rounded total to tvKilocalorie. The returned string is
     * always empty. age and weight are parsed on every call, so a missing or non-numeric value
     * throws even on counts that add nothing.
     */
    public String getKilo(int sumHr) {
        int ageInt = Integer.valueOf(age);
        double ceDo, a, b, f;
        int heartRate = 220;
        float weightKg = Float.valueOf(weight);
        // b below is this maximum minus age. For age 30 that is 190 when sex is 0 and 196 for any
        // other value.
        Integer  maxHr = sex == 0 ? 220 : 226;
        if (count % 60 == 0) {
            Log.e("22", "========sumHr==========" + sumHr);
            Log.e("22", "========count==========" + count);
            // count/60*60 gives count back, and count is one more than the number of samples, so
            // hrMean is sumHr / (count - 1). This is the average over the whole session so far.
            double ceil = CommonUtil.div(count, 60.0);
            Log.e("22", "========ceil==========" + ceil);
            ceDo = CommonUtil.mul(ceil, 60.0);
            Log.e("22", "========ceDo==========" + ceDo);
            double hrMean = CommonUtil.div(sumHr, ceDo - 1);
            Log.e("22", "========hrMean==========" + hrMean);
            a = CommonUtil.sub(hrMean, 59.0);
            Log.e("22", "========a==========" + a);
            b = CommonUtil.sub(maxHr, ageInt);
            Log.e("22", "========b==========" + b);
            double c = CommonUtil.sub(b, 59.0);
            Log.e("22", "========c==========" + c);
            // Example: count 60, sumHr 59*120 = 7080 gives hrMean 120 and a = 61. With sex 0 and
            // age 30, b = 190 and c = 131. Then d ≈ 0.4656, e ≈ 32.60 at 70 kg, and f ≈ 5.13.
            double d = CommonUtil.div(a, c);
            Log.e("22", "========d==========" + d);
            double e = CommonUtil.mul(d, weightKg);
            Log.e("22", "========e==========" + e);
            f = CommonUtil.mul(e, 0.1575);
            Log.e("22", "========f==========" + f);
            heat += f;
            Log.e("22", "========heat==========" + heat);
            // Rounds half up to two places for display only, while heat keeps full precision. For
            // example, 5.13497 is shown as 5.13 and 5.1 is shown as 5.1.
            BigDecimal bigDecimal = new BigDecimal(heat).setScale(2, BigDecimal.ROUND_HALF_UP);
            double value = bigDecimal.doubleValue();
            tvKilocalorie.setText(value + "");
        }

        return "";
    }

    /**
     * Returns the value of DateUtils.systemData() as text, which becomes each sample's time.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        long nowTime = DateUtils.systemData();
        sb.append(nowTime);
        return sb.toString();
    }

    @Override
    public void notifyClearFlash() {

    }

    @Override
    public void notifyActive() {

    }

    @Override
    public void setSportTypeSuccessful(boolean isSuccessful) {

    }

    /**
     * During a session, back asks to stop instead of leaving. Confirming ends the session and
     * uploads but keeps this activity open. Outside a session, back closes it.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            new AlertDialog(mContext).builder().setGone().setTitle("")
                    .setMsg("确定要结束运动吗？").
                    setNegativeButton("取消", null).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the button's stop dialog, this path leaves count, sumHr, heat and the
                    // heart-rate and calorie displays as they are. The next start resets them.
                    type = 0;
                    timer.stop();
                    ivSuspend.setImageResource(R.mipmap.iv_start);
                    tv.setText("开始锻炼");
                    uploadDate();
                }
            }).
                    show();

        } else {
            finish();
        }
    }
}
