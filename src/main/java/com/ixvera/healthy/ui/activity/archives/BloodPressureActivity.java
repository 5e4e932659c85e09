/*
 * Shows the latest blood-pressure measurement with the examined person's details, and sends taps
 * to the measuring, device-connection, chart, report and profile screens. Each time the screen
 * resumes it posts to NetUrlUtils.QUERY_NEW_DATE. The success callback parses the reply into a
 * BlueToothResultBean and fills the TextViews, writing "--" for any absent field. onClick reads
 * the stored device name from MyApplication.mPreferenceProvider to decide whether a measurement
 * can start or whether to ask for a connection first. The view fields are assigned by
 * BloodPressureActivity_ViewBinding, which also forwards clicks on five views to onClick.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BlueToothResultBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.BloodWebActivity;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class BloodPressureActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_complete_documentation)
    TextView tvCompleteDocumentation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cm)
    TextView tvCm;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_systolic_pressure)
    TextView tvSystolicPressure;
    @BindView(R.id.tv_diastolic_pressure)
    TextView tvDiastolicPressure;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_ortho_arteriotony)
    TextView tvOrthoArteriotony;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.llyt_blood_pressure)
    LinearLayout llytBloodPressure;
    @BindView(R.id.llyt_blood_pressure_trend_chart)
    LinearLayout llytBloodPressureTrendChart;
    @BindView(R.id.llyt_blood_pressure_report)
    LinearLayout llytBloodPressureReport;
    /**
     * Shared by every onClick branch and by the dialog's confirm listener; it only ever holds the
     * most recently started Intent.
     */
    Intent intent = null;

    /**
     * Only delegates to BaseActivity; no per-screen setup happens here, and loading data is left
     * to onResume.
     */
    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Fetches the newest measurement asynchronously with a POST that adds no parameters in this
     * method; the views are written only from onSuccess.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.QUERY_NEW_DATE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String info, String message) {
                        BlueToothResultBean bean = JSONUtils.jsonString2Bean(info, BlueToothResultBean.class);
                        // If parsing yields null, this returns before touching any view, so values
                        // from an earlier load stay on screen instead of being reset to "--".
                        if (bean == null) {
                            return;
                        }
                        String check_user_name = bean.getCheck_user_name();
                        Integer check_user_age = bean.getCheck_user_age();
                        String check_user_height = bean.getCheck_user_height();
                        String check_user_weight = bean.getCheck_user_weight();
                        Integer heart_rate = bean.getHeart_rate();
                        Integer hight = bean.getHight();
                        Integer low = bean.getLow();
                        String measurement_result = bean.getMeasurement_result();
                        String time = bean.getTime();

                        // String fields go through TextUtils.isEmpty, so both null and "" show
                        // "--". Integer fields are checked only for null, so a value of 0 is shown
                        // as "0" rather than "--".
                        if (!TextUtils.isEmpty(check_user_name)) {
                            tvName.setText(check_user_name);
                        } else {
                            tvName.setText("--");
                        }
                        if (check_user_age != null) {
                            // The age gets a unit suffix appended, e.g. 35 is shown as "35岁".
                            tvAge.setText(check_user_age + "岁");
                        } else {
                            tvAge.setText("--");
                        }
                        if (!TextUtils.isEmpty(check_user_height)) {
                            tvCm.setText(check_user_height);
                        } else {
                            tvCm.setText("--");
                        }
                        if (!TextUtils.isEmpty(check_user_weight)) {
                            tvKg.setText(check_user_weight);
                        } else {
                            tvKg.setText("--");
                        }
                        if (heart_rate != null) {
                            // Concatenating with "" turns the Integer into its decimal text, e.g.
                            // 72 becomes "72".
                            tvHeartRate.setText(heart_rate + "");
                        } else {
                            tvHeartRate.setText("--");
                        }
                        // hight feeds the systolic view and low the diastolic view; a reading of
                        // hight 120 and low 80 shows as 120 and 80.
                        if (hight != null) {
                            tvSystolicPressure.setText(hight + "");
                        } else {
                            tvSystolicPressure.setText("--");
                        }
                        if (low != null) {
                            tvDiastolicPressure.setText(low + "");
                        } else {
                            tvDiastolicPressure.setText("--");
                        }
                        if (!TextUtils.isEmpty(measurement_result)) {
                            tvOrthoArteriotony.setText(measurement_result);
                        } else {
                            tvOrthoArteriotony.setText("--");
                        }
                        if (!TextUtils.isEmpty(time)) {
                            tvTime.setText(time);
                        } else {
                            tvTime.setText("--");
                        }
                    }

                    // onError and onFailure leave the views unchanged, so a failed request keeps
                    // whatever the screen already showed.
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_pressure;
    }

    /**
     * The five ids here match the five listeners attached in BloodPressureActivity_ViewBinding; an
     * id outside the switch cases falls through with no action.
     */
    @OnClick({R.id.tv_complete_documentation, R.id.tv_connect, R.id.llyt_blood_pressure, R.id.llyt_blood_pressure_report, R.id.llyt_blood_pressure_trend_chart})
    public void onClick(View view) {
        // Stays empty except in the trend-chart and report branches, which build a page address
        // from it.
        String url = "";
        switch (view.getId()) {
            case R.id.llyt_blood_pressure:
                String facilityName = MyApplication.mPreferenceProvider.getFacilityName();
                String facilityAddress = MyApplication.mPreferenceProvider.getFacilityAddress();
                Log.e("22", "========connectedBtDevice=========" + facilityName);
                Log.e("22", "========facilityAddress=========" + facilityAddress);
                // A measurement starts only if a device name is stored and contains "BP"; a null,
                // empty or non-matching name opens the connect dialog instead.
                if (!TextUtils.isEmpty(facilityName) && facilityName.contains("BP")) {
                    intent = new Intent(mContext, SelectSurveyorActivity.class);
                    // The value 2 is passed under the key "type" so SelectSurveyorActivity
                    // receives it with the intent.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    // The negative button has no listener. Only the positive button acts, opening
                    // ConnectingDeviceActivity through the shared intent field.
                    new AlertDialog(mContext).builder().setGone()
                            .setTitle("")
                            .setMsg("血压仪设备还没连接，\n是否现在连接？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    intent = new Intent(mContext, ConnectingDeviceActivity.class);
                                    startActivity(intent);
                                }
                            }).show();
                }

                break;
            // The page address is NetUrlUtils.HTTP plus the page path plus "?token=" and the
            // stored token, appended as-is without URL encoding; e.g. a token "abc" gives HTTP +
            // "/charts/blood_pressure_trend.html?token=abc".
            case R.id.llyt_blood_pressure_trend_chart:
                //血压变趋势图
                url = NetUrlUtils.HTTP + "/charts/blood_pressure_trend.html" + "?" + "token=" + MyApplication.mPreferenceProvider.getToken();
                intent = new Intent(mContext, BloodWebActivity.class);
                intent.putExtra("url", url);
                // The source extra tells BloodWebActivity which page it opened: 11 here for the
                // trend chart, 12 below for the report.
                intent.putExtra("source", 11);
                startActivity(intent);
                break;
            case R.id.llyt_blood_pressure_report:
                //血压报告
                url = NetUrlUtils.HTTP + "/charts/blood_pressure_report.html" + "?" + "token=" + MyApplication.mPreferenceProvider.getToken();
                intent = new Intent(mContext, BloodWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("source", 12);
                startActivity(intent);
                break;
            // Unlike the measurement branch, this opens the connection screen directly without
            // checking the stored device name.
            case R.id.tv_connect:
                intent = new Intent(mContext, ConnectingDeviceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_complete_documentation:
                //完善档案
                intent = new Intent(mContext, CompleteDocumentationActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * The data is reloaded every time the screen becomes visible, so coming back from measuring or
     * editing the profile refreshes the values shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }
}
