/*
 * Shows the payment-settings screen with two entries: one opens ChangePayPasswordActivity with
 * type 2, the other opens ChangeCodeActivity carrying the isPaySet and isGetPayPass flags. Those
 * flags are state shared by the click handler, the network callback in getIsSetPayPass and the
 * EventBus subscriber, so the second entry forwards whatever those last wrote. The activity
 * registers with EventBus in initView and unregisters in onDestroy, which keeps onMessageEvent
 * live only while the screen exists.
 */
package com.ixvera.healthy.ui.activity.money;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.ChangePayPasswordActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeSetActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_change_old)
    SuperTextView tvChangeOld;
    @BindView(R.id.tv_change_phone)
    SuperTextView tvChangePhone;
    /**
     * Becomes true only once the pay-password status request succeeds; nothing in this class sets
     * it back to false.
     */
    private boolean isGetPayPass = false;
    private boolean isPaySet = false;//默认未设置支付密码
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_set_z;
    }

    @Override
    protected void initView() {
        // This must be paired with the unregister in onDestroy; without it onMessageEvent would
        // never receive Pay_Password_Set events.
        EventBus.getDefault().register(this);
    }
    @OnClick({R.id.tv_change_old, R.id.tv_change_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_old: {
                Intent intent = new Intent(this, ChangePayPasswordActivity.class);
                // Always type 2 here, whatever isPaySet holds; only getIsSetPayPass chooses the
                // type from the fetched status.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            }
            case R.id.tv_change_phone:{
                Intent intent = new Intent(this, ChangeCodeActivity.class);
                intent.putExtra("isPaySet", isPaySet);
                intent.putExtra("isGetPayPass", isGetPayPass);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * Posts the stored token, or an empty string when none is stored, to ask whether a pay
     * password is set. With isDialogShow true it also shows a loading dialog and, on a success or
     * error reply, opens ChangePayPasswordActivity; with false it only updates the flags and the
     * row label.
     */
    private void getIsSetPayPass(boolean isDialogShow) {
        if (isDialogShow){
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token",MyApplication.mPreferenceProvider.getToken() == null?"": MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            isGetPayPass = true;
                            if (isDialogShow){
                                StyledDialogUtils.getInstance().dismissLoading();
                            }
                            // Only an is_set value of exactly "1" counts as set; any other value
                            // takes the else branch and relabels the first row to invite setting a
                            // password.
                            if ("1".equals(JSONUtils.getNoteJson(response, "is_set"))){
                                isPaySet = true;
                            }else {
                                isPaySet = false;
                                tvChangeOld.setLeftString("设置支付密码");
                            }
                            if (isDialogShow){
                                Intent intent = new Intent(mContext, ChangePayPasswordActivity.class);
                                // The opened screen gets type 2 when a password exists and type 1
                                // otherwise.
                                if (isPaySet){
                                    intent.putExtra("type",2);
                                }else{
                                    intent.putExtra("type",1);
                                }
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isDialogShow){
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                        if (isDialogShow){
                            // On a server error the type falls back to the last known isPaySet, so
                            // with no earlier success it is 1.
                            Intent intent = new Intent(mContext, ChangePayPasswordActivity.class);
                            if (isPaySet){
                                intent.putExtra("type",2);
                            }else{
                                intent.putExtra("type",1);
                            }
                            startActivity(intent);
                        }
                        if (isDialogShow){
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isDialogShow){
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                        // Unlike the other branches, this toast is shown even when isDialogShow is
                        // false.
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // A Pay_Password_Set event marks the password as set, so the second row forwards true
        // afterwards without a new request.
        if(event.type == Const.Pay_Password_Set){
            isPaySet = true;
        }
    }
}
