/*
 * Edits the user's health profile: on start it fetches the stored values, fills the labels, edit
 * boxes and choice icons, and copies the figures into string fields. Wheel pickers then overwrite
 * those fields, and the title bar's right-hand text posts them back. The seven string fields are
 * the shared state between load, pick and save: amend reads only them, never the labels, so a
 * value counts as chosen once the load or a picker has set it. The sex field follows the two
 * choice icons; each change sets one to icon_choose_ok and the other to icon_choose_wu.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.PersonalMessageBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.popu.PopupWheelBottomUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class AmendHralthInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;

    /**
     * Sent as the gender parameter. It starts at 1, becomes 0 when ivNan is marked and 1 when ivNv
     * is marked, and is reset from the load result.
     */
    public int sex = 1;
    @BindView(R.id.iv_nan)
    ImageView ivNan;
    @BindView(R.id.tv_nan)
    TextView tvNan;
    @BindView(R.id.iv_nv)
    ImageView ivNv;
    @BindView(R.id.tv_nv)
    TextView tvNv;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.llyt_permess_age)
    LinearLayout llytPermessAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.llyt_permess_height)
    LinearLayout llytPermessHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.llyt_permess_weight)
    LinearLayout llytPermessWeight;
    @BindView(R.id.tv_waistline)
    TextView tvWaistline;
    @BindView(R.id.llyt_permess_waistline)
    LinearLayout llytPermessWaistline;
    @BindView(R.id.tv_hipline)
    TextView tvHipline;
    @BindView(R.id.llyt_permess_hipline)
    LinearLayout llytPermessHipline;
    @BindView(R.id.tv_biceps_circumference)
    TextView tvBicepsCircumference;
    @BindView(R.id.llyt_permess_biceps_circumference)
    LinearLayout llytPermessBicepsCircumference;
    @BindView(R.id.tv_thigh)
    TextView tvThigh;
    @BindView(R.id.llyt_permess_thigh)
    LinearLayout llytPermessThigh;
    @BindView(R.id.et_past)
    EditText etPast;
    @BindView(R.id.et_family)
    EditText etFamily;
    @BindView(R.id.et_allergic)
    EditText etAllergic;

    /**
     * Each starts empty, which amend treats as not yet chosen. The load copies the server strings
     * in, and each picker callback replaces one of them with the wheel's text.
     */
    private String age = "";
    private String height = "";
    private String weight = "";
    private String waistline = "";
    private String hipline = "";
    private String circumference = "";
    private String thigh = "";


    @Override
    protected void initView() {
        super.initView();
        // The right-hand text becomes the save action and calls amend directly. It can therefore
        // fire before getDate returns; in that case age is still empty and amend stops at its
        // first check.
        mTitleBar.tvRight.setText("保存");
        mTitleBar.tvRight.setVisibility(View.VISIBLE);
        mTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amend();
            }
        });
        // The load is asynchronous, so the fields stay empty until its success callback runs.
        getDate();
    }

    private void amend() {
        // Checks run in a fixed order and stop at the first empty field, showing a single toast.
        // For example, with only hipline empty, the age, height, weight and waistline checks pass
        // and the hipline prompt appears. The three history boxes are never checked and may be
        // sent empty.
        if (age.isEmpty()) {
            ToastUtil.show("请选择年龄");
            return;
        }

        if (height.isEmpty()) {
            ToastUtil.show("请选择身高");
            return;
        }

        if (weight.isEmpty()) {
            ToastUtil.show("请选择体重");
            return;
        }


        if (waistline.isEmpty()) {
            ToastUtil.show("请选择腰围");
            return;
        }

        if (hipline.isEmpty()) {
            ToastUtil.show("请选择臀围");
            return;
        }

        if (circumference.isEmpty()) {
            ToastUtil.show("请选择上臂围");
            return;
        }

        if (thigh.isEmpty()) {
            ToastUtil.show("请选择大腿围");
            return;
        }


        // History texts are read from the boxes at save time and trimmed, so a box holding only
        // spaces sends an empty string.
        String past = etPast.getText().toString().trim();
        String family = etFamily.getText().toString().trim();
        String allergic = etAllergic.getText().toString().trim();

        // Sex goes as "0" or "1". A whole weight gets ".0" appended, so a pick of "60" is sent as
        // "60.0", and a loaded "60.0" as it is.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.AMEND_PERSONAL_MESSAGE)
                .addParam("gender", sex + "")
                .addParam("age", age)
                .addParam("height", height)
                .addParam("weight", weight.contains(".") ? weight : weight + ".0")
                .addParam("waist", waistline)
                .addParam("hipline", hipline)
                .addParam("arm", circumference)
                .addParam("thighs", thigh)
                .addParam("past_history", past)
                .addParam("family_history", family)
                .addParam("allergic_history", allergic)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    // On success the server's message is shown and the activity closes. On onError
                    // or onFailure it stays open with the chosen values intact, so the user can
                    // save again.
                    @Override
                    public void onSuccess(String s, String message) {
                        ToastUtil.show(message);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.show("网络异常，保存失败");
                    }
                });

    }

    /**
     * Fetches the stored profile. On success the response string s is parsed into
     * PersonalMessageBean and spread over both the string fields and the views.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PERSONAL_MESSAGE)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String message) {
                        PersonalMessageBean messageBean = JSONUtils.jsonString2Bean(s, PersonalMessageBean.class);

                        // A gender of "1" gives sex 1 with ivNv marked; any other value gives sex
                        // 0 with ivNan marked. This matches what onClick does for the same icons.
                        if (messageBean.getGender().equals("1")) {
                            sex = 1;
                            ivNan.setImageResource(R.mipmap.icon_choose_wu);
                            ivNv.setImageResource(R.mipmap.icon_choose_ok);
                        } else {
                            sex = 0;
                            ivNv.setImageResource(R.mipmap.icon_choose_wu);
                            ivNan.setImageResource(R.mipmap.icon_choose_ok);

                        }

                        // The age label is set unconditionally with its suffix, whereas the other
                        // figures below update their labels only when they are non-empty.
                        tvAge.setText(messageBean.getAge() + "岁");
                        // Fields take the raw server strings, including empty ones, so an empty
                        // stored value still blocks saving until it is picked.
                        age = messageBean.getAge();
                        weight = messageBean.getWeight();
                        waistline = messageBean.getWaist();
                        height = messageBean.getHeight();
                        circumference = messageBean.getArm();
                        hipline = messageBean.getHipline();
                        thigh = messageBean.getThighs();

                        // An empty figure leaves the label's layout text in place while its field
                        // stays empty.
                        if (!messageBean.getWeight().isEmpty())
                            tvWeight.setText(messageBean.getWeight() + "kg");
                        if (!messageBean.getWaist().isEmpty())
                            tvWaistline.setText(messageBean.getWaist() + "cm");
                        if (!messageBean.getHeight().isEmpty())
                            tvHeight.setText(messageBean.getHeight() + "cm");
                        if (!messageBean.getArm().isEmpty())
                            tvBicepsCircumference.setText(messageBean.getArm() + "cm");
                        if (!messageBean.getHipline().isEmpty())
                            tvHipline.setText(messageBean.getHipline() + "cm");
                        if (!messageBean.getThighs().isEmpty())
                            tvThigh.setText(messageBean.getThighs() + "cm");

                        // History texts pass through Tools.dealNull before they are placed in the
                        // edit boxes.
                        etPast.setText(Tools.dealNull(messageBean.getPast_history()));
                        etFamily.setText(Tools.dealNull(messageBean.getFamily_history()));
                        etAllergic.setText(Tools.dealNull(messageBean.getAllergic_history()));


                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // After a failed load the fields remain empty, so a later save attempt
                        // stops at the age prompt.
                        ToastUtil.show("网络异常，加载失败");
                    }
                });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend_hralth_info;

    }

    /**
     * A single handler serves both icons and the seven picker rows, branching on the clicked
     * view's id. The view binding sends clicks on exactly these ids here.
     */
    @OnClick({R.id.iv_nan, R.id.iv_nv, R.id.llyt_permess_age,
            R.id.llyt_permess_height, R.id.llyt_permess_weight, R.id.llyt_permess_waistline,
            R.id.llyt_permess_hipline, R.id.llyt_permess_biceps_circumference, R.id.llyt_permess_thigh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nan:
                // Choosing an icon sets sex and swaps both images in the same step, which keeps
                // the icons and sex in agreement.
                sex = 0;
                ivNv.setImageResource(R.mipmap.icon_choose_wu);
                ivNan.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.iv_nv:
                sex = 1;
                ivNan.setImageResource(R.mipmap.icon_choose_wu);
                ivNv.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_permess_age:
                // Each row opens the shared wheel dialog with its own list constant and an int
                // argument. The pick arrives in doWork, which stores the string in the field amend
                // sends and refreshes the label. doBack does nothing, so dismissing the dialog
                // keeps the previous value.
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 40,
                        PopupWheelBottomUtils.LIST_AGE, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                age = content;
                                // The age label shows the bare picked text.
                                tvAge.setText(age);
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_height:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 160,
                        PopupWheelBottomUtils.LIST_HEIGHT, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                height = content;
                                tvHeight.setText(height + "cm");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_weight:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 60,
                        PopupWheelBottomUtils.LIST_WEIGHT, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                weight = content;
                                // The ".0kg" suffix is for display only; weight keeps the raw
                                // wheel text.
                                tvWeight.setText(weight + ".0kg");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_waistline:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 90,
                        PopupWheelBottomUtils.LIST_WAISTLINE, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                waistline = content;
                                tvWaistline.setText(waistline + "cm");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_hipline:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 100,
                        PopupWheelBottomUtils.LIST_HIP_LINE, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                hipline = content;
                                tvHipline.setText(hipline + "cm");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_biceps_circumference:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 25,
                        PopupWheelBottomUtils.LIST_CIRCUMFERENCE, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                circumference = content;
                                tvBicepsCircumference.setText(circumference + "cm");
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            case R.id.llyt_permess_thigh:
                PopupWheelBottomUtils.getInstance().getStringWheelDialog(mContext, 50,
                        PopupWheelBottomUtils.LIST_THIGH, new PopupWheelBottomUtils.PopupYearWindowCallBack() {
                            @Override
                            public void doWork(String content) {
                                // Here the label is set before the field, but both happen in the
                                // same callback, so the order has no visible effect.
                                tvThigh.setText(content + "cm");
                                thigh = content;
                            }

                            @Override
                            public void doBack() {

                            }
                        });
                break;
            // The binding routes only the annotated ids here, so the default branch does nothing.
            default:
                break;
        }
    }
}
