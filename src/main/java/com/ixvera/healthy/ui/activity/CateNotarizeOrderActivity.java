/*
 * Canteen order confirmation screen: on start it reads a goods id string and a pay type from the
 * intent, then posts the ids to the order-preview endpoint and fills in the address, the goods
 * list, the subtotal and the payable price. The user can pick deductions in DiscountPop, which
 * lowers the shown price and fills account_id, can change the address through AddressActivity, and
 * can pick a delivery time. Confirming gathers every goods id from the loaded preview and posts it
 * with the deductions and the remark, then opens the online payment screen and finishes. Because
 * it is registered on RxBus from onCreate to onDestroy, the screen reloads whenever the goods
 * pre-order tag is posted.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.bean.ConfirmOrderBean;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CanteenOrderAdapter;
import com.ixvera.healthy.ui.pop.DiscountPop;
import com.ixvera.healthy.ui.pop.DistributionTimePop;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 食堂确认订单
 */
public class CateNotarizeOrderActivity extends BaseActivity {
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private CanteenOrderAdapter adapter;
    @BindView(R.id.tv_canteen_name)
    TextView tvCanteenName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyt_select_time)
    LinearLayout llytSelectTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_deduction_money)
    TextView tvDeductionMoney;
    @BindView(R.id.llyt_gold_deduction)
    LinearLayout llytGoldDeduction;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    @BindView(R.id.tv_distribution_type)
    TextView tvDistributionType;
    /**
     * Time value of the delivery slot most recently chosen in DistributionTimePop.
     */
    private long expressTime;
    /**
     * The raw "id" extra, sent unchanged as goods_id to the order-preview endpoint.
     */
    private String ids;
    /**
     * Pay type from the intent, defaulting to 0, passed on to the payment screen.
     */
    private int pay_type;
    /**
     * Always two decimals with at least one integer digit, e.g. 12.5 becomes "12.50" and 0.3
     * becomes "0.30".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    /**
     * Discount data from the last preview; while it is null or has no entries, the deduction row
     * only shows a toast.
     */
    private CateOrderBean.RestaunrantDiscountInfoBean restaunrant_discount_info;
    /**
     * Goods groups from the last preview; confirming joins the goods ids of every group.
     */
    private List<CateOrderBean.RestaunrantGoodsInfoBean> restaunrant_goods_info;
    /**
     * Order total from the last preview; it is shown as the subtotal and is the amount a chosen
     * deduction is subtracted from.
     */
    private Double price;
    /**
     * Deductions currently selected; this same list instance is handed to DiscountPop, cleared on
     * reload, and sent as JSON when paying.
     */
    private List<Map<String, Object>> account_id = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_notarize_order;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();

        // Sizes the top spacer to the status bar height so the custom header sits below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        Intent intent = getIntent();
        ids = intent.getStringExtra("id");
        Log.e(TAG, "initView: =====ids=====" + ids);
        pay_type = intent.getIntExtra("pay_type", 0);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CanteenOrderAdapter(R.layout.item_canteen_order);
        adapter.setGoodsEdit(true);
        adapter.setActivity(this);
        rcl.setAdapter(adapter);
        // Initial load of the order preview.
        getDate();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets updateUi receive tagged events; it is paired with the unregister in
        // onDestroy.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for the goods pre-order tag and ignores its payload. Selected
     * deductions and their label are reset because the reload can change the goods and the total.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_update_goods_pre_order")
            }
    )
    public void updateUi(String json) {
        account_id.clear();
        tvDeductionMoney.setText(getResources().getString(R.string.select_the_redemption_coupon));
        getDate();
    }

    private void getDate() {
        // A loading dialog is shown here and dismissed in all three callback branches.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_ORDER)
                .addParam("goods_id", ids)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing yields null, nothing on screen changes and the old preview
                        // state is kept.
                        CateOrderBean cateOrderBean = JSONUtils.jsonString2Bean(result, CateOrderBean.class);
                        if (cateOrderBean != null) {
                            restaunrant_discount_info = cateOrderBean.getRestaunrant_discount_info();
                            restaunrant_goods_info = cateOrderBean.getRestaunrant_goods_info();
                            // The address comes from the server and replaces any address picked
                            // earlier; when it is null, the previous labels stay as they are.
                            user_address = cateOrderBean.getUser_address();
                            if (user_address != null) {
                                // The parts are joined with no separators: province, city, region,
                                // then detail.
                                tvSite.setText(user_address.getProvince_name() + user_address.getCity_name() + user_address.getRegion_name() + user_address.getDetail());
                                tvName.setText(user_address.getName() + "");
                                tvPhoneNumber.setText(user_address.getMobile() + "");
                            }
                            if (restaunrant_goods_info != null) {
                                adapter.replaceData(restaunrant_goods_info);
                            }
                            // Both labels start at the full total; only tvPrice is later lowered
                            // by a deduction.
                            price = cateOrderBean.getTotal_price();
                            SpanUtils.with(tvMoney).append("小计 ￥").setFontSize(14, true)
                                    .append(mDecimalFormat.format(price)).setBold().create();
                            SpanUtils.with(tvPrice).append("￥").setFontSize(14, true)
                                    .append(mDecimalFormat.format(price)).setBold().create();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    // A network failure only closes the dialog and shows no message, unlike
                    // onError.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @OnClick({R.id.tv_confirm_pay, R.id.rel_select_site, R.id.llyt_select_time, R.id.llyt_gold_deduction, R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_gold_deduction:
                // A missing discount object, a null list and an empty list all give the same
                // toast, and no popup opens.
                if (restaunrant_discount_info == null) {
                    ToastUtil.show("暂无抵扣");
                    return;
                }
                if (restaunrant_discount_info.getDiscount_info() == null) {
                    ToastUtil.show("暂无抵扣");
                    return;
                }
                if (restaunrant_discount_info.getDiscount_info().size() == 0) {
                    ToastUtil.show("暂无抵扣");
                    return;
                }
                DiscountPop discountPop =
                        new DiscountPop(mContext, restaunrant_discount_info, restaunrant_goods_info, account_id);
                discountPop.showPopupWindow();
                discountPop.setClickListener(
                        new DiscountPop.ClickListener() {
                            @Override
                            public void onListener(List<Map<String, Object>> mapList, int money) {
                                if (money <= 0) {
                                    tvDeductionMoney.setText(getResources().getString(R.string.select_the_redemption_coupon));
                                } else {
                                    tvDeductionMoney.setText("健康币可抵扣" + money + "元");
                                }
                                double v = price - money;
                                if (v < 0) {
                                    v = 0.0;
                                }
                                SpanUtils.with(tvPrice).append("￥").setFontSize(14, true)
                                        .append(mDecimalFormat.format(v)).setBold().create();
                                // The shared list is refilled rather than reassigned, so the
                                // popup, reload and pay all keep seeing the same instance.
                                account_id.clear();
                                account_id.addAll(mapList);
                            }
                        });
                break;
            case R.id.rel_select_site:
                // Sends the current address to the address screen; onActivityResult picks up the
                // returned one under request code 1001.
                intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("bean", user_address);
                startActivityForResult(intent, 1001);
                break;
            case R.id.llyt_select_time:
                // The chosen slot updates the time label and expressTime.
                DistributionTimePop distributionTimePop = new DistributionTimePop(mContext
                );
                distributionTimePop.showPopupWindow();
                distributionTimePop.setClickListener(
                        new DistributionTimePop.ClickListener() {
                            @Override
                            public void onListener(String time, long long_time) {
                                tvTime.setText(time + "");
                                expressTime = long_time;
                            }
                        });
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_confirm_pay:
                // Builds a comma-separated id string with a trailing comma, e.g. goods 5 and 8
                // give "5,8,". If no preview has loaded, confirming does nothing.
                String idStr = "";
                if (restaunrant_goods_info == null) {
                    break;
                }

                for (int i = 0; i < restaunrant_goods_info.size(); i++) {
                    for (int j = 0; j < restaunrant_goods_info.get(i).getGoods_info().size(); j++) {
                        idStr += restaunrant_goods_info.get(i).getGoods_info().get(j).getGoods_id()
                                + ",";
                    }
                }
                pay(idStr);
                break;
        }
    }

    private CateOrderBean.UserAddressBean user_address;

    private void pay(String goods_idPay) {
        // The remark is read when pay is called; account_id is sent as "" when nothing is
        // selected, otherwise as a Gson JSON array of the selected maps.
        String remarks = etRemark.getText().toString();
        Log.e(TAG, "pay: ========account_id=====111===" + account_id);
        String jsonString = "";
        if (account_id != null && account_id.size() > 0) {
            jsonString = new Gson().toJson(account_id);
        }
        Log.e(TAG, "pay: ========jsonString=====111===" + jsonString);
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CONFIRM_ORDER)
                .addParam("goods_id", goods_idPay)
                .addParam("account_id", jsonString)
                .addParam("remarks", remarks)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ConfirmOrderBean confirmOrderBean =
                                JSONUtils.jsonString2Bean(result, ConfirmOrderBean.class);
                        // Opens the payment screen with the new order number, the incoming
                        // pay_type, type 1 and an empty plate_no.
                        Intent intent1 = new Intent(mContext, CatePayOnlineActivity.class);
                        intent1.putExtra("id", confirmOrderBean.getOrder_no());
                        intent1.putExtra("pay_type", pay_type);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("plate_no", "");
                        startActivity(intent1);
                        // Notifies subscribers of the goods pre-order tag so they can reload, then
                        // closes this screen.
                        RxBus.get().post("tag_update_goods_pre_order", CommonConfig.NULL_EVENT);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Shared intent used to launch the address screen.
     */
    Intent intent = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from request 1001 is accepted, so a cancelled pick leaves the
        // address unchanged. The returned "bean" replaces user_address and is the one sent on the
        // next address launch.
        if (requestCode == 1001 && resultCode == 100) {
            if (data != null) {
                user_address = (CateOrderBean.UserAddressBean) data.getSerializableExtra("bean");
                tvSite.setText(user_address.getProvince_name() + user_address.getCity_name() + user_address.getRegion_name() + user_address.getDetail());
                tvName.setText(user_address.getName() + "");
                tvPhoneNumber.setText(user_address.getMobile() + "");
            }


        }
    }
}
