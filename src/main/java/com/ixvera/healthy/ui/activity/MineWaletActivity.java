/*
 * Shows the user's wallet. On setup it posts the stored token to the wallet endpoint, writes the
 * returned cash balance and food-stamp amount into two text views, and fills a RecyclerView with
 * the balance_log records through a SlimAdapter. Taps on the account-binding, recharge, withdraw,
 * food-recharge, record and bill controls open other screens; the three money actions share one
 * screen and are told apart by an int "type" extra. The activity registers with the default
 * EventBus in onCreate, unregisters in onDestroy, and re-runs the wallet request when a
 * withdraw-finished or exchange-finished event arrives.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.bean.WalletRecordBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.money.BillActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineWaletActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_band_account)
    TextView mTvBandAccount;
    @BindView(R.id.rlyt_top)
    RelativeLayout mRlytTop;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_draw)
    TextView mTvDraw;
    @BindView(R.id.tv_food)
    TextView mTvFood;
    @BindView(R.id.tv_look_all)
    TextView mTvLookAll;
    @BindView(R.id.llyt_all)
    LinearLayout mLlytAll;
    @BindView(R.id.rlv_record)
    RecyclerView mRlvRecord;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_food_recharge)
    TextView tvFoodRecharge;
    /**
     * Records shown in the list. getWallet replaces its contents only when the response carries at
     * least one record.
     */
    private List<WalletRecordBean> datas = new ArrayList<>();
    private SlimAdapter slimAdapter;
    /**
     * Reused by every branch of onClick. Each branch overwrites it before startActivity, so no
     * extras carry over between taps.
     */
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_walet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister in onDestroy. While registered, onMessageEvent
        // receives MessageEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        // getWallet only enqueues the request. Its callbacks use mTvBalance, mTvFood and
        // slimAdapter, and slimAdapter is assigned further down in this method.
        getWallet();

        // Sizes the placeholder view at the top to the status bar height so the header content
        // starts below the status bar.
        mViewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        mRlvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        slimAdapter = SlimAdapter.create().register(R.layout.item_wallet_record_content2, new SlimInjector<WalletRecordBean>() {
            @Override
            public void onInject(WalletRecordBean data, IViewInjector injector) {
                injector.with(R.id.tv_record_type, view -> {
                    // Maps the type code to a label: "0" exchange, "1" recharge, "2" meal, "3"
                    // withdrawal, "4" mall purchase, "5" restaurant purchase; any other code sets
                    // no text.
                    if (data.getType().equals("0")) {
                        ((TextView) view).setText("兑换");
                    } else if (data.getType().equals("1")) {
                        ((TextView) view).setText("充值");
                    } else if (data.getType().equals("2")) {
                        ((TextView) view).setText("用餐");
                    } else if (data.getType().equals("3")) {
                        ((TextView) view).setText("提现");
                    } else if (data.getType().equals("4")) {
                        ((TextView) view).setText("商城消费");
                    } else if (data.getType().equals("5")) {
                        ((TextView) view).setText("餐厅消费");
                    }
                }).with(R.id.tv_record_type_name, view -> {
                    ((TextView) view).setText(data.getRemarks() + "");
                }).with(R.id.tv_add_reduce, view -> {
                    ((TextView) view).setText("¥");
                }).text(R.id.tv_record_date, data.getCreatetime()).with(R.id.tv_record_price, new IViewInjector.Action<TextView>() {
                    @Override
                    public void action(TextView view) {
                        // Status "0" marks an outflow, so a record with status "0" and price 20
                        // shows "-20". Every other status, including unknown ones, shows "+20".
                        if (data.getStatus().equals("0")) {
                            view.setText("-" + data.getPrice());
                        } else {
                            view.setText("+" + data.getPrice());
                        }
                    }
                });
            }
        }).attachTo(mRlvRecord);
        // Binds datas to the adapter. getWallet's success callback later refills datas in place
        // and notifies the adapter again.
        slimAdapter.updateData(datas).notifyDataSetChanged();
    }

    /**
     * @Description 获取钱包数据
     */
    private void getWallet() {
        // The loading dialog is dismissed in each of the three callbacks, so every outcome closes
        // it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_WALET_DATA)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Dismissed first so that an exception below, which is caught and only
                            // printed, still leaves the dialog closed.
                            StyledDialogUtils.getInstance().dismissLoading();
                            //现金余额
                            mTvBalance.setText(JSONUtils.getNoteJson(data, "money"));
                            //伙食费
                            mTvFood.setText("" + JSONUtils.getNoteJson(data, "food_stamps"));
                            // Parses the balance_log array into beans. A null or empty result
                            // leaves the previously shown records unchanged instead of clearing
                            // the list.
                            List<WalletRecordBean> dataBean = JSONUtils.parserArray(data, "balance_log", WalletRecordBean.class);
                            if (dataBean != null && dataBean.size() > 0) {
                                datas.clear();
                                datas.addAll(dataBean);
                                slimAdapter.notifyDataSetChanged();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // onError shows the server's message, while onFailure covers transport
                        // errors with a fixed string resource.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        showToast(getString(R.string.toast_service_error));
                    }
                });

    }

    private void setData() {
        for (int i = 0; i < 10; i++) {
            datas.add(new WalletRecordBean());
        }
    }


    /**
     * One handler serves every clickable view bound by the generated binding, and the view id
     * selects the destination.
     */
    @OnClick({R.id.rl_back, R.id.tv_band_account, R.id.tv_recharge, R.id.tv_draw, R.id.llyt_all, R.id.tv_bill, R.id.tv_food_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_band_account://绑定账户
                intent = new Intent(this, BandAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_recharge://充值
                intent = new Intent(this, RechargeOnDrawExchangeActivity.class);
                // The type extra selects the mode of RechargeOnDrawExchangeActivity: 1 here, 2 for
                // withdraw, 4 for food-subsidy recharge.
                intent.putExtra("type", 1);
                startActivity(intent);

                break;
            case R.id.tv_draw://提现
                intent = new Intent(this, RechargeOnDrawExchangeActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.llyt_all://全部记录
                intent = new Intent(this, MalletRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bill://查看账单
                intent = new Intent(this, BillActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_food_recharge://菜补金充值
                intent = new Intent(this, RechargeOnDrawExchangeActivity.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this destroyed activity, whose views the
        // handler's refetch would otherwise update.
        EventBus.getDefault().unregister(this);
    }

    //接收分发事件
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        //提现成功
        if (event.type == Const.WithDraw_Finish) {
            // Both event types trigger the same full reload of balance, food stamps and records.
            getWallet();
        }
        //兑换
        if (event.type == Const.Exchange_Finish) {
            getWallet();
        }
    }
}
