/*
 * Drives a numeric pay-password pad through setting, changing or entering a payment password,
 * chosen by the "fromType" and "type" intent extras read in initView. Each time the
 * PasswordEditText reports a full entry, its listener routes the value. setPass collects two
 * matching entries before calling the set or change endpoint. When opened from settings with type
 * 2, checkOldPayPassword must succeed first. When opened from elsewhere with a type other than 1,
 * the entry is posted over EventBus and the screen closes. Fields carry the step state between
 * entries and network callbacks, and EventBus registration spans onCreate to onDestroy.
 */
package com.ixvera.healthy.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.widget.PasswordEditText;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @describe:   设置支付密码 & 修改原支付密码
 *              传递的值 name 为 type ， 1 为设置支付密码   2 是修改支付密码
 *
 */

public class ChangePayPasswordActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_title)
    TextView       mTvTitle;
    @BindView(R.id.tv_text_show)
    TextView       mTvTextShow;
    @BindView(R.id.passwordEdt)
    PasswordEditText mPasswordEdt;
    private InputMethodManager imm;

    /**
     * Read from the "type" extra; when opened from payment, a successful setPayPassword switches
     * it to 2 so the next entry is handed back through EventBus.
     */
    private int passType = 1; //1  init 设置    2.修改原支付密码   3.忘记原支付密码
    /**
     * True while waiting for the first of the two entries; setPass clears it and setInintPass
     * restores it.
     */
    private boolean isFirst = true;// 用这个值 判断是否是第一次设置密码  ， 第二次设置是 第二次密码
    /**
     * Only consulted for fromType 1 with passType 2; checkOldPayPassword success clears it and
     * nothing in this class sets it back to true.
     */
    private boolean isChangePass = true;// 用于判断是否进行下一步 修改支付密码了
    /**
     * Requests send this value, since they only go out after the second entry equals it.
     */
    private String firstPass = "";// 第一个设置的密码
    private String secondPass = "";// 第二个设置的密码
    /**
     * Any value other than 1 takes the payment branch in both initView and the listener.
     */
    private int fromType = 1;// 1 表示从 设置页面跳进来的    2表示从  支付页面跳转过来的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pay_password;
    }

    @Override
    protected void initView() {
        // Both extras default to 1 when absent, so a bare start means "set password from
        // settings".
        fromType = getIntent().getIntExtra("fromType",1);
        passType = getIntent().getIntExtra("type",1);
        Log.e(TAG, "initView: =========fromType========"+fromType);
        Log.e(TAG, "initView: =========passType========"+passType);
        // A passType outside 1 to 3 matches no branch here and leaves the layout's own texts in
        // place.
        if(fromType == 1){
            if(passType==1){
                mTitleBar.tvTitle.setText("设置支付密码");
                mTvTitle.setText("设置密码");
                mTvTextShow.setText("请输入支付密码");
            }else if(passType==2){
                mTitleBar.tvTitle.setText("修改支付密码");
                mTvTitle.setText("修改密码");
                mTvTextShow.setText("请输入支付密码，已验证身份");
            }else if(passType==3){
                mTitleBar.tvTitle.setText("修改支付密码");
                mTvTitle.setText("修改密码");
                mTvTextShow.setText("请输入支付密码，已验证身份");
            }
        }else{
            mTitleBar.tvTitle.setText("请输入支付密码");
            if(passType==1){
                mTvTitle.setText("设置密码");
            }else if(passType==2){
                mTvTitle.setText("支付密码");
            }
            mTvTextShow.setText("请输入支付密码");
        }

       // Called by PasswordEditText each time the pad fills; the branches below map (fromType,
       // passType) to verify, collect or hand back the entry.
       mPasswordEdt.setPasswordFullListener(new PasswordEditText.PasswordFullListener() {
           @Override
           public void passwordFull(String str) {
               if(fromType == 1){
                   if(passType == 1){
                       setPass(str);
                   }else if(passType == 2){// 修改密码  分两步进行修改
                       // While true, the entry is the old password to verify; once the server
                       // accepts it, later entries are the new password.
                       if(isChangePass){
                           // 值是true表示 正在进行检查验证处理
                           checkOldPayPassword(str);
                       }else{
                           // 表示在检查验证已经通过， 进行设置密码判断操作
                           setPass(str);
                       }
                   }else if(passType == 3){
                       setPass(str);
                   }
               }else{
                   // From payment, only type 1 collects a new password; any other type treats the
                   // entry as the password to pay with.
                   if(passType == 1){
                       setPass(str);
                   }else{
                       // An "isFromPay" extra of 1 selects isPayPasswordFullPay; a missing extra
                       // defaults to -1 and selects isPayPasswordFull.
                       if(getIntent().getIntExtra("isFromPay",-1)==1){
                           EventBus.getDefault().post(new MessageEvent(Const.isPayPasswordFullPay, str));
                       }else{
                           EventBus.getDefault().post(new MessageEvent(Const.isPayPasswordFull, str));
                       }

                       // The screen closes right after posting, so whichever subscriber receives
                       // the event must handle the password.
                       finish();
                   }
               }
           }
       });

        // 让EditText能够接收到焦点
        mPasswordEdt.setFocusable(true);
        // Focusable-in-touch-mode is needed before requestFocus can take focus, and the window
        // input mode then keeps the keyboard shown on entry.
        mPasswordEdt.setFocusableInTouchMode(true);
        mPasswordEdt.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //强制输入法弹出
    }

    /**
     * 输入设置支付密码
     * @param str
     */
    private void setPass(String str){
        // Two-entry check: entering 123456 stores it and clears the pad; a second 123456 sends the
        // request, while 654321 shows a mismatch toast and setInintPass starts over.
        if(isFirst){
            firstPass = str;
            isFirst = false;
            mTvTextShow.setText("请再次输入支付密码");
            mPasswordEdt.setText("");
        }else{
            secondPass = str;
            if(!firstPass.equals(str)){ //两次密码不一致
                showToast("支付密码输入前后不一致");
                setInintPass();
            }else{
                // Types 2 and 3 both go to the change endpoint; only type 1 uses the set endpoint.
                if(passType == 1){
                    setPayPassword();
                }else if(passType==2){
                    chagnePayPassword();
                }else if(passType==3){
                    chagnePayPassword();
                }

            }
        }
    }

    // 修改密码
    private void chagnePayPassword() {
        // The loading dialog is dismissed in every outcome; success toasts the server message and
        // closes, while error or failure only toasts and keeps the pad open.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_CHANGE_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken()==null?"" :MyApplication.mPreferenceProvider.getToken())
                .addParam("password", firstPass)//两次密码是一致的
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String bean, String message) {
                        // The try guards UI calls that may run after the activity is gone.
                        try{
                            StyledDialogUtils.getInstance().dismissLoading();
                            showToast(message);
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

    // 设置密码
    private void setPayPassword() {
        // Sends firstPass to the set endpoint; error and failure only toast, leaving the two-entry
        // state as it was.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_SET_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken()==null?"" :MyApplication.mPreferenceProvider.getToken())
                .addParam("password", firstPass)//两次密码是一致的
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String bean, String message) {
                        try{
                            StyledDialogUtils.getInstance().dismissLoading();
                            showToast(message);
                            // From settings, it broadcasts Pay_Password_Set and closes. Otherwise
                            // it stays open, sets passType to 2 and clears the pad, so the next
                            // full entry goes to the EventBus branch instead of setPass.
                            if(fromType == 1){
                                EventBus.getDefault().post(new MessageEvent(Const.Pay_Password_Set));
                                finish();
                            }else{
                                mTvTitle.setText("支付密码");
                                mTvTextShow.setText("请输入支付密码");
                                passType = 2;
                                mPasswordEdt.setText("");
                            }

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
     * Used on a mismatch; it does not touch isChangePass, so a change flow stays past the
     * old-password check.
     */
    private void setInintPass(){
        mTvTextShow.setText("请重新输入支付密码");
        isFirst = true;
        firstPass = "";
        secondPass  = "";
        mPasswordEdt.setText("");
    }

    // 检查原来的密码是否正确  修改密码的时候，
    private void checkOldPayPassword(String pas) {

        // Sends the entry as typed. On success, isChangePass becomes false and the prompt asks for
        // the new password; on error or failure the pad is cleared and isChangePass stays true, so
        // the next entry is checked again.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_CHECK_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken()==null?"" :MyApplication.mPreferenceProvider.getToken())
                .addParam("password", pas)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String bean, String message) {
                        try{
                            StyledDialogUtils.getInstance().dismissLoading();
                            isChangePass = false;
                            mTvTextShow.setText("请设置新的支付密码");
                            mPasswordEdt.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPasswordEdt.setText("");
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mPasswordEdt.setText("");
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this instance when the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The empty handler gives the class a subscriber method, which EventBus requires for register
     * to succeed.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }
}
