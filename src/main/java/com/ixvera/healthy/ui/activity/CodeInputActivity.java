/*
 * Second step of a phone login: it shows the number an SMS code went to, mirrors an EditText one
 * character per box into six square TextViews, and posts the code to LOGIN_CODE as soon as the
 * sixth character arrives. initView reads the phone extra and the device id, starts a 60-second
 * TimeCount that locks the resend button, and installs the text watcher. getCode asks SEND_MESSAGE
 * for a new code and restarts the same timer only on success. A successful login saves the parsed
 * LoginBean, opens MainActivity and hands LoginActivity and this class to ActivityManager.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.MainActivity;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.LoginBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.DensityUtils;
import com.ixvera.healthy.utils.LoginCheckUtils;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class CodeInputActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.btn_get)
    Button mBtnGet;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * The one countdown shared by initView, getCode and onDestroy; it is null until initView
     * creates it, which is why onDestroy checks before cancelling.
     */
    private TimeCount timeCount = null;
    /**
     * Number the code was sent to, read from the "phone" intent extra in initView and sent as
     * "mobile" in both requests.
     */
    private String phone = "";
    /**
     * Filled from ANDROID_ID in initView and sent as device_no with the login request only.
     */
    private String mobileId = "";//手机唯一标识

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks, so the timer cannot touch
        // mBtnGet after the screen is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_input;
    }

    @Override
    protected void initView() {
        mobileId = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
        phone = getIntent().getStringExtra("phone");

        tvPhone.setText("已发送手机号：" + phone);

        // 60,000 ms in total with a 1,000 ms step, so the resend button is locked for the first
        // minute after the screen opens.
        timeCount = new TimeCount(1000 * 60, 1000);
        timeCount.start();

        DensityUtils densityUtils = new DensityUtils(mContext);
        // The six boxes share equally whatever screen width is left after reserving 87.5 dp; e.g.
        // on a 1080 px screen where 87.5 dp converts to 262 px, each side is (1080 - 262) / 6 =
        // 136.33, truncated to 136 px.
        int width = (int) ((densityUtils.getScreenWidth() - densityUtils.dip2px(87.5f)) / 6.0f);

        // Width and height get the same value so each box is square.
        mTv1.getLayoutParams().width = width;
        mTv1.getLayoutParams().height = width;
        mTv2.getLayoutParams().width = width;
        mTv2.getLayoutParams().height = width;
        mTv3.getLayoutParams().width = width;
        mTv3.getLayoutParams().height = width;
        mTv4.getLayoutParams().width = width;
        mTv4.getLayoutParams().height = width;
        mTv5.getLayoutParams().width = width;
        mTv5.getLayoutParams().height = width;
        mTv6.getLayoutParams().width = width;
        mTv6.getLayoutParams().height = width;

        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit redraws all six boxes from the full text, so deleting a character
                // also clears its box.
                setTextShow(s.toString());
                // Login fires only when the length is exactly six; typing the last digit of
                // "123456" calls loginCode("123456"), and deleting back to five then retyping
                // sends it again.
                if (s.toString().length() == 6) {
                    loginCode(s.toString());
                }
            }
        });
    }

    /**
     * Clears all six boxes, then writes character i of the input into box i+1 for inputs of one to
     * six characters; "42" puts "4" in box 1 and "2" in box 2, while an empty string, or one
     * longer than six, matches no branch and leaves every box blank.
     */
    private void setTextShow(String string) {
        mTv1.setText("");
        mTv2.setText("");
        mTv3.setText("");
        mTv4.setText("");
        mTv5.setText("");
        mTv6.setText("");
        if (!TextUtils.isEmpty(string)) {
            if (string.length() == 1) {
                mTv1.setText(string);
            } else if (string.length() == 2) {
                mTv1.setText(string.substring(0, 1));
                mTv2.setText(string.substring(1, 2));
            } else if (string.length() == 3) {
                mTv1.setText(string.substring(0, 1));
                mTv2.setText(string.substring(1, 2));
                mTv3.setText(string.substring(2, 3));
            } else if (string.length() == 4) {
                mTv1.setText(string.substring(0, 1));
                mTv2.setText(string.substring(1, 2));
                mTv3.setText(string.substring(2, 3));
                mTv4.setText(string.substring(3, 4));
            } else if (string.length() == 5) {
                mTv1.setText(string.substring(0, 1));
                mTv2.setText(string.substring(1, 2));
                mTv3.setText(string.substring(2, 3));
                mTv4.setText(string.substring(3, 4));
                mTv5.setText(string.substring(4, 5));
            } else if (string.length() == 6) {
                mTv1.setText(string.substring(0, 1));
                mTv2.setText(string.substring(1, 2));
                mTv3.setText(string.substring(2, 3));
                mTv4.setText(string.substring(3, 4));
                mTv5.setText(string.substring(4, 5));
                mTv6.setText(string.substring(5, 6));
            }
        }
    }

    @OnClick(R.id.btn_get)
    public void onClick(View view) {
        // Only btn_get is routed here by the binding, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_get:
                getCode();
                break;
        }
    }

    /**
     * Sends the typed code with the phone number, MyApplication.deviceToken as cid, the device id
     * and a fixed platform value; the loading dialog stays up until one of the three callbacks
     * dismisses it.
     */
    private void loginCode(String string) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN_CODE)
                .addParam("mobile", phone)
                .addParam("code", string)
                .addParam("cid", MyApplication.deviceToken)
                .addParam("device_no", mobileId)
                .addParam("platform", "android")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If the result does not parse to a LoginBean, nothing happens after the
                        // dialog closes and the user stays on this screen.
                        LoginBean loginBean = JSONUtils.jsonString2Bean(result, LoginBean.class);
                        if (loginBean != null) {
                            LoginCheckUtils.saveLoginInfo(loginBean);
                            startActivity(new Intent(mContext, MainActivity.class));
                            // Order on success is: save the login info, start MainActivity, then
                            // pass this screen's class and LoginActivity to
                            // ActivityManager.popActivities.
                            ActivityManager.getInstance().popActivities(LoginActivity.class, CodeInputActivity.class);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Server-side errors show the server's own message; transport failures
                        // below show a fixed string resource instead.
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Requests a new SMS for the same number with event "1"; the countdown restarts only on
        // success, so a failed request leaves the button clickable for another try.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", phone)
                .addParam("event", "1")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        timeCount.start();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 倒计时函数
     */
    class TimeCount extends CountDownTimer {// 参数为总时间，和计时的时间间隔
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 第一个参数是总的时间，第二个是计时的时间间隔
        }

        /**
         * Runs once per interval, disabling and greying the button again on every tick and showing
         * whole seconds left by integer division; e.g. 45,300 ms remaining shows "(45s)".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // 计时过程
            mBtnGet.setClickable(false);
            mBtnGet.setBackgroundResource(R.drawable.rectangle_gray_radius22_btn);
            mBtnGet.setTextColor(getResources().getColor(R.color.color_666));
            mBtnGet.setText("(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // 计时完毕时触发
            mBtnGet.setText("获取验证码");
            // This is the only line in the class that makes the button clickable again after a
            // tick disabled it.
            mBtnGet.setClickable(true);
            mBtnGet.setBackgroundResource(R.drawable.rectangle_blue_guidle_btn);
            mBtnGet.setTextColor(getResources().getColor(R.color.white));
        }
    }
}
