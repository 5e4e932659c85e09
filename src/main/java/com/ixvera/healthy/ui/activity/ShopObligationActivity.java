/*
 * Shows the details of an unpaid shop order and lets the user cancel it or go on to payment.
 * initView reads order_no, order_type and pay_type from the launching Intent and picks one of two
 * list adapters by order_type. It then calls getDate, which posts order_no to the order-details
 * endpoint and fills the address block, prices, remark, item count and a payment countdown from
 * the parsed bean. The countdown timer is kept in a field so onDestroy can cancel it. Cancel posts
 * the same order_no to the cancel endpoint and closes the screen on success, while pay opens
 * CatePayOnlineActivity with order_no and pay_type.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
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
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CateOrderDetailsAdapter;
import com.ixvera.healthy.ui.adapter.ShopObligationAdapter;
import com.ixvera.healthy.ui.fragment.ShopHomeFragment;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class ShopObligationActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.rcl)
    RecyclerView rcl;

    /**
     * Set only when order_type is 2 and null otherwise, which is why getDate checks it before
     * calling replaceData.
     */
    private ShopObligationAdapter adapter;
    private Intent intent;
    private String order_no;
    /**
     * Passed unchanged to the payment screen; it is 0 when the Intent has no such extra.
     */
    private int pay_type;
    /**
     * It is -1 when the extra is missing, and -1 selects the adapter1 branch in initView.
     */
    private int order_type;
    /**
     * Kept so that onDestroy can cancel it; a running timer would otherwise keep writing to tvTime
     * after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;

    /**
     * Attached to the list for every order_type other than 2.
     */
    private CateOrderDetailsAdapter adapter1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_obligation;
    }


    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        // Stretches the top spacer to the status-bar height so the title bar sits below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        order_type = intent.getIntExtra("order_type", -1);
        pay_type = intent.getIntExtra("pay_type", 0);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the value 2 uses ShopObligationAdapter with attributes shown; any other value,
        // including the missing-extra -1, uses CateOrderDetailsAdapter.
        if (order_type == 2) {
            adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
            adapter.setShowAttr(true);
            rcl.setAdapter(adapter);
        } else {
            adapter1 = new CateOrderDetailsAdapter(R.layout.item_cate_order);
            rcl.setAdapter(adapter1);
        }
        // Runs after order_no is read and the adapter is attached, because the request sends
        // order_no and the response fills the list.
        getDate();
    }

    private void getDate() {
        // The loading dialog opened here is dismissed in each of the three callbacks below.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ShopOrderDeatilsBean bean = JSONUtils.jsonString2Bean(data, ShopOrderDeatilsBean.class);
                // When parsing fails, the dialog is already gone and every field keeps its layout
                // default.
                if (bean == null) {
                    return;
                }
                List<ShopOrderDeatilsBean.OrderInfoBean> info = bean.getOrder_info();
                // The fee falls back to "￥0.0" when the server omits it; for example,
                // express_money "8" is shown as "￥8".
                String express = "￥0.0";
                if (bean.getExpress_money() != null) {
                    express = "￥" + bean.getExpress_money();
                }
                tvExpressPrice.setText(express);
                if (adapter != null) {
                    adapter.replaceData(info);
                }
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                ShopOrderDeatilsBean.ExpressInfoBean infoBean = bean.getExpress_info();
                if (infoBean != null) {
                    // Type 1 shows the shipping-address block with name and mobile. Type 2 shows
                    // the pickup site with its btime - etime hours. Any other value changes the
                    // visibility of neither block.
                    if (infoBean.getDeliver_type() == 1) {
                        llytSite.setVisibility(View.VISIBLE);
                        llytSiteMessage.setVisibility(View.GONE);
                        tvCity.setText(Tools.dealNull(infoBean.getProvince_name()) + Tools.dealNull(infoBean.getCity_name())
                                + Tools.dealNull(infoBean.getRegion_name()) + Tools.dealNull(infoBean.getDetail()));
                        tvName.setText(Tools.dealNull(infoBean.getName()));
                        tvNumber.setText(Tools.dealNull(infoBean.getMobile()));
                    } else if (infoBean.getDeliver_type() == 2) {
                        llytSiteMessage.setVisibility(View.VISIBLE);
                        llytSite.setVisibility(View.GONE);
                        tvSite.setText(Tools.dealNull(infoBean.getProvince_name()) + Tools.dealNull(infoBean.getCity_name()) + Tools.dealNull(infoBean.getRegion_name()) + Tools.dealNull(infoBean.getDetail()));
                        tvTimeOrder.setText(Tools.dealNull(infoBean.getBtime()) + " - " + Tools.dealNull(infoBean.getEtime()));
                        tvPhoneNumber.setText(Tools.dealNull(infoBean.getMobile()));
                    }
                }
                //商品总额
                tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime()));
                // Without health_coin the text reads 0.0; a value of "5" shows the health-coin
                // deduction line with 5 yuan.
                String coupon = "0.0";
                if (bean.getHealth_coin() != null) {
                    coupon = bean.getHealth_coin();
                }
                tvCoupon.setText("健康币可抵扣" + coupon + "元");
                // Adds total_num across all order lines and skips null entries; lines of 2 and 3
                // give 5 items in the summary text.
                int i = 0;
                for (ShopOrderDeatilsBean.OrderInfoBean orderInfoBean : bean.getOrder_info()) {
                    if (orderInfoBean != null) {
                        i += orderInfoBean.getTotal_num();
                    }
                }
                tvShopNumber.setText("共" + i + "件，应付金额:");
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));

                // A remaining time of exactly 0 hides the timer with INVISIBLE, so its space stays
                // reserved. Null and non-zero values go to initCountDown, which ignores null and
                // non-positive values.
                Integer sec = bean.getResidue_time();
                if (sec != null && sec == 0) {
                    tvTime.setVisibility(View.INVISIBLE);
                } else {
                    initCountDown(sec);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Counts down sec seconds in one-second ticks. Each tick turns the remaining milliseconds into
     * whole seconds by truncating division; for example, 89 950 ms shows as 89, and
     * ShopHomeFragment.getFormatTime formats that value.
     */
    private void initCountDown(Integer sec) {
        if (sec == null || sec <= 0) {
            return;
        }
        mCountDownTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long l) {
                int sec = (int) (l / 1000);
                tvTime.setText(String.format("剩余支付时间 %s", ShopHomeFragment.getFormatTime(sec)));
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * ShopObligationActivity_ViewBinding routes clicks on these three views here.
     */
    @OnClick({R.id.rl_back, R.id.tv_cancel, R.id.tv_go_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                cancelOrder();
                break;
            case R.id.tv_go_to_pay:
                // The payment screen gets the order number under "id", together with pay_type, a
                // fixed type of 2 and an empty plate_no.
                Intent mIntent = new Intent(mContext, CatePayOnlineActivity.class);
                mIntent.putExtra("id", order_no);
                mIntent.putExtra("pay_type", pay_type);
                mIntent.putExtra("type", 2);
                mIntent.putExtra("plate_no", "");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * Posts order_no to the cancel endpoint without a loading dialog. On success it closes the
     * screen and then shows the server message; on error it only shows the message, and a network
     * failure does nothing.
     */
    private void cancelOrder() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                finish();
                ToastUtil.show(msg);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check is needed because the timer exists only when a positive remaining time
        // arrived.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
