/*
 * Lets a user reset a forgotten password by phone number: one button requests an SMS verification
 * code, and another submits that code with a new password. onClick checks the form fields in order
 * and stops at the first failure with a toast, then calls getVerification or forgetPass. Each of
 * those shows a loading dialog, posts the form through BaseOkHttpClient and dismisses the dialog
 * in every callback. A successful code request starts TimeCount, a 60-second countdown that blocks
 * the code button and shows the seconds left; initView creates the timer and onDestroy cancels it.
 * A successful reset closes the screen.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.InputCheckUtil;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class ForgetPassActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.edt_change_phone)
    EditText edtChangePhone;
    @BindView(R.id.edt_change_code)
    EditText edtChangeCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_change_new)
    EditText edtChangeNew;
    @BindView(R.id.edt_change_que)
    EditText edtChangeQue;
    @BindView(R.id.btn_change_subit)
    Button btnChangeSubit;

    /**
     * Created in initView and released in onDestroy; null outside that span.
     */
    private TimeCount timeCount = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 60000 ms in total with a tick every 1000 ms; for example, 59500 ms left gives 59500 /
        // 1000 = 59 and shows "(59s)".
        timeCount = new TimeCount(60000, 1000);

    }

    @OnClick({R.id.btn_change_subit, R.id.tv_get_code})
    public void onClick(View view) {
        // Both ids share this handler, and the clicked view's id selects the branch.
        switch (view.getId()) {
            case R.id.tv_get_code://发送验证码
                // Emptiness is checked before format so the user gets the more specific prompt;
                // both checks use trimmed text, so a field holding only spaces counts as empty.
                if (TextUtils.isEmpty(edtChangePhone.getText().toString().trim())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(edtChangePhone.getText().toString().trim())) {
                    ToastUtil.show("输入的手机号格式有误");
                    return;
                }
                getVerification();
                break;
            case R.id.btn_change_subit://请提交
                // The phone checks are repeated here because the field can change after a code has
                // been requested.
                if (TextUtils.isEmpty(edtChangePhone.getText().toString().trim())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(edtChangePhone.getText().toString().trim())) {
                    ToastUtil.show("输入的手机号格式有误");
                    return;
                }
                // Only emptiness is checked for the code; no length or digit rule is applied here.
                if (TextUtils.isEmpty(edtChangeCode.getText().toString().trim())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                String strPassword = edtChangeNew.getText().toString().trim();
                if (TextUtils.isEmpty(strPassword)) {
                    ToastUtil.show("请输入新密码");
                    return;
                }
                String strPasswordTo = edtChangeQue.getText().toString().trim();
                if (TextUtils.isEmpty(strPasswordTo)) {
                    ToastUtil.show("请确认新密码");
                    return;
                }
                // The comparison uses trimmed text, so passwords that differ only in leading or
                // trailing spaces count as equal, and forgetPass trims again before sending.
                if (!strPassword.equals(strPasswordTo)) {
                    ToastUtil.show("输入密码与确认密码不同");
                    return;
                }

                forgetPass();
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPass() {
        // Each of the three callbacks below dismisses this dialog, so every outcome of the request
        // closes it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Reads the fields again instead of taking parameters, so it relies on onClick having
        // validated them just before; both password fields are sent.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LOGIN_FORGET)
                .addParam("mobile", edtChangePhone.getText().toString().trim())
                .addParam("code", edtChangeCode.getText().toString().trim())
                .addParam("new_password", edtChangeNew.getText().toString().trim())
                .addParam("re_password", edtChangeQue.getText().toString().trim())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // The screen closes only after the server reports success; on an error the
                        // form stays so the user can try again.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // With no response to read on a network or IO failure, a generic
                        // service-error string is shown instead of a server message.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getVerification() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", edtChangePhone.getText().toString().trim())
                .addParam("event", "4")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // The countdown starts only on success, so a failed request leaves the
                        // button usable for another try.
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

    /*验证码计时类*/
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is set again on each tick, so the button stays disabled for the whole
            // countdown.
            tvGetCode.setClickable(false);// 防止计时过程中重复点击
            tvGetCode.setText("(" + millisUntilFinished / 1000 + "s)");

        }

        @Override
        public void onFinish() {
            // Restores the original label and re-enables the button so another code can be
            // requested.
            tvGetCode.setText("获取验证码");
            tvGetCode.setClickable(true);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise touch the text view after the
        // activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }
}
