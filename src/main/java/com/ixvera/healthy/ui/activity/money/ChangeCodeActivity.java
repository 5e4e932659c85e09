/*
 * Confirms the mobile number stored in EasySP with an SMS code before moving on to
 * ChangePayPasswordActivity. initView reads the number, shows it after passing it through
 * CommonUtil.hideId, and immediately requests a code. The code link asks for another code, and the
 * bottom button sends the typed code for checking. Both requests carry the same mobile and event
 * value. Only a successful check opens ChangePayPasswordActivity with type 3 and closes this
 * screen. The fields mobile and captcha carry state between initView, onClick and the two request
 * methods.
 */
package com.ixvera.healthy.ui.activity.money;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.ChangePayPasswordActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.EasySP;
import com.ixvera.healthy.widget.PasswordEditText;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

public class ChangeCodeActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_text_phone)
    TextView tvTextPhone;
    @BindView(R.id.passwordEdt)
    PasswordEditText passwordEdt;
    @BindView(R.id.tv_text_code)
    TextView tvTextCode;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    /**
     * mobile is set once in initView and reused by both requests. captcha is overwritten on each
     * bottom-button tap, just before checkVerification reads it.
     */
    private String mobile,captcha;
    /**
     * Both flags come from intent extras and are false when the caller omits them.
     */
    private boolean isGetPayPass;
    private boolean isPaySet;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_code_z;
    }

    @Override
    protected void initView() {
        isGetPayPass = getIntent().getBooleanExtra("isGetPayPass", false);
        isPaySet = getIntent().getBooleanExtra("isPaySet", false);
        mobile= EasySP.init(this).getString("mobile");
     String str  = CommonUtil.hideId(mobile);
        tvTextPhone.setText(str);

        // A code is requested as soon as the screen is built, without waiting for a tap.
        getVerification();
        setListeners();
    }

    @OnClick({R.id.tv_text_code, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text_code:
                getVerification();
                break;
            case R.id.btn_bottom:
                // captcha must be set before checkVerification runs, because that method reads the
                // field rather than taking a parameter. trim drops surrounding spaces, so an entry
                // of " 1234 " is sent as "1234".
                captcha= passwordEdt.getText().toString().trim();
                Log.e(TAG, "onClick: =======captcha=======" );
                checkVerification();
                break;
        }
    }


    private void setListeners() {


        passwordEdt.setPasswordFullListener(new PasswordEditText.PasswordFullListener() {
            @Override
            public void passwordFull(String psw) {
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
                .addParam("mobile", mobile)
                .addParam("event", "5")//5--交易密码
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Success and server errors both toast the server's msg. Only a network
                        // failure falls back to the local toast_service_error string.
                        ToastUtils.show(mContext, msg);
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
     * 验证验证码
     */
    private void checkVerification() {
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts the same mobile and event as the code request, plus the typed captcha, and lets
        // the server decide whether it matches.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHECK_MESSAGE)
                .addParam("mobile", mobile)
                .addParam("event", "5")//5--交易密码
                .addParam("captcha", captcha)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, msg);
                        // The flow moves on only here: ChangePayPasswordActivity opens with type
                        // 3, and finish removes this screen, so Back does not return to code
                        // entry.
                        Intent intent1 = new Intent(ChangeCodeActivity.this, ChangePayPasswordActivity.class);
                        intent1.putExtra("type", 3);
                        startActivity(intent1);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a rejected code the screen stays open and nothing is cleared, so the
                        // user can retype the code or tap the link for a new one.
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


}
