/*
 * Drives one screen that serves four money flows, chosen by the launching intent's integer extra
 * "type": balance recharge (1), withdrawal (2), exchange (3) and food-stamp recharge (4). initView
 * shows the matching views and, for withdrawal and exchange, fetches the current balance into the
 * shared field account. The submit branch of onClick validates the input and dispatches to
 * recharge, drawData or exchange. Recharge creates an order and then pays it through RxPay with
 * WeChat or Alipay, as payType says; withdrawal first fetches an account id and only then posts
 * the withdrawal. The activity stays registered on EventBus from onCreate to onDestroy, so
 * account-binding events can refresh which payout channels are shown.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.MyWatcher;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.cuieney.sdk.rxpay.RxPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Single activity whose visible sections, texts and submit behaviour all depend on the mode held
 * in type; the views below are injected by ButterKnife from the layout returned by getLayoutId.
 */
public class RechargeOnDrawExchangeActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_type_show)
    TextView mTvTypeShow;
    @BindView(R.id.edt_input_money)
    EditText mEdtInputMoney;
    @BindView(R.id.tv_balance_type)
    TextView mTvBalanceType;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.view_wx)
    View mViewWx;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.view_zfb)
    View mViewZfb;
    @BindView(R.id.llyt_recharge_draw)
    LinearLayout mLlytRechargeDraw;
    @BindView(R.id.view_recharge)
    View mViewRecharge;
    @BindView(R.id.btn_choose_subit)
    Button mBtnChooseSubit;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_all_type)
    TextView mTvAllType;
    @BindView(R.id.llyt_exchange)
    LinearLayout mLlytExchange;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.llyt_exchange_draw)
    LinearLayout mLlytExchangeDraw;
    @BindView(R.id.tv_xuan_type)
    TextView mTvXuanType;

    /**
     * Mode of the screen, read once from the intent in initView; the default of 1 also applies
     * when the extra is absent. Every branch in initView and onClick keys off this value.
     */
    private int type = 1;//1为充值，2为提现，3为兑换,4为充值粮票
    /**
     * Set only by tapping the WeChat or Alipay row. It stays 0 until then, which blocks submit in
     * modes 1, 2 and 4. recharge sends it as pay_way, and drawData maps it to the server's type
     * code.
     */
    private int payType = 0;//0：未选择；1微信；2支付宝；
    /**
     * Flags filled from the withdraw-data response or from binding events; setShow uses them to
     * hide payout rows for accounts that are not bound.
     */
    private boolean wx_bind_account = false;
    private boolean zfb_bind_account = false;
    /**
     * Balance parsed from the server response, or 0 if it never arrives. The 'all' shortcut uses
     * it, and drawData and exchange refuse to submit while it is 0.
     */
    private double account = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any binding screen can post an event; it is balanced by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Only modes 2 and 3 start a network request here, because only they need a balance; modes
        // 1 and 4 differ just in their texts.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mTitleBar.tvTitle.setText("充值");
            mTvTypeShow.setText("充值金额");
            mViewRecharge.setVisibility(View.VISIBLE);
            mLlytRechargeDraw.setVisibility(View.VISIBLE);
            mEdtInputMoney.setHint("请输入充值金额");
        } else if (type == 2) {
            // The request is asynchronous, so the balance text is set to "0" below and is
            // overwritten when the response arrives.
            getDrawData();
            mTitleBar.tvTitle.setText("提现");
            mTvTypeShow.setText("提现金额");
            mLlytRechargeDraw.setVisibility(View.VISIBLE);
            mLlytExchangeDraw.setVisibility(View.VISIBLE);
            mTvBalanceType.setText("当前余额");
            mTvBalance.setText("0");
            mTvAllType.setText("全部提现");
            // The watcher is attached only in modes 2 and 3, so the recharge modes accept the
            // input without it.
            mEdtInputMoney.addTextChangedListener(new MyWatcher(5, 0));
        } else if (type == 3) {
            getExchangeData();
            mTitleBar.tvTitle.setText("兑换");
            mTvTypeShow.setText("兑换数量");
            mLlytExchange.setVisibility(View.VISIBLE);
            mLlytExchangeDraw.setVisibility(View.VISIBLE);
            mTvBalanceType.setText("剩余数量");
            mTvBalance.setText("0");
            mTvAllType.setText("全部兑换");
            mEdtInputMoney.addTextChangedListener(new MyWatcher(3, 0));
            mEdtInputMoney.setHint("请输入兑换金额");
        } else if (type == 4) {
            mTitleBar.tvTitle.setText("充值");
            mTvTypeShow.setText("充值粮票");
            mViewRecharge.setVisibility(View.VISIBLE);
            mLlytRechargeDraw.setVisibility(View.VISIBLE);
            mEdtInputMoney.setHint("请输入充值粮票");
        }
    }

    private void getExchangeData() {
        StyledDialogUtils.getInstance().loading(mContext);
        // A null stored token is sent as an empty string rather than skipped; every request in
        // this class follows the same pattern.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_EXCHANGE_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String response, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    // The balance is parsed only when the food_stamps node is non-empty. Otherwise
                    // the text shows "0" and account keeps its previous value, 0 on first load. A
                    // non-numeric value throws inside the try, is only printed, and the rule text
                    // below is then never set.
                    if (!TextUtils.isEmpty(JSONUtils.getNoteJson(response, "food_stamps"))){
                        mTvBalance.setText(JSONUtils.getNoteJson(response, "food_stamps"));
                        account = Double.valueOf(mTvBalance.getText().toString().trim());
                    } else {
                        mTvBalance.setText("0");
                    }
                    // Turns simple paragraph HTML into plain lines, for example "<p>a</p><p>b</p>"
                    // becomes "a\nb\n". Other tags pass through unchanged.
                    String content = JSONUtils.getNoteJson(response, "content").replaceAll("<p>", "").replaceAll("</p>", "\n");
                    mTvRule.setText(content);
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

    private void getDrawData() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_GET_WITHDRAW_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String response, String msg) {
                try {
                    StyledDialogUtils.getInstance().dismissLoading();
                    // Unlike the exchange request there is no empty check here, so an empty or
                    // non-numeric money node makes Double.valueOf throw, which skips setShow and
                    // leaves both payout rows as the layout defines them.
                    mTvBalance.setText(JSONUtils.getNoteJson(response, "money"));
                    account = Double.valueOf(mTvBalance.getText().toString().trim());
                    // Only the exact string "1" counts as bound. Anything else leaves the flag
                    // untouched rather than resetting it, so a flag already set by an event
                    // survives.
                    if ("1".equals(JSONUtils.getNoteJson(response, "wx_bind_account"))) {
                        wx_bind_account = true;
                    }
                    if ("1".equals(JSONUtils.getNoteJson(response, "zfb_bind_account"))) {
                        zfb_bind_account = true;
                    }
                    setShow();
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
     * Makes the payout rows match the bind flags. With neither account bound it shows common
     * dialog 6 and returns before touching any row. The dialog's confirm opens BandAccountActivity
     * to bind one, and its back action closes this screen.
     */
    private void setShow() {
        if (!wx_bind_account && !zfb_bind_account) {
            PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 6, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    startActivity(new Intent(mContext, BandAccountActivity.class));
                }

                @Override
                public void doBack() {
                    finish();
                }
            });
            // This early return means the rows keep their earlier visibility while no account is
            // bound; onMessageEvent calls this method again after a bind.
            return;
        }
        // Each channel's row and its divider view are toggled together, so the two stay
        // consistent.
        if (!wx_bind_account) {
            mLlytWx.setVisibility(View.GONE);
            mViewWx.setVisibility(View.GONE);
        } else {
            mLlytWx.setVisibility(View.VISIBLE);
            mViewWx.setVisibility(View.VISIBLE);
        }
        if (!zfb_bind_account) {
            mLlytZfb.setVisibility(View.GONE);
            mViewZfb.setVisibility(View.GONE);
        } else {
            mLlytZfb.setVisibility(View.VISIBLE);
            mViewZfb.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_on_draw_exchange;
    }


    @OnClick({R.id.btn_choose_subit, R.id.llyt_wx, R.id.llyt_zfb, R.id.tv_all_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_subit:
                // Empty input is caught first, so none of the later branches needs to handle an
                // empty string.
                if ((!TextUtils.isEmpty(mEdtInputMoney.getText().toString()))) {
                    // Exchange needs no pay channel, so only modes 1, 2 and 4 require a selected
                    // payType.
                    if (payType == 0 && type != 3) {
                        if (type == 1) {
                            showToast("请选择充值方式");
                        } else if (type == 2) {
                            showToast("请选择提现方式");
                        } else if (type == 4) {
                            showToast("请选择充值方式");
                        }
                        return;
                    }
                    if (type == 1 || type == 4) {
                        recharge();
                    } else if (type == 2) {
                        drawData();
                    } else if (type == 3) {
                        // Exchange amounts above 100 are refused here, before exchange runs its
                        // own balance and multiple-of-5 checks.
                        if (!TextUtils.isEmpty(mEdtInputMoney.getText().toString()) && Double.valueOf(mEdtInputMoney.getText().toString()) > 100) {
                            showToast("每天最多提现100元粮票哦");
                            return;
                        }
                        exchange();
                    }

                } else {
                    if (type == 1) {
                        showToast("请输入充值金额");
                    } else if (type == 2) {
                        showToast("请输入提现金额");
                    } else if (type == 3) {
                        showToast("请输入兑换数量");
                    } else if (type == 4) {
                        showToast("请输入充值粮票");
                    }
                }

                break;
            case R.id.llyt_wx:
                // Selecting a channel sets payType and swaps the two check icons, so only one
                // channel ever looks selected.
                payType = 1;
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_ok);
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.llyt_zfb:
                payType = 2;
                mIvCheckZfb.setImageResource(R.mipmap.icon_choose_ok);
                mIvCheckWx.setImageResource(R.mipmap.icon_choose_wu);
                break;
            case R.id.tv_all_type:
                if (type == 2) {
                    // For withdrawal the balance is truncated, not rounded. For example, account
                    // 37.9 fills in "37".
                    mEdtInputMoney.setText("" + (int) account);
                } else {
                    // For other modes, including the exchange mode that shows this control, the
                    // balance is cast to int first and then floored to a multiple of 5, capped at
                    // 100. For example, 37.9 gives 37, then 37/5 = 7, then 7*5 = 35; any balance
                    // of 100 or more gives "100". This matches the checks that exchange and the
                    // submit branch enforce.
                    if (account < 100 ){
                        mEdtInputMoney.setText(""+((int)account/5)*5);
                    } else {
                        mEdtInputMoney.setText("100");
                    }
                }

                break;
        }
    }

    /**
     * 兑换
     */
    private void exchange() {
        // Checked against the cached balance, so it reflects whatever the last exchange-data
        // response set.
        if (account == 0) {
            showToast("您的粮票余额为0");
            return;
        }
        // The amount must parse as an integer and be a non-zero multiple of 5. For example, "15"
        // passes while "12" and "0" are rejected.
        if (Integer.valueOf(mEdtInputMoney.getText().toString().trim()) % 5 != 0 || mEdtInputMoney.getText().toString().equals("0")) {
            showToast("需输入5的倍数且不能输入0");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_EXCHANGE_FOOD);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("money", mEdtInputMoney.getText().toString().trim());
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                // A successful exchange posts Exchange_Finish so other subscribers can refresh,
                // then closes the screen.
                EventBus.getDefault().post(new MessageEvent(Const.Exchange_Finish));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    /**
     * 提现
     */
    private void drawData() {
        if (account == 0) {
            showToast("您的当前余额为0");
            return;
        }
        // Only the literal text "0" is rejected here; the balance check above uses the cached
        // account, not the entered amount.
        if (mEdtInputMoney.getText().toString().equals("0")) {
            showToast("提现金额要大于0");
            return;
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.APP_GET_WITHDRAW_ID);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken());
        // The server's type code is "2" when WeChat is selected and "1" otherwise, which includes
        // Alipay.
        if (payType == 1) {
            builder.addParam("type", "2");
        } else {
            builder.addParam("type", "1");
        }
        builder
                .post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                // The loading dialog shown above stays up across this hop; it is dismissed only
                // when draw's request ends. A failure in the first step dismisses it without a
                // toast.
                String id = JSONUtils.getNoteJson(json, "id");
                draw(id);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Second step of withdrawal. It posts the entered amount together with the account id returned
     * by the first request, and on success posts WithDraw_Finish and closes the screen.
     */
    private void draw(String id) {
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(NetUrlUtils.USER_WITHDRAW);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("money", mEdtInputMoney.getText().toString().trim())
                .addParam("account_id", id);
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                EventBus.getDefault().post(new MessageEvent(Const.WithDraw_Finish));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }


    /**
     * 充值
     */
    private void recharge() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        // The same endpoint serves both recharge modes; order_type carries the mode (1 or 4) and
        // pay_way carries payType (1 or 2).
        builder.url(NetUrlUtils.USER_MONEY_RECHARGE);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("money", mEdtInputMoney.getText().toString().trim())
                .addParam("pay_way", payType)
                .addParam("order_type", type);
        builder.post().build().enqueue(this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                // The loading dialog is not dismissed here. The chosen pay method shows it again
                // and dismisses it when its own request ends.
                String orderNo = JSONUtils.getNoteJson(json, "order_no");
                // Any payType other than 1 goes to Alipay; submit has already rejected 0 in these
                // modes.
                if (payType == 1) {
                    payWx(orderNo);
                } else {
                    payAli(orderNo);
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
            }
        });
    }

    /**
     * 支付
     */
    private void payAli(String orderNo) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_ALIPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String response, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                RxPay rxPay = new RxPay(mContext);
                rxPay.requestAlipay(response)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    showToast("支付成功");
                                    EventBus.getDefault().post(new MessageEvent(Const.WithDraw_Finish));
                                    finish();
                                } else {
                                    showToast("支付失败");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors raised by the payment SDK are only logged, so the user
                                // sees no toast and the screen stays open.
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

    /**
     * Same flow as payAli but with the WeChat endpoint, where the raw response is passed to
     * requestWXpay. Success posts the same WithDraw_Finish event before closing.
     */
    private void payWx(String orderNo) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_WXPAY)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderNo)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {

            @Override
            public void onSuccess(String response, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                RxPay rxPay = new RxPay(mContext);
                rxPay.requestWXpay(response)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    showToast("支付成功");
                                    EventBus.getDefault().post(new MessageEvent(Const.WithDraw_Finish));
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
        // Unregistering after super.onDestroy keeps the bus from holding this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Receives binding events from other screens. Each event marks one channel as bound and reruns
     * setShow, so the newly bound row becomes visible without refetching withdraw data.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Both checks run independently and neither flag is ever cleared here, so the set of
        // visible rows can only grow during the activity's life.
        if (event.type == Const.Band_ZFB) {
            zfb_bind_account = true;
            setShow();
        }
        if (event.type == Const.Band_Wx) {
            wx_bind_account = true;
            setShow();
        }
    }
}
