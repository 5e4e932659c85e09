/*
 * One screen both sets a first login password and changes an existing one, depending on the
 * boolean extra isSet read in initView. When isSet is false, the title becomes "set password",
 * mLlytTop is hidden, and submission calls setPassword. When isSet is true, the old password is
 * required and changePassword runs. Both requests post the stored token and close the screen on
 * success, and setPassword also posts a MessageEvent carrying Const.Login_Password_Set on the
 * default EventBus.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.edt_change_old)
    EditText mEdtChangeOld;
    @BindView(R.id.edt_change_new)
    EditText mEdtChangeNew;
    @BindView(R.id.edt_change_new_again)
    EditText mEdtChangeNewAgain;
    @BindView(R.id.btn_change_subit)
    Button mBtnChangeSubit;
    @BindView(R.id.llyt_top)
    LinearLayout mLlytTop;

    /**
     * Defaults to false, so a caller that omits the extra gets set-password mode.
     */
    private boolean isSet = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        isSet = getIntent().getBooleanExtra("isSet", false);
        if (!isSet) {
            mTitleBar.tvTitle.setText("设置密码");
            mLlytTop.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_change_subit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_subit:
                // The old password is required only in change mode; in set mode that field is
                // neither checked nor sent.
                if (isSet && TextUtils.isEmpty(mEdtChangeOld.getText().toString().trim())) {
                    ToastUtil.show("请输入旧密码");
                    return;
                }

                if (TextUtils.isEmpty(mEdtChangeNew.getText().toString().trim())) {
                    ToastUtil.show("请输入新密码");
                    return;
                }

                if (TextUtils.isEmpty(mEdtChangeNewAgain.getText().toString().trim())) {
                    ToastUtil.show("请再次输入新密码");
                    return;
                }

                // The values are compared after trimming, so "abc " and "abc" count as a match,
                // and the trimmed values are what get sent.
                if (!mEdtChangeNew.getText().toString().trim().equals(mEdtChangeNewAgain.getText().toString().trim())) {
                    ToastUtil.show("密码前后不一致");
                    return;
                }

                if (isSet) changePassword();
                else setPassword();
                break;
        }
    }

    /**
     * 设置登录密码
     */
    private void setPassword() {
        // Sends the new password twice, as password and re_password. The token falls back to an
        // empty string when none is stored.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_SET_LOGIN_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("password", mEdtChangeNew.getText().toString().trim())
                .addParam("re_password", mEdtChangeNewAgain.getText().toString().trim())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Any exception thrown while dismissing, toasting, posting or finishing is
                        // caught here and only printed.
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            showToast(msg);
                            // The event is posted before finish so that subscribers hear that a
                            // login password now exists.
                            EventBus.getDefault().post(new MessageEvent(Const.Login_Password_Set));
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 修改登录密码
     */
    private void changePassword() {
        // Follows the same flow as setPassword, but sends the old, new and repeated new passwords,
        // and it posts no event on success.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_CHANGE_LOGIN_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("old_pwd", mEdtChangeOld.getText().toString().trim())        /*旧密码*/
                .addParam("new_pwd", mEdtChangeNew.getText().toString().trim())        /*新密码*/
                .addParam("re_new_pwd", mEdtChangeNewAgain.getText().toString().trim())    /*确认新密码*/
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            showToast(msg);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate. Without it, the default EventBus would
        // keep a reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {

    }
}
