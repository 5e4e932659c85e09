/*
 * Shows the latest reading of one of four health measures on one shared layout, with the measure
 * chosen by the int "source" extra: 1 blood sugar, 2 uric acid, 3 cholesterol, 4 body temperature.
 * initView reads that value once into the source field, relabels the screen, and for kinds 1 to 3
 * starts a GET request for the newest reading. Each request shows a loading dialog, parses the
 * body into SugarNewBean, fills the profile and reading views, and colours a state label from a
 * result code. onClick later reads the same source field to pick which screen or web page to open
 * and which extras to send, so it relies on initView having run first.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.SugarNewBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.BloodWebActivity;
import com.ixvera.healthy.ui.activity.ConnectingDeviceActivity;
import com.ixvera.healthy.utils.AlertDialog;
import com.ixvera.healthy.utils.TimeU;

import java.io.IOException;

import okhttp3.Call;

/**
 * Holds no state beyond the bound views and source, so every screen change comes from initView,
 * the three fetch callbacks or onClick.
 */
public class BloodSugarActivity extends BaseActivity {


    /**
     * ButterKnife fills these fields from views with matching ids, so every id bound here must
     * exist in the layout returned by getLayoutId or binding fails.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cm)
    TextView tvCm;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    /**
     * Holds the numeric reading for every kind, not only blood sugar; tvBloodUnit beside it gets
     * its unit text from initView.
     */
    @BindView(R.id.tv_blood_su)
    TextView tvBloodSu;
    @BindView(R.id.tv_blood_time)
    TextView tvBloodTime;
    @BindView(R.id.tv_date_new)
    TextView tvDateNew;
    /**
     * This image and the two texts after it label the measure entry, and initView swaps them for
     * each kind.
     */
    @BindView(R.id.iv_sugar_jc)
    ImageView ivSugarJc;
    @BindView(R.id.tv_sugar_cl)
    TextView tvSugarCl;
    @BindView(R.id.tv_sugar_de_cl)
    TextView tvSugarDeCl;
    @BindView(R.id.tv_sugar_documentation)
    TextView tvSugarDocumentation;
    @BindView(R.id.llyt_sugar_measure)
    LinearLayout llytSugarMeasure;
    @BindView(R.id.tv_sugar_chart)
    TextView tvSugarChart;
    @BindView(R.id.tv_sugar_de_chart)
    TextView tvSugarDeChart;
    @BindView(R.id.llyt_sugar_chart)
    LinearLayout llytSugarChart;
    @BindView(R.id.tv_blood_unit)
    TextView tvBloodUnit;
    /**
     * Gets its text and colour only in the success callbacks, from check_result codes 1 to 3.
     */
    @BindView(R.id.tv_blood_state)
    TextView tvBloodState;
    @BindView(R.id.tv_sugar_report)
    TextView tvSugarReport;
    @BindView(R.id.tv_sugar_de_report)
    TextView tvSugarDeReport;
    @BindView(R.id.llyt_sugar_report)
    LinearLayout llytSugarReport;

    //不同的数值类型：1，血糖2，尿酸3，胆固醇4，体温
    private int source;


