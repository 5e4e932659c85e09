/*
 * Shows the newest body-composition measurement and links to related screens. initView sets the
 * two title texts and starts one GET request, and its callback parses the JSON into a
 * WeightFatBean. The callback then writes each reading, the measured person's details and up to
 * four colored result labels into the bound views. onClick, which the generated binding class
 * wires to six clickable views, handles each tap in one of three ways: it finishes the screen,
 * opens another activity, or opens BloodWebActivity with a URL that carries the login token. The
 * bound views are the only state that the callback and the click handler share.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.WeightFatBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.BloodWebActivity;

import java.io.IOException;

import okhttp3.Call;

public class BodyFatActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_fat_documentation)
    TextView tvFatDocumentation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cm)
    TextView tvCm;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_fat_weight)
    TextView tvFatWeight;
    @BindView(R.id.tv_fat_bmi)
    TextView tvFatBmi;
    @BindView(R.id.tv_fat_index)
    TextView tvFatIndex;
    @BindView(R.id.tv_fat_visceral)
    TextView tvFatVisceral;
    @BindView(R.id.tv_fat_moisture)
    TextView tvFatMoisture;
    @BindView(R.id.tv_fat_muscle)
    TextView tvFatMuscle;
    @BindView(R.id.tv_fat_protein)
    TextView tvFatProtein;
    @BindView(R.id.tv_fat_score)
    TextView tvFatScore;
    @BindView(R.id.tv_fat_age)
    TextView tvFatAge;
    @BindView(R.id.tv_fat_state)
    TextView tvFatState;
    @BindView(R.id.tv_fat_time)
    TextView tvFatTime;
    @BindView(R.id.llyt_fat_measure)
    LinearLayout llytFatMeasure;
    @BindView(R.id.llyt_fat_chart)
    LinearLayout llytFatChart;
    @BindView(R.id.llyt_fat_report)
    LinearLayout llytFatReport;
    @BindView(R.id.tv_fat_basal)
    TextView tvFatBasal;
    @BindView(R.id.tv_fat_protein_rate)
    TextView tvFatProteinRate;
    @BindView(R.id.tv_fat_to_wei)
    TextView tvFatToWei;
    @BindView(R.id.tv_fat_item_bmi_res)
    TextView tvFatItemBmiRes;
    @BindView(R.id.tv_fat_item_index_res)
    TextView tvFatItemIndexRes;
    @BindView(R.id.tv_fat_item_weight_res)
    TextView tvFatItemWeightRes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_body_fat_z;
    }

    @Override
    protected void initView() {
        centerTitle.setText("体重");
        // The right-hand title doubles as a button: tapping right_title opens WeightTargetActivity
        // in onClick.
        rightTitle.setText("理想体重");
        // The data load runs only from initView; nothing in this class reloads it when the user
        // comes back from a measurement or target screen.
        initDate();
    }


    /**
     * The id list must match the switch below: an id listed here but not handled falls to default
     * and does nothing, and a case whose id is not listed never fires.
     */
    @OnClick({R.id.rl_back, R.id.right_title, R.id.tv_fat_documentation, R.id.llyt_fat_measure, R.id.llyt_fat_chart, R.id.llyt_fat_report})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_fat_documentation:
                startActivity(new Intent(this, BodyFatRecordActivity.class));
                break;
            case R.id.right_title:
                startActivity(new Intent(this, WeightTargetActivity.class));
                break;
            case R.id.llyt_fat_measure:
                Intent intent = new Intent(mContext, SelectSurveyorActivity.class);
                // The "type" extra value 7 is passed to SelectSurveyorActivity as is; the
                // receiving screen decides what it means.
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
            case R.id.llyt_fat_chart:
                // The page URL is NetUrlUtils.HTTP plus a fixed path, with the stored login token
                // appended as the token query parameter; this launch and the report launch differ
                // only in path and in the source extra, 51 here and 52 there.
                String oxygen_trend_url = NetUrlUtils.HTTP + "/charts/body_fat_trend.html?token=" + MyApplication.mPreferenceProvider.getToken();
                Intent intentOxygenTrend = new Intent(mContext, BloodWebActivity.class);
                intentOxygenTrend.putExtra("url", oxygen_trend_url);
                intentOxygenTrend.putExtra("source", 51);
                startActivity(intentOxygenTrend);
                break;
            case R.id.llyt_fat_report:
                String oxygen_report_url = NetUrlUtils.HTTP + "/charts/body_fat_report.html?token=" + MyApplication.mPreferenceProvider.getToken();
                Intent intentOxygenReport = new Intent(mContext, BloodWebActivity.class);
                intentOxygenReport.putExtra("url", oxygen_report_url);
                intentOxygenReport.putExtra("source", 52);
                startActivity(intentOxygenReport);
                break;
            default:
                break;
        }
    }


    /**
     * Fetches the newest measurement from NetUrlUtils.WEIGHT_RESULTS_NEW with a GET and fills the
     * screen in the callback; no loading dialog is shown, and the views keep their layout text
     * until a success arrives.
     */
    private void initDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.WEIGHT_RESULTS_NEW)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String res, String msg) {
                        Log.e(TAG, "onSuccess: =======新一条检测记录=========" + res);
                        // The parsed bean is null-checked before use; when parsing yields null, no
                        // view changes.
                        WeightFatBean weightFatBean = JSONUtils.jsonString2Bean(res, WeightFatBean.class);
                        if (weightFatBean != null) {
                            // Appending "" turns each getter's value into a String through Java
                            // string concatenation, so setText gets text rather than an int that
                            // would pick the setText(int resId) overload; a null boxed value would
                            // show as "null".
                            tvFatWeight.setText(weightFatBean.getWeight() + "");
                            tvFatBmi.setText(weightFatBean.getBmi()+"");
                            tvFatIndex.setText(weightFatBean.getAxunge()+"");
                            tvFatMuscle.setText(weightFatBean.getMuscle()+"");
                            tvFatProtein.setText(weightFatBean.getProtein()+"");
                            tvFatBasal.setText(weightFatBean.getKcal()+"");
                            tvFatMoisture.setText(weightFatBean.getMuscle_kg()+"");
                            tvFatProteinRate.setText(weightFatBean.getAxunge_kg()+"");
                            tvFatToWei.setText(weightFatBean.getDegreasing()+"");
                            tvFatVisceral.setText(weightFatBean.getVisceral_fat()+"");
                            tvFatScore.setText(weightFatBean.getBone()+"");
                            tvFatAge.setText(weightFatBean.getBody_age()+"");
                            // getCreatetime is passed without the "" conversion, so it must
                            // already return a CharSequence.
                            tvFatTime.setText(weightFatBean.getCreatetime());
                            // Each result block is skipped when its object is null, leaving that
                            // label's text and color as the layout set them. The status picks the
                            // color: 1 gives color_32C532, 2 gives color_597CF0, 3 gives
                            // color_e30000, and any other value gives color_e50006; for example,
                            // status 0 ends in the last branch.
                            if (weightFatBean.getBmi_result() != null) {
                                tvFatItemBmiRes.setText(weightFatBean.getBmi_result().getResult());
                                int status = weightFatBean.getBmi_result().getStatus();
                                if (status == 1) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (status == 2) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (status == 3) {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemBmiRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }
                            // Same status-to-color mapping as the BMI label, applied to the axunge
                            // result label.
                            if (weightFatBean.getAxunge_result() != null) {
                                tvFatItemIndexRes.setText(weightFatBean.getAxunge_result().getResult());
                                int status = weightFatBean.getAxunge_result().getStatus();
                                if (status == 1) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (status == 2) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (status == 3) {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemIndexRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }
                            // Same mapping again, for the bmi_weight result label.
                            if (weightFatBean.getBmi_weight_result() != null) {
                                tvFatItemWeightRes.setText(weightFatBean.getBmi_weight_result().getResult());
                                int status = weightFatBean.getBmi_weight_result().getStatus();
                                if (status == 1) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (status == 2) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_597CF0));
                                } else if (status == 3) {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else {
                                    tvFatItemWeightRes.setTextColor(getResources().getColor(R.color.color_e50006));
                                }
                            }
                            // This block uses different getters and a different mapping: status 2
                            // gives color_e30000 and 3 gives color_597CF0, and any status other
                            // than 1, 2 or 3 leaves the current text color as it is.
                            if (weightFatBean.getWeight_result() != null) {
                                tvFatState.setText(weightFatBean.getWeight_result().getWeight_result());
                                int status = weightFatBean.getWeight_result().getWeight_status();
                                if (status == 1) {
                                    tvFatState.setTextColor(getResources().getColor(R.color.color_32C532));
                                } else if (status == 2) {
                                    tvFatState.setTextColor(getResources().getColor(R.color.color_e30000));
                                } else if (status == 3) {
                                    tvFatState.setTextColor(getResources().getColor(R.color.color_597CF0));
                                }
                            }
                            // The person's details get unit suffixes after the raw values; for
                            // example, a height of 170 shows as "170cm" and an age of 30 as "30岁".
                            // A null info object leaves all four views unchanged.
                            if (weightFatBean.getCheck_user_info() != null) {
                                tvName.setText(weightFatBean.getCheck_user_info().getName());
                                tvCm.setText(weightFatBean.getCheck_user_info().getHeight() + "cm");
                                tvAge.setText(weightFatBean.getCheck_user_info().getAge() + "岁");
                                tvKg.setText(weightFatBean.getCheck_user_info().getWeight() + "kg");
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

}
