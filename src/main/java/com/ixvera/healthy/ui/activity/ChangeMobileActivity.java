/*
 * Lets a signed-in user move the account to a new phone number. The old number is validated, a
 * verification code is requested for it, and then the old number, code and new number are posted
 * together. TimeCount locks the get-code link for 60 seconds after a code request succeeds and
 * shows the seconds left. A successful change pops every activity tracked by ActivityManager,
 * clears the stored user info and opens LoginActivity. initView must run before a code request can
 * succeed, because the success callback starts the timer that initView creates.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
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
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.LoginCheckUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.edt_change_old)
    EditText mEdtChangeOld;
    @BindView(R.id.edt_change_code)
    EditText mEdtChangeCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_change_new)
    EditText mEdtChangeNew;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;
    /**
     * Created in initView, started only when a code request succeeds, and cancelled and nulled in
     * onDestroy.
     */
    private TimeCount timeCount = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // 60000 ms in total with 1000 ms ticks gives a 60 second lockout on the get-code link.
        timeCount = new TimeCount(60000, 1000);
    }

    /**
     * 获取验证码的倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // This is set on every tick rather than once at start, so the link stays unclickable
            // for the whole countdown until onFinish restores it.
            mTvGetCode.setClickable(false);

            // Integer division truncates the remaining time: 59998 ms left shows as "(59s)", and
            // 999 ms left shows as "(0s)".
            mTvGetCode.setText("(" + millisUntilFinished / 1000 + "s)");// 设置倒计时时间
        }

        @Override
        public void onFinish() {
            // Restores the original "get verification code" label so the user can request another
            // code.
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setClickable(true);// 重新获得点击
        }
    }

    @OnClick({R.id.btn_change_subit, R.id.tv_get_code})
    public void onClick(View view) {
        // Both bound views share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_change_subit: //提交
                // Submit checks the fields in a fixed order and stops at the first failure with a
                // toast: old number present, old number well formed, code present, new number
                // present, new number well formed.
                if (TextUtils.isEmpty(mEdtChangeOld.getText().toString().trim())) {
                    ToastUtil.show("请输入旧手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(mEdtChangeOld.getText().toString().trim())) {
                    ToastUtil.show("输入的旧手机号格式有误");
                    return;
                }
                // The code is only checked for being non-empty; its content is judged by the
                // server.
                if (TextUtils.isEmpty(mEdtChangeCode.getText().toString().trim())) {
                    ToastUtil.show("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(mEdtChangeNew.getText().toString().trim())) {
                    ToastUtil.show("请输入新手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(mEdtChangeNew.getText().toString().trim())) {
                    ToastUtil.show("输入的新手机号格式有误");
                    return;
                }

                changePhone(); //修改手机号

                break;

            case R.id.tv_get_code: //获取验证码
                // Requesting a code needs only a valid old number, because that is the only field
                // the request posts.
                if (TextUtils.isEmpty(mEdtChangeOld.getText().toString().trim())) {
                    ToastUtil.show("请输入旧手机号");
                    return;
                }
                if (!InputCheckUtil.checkPhoneNum(mEdtChangeOld.getText().toString().trim())) {
                    ToastUtil.show("输入的旧手机号格式有误");
                    return;
                }

                getVerification(); //获取验证码
                break;
        }
    }

    /**
     * Shows a loading dialog, then posts the token (an empty string when none is stored) with the
     * old number, code and new number. Every callback dismisses the dialog before it reacts.
     */
    private void changePhone() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_CHANGE_PHONE)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("mobile", mEdtChangeOld.getText().toString().trim())      /*手机号*/
                .addParam("code", mEdtChangeCode.getText().toString().trim())           /*验证码*/
                .addParam("new_mobile", mEdtChangeNew.getText().toString().trim())      /*新手机号*/
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // The session ends in this order: tracked activities are popped and user
                        // info is cleared before LoginActivity is started, so the user must sign
                        // in again.
                        ActivityManager.getInstance().popAllActivitys();
                        LoginCheckUtils.clearUserInfo();
                        startActivity(new Intent(mContext, LoginActivity.class));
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
                        // A transport-level failure has no server message, so a fixed
                        // service-error string is shown instead.
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Posts the old number with event "3". The countdown starts only on success, so a failed
     * request leaves the link tappable for a retry.
     */
    private void getVerification() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEND_MESSAGE)
                .addParam("mobile", mEdtChangeOld.getText().toString().trim())
                .addParam("event", "3")
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers onDestroy running without initView having created the timer.
        // Cancelling stops ticks that would otherwise keep updating mTvGetCode, and nulling drops
        // the inner-class timer that holds this activity.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_mobile;
    }
}
