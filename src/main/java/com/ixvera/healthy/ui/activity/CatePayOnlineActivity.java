/*
 * Runs the payment screen for a catering order. It reads the order number and options from the
 * launching Intent, then asks the server which payment methods apply, and only after that succeeds
 * fetches the price, balance and health food stamp amounts. From these it shows the matching rows
 * and preselects stamps or balance. A tapped row stores its code in payType and moves the single
 * check mark. The pay button either hands a server response to RxPay for the WeChat or Alipay app,
 * or, for balance and stamps, opens the pay password screen and waits for a MessageEvent carrying
 * the password before posting the payment. Outcomes go to CatePayResultActivity, and only a
 * success also finishes this screen.
 */
package com.ixvera.healthy.ui.activity;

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
import com.ixvera.healthy.bean.PayTypeBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 餐饮支付方式页面
 */

public class CatePayOnlineActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.image_shop_avatar)
    CircleImageView mImageShopAvatar;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_need_price)
    TextView tvNeedPrice;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    /**
     * Each payment row and its divider line is made visible only when getPayType's response lists
     * that method, so a method the server omits has no row to tap.
     */
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.view_line_wx)
    View viewLineWx;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.view_line_zfb)
    View viewLineZfb;
    @BindView(R.id.iv_check_balance)
    ImageView mIvCheckBalance;
    @BindView(R.id.llyt_balance)
    LinearLayout mLlytBalance;
    @BindView(R.id.view_line_yue)
    View viewLineYue;
    @BindView(R.id.iv_check_food)
    ImageView mIvCheckFood;
    @BindView(R.id.llyt_food)
    LinearLayout mLlytFood;
    @BindView(R.id.view_line_food)
    View viewLineFood;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    /**
     * Filled in getPayData with either the balance amount or an insufficiency notice, depending on
     * how the balance compares with pay_price.
     */
    @BindView(R.id.tv_balance_no)
    TextView mTvBalanceNo;
    @BindView(R.id.tv_food_no)
    TextView mTvFoodNo;
    //支付方式
    private int payType = 0;//1：支付宝2：微信；3.余额；4.健康粮票；
    /**
     * Holds the Intent built in getIsSetPayPass; the payment result screens use local Intents
     * instead.
     */
    private Intent intent = null;
    /**
     * Taken from the "id" extra in initView and sent as order_no with every request on this
     * screen.
     */
    private String orderId = "";
    private String plateNo = "";
    /**
     * Stays true until getPayType's response lists code "3". It gates the balance row's click and
     * the default choice in setBottomVisible, while the amount comparison in getPayData only
     * changes label text.
     */
    private boolean isBalanceNo = true;
    /**
     * Same rule as isBalanceNo, cleared when the response lists code "4" for health food stamps.
     */
    private boolean isFoodNo = true;
    /**
     * Read from the "type" extra with default -1 and passed unchanged to CatePayResultActivity as
     * "type".
     */
    private int orderType = 0;
    private int currentType = 1;
    /**
     * Read from the "pay_type" extra with default 0; it only picks the type parameter of the
     * method-list request.
     */
    private int intentPayType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; while registered, onMessageEvent receives the
        // password event that completes balance or stamp payments.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        if (!isBalanceNo) {
            mTvBalanceNo.setVisibility(View.GONE);
        }
        if (!isFoodNo) {
            mTvFoodNo.setVisibility(View.GONE);
        }
        // The extras are read before getPayType because every request built afterwards sends
        // orderId.
        orderId = getIntent().getStringExtra("id");
        orderType = getIntent().getIntExtra("type", -1);
        intentPayType = getIntent().getIntExtra("pay_type", 0);
        plateNo = getIntent().getStringExtra("plate_no");

        // For example, a pay_type extra of 2 requests the method list with type "1", while any
        // other value, including the default 0 for a missing extra, requests type "2".
        if (intentPayType == 2) {
            getPayType("1");
        } else {
            getPayType("2");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_pay_online;
    }

    /**
     * Shows a loading dialog and posts type and order_no to PAY_TYPE. The reply is a list of
     * PayTypeBean, and it decides which rows appear and which balance flags clear. The next load,
     * getPayData, starts only from the success callback, so the two requests always run in that
     * order.
     */
    private void getPayType(String type) {
        StyledDialogUtils.getInstance().loading(mContext);
        Log.e(TAG, "getPayType: ======type======" + type);
        Log.e(TAG, "getPayType: ======orderId======" + orderId);
        // A null token is sent as an empty string rather than being left out.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY_TYPE)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", type)
                .addParam("order_no", orderId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Log.e(TAG, "onSuccess: =======getPayType========" + response);
                        // The response body is parsed as a JSON array; a null or empty result
                        // leaves every row in its initial state, but getPayData still runs.
                        List<PayTypeBean> payTypeBeans =
                                JSONUtils.jsonString2Beans(response, PayTypeBean.class);
                        if (payTypeBeans != null && payTypeBeans.size() > 0) {
                            for (PayTypeBean payTypeBean : payTypeBeans) {
                                // Codes map to rows as "1" WeChat, "2" Alipay, "3" balance and "4"
                                // food stamps; any other code is ignored.
                                if (payTypeBean.getPay_type().equals("1")) {
                                    mLlytWx.setVisibility(View.VISIBLE);
                                    viewLineWx.setVisibility(View.VISIBLE);
                                } else if (payTypeBean.getPay_type().equals("2")) {
                                    mLlytZfb.setVisibility(View.VISIBLE);
                                    viewLineZfb.setVisibility(View.VISIBLE);
                                } else if (payTypeBean.getPay_type().equals("3")) {
                                    mLlytBalance.setVisibility(View.VISIBLE);
                                    viewLineYue.setVisibility(View.VISIBLE);
                                    isBalanceNo = false;
                                } else if (payTypeBean.getPay_type().equals("4")) {
                                    mLlytFood.setVisibility(View.VISIBLE);
                                    viewLineFood.setVisibility(View.VISIBLE);
                                    isFoodNo = false;
                                }

                            }
                        }
                        // Called only on success, so after an error or network failure the price
                        // never loads and no method is preselected.
                        getPayData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Posts order_no to PAY_MESSAGE and reads pay_price, money and food_stamps from the reply. It
     * fills the price and the two amount labels, then applies the default selection.
     */
    private void getPayData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY_MESSAGE)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            mTvMoney.setText(JSONUtils.getNoteJson(response, "pay_price"));
                            String balance = JSONUtils.getNoteJson(response, "money");
                            String foot = JSONUtils.getNoteJson(response, "food_stamps");
                            Log.e("22", "=====balance======" + balance);
                            Log.e("22", "=====foot======" + foot);
                            Log.e("22", "=====pay_price======" + JSONUtils.getNoteJson(response, "pay_price"));
                            // For example, money "30.00" against pay_price "25.50" shows ￥30.00,
                            // while money "20.00" shows the insufficient text; the choice affects
                            // only the label.
                            if (Double.valueOf(balance) >= Double.valueOf(JSONUtils.getNoteJson(response, "pay_price"))) {
                                mTvBalanceNo.setText("￥" + balance);
                            } else {
                                mTvBalanceNo.setText("(余额不足)");
                            }
                            if (Double.valueOf(foot) >= Double.valueOf(JSONUtils.getNoteJson(response, "pay_price"))) {
                                mTvFoodNo.setText("￥" + foot);
                            } else {
                                mTvFoodNo.setText("(余额不足)");
                            }
                            // Runs after getPayType has set isBalanceNo and isFoodNo, so the
                            // default selection reflects the listed methods.
                            setBottomVisible();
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
     * Preselects food stamps if that method was listed, otherwise balance if listed. With neither,
     * payType stays 0 until the user taps a row.
     */
    private void setBottomVisible() {
        if (!isFoodNo) {//健康粮票可用时优先用健康粮票
            setCircleWU();
            payType = 4;
            mIvCheckFood.setImageResource(R.mipmap.icon_choose_ok);
        } else if (!isBalanceNo) {//没有健康粮票有余额用余额
            setCircleWU();
            payType = 3;
            mIvCheckBalance.setImageResource(R.mipmap.icon_choose_ok);
        }

    }

    /**
     * Row taps store a payment code and move the check mark; the pay button dispatches on the
     * stored code.
     */
    @OnClick({R.id.llyt_wx, R.id.llyt_zfb, R.id.llyt_balance, R.id.btn_pay, R.id.llyt_food})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_wx:
                // Every icon is cleared first so exactly one row shows the chosen mark.
                setCircleWU();
                payType = 2;
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_zfb:
                setCircleWU();
                payType = 1;
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.llyt_balance:
                // Balance was not among the listed methods, so the tap only shows a toast and the
                // earlier selection and payType are kept.
                if (isBalanceNo) {
                    showToast("余额不足");
                    return;
                }
                setCircleWU();
                payType = 3;
                mIvCheckBalance.setImageResource(R.mipmap.icon_choose_ok);
                break;
            case R.id.btn_pay:
                // When CommonUtil.isFastClickT returns false the tap is dropped, so a quick second
                // press does not start a second payment request.
                if (!CommonUtil.isFastClickT()) {
                    return;
                }
                // payType 3 or 4 goes to the password flow. A payType of 0, when nothing is
                // selected, only shows a toast. No money moves on the password path until
                // onMessageEvent fires.
                if (payType == 1) {
                    aliPay(orderId);
                } else if (payType == 2) {
                    wxPay(orderId);
                } else if (payType == 3 || payType == 4) {
                    getIsSetPayPass(true);
                } else {
                    showToast("请选择支付方式");
                }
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
        }
    }


    /**
     * Resets all four check icons to the unchosen image; callers then mark the single chosen row.
     */
    private void setCircleWU() {
        mIvCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckWx.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckBalance.setImageResource(R.mipmap.icon_choose_wu);
        mIvCheckFood.setImageResource(R.mipmap.icon_choose_wu);
    }


    /**
     * 判断是否设置支付密码
     */
    private void getIsSetPayPass(final boolean isDialogShow) {
        // isDialogShow controls both the loading dialog and the error toast; the pay button passes
        // true.
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(mContext);
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_USER_IS_SET_PAY_PASSWORD)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                try {
                    if (isDialogShow) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                    //0:未设置 1:已设置
                    boolean isSet = "1".equals(JSONUtils.getNoteJson(response, "is_set")) ? true : false;
                    // The password screen opens with type 2 when is_set is "1", and with type 1
                    // for any other value, including a missing field.
                    intent = new Intent(mContext, ChangePayPasswordActivity.class);
                    intent.putExtra("isFromPay", 1);
                    intent.putExtra("fromType", 2);
                    if (isSet) {
                        intent.putExtra("type", 2);//修改支付密码，1为设置新密码，2为修改密码
                    } else {
                        intent.putExtra("type", 1);//修改支付密码，1为设置新密码，2为修改密码
                    }

                    // Payment does not continue here; it resumes when onMessageEvent receives the
                    // password.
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
                // Unlike onError, a network failure shows its toast even when isDialogShow is
                // false.
                showToast(getString(R.string.toast_service_error));
            }
        });
    }

    /**
     * 健康粮票支付
     *
     * @param order_no
     */
    private void foodPay(final String order_no, String pwd) {
        // Posts type 4 with the order number and the password from the event to PAY.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", 4)
                .addParam("order_no", order_no)
                .addParam("password", pwd)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast("支付成功");
                        dealSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error opens the failed result screen but does not finish this
                        // one, so going back returns here with the selection intact.
                        StyledDialogUtils.getInstance().dismissLoading();
                        Intent intent = new Intent(mContext, CatePayResultActivity.class);
                        intent.putExtra("type", orderType);
                        intent.putExtra("payType", payType);//支付方式
                        intent.putExtra("id", order_no);//订单号
                        intent.putExtra("isOk", false);// 是否成功
                        startActivity(intent);
                        ToastUtils.show(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only shows a toast; no result screen opens and the
                        // user can press pay again.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtils.show(mContext, mContext.getString(R.string.toast_service_error));
                    }
                });
    }

    /**
     * Opens the result screen with isOk true for orderId, then finishes this screen so back does
     * not return to a paid order.
     */
    private void dealSuccess() {
        Intent intent = new Intent(mContext, CatePayResultActivity.class);
        intent.putExtra("type", orderType);
        intent.putExtra("payType", payType);//支付方式
        intent.putExtra("id", orderId);//订单号
        intent.putExtra("isOk", true);// 是否成功
        startActivity(intent);
        finish();
    }

    /**
     * 余额支付
     *
     * @param order_no
     */
    private void balancePay(final String order_no, String pwd) {
        // Same flow as foodPay but posts type 3; callers pass orderId, so success and error report
        // the same order.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", 3)
                .addParam("order_no", order_no)
                .addParam("password", pwd)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast("支付成功");
                        dealSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        Intent intent = new Intent(mContext, CatePayResultActivity.class);
                        intent.putExtra("type", orderType);
                        intent.putExtra("payType", payType);//支付方式
                        intent.putExtra("id", order_no);//订单号
                        intent.putExtra("isOk", false);// 是否成功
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


    /***
     * 微信支付
     * @param orderNo
     */
    private void wxPay(final String orderNo) {
        // Posts type 1 without a password. The success body is passed unchanged to
        // RxPay.requestWXpay, which reports a Boolean outcome on the main thread.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", 1)
                .addParam("order_no", orderNo)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        new RxPay(mContext)
                                .requestWXpay(response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // True goes through dealSuccess; false opens the failed
                                        // result screen and keeps this one open.
                                        if (aBoolean) {
                                            showToast("支付成功");
                                            dealSuccess();
                                        } else {
                                            showToast("支付失败");
                                            Intent intent = new Intent(mContext, CatePayResultActivity.class);
                                            intent.putExtra("type", orderType);
                                            intent.putExtra("payType", payType);//支付方式
                                            intent.putExtra("id", orderNo);//订单号
                                            intent.putExtra("isOk", false);// 是否成功
                                            startActivity(intent);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // An error from the payment stream is only logged: no
                                        // toast and no result screen, and the loading dialog is
                                        // already gone.
                                        LogUtils.e("PaymentOrderActivity", "微信支付状态：" + throwable.getMessage());
                                    }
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
     *
     * @param orderNo 订单号
     */
    private void aliPay(final String orderNo) {
        // Posts type 2 without a password and passes the success body to RxPay.requestAlipay, with
        // the same success and failure handling as wxPay.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.PAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", 2)
                .addParam("order_no", orderNo)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        new RxPay(mContext)
                                .requestAlipay(response)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            showToast("支付成功");
                                            dealSuccess();
                                        } else {
                                            showToast("支付失败");
                                            Intent intent = new Intent(mContext, CatePayResultActivity.class);
                                            intent.putExtra("type", orderType);
                                            intent.putExtra("payType", payType);//支付方式
                                            intent.putExtra("id", orderNo);//订单号
                                            intent.putExtra("isOk", false);// 是否成功
                                            startActivity(intent);
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // As in wxPay, a stream error is only logged and the user
                                        // stays on this screen.
                                        LogUtils.e("PaymentOrderActivity", "支付宝支付状态：" + throwable.getMessage());
                                    }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the destroyed activity from receiving further password events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessageEvent(MessageEvent message) {
        // Only password events of type Const.isPayPasswordFullPay that pass isFastClickT are
        // handled; the password is read from message.label.
        if (message.type == Const.isPayPasswordFullPay && CommonUtil.isFastClickT()) {
            // payType at the moment the event arrives picks the request; any other value ignores
            // the event.
            if (payType == 3) {
                balancePay(orderId, message.label);
            } else if (payType == 4) {
                foodPay(orderId, message.label);
            }
        }
    }
}
