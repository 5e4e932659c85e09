/*
 * Shows the details of one shop order, named by the "order_no" intent extra. initView sizes the
 * status-bar spacer and attaches the goods list, then getDate posts the order number and fills the
 * screen from the parsed reply. The reply is parsed into the bean field, which stays null until a
 * successful parse. The cancel button does nothing until bean is set, and then forwards it to
 * ApplyAfterSaleActivity. The delivery type in the reply decides whether the shipping-address
 * block or the pickup-point block is shown.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ShopObligationAdapter;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 商城订单详情页面
 */
public class ShopSendActivity extends BaseActivity {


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
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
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
    @BindView(R.id.rcl)
    RecyclerView rcl;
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
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;

    /**
     * Receives the order's goods list through replaceData when the detail reply arrives.
     */
    private ShopObligationAdapter adapter;
    private String order_no;
    /**
     * Null until onSuccess parses a reply, and onClick checks it before forwarding the order.
     */
    private ShopOrderDeatilsBean bean;
    private int order_type;
    /**
     * Holds the launching intent at first, and is overwritten with the after-sale intent when
     * cancel is tapped.
     */
    private Intent intent;

    @Override
    protected void initView() {
        super.initView();
        // Sets the top spacer to the status bar height so the title bar starts below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        // If the extra is missing this is null, and it is still sent as the request parameter.
        order_no = intent.getStringExtra("order_no");
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
        // Sets the adapter's attribute flag before the adapter is attached to the list.
        adapter.setShowAttr(true);
        rcl.setAdapter(adapter);
        // Runs after the adapter is attached, so the replaceData call in the callback always has a
        // list to fill.
        getDate();
    }

    /**
     * 初始化数据
     */
    private void getDate() {
        // Each of the three callbacks below dismisses this dialog, so the dialog closes on
        // success, server error and network failure alike.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing yields null, the method returns and every view keeps its
                        // layout text.
                        bean = JSONUtils.jsonString2Bean(response, ShopOrderDeatilsBean.class);
                        if (bean == null) {
                            return;
                        }

                        List<ShopOrderDeatilsBean.OrderInfoBean> order_info = bean.getOrder_info();

                        String expressPriceText;
                        // A missing express fee shows "￥0.0"; otherwise the value is prefixed, so
                        // 12.5 shows as "￥12.5".
                        if (bean.getExpress_money() == null) {
                            expressPriceText = "￥0.0";
                        } else {
                            expressPriceText = "￥" + bean.getExpress_money();
                        }
                        tvExpressPrice.setText(expressPriceText);
                        adapter.replaceData(order_info);
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));


                        ShopOrderDeatilsBean.ExpressInfoBean express_info = bean.getExpress_info();
                        // When express_info is null, neither address block has its visibility
                        // changed.
                        if (express_info != null) {
                            // Type 1 shows the address block and hides the pickup block. Province,
                            // city, region and detail are joined with no separator, and dealNull
                            // is applied to each part.
                            if (express_info.getDeliver_type() == 1) {
                                //物流配送
                                llytSite.setVisibility(View.VISIBLE);
                                llytSiteMessage.setVisibility(View.GONE);
                                tvCity.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name())
                                        + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));

                                tvName.setText(Tools.dealNull(express_info.getName()));
                                tvNumber.setText(Tools.dealNull(express_info.getMobile()));


                            } else if (express_info.getDeliver_type() == 2) {
                                //上门自提
                                llytSiteMessage.setVisibility(View.VISIBLE);
                                // Type 2 shows the pickup block and hides the address block. Any
                                // other type leaves both blocks as they were.
                                llytSite.setVisibility(View.GONE);

                                tvSite.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name())
                                        + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));


                                // The pickup window is shown as "btime - etime", with each end
                                // passed through dealNull.
                                tvTimeOrder.setText(Tools.dealNull(express_info.getBtime()) + " - " + Tools.dealNull(express_info.getEtime()));
                                tvPhoneNumber.setText(Tools.dealNull(express_info.getMobile()));
                            }

                        }


                        tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                        tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                        tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                        // The creation time is narrowed with intValue() and formatted with the
                        // detail pattern.
                        tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime().intValue()));
                        //若无此字段,则使用默认值 0.0
                        String healthCoin = bean.getHealth_coin() == null ? "0.0" : bean.getHealth_coin();
                        // For a health_coin of "5", this shows "健康币可抵扣5元".
                        tvCoupon.setText("健康币可抵扣" + healthCoin + "元");
                        int payWayType;
                        // A null pay_way becomes -1, so it falls to default and the pay-type text
                        // is left unchanged. Values 1 to 4 choose WeChat, Alipay, balance and the
                        // health grain coupon.
                        if (bean.getPay_way() == null) {
                            payWayType = -1;
                        } else {
                            payWayType = bean.getPay_way();
                        }
                        switch (payWayType) {
                            case 1:
                                //微信
                                tvOrderPayType.setText("微信");
                                break;
                            case 2:
                                //支付宝
                                tvOrderPayType.setText("支付宝");
                                break;
                            case 3:
                                //余额
                                tvOrderPayType.setText("余额");
                                break;
                            case 4:
                                //健康粮票
                                tvOrderPayType.setText("健康粮票");
                                break;
                            default:
                                break;
                        }

                        // Adds up total_num for each non-null item and skips null entries. Items
                        // of 2 and 3 give "共5件，应付金额:".
                        int number = 0;
                        for (ShopOrderDeatilsBean.OrderInfoBean goodsBean : bean.getOrder_info()) {
                            if (goodsBean != null) {
                                number += goodsBean.getTotal_num();
                            }
                        }
                        tvShopNumber.setText("共" + number + "件，应付金额:");
                        // An empty or null real pay price shows empty text rather than a bare "￥".
                        String realPayText = TextUtils.isEmpty(bean.getReal_pay_price()) ? "" : "￥" + bean.getReal_pay_price();
                        tvOrderMoney.setText(realPayText);
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's message; onFailure below only closes the dialog and
                        // shows nothing.
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    protected boolean isStatusBarStatus() {
        // Returns true for the base class's status-bar flag.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_send;
    }

    @OnClick({R.id.rl_back, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                if (bean == null) {
                    return;
                }
                intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                // Intent.putExtra only accepts an object through its Serializable or Parcelable
                // overloads, so ShopOrderDeatilsBean must implement one of them.
                intent.putExtra("bean", bean);
                startActivity(intent);
                finish();
                break;

        }
    }
}
