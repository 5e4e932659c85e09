/*
 * Runs a login screen with two modes, switched by isCodeLogin. In password mode, the bottom button
 * checks the phone, the password length and agreement consent. It then posts the credentials
 * together with the device id and push token, stores the returned LoginBean and moves on to
 * MainActivity. In code mode, the same button checks only the phone number, requests a
 * verification code and opens CodeInputActivity with that number. On a launch where the stored
 * isFirst flag is false, a prompt dialog appears. Accepting it starts the push and share libraries
 * and ticks consent, while declining it closes the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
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
import com.ixvera.healthy.utils.LoginCheckUtils;
import com.ixvera.healthy.widget.EasySP;
import com.ixvera.healthy.widget.PromptDialog;

import java.io.IOException;

import okhttp3.Call;

/**
 * Acts as the TextWatcher for both input boxes, so one onTextChanged handles edits to either the
 * phone or the password field.
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.relative_login_code)
    RelativeLayout mRelativeLoginCode;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.llyt_password)
    LinearLayout mLlytPassword;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.btn_bottom)
    Button mBtnBottom;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.tv_login_or_code)
    TextView mTvLoginOrCode;
    @BindView(R.id.tv_protal)
    TextView mTvProtal;

    /**
     * Starts false, so the screen first opens in password mode; only the tv_login_or_code click
     * flips it.
     */
    private boolean isCodeLogin = false;
    /**
     * Consent state; it is set by the check icon or by accepting the prompt, and password login is
     * refused while it is false.
     */
    private boolean isCheck = false;
    /*跳转*/
    private Intent intent = null;
    /**
     * Stays empty until the bottom button is pressed in password mode, where it is read from the
     * device settings just before loginPassword runs.
     */
    private String mobileId = "";//设备ID

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // The watchers are registered before the mode is applied, so the button styling logic is
        // active from the first keystroke.
        mEdtPhone.addTextChangedListener(this);
        mEdtPassword.addTextChangedListener(this);

        setViewDisplay();
        initPrompt();
    }


    /**
     * 设置界面显示
     */
    private void setViewDisplay() {
        // Code mode hides the password row and the forgot link. The toggle label always names the
        // other mode, and the button text is the same in both modes.
        if (isCodeLogin) {
            mLlytPassword.setVisibility(View.GONE);
            mTvForget.setVisibility(View.GONE);
            mTvLoginOrCode.setText("密码登录");
            mBtnBottom.setText("登录");
        } else {
            mLlytPassword.setVisibility(View.VISIBLE);
            mTvForget.setVisibility(View.VISIBLE);
            mTvLoginOrCode.setText("验证码登录");
            mBtnBottom.setText("登录");
        }
    }

    @OnClick({R.id.btn_bottom, R.id.tv_forget, R.id.tv_login_or_code, R.id.tv_protal, R.id.iv_check})
    public void onClick(View view) {
        clearFocus();
        // One handler covers the five ids listed in @OnClick; an id not listed there never reaches
        // this switch.
        switch (view.getId()) {
            case R.id.tv_protal:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("titleName", "健康2030用户协议");
                startActivity(intent);
                break;
            case R.id.iv_check:
                // Flips consent and swaps the icon so that it always matches isCheck.
                if (isCheck) {
                    isCheck = false;
                    mIvCheck.setImageResource(R.mipmap.icon_choose_wu);
                } else {
                    isCheck = true;
                    mIvCheck.setImageResource(R.mipmap.icon_choose_ok);
                }
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.btn_bottom:
                // In code mode, this button requests an SMS code instead of logging in, and
                // consent is not checked on this path.
                if (isCodeLogin) {//获取验证码
                    getVerification();
                } else {//登录
                    //手机设备的唯一id
                    mobileId = Settings.System.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                    EasySP ezyInit = EasySP.init(this);
                    // Written on every password-mode press, before any validation, so even a
                    // rejected attempt stops the prompt from showing on later launches.
                    ezyInit.putBoolean("isFirst", true);

                    loginPassword();
                }
                break;
            case R.id.tv_login_or_code:
                if (isCodeLogin) {
                    isCodeLogin = false;
                } else {
                    isCodeLogin = true;
                }
                // Re-applies visibility and labels after each flip; the text already typed in both
                // fields is kept.
                setViewDisplay();
                break;
        }
    }


    /**
     * 提示弹框
     */
    private void initPrompt() {
        EasySP ezyInit = EasySP.init(this);
        // Missing key defaults to false, so a fresh install shows the prompt.
        boolean isFirst = ezyInit.getBoolean("isFirst", false);
        if (!isFirst) {
            showPrompt();
        }
    }

    private void showPrompt() {
        PromptDialog dialog = new PromptDialog(this);
        dialog.setOnClickBottomListener(new PromptDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // In this class, push and share are initialised only from this accept path, not on
                // every launch.
                JPushInterface.setDebugMode(true);
                JPushInterface.init(getApplicationContext());

                JShareInterface.init(getApplicationContext());


                isCheck = true;
                mIvCheck.setImageResource(R.mipmap.icon_choose_ok);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                // Declining closes the login screen outright.
                finish();
                dialog.dismiss();
            }

            @Override
            public void onTitleClick() {//协议
                // Opens the policy page with only the title extra, unlike the tv_protal click,
                // which also passes titleName.
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        }).show();
    }


    /**
     * 获取验证码
     */
    private void getVerification() {
        // The phone is trimmed, then checked for emptiness before its format, so a blank field
        // gets the more specific message.
        String phone = mEdtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        // The loading dialog is dismissed in each of the three callbacks, whether the request
        // succeeds, errors or fails.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", mEdtPhone.getText().toString().trim())
                .addParam("event", "1")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);

                intent = new Intent(mContext, CodeInputActivity.class);
                intent.putExtra("phone", mEdtPhone.getText().toString());
                startActivity(intent);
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
     * 密码登录
     */
    private void loginPassword() {
        // Both inputs are trimmed, so a password padded with spaces is measured and sent without
        // them.
        String phone = mEdtPhone.getText().toString().trim();
        String password = mEdtPassword.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.show(mContext, "请输入手机号");
            return;
        }
        if (!InputCheckUtil.checkPhoneNum(phone)) {
            ToastUtils.show(mContext, "请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(mContext, "请输入密码");
            return;
        }
        // Length must be 6 to 12 after trimming; for example 5 characters is rejected, 12 passes
        // and 13 is rejected.
        if (password.length() < 6 || password.length() > 12) {
            ToastUtils.show(mContext, "密码为6~12位");
            return;
        }
        // Consent is checked last, so any input error is reported before the agreement reminder.
        if (!isCheck) {
            showToast("请同意健康2030用户协议");
            return;
        }

        StyledDialogUtils.getInstance().loading(mContext);
        // Sends the trimmed credentials, the push token from MyApplication and the device id read
        // on the button press.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LOGIN_PWD)
                .addParam("mobile", phone)
                .addParam("password", password)
                .addParam("cid", MyApplication.deviceToken)
                .addParam("device_no", mobileId)
                .addParam("platform", "android")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If parsing yields null, nothing further happens: no message, no navigation, and
                // the loading dialog is already gone.
                LoginBean loginBean = JSONUtils.jsonString2Bean(data, LoginBean.class);
                if (loginBean != null) {
                    // Login info is saved before MainActivity starts, then this screen finishes so
                    // that Back does not return to it.
                    LoginCheckUtils.saveLoginInfo(loginBean);
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // In every branch the button gets the same background and stays clickable, so the inputs
        // are actually validated only when the button is clicked.
        if (isCodeLogin) {//获取验证码
            if (mEdtPhone.getText().toString().isEmpty()) {
                mBtnBottom.setBackgroundResource(R.drawable.rectangle_blue_guidle_btn);
                mBtnBottom.setClickable(true);
            } else {
                mBtnBottom.setBackgroundResource(R.drawable.rectangle_blue_guidle_btn);
                mBtnBottom.setClickable(true);
            }
        } else {//登录
            if (mEdtPhone.getText().toString().isEmpty() || mEdtPassword.getText().toString().isEmpty()) {
                mBtnBottom.setBackgroundResource(R.drawable.rectangle_blue_guidle_btn);
                mBtnBottom.setClickable(true);
            } else {
                mBtnBottom.setBackgroundResource(R.drawable.rectangle_blue_guidle_btn);
                mBtnBottom.setClickable(true);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
