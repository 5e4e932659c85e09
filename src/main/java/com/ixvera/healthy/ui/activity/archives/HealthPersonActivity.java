/*
 * Shows the user's basic health profile as a read-only screen, with an edit button that opens
 * AmendHralthInfoActivity. getDate posts to PERSONAL_MESSAGE, and its callback parses the JSON
 * string into a PersonalMessageBean and writes each value into the bound text views. initView
 * calls getDate once and onResume calls it again, so edits made on the edit screen appear when the
 * user returns. Error and failure callbacks are empty, so a failed request leaves whatever text
 * the views already hold.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonalMessageBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.AmendHralthInfoActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;

import okhttp3.Call;

/**
 * @Description 健康档案 基本信息
 */
public class HealthPersonActivity extends BaseActivity {

    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.center_title)
    TextView center_title;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.tv_biceps_circumference)
    TextView tvBicepsCircumference;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_hipline)
    TextView tvHipline;
    @BindView(R.id.tv_thigh)
    TextView tvThigh;
    @BindView(R.id.tv_previous_history)
    TextView tvPreviousHistory;
    @BindView(R.id.tv_family_history)
    TextView tvFamilyHistory;
    @BindView(R.id.tv_allergy)
    TextView tvAllergy;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_person;
    }

    @Override
    protected void initView() {
        super.initView();
        // The shared title bar's right-hand text is hidden unless shown here; it acts as the edit
        // button on this screen.
        tv_right_text.setVisibility(View.VISIBLE);
        tv_right_text.setText("修改");
        center_title.setText("基本信息");
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AmendHralthInfoActivity.class);
                startActivity(intent);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the profile as soon as the views are wired; onResume requests it again.
        getDate();
    }

    /**
     * Sends a POST with no parameters added here. The result arrives asynchronously through the
     * BaseCallBack, with the body passed to onSuccess as a string.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_MESSAGE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        Log.e(TAG, "onSuccess: =======PERSONAL_MESSAGE========"+data );
                        // If parsing yields null, the method returns early and every view keeps
                        // its previous text.
                        PersonalMessageBean bean = JSONUtils.jsonString2Bean(data, PersonalMessageBean.class);
                        if (bean == null) {
                            return;
                        }
                        // The avatar is loaded only for a non-empty path, so an empty path leaves
                        // the image view's current picture in place.
                        if (!TextUtils.isEmpty(bean.getAvatar())) {
                            ImageUtils.getPic(CommonUtil.getUrl(bean.getAvatar()), ivHead, mContext, R.mipmap.iv_head);
                        }
                        tvName.setText(Tools.dealNull(bean.getNickname()));
                        // "1".equals(...) does not throw on a null gender. Any value other than
                        // "1", including null or an empty string, shows the second label.
                        if ("1".equals(bean.getGender())) {
                            tvSex.setText("女");
                        } else {
                            tvSex.setText("男");
                        }
                        // The age suffix is always appended, unlike the measurements below, which
                        // are skipped when empty.
                        tvAge.setText(Tools.dealNull(bean.getAge()) + "岁");
                        // Each measurement gets its unit only when the value is non-empty. For
                        // example, weight "60" shows "60kg", while an empty weight leaves the
                        // view's existing text unchanged.
                        if (!TextUtils.isEmpty(bean.getWeight())) {
                            tvWeight.setText(bean.getWeight() + "kg");
                        }
                        if (!TextUtils.isEmpty(bean.getWaist())) {
                            tvWaistline.setText(bean.getWaist() + "cm");
                        }
                        if (!TextUtils.isEmpty(bean.getHeight())) {
                            tvHeight.setText(bean.getHeight() + "cm");
                        }
                        if (!TextUtils.isEmpty(bean.getArm())) {
                            tvBicepsCircumference.setText(bean.getArm() + "cm");
                        }
                        if (!TextUtils.isEmpty(bean.getHipline())) {
                            tvHipline.setText(bean.getHipline() + "cm");
                        }
                        if (!TextUtils.isEmpty(bean.getThighs())) {
                            tvThigh.setText(bean.getThighs() + "cm");
                        }
                        tvPreviousHistory.setText(Tools.dealNull(bean.getPast_history()));
                        tvFamilyHistory.setText(Tools.dealNull(bean.getFamily_history()));
                        tvAllergy.setText(Tools.dealNull(bean.getAllergic_history()));
                    }

                    // A server-side error is ignored and the screen keeps its last values.
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    /**
     * Refreshes on every resume, so the profile is fetched again after returning from the edit
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }
}
