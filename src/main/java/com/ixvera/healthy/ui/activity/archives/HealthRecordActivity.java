/*
 * Acts as the health-record hub: it shows a profile summary and the four log counts, and opens a
 * detail screen for each of six tappable rows. initView sets up the back button, sizes the
 * status-bar spacer and reads the user id once. onResume calls getDate on every visit, and getDate
 * stores the parsed bean in a field. onClick later reads that field to decide whether the
 * inspection screen may open and what to pass to it. Clicks on the rows arrive through
 * HealthRecordActivity_ViewBinding's debouncing listeners, which call onClick.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonalMessageBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.record.AmedicalActivity;
import com.ixvera.healthy.ui.activity.record.SeeDoctorActivity;
import com.ixvera.healthy.ui.activity.record.UseMedicalRecordActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description 健康档案
 */
public class HealthRecordActivity extends BaseActivity {

    @BindView(R.id.llyt_head)
    LinearLayout llytHead;
    @BindView(R.id.llyt_inspection)
    LinearLayout llytInspection;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * This spacer view is bound as a plain View; initView resizes it to the status bar's height.
     */
    @BindView(R.id.view_top)
    View viewHeight;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_day_check)
    TextView mDayCheck;
    @BindView(R.id.tv_body_check_log)
    TextView mBodyCheckLog;
    @BindView(R.id.tv_see_doctor_log)
    TextView mSeeDoctorLog;
    @BindView(R.id.tv_use_drug_log)
    TextView mUseDrugLog;
    @BindView(R.id.llyt_examination)
    LinearLayout llytExamination;
    @BindView(R.id.llyt_record)
    LinearLayout llytRecord;
    @BindView(R.id.llyt_records)
    LinearLayout llytRecords;
    @BindView(R.id.llyt_medical_records)
    LinearLayout llytMedicalRecords;
    /**
     * A single Intent field is reused; each click replaces it before starting the next screen.
     */
    Intent intent = null;
    /**
     * Holds the latest result of getDate. It stays null until the first successful response and is
     * read by the inspection-row guard in onClick.
     */
    private PersonalMessageBean bean;
    /**
     * Read once in initView and passed as the "user_id" extra to all the record screens.
     */
    private String user_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_record;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sets the top spacer's height to the status bar height, so the header content starts
        // below the status bar.
        viewHeight.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        // The id is not read again on resume, so a change of user while this screen exists is not
        // picked up.
        user_id = MyApplication.mPreferenceProvider.getUId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary each time the screen returns, for example after the user edits the
        // profile from HealthPersonActivity.
        getDate();
    }

    /**
     * Posts to PERSONAL_MESSAGE_T and fills the header and log counts from the asynchronous string
     * result.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_MESSAGE_T)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The field is assigned before the null check, so a response that fails to
                        // parse resets bean to null. After that, the inspection row shows the
                        // toast until a later refresh succeeds.
                        bean = JSONUtils.jsonString2Bean(data, PersonalMessageBean.class);
                        if (bean == null) {
                            return;
                        }
                        ImageUtils.getPic(CommonUtil.getUrl(bean.getAvatar()), ivHead, mContext, R.mipmap.iv_head);

                        tvName.setText(bean.getNickname() + "");

                        // A gender of "1" shows the first label; any other value shows the second.
                        if (bean.getGender().equals("1")) {
                            tv_sex.setText("女");
                        } else {
                            tv_sex.setText("男");
                        }
                        tv_age.setText(bean.getAge() + "岁");
                        if (!bean.getWeight().isEmpty()) {
                            tv_weight.setText(bean.getWeight() + "kg");
                        }
                        // The four log counts go through Tools.dealNull before display, unlike the
                        // name and age above.
                        mDayCheck.setText(Tools.dealNull(bean.getDay_check()));
                        mBodyCheckLog.setText(Tools.dealNull(bean.getBody_check_log()));
                        mSeeDoctorLog.setText(Tools.dealNull(bean.getSee_doctor_log()));
                        mUseDrugLog.setText(Tools.dealNull(bean.getUse_drug_log()));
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
     * One handler serves all six rows and branches on the clicked view's id.
     */
    @OnClick({R.id.llyt_examination, R.id.llyt_head, R.id.llyt_inspection, R.id.llyt_records, R.id.llyt_record, R.id.llyt_medical_records})
    public void onClick(View view) {
        switch (view.getId()) {
            //查看体检记录详情
            case R.id.llyt_examination:
                intent = new Intent(mContext, AmedicalActivity.class);
                // AmedicalActivity is opened with "source" 0 from this row and with 1 from the
                // llyt_records row.
                intent.putExtra("source", 0);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            //查看基本信息
            case R.id.llyt_head:
                intent = new Intent(mContext, HealthPersonActivity.class);
                startActivity(intent);
                break;
            //查看日常检测详情
            case R.id.llyt_inspection:
                // Opening the inspection screen requires a loaded profile with a non-empty age.
                // Otherwise a toast asks the user to complete their details and nothing is
                // started.
                if (bean == null || bean.getAge().isEmpty()) {
                    ToastUtil.show("请补充资料");
                    return;
                }
                intent = new Intent(mContext, InspectionActivity.class);
                if (bean != null) {
                    // Gender, age and weight are passed as string extras taken straight from the
                    // bean.
                    intent.putExtra("sex", bean.getGender());
                    intent.putExtra("age", bean.getAge());
                    intent.putExtra("weight", bean.getWeight());
                }
                startActivity(intent);
                break;
            case R.id.llyt_records:
                intent = new Intent(mContext, AmedicalActivity.class);
                intent.putExtra("source", 1);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            case R.id.llyt_record:
                // SeeDoctorActivity receives only the user id, with no "source" extra.
                intent = new Intent(mContext, SeeDoctorActivity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            case R.id.llyt_medical_records:
                // UseMedicalRecordActivity is always opened with "source" 1 from this screen.
                intent = new Intent(mContext, UseMedicalRecordActivity.class);
                intent.putExtra("source", 1);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
