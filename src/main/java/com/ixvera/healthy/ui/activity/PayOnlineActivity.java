/*
 * Shows the payment summary for one order and lets the user pay by one of four methods: Alipay
 * (payType 1), WeChat (2), account balance (3) or health food stamps (4). initView reads the order
 * id, order type and plate number from the launching intent. getPayData then loads prices and
 * balances, and these decide whether balance and stamps can be chosen and which method is
 * preselected. Alipay and WeChat fetch payment data from the server and hand it to RxPay. Balance
 * and stamps first check for a payment password and open ChangePayPasswordActivity, then send the
 * payment when an isPayPasswordFullPay event carries the password back. Results lead to
 * PayResultActivity with the order type, pay type and order id.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.ImageUtils;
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
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayOnlineActivity extends BaseActivity {
    @BindView(R.id.image_shop_avatar)
    CircleImageView mImageShopAvatar;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_need_price)
    TextView tvNeedPrice;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.iv_check_balance)
    ImageView mIvCheckBalance;
    @BindView(R.id.llyt_balance)
    LinearLayout mLlytBalance;
    @BindView(R.id.tv_balance_no)
    TextView mTvBalanceNo;
    @BindView(R.id.iv_check_food)
    ImageView mIvCheckFood;
    @BindView(R.id.llyt_food)
    LinearLayout mLlytFood;
    @BindView(R.id.tv_food_no)
    TextView mTvFoodNo;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;


    /**
     * Selected method: 0 means none, 1 Alipay, 2 WeChat, 3 balance, 4 stamps; it is also passed on
     * to PayResultActivity.
     */
    private int payType = 0;
    private Intent intent = null;
    private String orderId = "";
    private String plateNo = "";

    /**
     * True means the balance cannot cover pay_price. Both flags start true, so an option stays
     * blocked until getPayData's response shows enough funds.
     */
    private boolean isBalanceNo = true;
    private boolean isFoodNo = true;

    /**
     * Read from the intent extra "type" and -1 when absent; 1 and 2 select different follow-up
     * steps after a successful payment.
     */
    private int orderType = 0;
    private int currentType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_online;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent can receive the
        // password event while this screen is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Both flags are cleared only in getPayData's response, so when this first runs they are
        // still true and both labels stay visible.
        if (!isBalanceNo) {
            mTvBalanceNo.setVisibility(View.GONE);
        }
        if (!isFoodNo) {
            mTvFoodNo.setVisibility(View.GONE);
        }
        // orderId is sent as order_no in every request this screen makes.
        orderId = getIntent().getStringExtra("id");
        orderType = getIntent().getIntExtra("type", -1);
        plateNo = getIntent().getStringExtra("plate_no");
        getPayData();
    }

    /**
     * 获取订单支付基础信息
     */
    private void getPayData() {
        // The loading dialog is dismissed in every callback below, including inside onSuccess
        // before any parsing.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_PAY_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {


                    @Override
                    public void onSuccess(String content, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // need_price is the amount shown as payable; pay_price is shown struck
                            // through beside it and is the figure the funds are checked against.
                            mTvMoney.setText(JSONUtils.getNoteJson(content, "need_price"));

                            tvNeedPrice.setText("¥" + JSONUtils.getNoteJson(content, "pay_price"));
                            // setFlags replaces all of the paint's flags with strike-through alone
                            // rather than adding to the existing ones.
                            tvNeedPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            tvRemark.setText(JSONUtils.getNoteJson(content, "note"));
                            tvTips.setText(JSONUtils.getNoteJson(content, "tips"));
                            mTvShopName.setText(JSONUtils.getNoteJson(content, "restaurant_name"));

                            ImageUtils.getPic(CommonUtil.getUrl(JSONUtils.getNoteJson(content, "restaurant_avatar")), mImageShopAvatar, mContext);
                            String balance = JSONUtils.getNoteJson(content, "money");
                            String health = JSONUtils.getNoteJson(content, "food_stamps");
                            // For example, money "20.00" against pay_price "25.00" shows "(余额不足)"
                            // and isBalanceNo stays true, while money "30" shows "￥30" and unlocks
                            // the balance option. A missing or non-numeric value throws here and
                            // skips the rest of the block.
                            if (Double.valueOf(balance) < Double.valueOf(JSONUtils.getNoteJson(content, "pay_price"))) {
                                mTvBalanceNo.setText("(余额不足)");
                            } else {
                                mTvBalanceNo.setText("￥" + balance);
                                isBalanceNo = false;
                            }
                            // Same test for the food stamps, again against pay_price.
                            if (Double.valueOf(health) < Double.valueOf(JSONUtils.getNoteJson(content, "pay_price"))) {
                                mTvFoodNo.setText("(余额不足)");
                            } else {
                                mTvFoodNo.setText("￥" + health);
                                isFoodNo = false;
                            }
                            // Runs only after both flags are settled, so the default choice
                            // reflects the funds just loaded.
                            setBottomVisible();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's own message for a rejected request.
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
     * 默认选中可用的支付方式
     */
    private void setBottomVisible() {
        // Stamps take precedence over balance when both cover the price. When neither does,
        // payType stays 0 and no icon is checked, so pressing pay asks the user to choose a
        // method.
        if (!isFoodNo) {
            setCircleWU();
            payType = 4;
            mIvCheckFood.setImageResource(R.mipmap.icon_choose_ok);
        } else if (!isBalanceNo) {
            setCircleWU();
            payType = 3;
            mIvCheckBalance.setImageResource(R.mipmap.icon_choose_ok);
        }
    }

    /**
     * Each method row clears every check icon first and then marks its own, so at most one method
     * ever shows as selected.
     */
    @OnClick({R.id.llyt_zfb, R.id.llyt_wx, R.id.llyt_balance, R.id.llyt_food, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_zfb:
                setCircleWU();
                payType = 1;
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_wx:
                setCircleWU();
                payType = 2;
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_balance:
                // A blocked option returns early and leaves payType and the icons unchanged.
                if (isBalanceNo) {
                    showToast("余额不足");
                    return;
                }
                setCircleWU();
                payType = 3;
                mIvCheckBalance.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_food:
                if (isFoodNo) {
                    showToast("健康粮票不足");
                    return;
                }
                setCircleWU();
                payType = 4;
                mIvCheckFood.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.btn_pay:
                if (payType == 1) {//支付宝支付
                    aliPay(orderId);
                } else if (payType == 2) {//微信支付
                    wxPay(orderId);
                } else if (payType == 3 || payType == 4) {//余额支付或健康粮票支付，均需要交易密码
                    getIsSetPayPass(true);
                } else {
                    showToast("请选择支付方式");
                }
                break;
        }
    }


    /**
     * Resets all four method icons to the unchecked image.
     */
    private void setCircleWU() {
        mIvCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckWx.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckBalance.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckFood.setImageResource(R.mipmap.icon_choose_wu);
    }


    /**
     * 判断用户是否设置支付密码
     */
    private void getIsSetPayPass(boolean isDialogShow) {
        // isDialogShow only governs the loading dialog and the error-message toast; the
        // network-failure toast at the end is shown either way.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {


                    @Override
                    public void onSuccess(String content, String msg) {
                        try {
                            if (isDialogShow) {
                                StyledDialogUtils.getInstance().dismissLoading();
                            }
                            // Only the exact string "1" counts as a password being set; any other
                            // value, including a missing field, is treated as not set.
                            boolean isSet = "1".equals(JSONUtils.getNoteJson(content, "is_set"));
                            intent = new Intent(mContext, ChangePayPasswordActivity.class);
                            intent.putExtra("isFromPay", 1);
                            // type is 2 when a password exists and 1 when it does not, so the
                            // password screen can tell entering an existing password apart from
                            // creating one.
                            intent.putExtra("fromType", 2);
                            if (isSet) {//设置了支付密码
                                intent.putExtra("type", 2);
                            } else {//未设置支付密码
                                intent.putExtra("type", 1);
                            }
                            // This screen stays open underneath; the flow resumes in
                            // onMessageEvent.
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isDialogShow) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }

                        if (isDialogShow) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (isDialogShow) {
                            StyledDialogUtils.getInstance().dismissLoading();
                        }
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }


    private void unBandPlate() {
        // The saved order number and plate number are cleared before the request, so they stay
        // cleared even if the request fails.
        MyApplication.mPreferenceProvider.setOrderNo("");
        MyApplication.mPreferenceProvider.setPlateNo("");
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_UNBAND_PLATE);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() != null ? MyApplication.mPreferenceProvider.getToken() : "")
                .addParam("plate_no", plateNo)
                .addParam("order_no", orderId);
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success the result screen opens with isOk true, using the same extras
                        // as dealSuccess.
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        intent.putExtra("type", orderType);
                        intent.putExtra("payType", payType);
                        intent.putExtra("id", orderId);
                        intent.putExtra("isOk", true);
                        startActivity(intent);
                        // Order type 1 closes ChooseMealActivity; every other type posts
                        // User_Order_Is_Pay so subscribers can react to the paid order.
                        if (orderType == 1) {

                            AppManager.getInstance().finishActivity(ChooseMealActivity.class);
                        } else if (orderType == 2) {

                            EventBus.getDefault().post(new MessageEvent(Const.User_Order_Is_Pay));

                        } else {
                            EventBus.getDefault().post(new MessageEvent(Const.User_Order_Is_Pay));

                        }
                        // Finishes only after starting the result screen, so the user lands on the
                        // result rather than on the previous screen.
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only hides the dialog; no message is shown.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }


    /**
     * 健康粮票支付
     */
    private void foodPay(String order_no, String password) {
        // Sends the order number together with the password collected through onMessageEvent.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_FOODPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", order_no)
                .addParam("password", password)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast("支付成功");
                        // dealSuccess handles the follow-up for every method, so all four success
                        // paths end the same way.
                        dealSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A rejected payment opens the result screen with isOk false but leaves
                        // this screen open, so going back allows another attempt.
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        intent.putExtra("type", orderType);
                        intent.putExtra("payType", payType);
                        intent.putExtra("id", order_no);
                        intent.putExtra("isOk", false);
                        startActivity(intent);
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
     * Common success path for all four methods. For order type 1 it pops ChooseMealActivity and
     * calls closeSocket; other types post User_Order_Is_Pay. It then opens PayResultActivity with
     * isOk true and closes this screen.
     */
    private void dealSuccess() {
        if (orderType == 1) {
            ActivityManager.getInstance().popOneActivity(ChooseMealActivity.class);
            closeSocket();
        } else if (orderType == 2) {

                EventBus.getDefault().post(new MessageEvent(Const.User_Order_Is_Pay));

        } else {
            EventBus.getDefault().post(new MessageEvent(Const.User_Order_Is_Pay));

        }
        Intent intent = new Intent(mContext, PayResultActivity.class);
        intent.putExtra("type", orderType);
        intent.putExtra("payType", payType);
        intent.putExtra("id", orderId);
        intent.putExtra("isOk", true);
        // The result screen is started before finish so the transition goes straight to it.
        startActivity(intent);
        finish();
    }

    /**
     * 余额支付
     */
    private void balancePay(String order_no, String password) {
        // Same flow as foodPay, but sent to the balance-payment endpoint.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_BALANCEPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", order_no)
                .addParam("password", password)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast("支付成功");
                        dealSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // As with stamps, a rejected balance payment shows a failed result while
                        // keeping this screen available.
                        Intent intent = new Intent(mContext, PayResultActivity.class);
                        intent.putExtra("type", orderType);
                        intent.putExtra("payType", payType);
                        intent.putExtra("id", order_no);
                        intent.putExtra("isOk", false);
                        startActivity(intent);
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
     * 微信支付
     */
    private void wxPay(String order_no) {
        // The server response body is passed unchanged to RxPay as the WeChat payment request.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_WXPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        RxPay rxPay = new RxPay(mContext);
                        // The outcome is observed on the main thread because the handlers show
                        // toasts and start activities.
                        rxPay.requestWXpay(content)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                            // true means RxPay reported success; false opens a
                                            // failed result but keeps this screen open.
                                            if (aBoolean) {
                                                showToast("支付成功");
                                                dealSuccess();
                                            } else {
                                                showToast("支付失败");
                                                Intent intent = new Intent(mContext, PayResultActivity.class);
                                                intent.putExtra("type", orderType);
                                                intent.putExtra("payType", payType);
                                                intent.putExtra("id", order_no);
                                                intent.putExtra("isOk", false);
                                                startActivity(intent);
                                            }
                                        }
                                        , throwable -> {
                                            // Errors from the payment flow are only logged, and
                                            // the user sees no message.
                                            LogUtils.e("PaymentOrderActivity", "微信支付状态：" + throwable.getMessage());
                                        });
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


    /**
     * 支付宝支付
     */
    private void aliPay(String order_no) {
        // Same shape as wxPay, but requests Alipay payment data and hands it to RxPay's Alipay
        // call.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_ALIPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String content, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        RxPay rxPay = new RxPay(mContext);
                        // The response content is passed through to RxPay as the Alipay order
                        // data.
                        rxPay.requestAlipay(content)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        showToast("支付成功");
                                        dealSuccess();
                                    } else {
                                        showToast("支付失败");
                                        Intent intent = new Intent(mContext, PayResultActivity.class);
                                        intent.putExtra("type", orderType);
                                        intent.putExtra("payType", payType);
                                        intent.putExtra("id", order_no);
                                        intent.putExtra("isOk", false);
                                        startActivity(intent);

                                    }
                                }, throwable -> LogUtils.e("PaymentOrderActivity", "支付宝支付状态：" + throwable.getMessage()));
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
        // Unregistering stops password events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only the password event is acted on. payType chooses the endpoint, and with payType 0, 1
        // or 2 the event is ignored and nothing is sent.
        if (event.type == Const.isPayPasswordFullPay) {//余额或健康粮票支付
            if (payType == 3) {
                // event.label carries the password and is sent with the order id.
                balancePay(orderId, event.label);
            } else if (payType == 4) {
                foodPay(orderId, event.label);
            }
        }
    }
}
