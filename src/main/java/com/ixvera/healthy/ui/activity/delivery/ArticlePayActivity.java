/*
 * Lets the user pick a payment method for a consultation order and carries the payment through.
 * initView reads the order number, payable amount and gold-coin discount from the launching
 * intent. Tapping a method row sets payType and moves the check mark, and the pay button sends
 * order_no and payType to the pay endpoint. For Alipay (2) and WeChat (1) the response string goes
 * to RxPay, and a true result opens ArticlePaySuccActivity. For balance (3) the code asks whether
 * a pay password is set, opens ChangePayPasswordActivity, then waits for a MessageEvent carrying
 * the password before posting the balance payment.
 */
package com.ixvera.healthy.ui.activity.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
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
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 咨询订单
 */
public class ArticlePayActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_check_zfb)
    ImageView ivCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout llytZfb;
    @BindView(R.id.iv_check_wx)
    ImageView ivCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout llytWx;
    @BindView(R.id.tv_balance_no)
    TextView tvBalanceNo;
    @BindView(R.id.iv_check_balance)
    ImageView ivCheckBalance;
    @BindView(R.id.llyt_balance)
    LinearLayout llytBalance;
    @BindView(R.id.btn_pay)
    Button btnPay;

    /**
     * Starts at 2, so Alipay is used unless another row is tapped. The value is sent as "type",
     * picks which branch handles the pay response, and gates onMessageEvent so only a balance
     * payment reacts to the password event.
     */
    private int payType = 2;        //1.微信支付2.支付宝支付3.余额支付
    /**
     * Read from the "order_sn" extra and sent as order_no both to the pay endpoint and to the
     * balance payment; it is null if the extra is absent.
     */
    private String order_sn;
    private boolean isBalanceNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, paired with the unregister in onDestroy, keeps this activity
        // subscribed while the password screen is on top, so the password event can reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_pay_z;
    }

    @Override
    protected void initView() {
        order_sn = getIntent().getStringExtra("order_sn");
        // Absent extras fall back to false and 0, so a plain launch shows an amount of 0.0 and a
        // zero deduction.
        boolean isCoupon = getIntent().getBooleanExtra("isCoupon",false);//是否使用健康金币
        double payable_money = getIntent().getDoubleExtra("payable_money",0);
        String gold = getIntent().getStringExtra("discount_price");
        // Uses Java's double-to-string form, so 30 shows as "30.0" and 12.5 as "12.5".
        tvMoney.setText(payable_money+"");
        // The discount text is taken as sent; if isCoupon is true but discount_price is missing,
        // the string concatenation inserts "null".
        if (isCoupon) tvTips.setText("健康金币已抵扣"+gold+"元");//健康金币
        else tvTips.setText("健康金币已抵扣0元");

    }

    @OnClick({R.id.btn_pay, R.id.llyt_balance, R.id.llyt_zfb, R.id.llyt_wx})
    public void onClick(View view) {
        // Each method row first clears all three icons through setCircleWU and then marks its own,
        // so one check mark is left after any tap. The pay button uses whatever payType is current
        // at that moment.
        switch (view.getId()) {
            case R.id.btn_pay:
                articlePay();
                break;
            case R.id.llyt_balance:
                payType = 3;
                setCircleWU();
                ivCheckBalance.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_wx:
                payType = 1;
                setCircleWU();
                ivCheckWx.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_zfb:
                payType = 2;
                setCircleWU();
                ivCheckZfb.setImageResource(R.mipmap.icon_choose_ok);
                break;
            default:
                break;
        }
    }


    /**
     * Shows a loading dialog and sends a GET request with order_no and type. Every callback
     * dismisses the dialog before doing anything else, so it never stays up after a reply or an
     * I/O failure.
     */
    private void articlePay() {
        StyledDialogUtils.getInstance().loading(ArticlePayActivity.this);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.TO_PAY)
                .addParam("order_no", order_sn)
                .addParam("type", payType)
                .get()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: ======o======" + result);
                        // The response body is passed unchanged to RxPay as the Alipay order
                        // string. observeOn moves the result onto the main thread, which the
                        // toasts and startActivity below need.
                        if (payType == 2) {
                            new RxPay(mContext).requestAlipay(result)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // On true, the success screen opens with state 0 so it
                                            // shows the method and time, and finish() keeps Back
                                            // from returning to this page. On false, only a toast
                                            // appears and the user stays here to retry.
                                            if (aBoolean) {
                                                showToast("支付成功");
                                                Intent intent = new Intent(ArticlePayActivity.this, ArticlePaySuccActivity.class);
                                                intent.putExtra("payState", "支付宝支付");
                                                intent.putExtra("state", 0);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                showToast("支付失败");
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        // SDK errors are only logged, so the user sees no toast
                                        // and the dialog is already gone.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtils.e("PaymentOrderActivity", "支付宝支付状态：" + throwable.getMessage());
                                        }
                                    });
                        } else if (payType == 1) {
                            // Same flow as the Alipay branch, but the result goes to the WeChat
                            // pay request and the success screen gets the WeChat label.
                            new RxPay(mContext).requestWXpay(result)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                showToast("支付成功");
                                                Intent intent = new Intent(ArticlePayActivity.this, ArticlePaySuccActivity.class);
                                                intent.putExtra("payState", "微信支付");
                                                intent.putExtra("state", 0);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                showToast("支付失败");
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LogUtils.e("PaymentOrderActivity", "微信支付状态：" + throwable.getMessage());
                                        }
                                    });
                        } else if (payType == 3){       //余额支付
                            // The balance branch does not use the pay response itself. The first
                            // dialog was dismissed above, and passing true makes the password
                            // check show its own dialog.
                            getIsSetPayPass(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                        // A server-side error shows the server's message, while onFailure below
                        // covers I/O errors with a generic string.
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

    /**
     * 获取是否已设置支付密码
     */

    private void getIsSetPayPass(boolean isShowDialog) {

        // isShowDialog controls the loading dialog and the error toast in onError. onFailure
        // toasts whatever its value is.
        if (isShowDialog) {
            StyledDialogUtils.getInstance().loading(mContext);
        }

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        try {
                            if (isShowDialog) {
                                StyledDialogUtils.getInstance().dismissLoading();
                            }
                            // Only an is_set value of exactly "1" counts as set and opens the
                            // password screen with type 2; any other value, including a missing
                            // key, sends type 1. The dialog is dismissed before parsing, so an
                            // exception caught below leaves no dialog and opens no screen.
                            String falg = JSONUtils.getNoteJson(result, "is_set");
                            boolean isSet = "1".equals(falg);

                            Intent intent = new Intent(mContext, ChangePayPasswordActivity.class);
                            // isFromPay and fromType tell ChangePayPasswordActivity how it was
                            // opened; the password it produces is expected back through
                            // onMessageEvent.
                            intent.putExtra("isFromPay", 1);
                            intent.putExtra("fromType", 2);
                            if (isSet) {
                                intent.putExtra("type", 2);
                            } else {
                                intent.putExtra("type", 1);
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isShowDialog) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                        // The server message is toasted only when the dialog was shown.
                        if (isShowDialog) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isShowDialog) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * 余额支付
     */

    private void balancePay(String order_no, String password) {

        // Posts the token (an empty string if none is stored), order number and password. On
        // success, it shows the same success screen as the other methods with the balance label
        // and closes this page.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_BALANCEPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", order_no)
                .addParam("password", password)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast("支付成功");
                        Intent intent = new Intent(ArticlePayActivity.this, ArticlePaySuccActivity.class);
                        intent.putExtra("payState", "余额支付");
                        intent.putExtra("state", 0);
                        startActivity(intent);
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
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops any further password events from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 输入密码完成
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {

        // Acts only when the event type is Const.isPayPasswordFullPay and balance is still the
        // selected method. The event's label is used as the password, so any other event or method
        // is ignored.
        if (event.type == Const.isPayPasswordFullPay) {
            if (payType == 3) {
                String pay_password = event.label;
                balancePay(order_sn, pay_password);
            }
        }
    }



    /**
     * Sets all three method icons to the unselected image; click handling relies on this reset
     * before it marks the chosen row.
     */
    private void setCircleWU() {
        ivCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
        ivCheckWx.setImageResource(R.mipmap.icon_choose_wu);
        ivCheckBalance.setImageResource(R.mipmap.icon_choose_wu);
    }
}