    /**
     * One layout serves all four kinds, because each label that differs per kind is set at runtime
     * in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_sugar_z;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is absent; then no branch matches, so labels keep their
        // layout text and no data is fetched.
        source = getIntent().getIntExtra("source", 0);
        // Each branch sets the same group of views, so adding a kind means adding one more branch
        // that covers all of them.
        if (source == 1) {
            centerTitle.setText("血糖");
            tvDateNew.setText("最新血糖数据");
            tvBloodUnit.setText("mmol/L");
            ivSugarJc.setImageResource(R.mipmap.sugar_jc);
            tvSugarCl.setText("血糖测量");
            tvSugarDeCl.setText("血糖值对身体健康很重要哦");

            tvSugarChart.setText("血糖趋势图");
            tvSugarDeChart.setText("血糖每日、每周、月度、年度趋势");

            tvSugarReport.setText("血糖报告");
            tvSugarDeReport.setText("历史测量血糖记录");
            // Called after labels are set, so the loading dialog appears over an already
            // relabelled screen.
            getSugarDate();
        } else if (source == 2) {
            centerTitle.setText("尿酸");
            tvDateNew.setText("最新尿酸数据");
            tvBloodUnit.setText("umol/L");
            ivSugarJc.setImageResource(R.mipmap.ua_jc);
            tvSugarCl.setText("尿酸测量");
            tvSugarDeCl.setText("测量尿酸，预防痛风");

            tvSugarChart.setText("尿酸趋势图");
            tvSugarDeChart.setText("尿酸每日、每周、月度、年度趋势");

            tvSugarReport.setText("尿酸报告");
            tvSugarDeReport.setText("历史测量尿酸记录");
            getUricDate();
        } else if (source == 3) {
            centerTitle.setText("胆固醇");
            tvDateNew.setText("最新胆固醇数据");
            tvBloodUnit.setText("mmol/L");
            ivSugarJc.setImageResource(R.mipmap.tc_jc);
            tvSugarCl.setText("胆固醇测量");
            tvSugarDeCl.setText("测量胆固醇，注意健康");

            tvSugarChart.setText("胆固醇趋势图");
            tvSugarDeChart.setText("胆固醇每日、每周、月度、年度趋势");

            tvSugarReport.setText("胆固醇报告");
            tvSugarDeReport.setText("历史测量胆固醇记录");
            getCholesterolDate();
        } else if (source == 4) {
            centerTitle.setText("体温");
            tvDateNew.setText("最新体温数据");
            tvBloodUnit.setText("℃");
            ivSugarJc.setImageResource(R.mipmap.tmp_jc);
            tvSugarCl.setText("进行测量");
            tvSugarDeCl.setText("精准测量体温，保护您的健康");

            tvSugarChart.setText("体温趋势图");
            tvSugarDeChart.setText("体温每日、每周、月度、季度、年度趋势");

            tvSugarReport.setText("体温报告");
            tvSugarDeReport.setText("历史测量体温记录");
        }
    }

    //获取血糖数值

    private void getSugarDate() {
        // The dialog opened here is closed in each of the three callbacks below, so every new path
        // out of the request must also dismiss it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SUGAR_RESULTS_NEW)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        // Logs the raw response body at error level on every success.
                        Log.e("22", "===血糖==o=====" + o);
                        // Dismissing before parsing means the dialog closes even when parsing
                        // yields null and the method returns early.
                        StyledDialogUtils.getInstance().dismissLoading();
                        SugarNewBean sugarPublicBean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        // A body that does not parse leaves every view showing whatever it had
                        // before.
                        if (sugarPublicBean == null) {
                            return;
                        }
                        // Without user info the profile views are left alone, but the reading,
                        // time and state below are still shown.
                        if (sugarPublicBean.getCheck_user_info() != null) {
                            String name = sugarPublicBean.getCheck_user_info().getName();//名字
                            int age = sugarPublicBean.getCheck_user_info().getAge();//年龄
                            int high = sugarPublicBean.getCheck_user_info().getHeight();//身高
                            String weight = sugarPublicBean.getCheck_user_info().getWeight();//体重
                            tvName.setText(name);
                            // Numbers are joined with units as text: height 170 and age 35 show as
                            // "170cm" and "35岁"; weight is already a String and gets "kg"
                            // appended.
                            tvCm.setText(high + "cm");
                            tvAge.setText(age + "岁");
                            tvKg.setText(weight + "kg");
                        }

                        double check_data = sugarPublicBean.getCheck_data();//当前数值
                        long check_time = sugarPublicBean.getCheck_time();//时间
                        int check_result = sugarPublicBean.getCheck_result();//当前数值类型，1血糖偏低，2血糖正常，3血糖偏高
                        // Concatenating the double uses Double.toString, so 5.6 shows as "5.6" and
                        // a whole 6 shows as "6.0".
                        tvBloodSu.setText(check_data + "");
                        // The timestamp goes to TimeU.formatData with a fixed year-to-second
                        // pattern, for example a result shaped like "2000.01.02 03:04:05".
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", check_time));
                        // Codes 1, 2 and 3 map to low, normal and high, each with its own colour
                        // resource; any other code leaves the state text and colour as they were.
                        if (check_result == 1) {
                            tvBloodState.setText("血糖偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (check_result == 2) {
                            tvBloodState.setText("血糖正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (check_result == 3) {
                            tvBloodState.setText("血糖偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Server errors only log and close the dialog; the user gets no message
                        // and the views are not cleared.
                        Log.e("22", "===血糖==msg=====" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure logs the Call object rather than the exception, then
                        // closes the dialog.
                        Log.e("22", "===血糖==call=====" + call);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    //获取尿酸数据
    private void getUricDate() {
        // Same flow as getSugarDate with the uric acid endpoint and labels; it parses into the
        // same SugarNewBean, so this endpoint must return the same field names.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.URIC_RESULTS_NEW)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        Log.e("22", "===尿酸==o=====" + o);
                        StyledDialogUtils.getInstance().dismissLoading();
                        SugarNewBean sugarPublicBean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        if (sugarPublicBean == null) {
                            return;
                        }
                        if (sugarPublicBean.getCheck_user_info() != null) {
                            String name = sugarPublicBean.getCheck_user_info().getName();//名字
                            int age = sugarPublicBean.getCheck_user_info().getAge();//年龄
                            int high = sugarPublicBean.getCheck_user_info().getHeight();//身高
                            String weight = sugarPublicBean.getCheck_user_info().getWeight();//体重
                            tvName.setText(name);
                            tvCm.setText(high + "cm");
                            tvAge.setText(age + "岁");
                            tvKg.setText(weight + "kg");
                        }

                        double check_data = sugarPublicBean.getCheck_data();//当前数值
                        long check_time = sugarPublicBean.getCheck_time();//时间
                        int check_result = sugarPublicBean.getCheck_result();//当前数值类型，1尿酸偏低，2尿酸正常，3尿酸偏高
                        tvBloodSu.setText(check_data + "");
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", check_time));
                        // The same three codes select uric acid wording with the same three colour
                        // resources used for blood sugar.
                        if (check_result == 1) {
                            tvBloodState.setText("尿酸偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (check_result == 2) {
                            tvBloodState.setText("尿酸正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (check_result == 3) {
                            tvBloodState.setText("尿酸偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("22", "===尿酸==msg=====" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike the blood sugar request, a failure here only closes the dialog
                        // and logs nothing.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    //获取胆固醇数据
    private void getCholesterolDate() {
        // Same flow again for cholesterol, parsed into SugarNewBean and written to the same views.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHOLESTEROL_RESULTS_NEW)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        Log.e("22", "===胆固醇==o=====" + o);
                        StyledDialogUtils.getInstance().dismissLoading();
                        SugarNewBean sugarPublicBean = JSONUtils.jsonString2Bean(o, SugarNewBean.class);
                        if (sugarPublicBean == null) {
                            return;
                        }
                        if (sugarPublicBean.getCheck_user_info() != null) {
                            String name = sugarPublicBean.getCheck_user_info().getName();//名字
                            int age = sugarPublicBean.getCheck_user_info().getAge();//年龄
                            int high = sugarPublicBean.getCheck_user_info().getHeight();//身高
                            String weight = sugarPublicBean.getCheck_user_info().getWeight();//体重
                            tvName.setText(name);
                            tvCm.setText(high + "cm");
                            tvAge.setText(age + "岁");
                            tvKg.setText(weight + "kg");
                        }

                        double check_data = sugarPublicBean.getCheck_data();//当前数值
                        long check_time = sugarPublicBean.getCheck_time();//时间
                        int check_result = sugarPublicBean.getCheck_result();//当前数值类型，1胆固醇偏低，2胆固醇正常，3胆固醇偏高
                        tvBloodSu.setText(check_data + "");
                        tvBloodTime.setText(TimeU.formatData("yyyy.MM.dd HH:mm:ss", check_time));
                        // Codes 1 to 3 again map to low, normal and high with the shared colour
                        // resources.
                        if (check_result == 1) {
                            tvBloodState.setText("胆固醇偏低");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_18D2C6));
                        } else if (check_result == 2) {
                            tvBloodState.setText("胆固醇正常");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_32C532));
                        } else if (check_result == 3) {
                            tvBloodState.setText("胆固醇偏高");
                            tvBloodState.setTextColor(getResources().getColor(R.color.color_FFA764));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Neither error path of this request logs; both only close the dialog.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }


    /**
     * One handler serves five views; each id listed here needs a matching case below or its click
     * does nothing.
     */
    @OnClick({R.id.rl_back, R.id.tv_sugar_documentation, R.id.llyt_sugar_measure,
            R.id.llyt_sugar_chart, R.id.llyt_sugar_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_sugar_documentation:
                // The record screen receives this screen's source value unchanged.
                Intent tCIntent = new Intent(mContext, SugarRecordActivity.class);
                tCIntent.putExtra("source", source);
                startActivity(tCIntent);
                break;
            case R.id.llyt_sugar_measure:
                // Temperature skips the device check entirely; the guide receives the fixed value
                // 1, not this screen's 4.
                if (source == 4) {
                    //体温引导页
                    Intent tmpIntent = new Intent(this, TemperaGuideActivity.class);
                    tmpIntent.putExtra("source", 1);
                    startActivity(tmpIntent);
                    return;
                }
                //先判断设备是否已连接
                String facAddress = MyApplication.mPreferenceProvider.getFacilityName();
                MyApplication.mPreferenceProvider.getFacilityAddress();
                if (TextUtils.isEmpty(facAddress) || !facAddress.contains("ETB")) {
                    // Choosing confirm opens ConnectingDeviceActivity; cancel has a null listener
                    // and only closes the dialog.
                    new AlertDialog(mContext).builder().setGone().setTitle("")
                            .setMsg("血糖胆固醇尿酸仪设备还没连接，\n是否现在连接？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", view1 ->
                                    startActivity(new Intent(mContext, ConnectingDeviceActivity.class))).show();
                    // Returning here keeps the measurement screen from opening until a matching
                    // device name is stored.
                    return;
                }
                // Source maps to the type extra as 1 to 3, 2 to 4 and 3 to 5; any other source,
                // such as the default 0, sends no type extra at all.
                Intent intent = new Intent(mContext, SelectSurveyorActivity.class);
                if (source == 1) {
                    intent.putExtra("type", 3);
                } else if (source == 2) {
                    intent.putExtra("type", 4);
                } else if (source == 3) {
                    intent.putExtra("type", 5);
                }
                startActivity(intent);
                break;
            case R.id.llyt_sugar_chart:
                //趋势图
                if (source == 1) {
                    // The page URL is the base address plus a per-kind path with the stored token
                    // appended as a query value without encoding.
                    String url = NetUrlUtils.HTTP + "/charts/blood_glucose_trend.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    // The web screen gets a source of (kind + 1) * 10 + 1 for charts, so blood
                    // sugar sends 21, uric acid 31 and cholesterol 41.
                    redCIntent.putExtra("source", 21);
                    startActivity(redCIntent);
                } else if (source == 2) {
                    String url = NetUrlUtils.HTTP + "/charts/uric_acid_trend.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    redCIntent.putExtra("source", 31);
                    startActivity(redCIntent);
                } else if (source == 3) {
                    String url = NetUrlUtils.HTTP + "/charts/cholesterol_trend.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    redCIntent.putExtra("source", 41);
                    startActivity(redCIntent);
                }
                // Source 4 or 0 matches no branch, so clicking the chart entry for those kinds
                // does nothing.
                break;
            case R.id.llyt_sugar_report:
                //报告
                if (source == 1) {
                    // Reports use the same sum plus 2 instead of plus 1: kind 1 sends 22, kind 2
                    // sends 32, kind 3 sends 42.
                    String url = NetUrlUtils.HTTP +
                            "/charts/blood_glucose_report.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    redCIntent.putExtra("source", 22);
                    startActivity(redCIntent);
                } else if (source == 2) {
                    String url = NetUrlUtils.HTTP + "/charts/uric_acid_report.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    redCIntent.putExtra("source", 32);
                    startActivity(redCIntent);
                } else if (source == 3) {
                    String url = NetUrlUtils.HTTP + "/charts/cholesterol_report.html?token=" + MyApplication.mPreferenceProvider.getToken();
                    Intent redCIntent = new Intent(mContext, BloodWebActivity.class);
                    redCIntent.putExtra("url", url);
                    redCIntent.putExtra("source", 42);
                    startActivity(redCIntent);
                }
                // As with charts, temperature and an unset source open no report page.
                break;
        }
    }

}
