/*
 * Shows the details of a single order and lets the user remove it. initView reads "order_no" and
 * "order_type" from the intent, picks the list adapter for that type, and calls getDate. getDate
 * posts the order number to either the shop-order or the restaurant-order details endpoint and
 * fills the views from the reply, with the same order type choosing both the adapter and the
 * endpoint. The cancel view posts the same order number to the delete endpoint and closes the
 * screen on success.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixvera.healthy.bean.CateOrderDetailsBean;
import com.ixvera.healthy.bean.ShopOrderDeatilsBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CateOrderDetailsAdapter;
import com.ixvera.healthy.ui.adapter.ShopObligationAdapter;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CanceledActivity extends BaseActivity {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    /**
     * List adapter for shop orders, created only when order_type is 2.
     */
    private ShopObligationAdapter adapter;
    private Intent intent;
    private String order_no;
    /**
     * Order kind from the intent; 2 means a shop order and any other value, including the -1
     * default, is treated as a restaurant order.
     */
    private int order_type;
    /**
     * List adapter for restaurant orders, created only when order_type is not 2; getDate's
     * callbacks use whichever adapter matches the same test.
     */
    private CateOrderDetailsAdapter adapter1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_canceled;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        ViewGroup.LayoutParams params = viewTop.getLayoutParams();
        // The spacer view is sized to the status bar height by changing its layout params in
        // place.
        params.height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        order_type = intent.getIntExtra("order_type", -1);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        // E.g. an intent without "order_type" gives -1, so the restaurant adapter is used here and
        // the restaurant endpoint is used in getDate.
        if (order_type == 2) {
            adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
            adapter.setShowAttr(true);
            rcl.setAdapter(adapter);
        } else if (order_type != 2) {
            adapter1 = new CateOrderDetailsAdapter(R.layout.item_cate_order);
            rcl.setAdapter(adapter1);
        }
        // Runs after the adapter is set, because the success callbacks call replaceData on it.
        getDate();
    }

    /**
     * Fetches the order details on a background request and fills the screen from the callbacks; a
     * loading dialog stays up until success, error or failure dismisses it.
     */
    private void getDate() {
        if (order_type == 2) {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.SHOP_ORDER_DETAILS)
                    .addParam("order_no", order_no)
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            ShopOrderDeatilsBean shopOrderDeatilsBean = JSONUtils.jsonString2Bean(data, ShopOrderDeatilsBean.class);
                            // A reply that cannot be parsed leaves the screen blank apart from the
                            // dismissed dialog.
                            if (shopOrderDeatilsBean == null) {
                                return;
                            }
                            List<ShopOrderDeatilsBean.OrderInfoBean> order_info = shopOrderDeatilsBean.getOrder_info();
                            String express_money = null;
                            // A missing delivery fee is shown as zero; e.g. a null fee gives
                            // "￥0.0", while 6 gives "￥6".
                            if (shopOrderDeatilsBean.getExpress_money() == null) {
                                express_money = "￥0.0";
                            } else {
                                express_money = "￥" + shopOrderDeatilsBean.getExpress_money();
                            }

                            tvExpressPrice.setText(express_money);
                            adapter.replaceData(order_info);
                            tvMoney.setText(Tools.dealNull(shopOrderDeatilsBean.getPay_price()));
                            ShopOrderDeatilsBean.ExpressInfoBean express_info = shopOrderDeatilsBean.getExpress_info();
                            if (express_info != null) {
                                // Delivery type 1 shows the address block with recipient name and
                                // mobile, and type 2 shows the pickup-site block with its time
                                // window; any other value leaves both blocks as the layout set
                                // them.
                                if (express_info.getDeliver_type() == 1) {
                                    llytSite.setVisibility(View.VISIBLE);
                                    llytSiteMessage.setVisibility(View.GONE);
                                    tvCity.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name()) + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));
                                    tvName.setText(Tools.dealNull(express_info.getName()));
                                    tvNumber.setText(Tools.dealNull(express_info.getMobile()));
                                } else if (express_info.getDeliver_type() == 2) {
                                    llytSiteMessage.setVisibility(View.VISIBLE);
                                    llytSite.setVisibility(View.GONE);
                                    tvSite.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name()) + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));
                                    tvTimeOrder.setText(Tools.dealNull(express_info.getBtime()) + " - " + Tools.dealNull(express_info.getEtime()));
                                    tvPhoneNumber.setText(Tools.dealNull(express_info.getMobile()));
                                }
                            }
                            tvGoodsPrice.setText(Tools.dealNull(shopOrderDeatilsBean.getTotal_price()));
                            tvOrderRemark.setText(Tools.dealNull(shopOrderDeatilsBean.getRemarks()));
                            tvOrderNumber.setText(Tools.dealNull(shopOrderDeatilsBean.getOrder_no()));
                            // The creation time is read as a number of seconds and formatted with
                            // the detailed date pattern.
                            tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, shopOrderDeatilsBean.getCreatetime().intValue()));
                            String hc;
                            // A missing health-coin amount is shown as "0.0", so this text is
                            // always set for shop orders.
                            if (shopOrderDeatilsBean.getHealth_coin() == null) {
                                hc = "0.0";
                            } else {
                                hc = shopOrderDeatilsBean.getHealth_coin();
                            }
                            tvCoupon.setText("健康币可抵扣" + hc + "元");
                            int pay_way = -1;
                            // A null pay method becomes -1, which matches no case, so the pay-type
                            // text keeps its layout value.
                            if (shopOrderDeatilsBean.getPay_way() == null) {
                                pay_way = -1;
                            } else {
                                pay_way = shopOrderDeatilsBean.getPay_way();
                            }
                            // Maps 1 to WeChat, 2 to Alipay, 3 to balance and 4 to health food
                            // stamps.
                            switch (pay_way) {//1.微信 2.支付宝 3.余额 4.健康粮票
                                case 1:
                                    tvOrderPayType.setText("微信");
                                    break;
                                case 2:
                                    tvOrderPayType.setText("支付宝");
                                    break;
                                case 3:
                                    tvOrderPayType.setText("余额");
                                    break;
                                case 4:
                                    tvOrderPayType.setText("健康粮票");
                                    break;
                            }
                            // Counts pieces, not lines: items with total_num 2 and 3 give "共5件",
                            // and null entries are skipped.
                            int nums = 0;
                            for (ShopOrderDeatilsBean.OrderInfoBean detailsEntity : shopOrderDeatilsBean.getOrder_info()) {
                                if (detailsEntity != null) {
                                    nums += detailsEntity.getTotal_num();
                                }
                            }
                            tvShopNumber.setText("共" + nums + "件，应付金额:");

                            String real_pay_price = "";
                            // An empty or missing real pay price leaves the total text empty
                            // instead of showing a bare "￥".
                            if (TextUtils.isEmpty(shopOrderDeatilsBean.getReal_pay_price())) {
                                real_pay_price = "";
                            } else {
                                real_pay_price = "￥" + shopOrderDeatilsBean.getReal_pay_price();
                            }
                            tvOrderMoney.setText(real_pay_price);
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
        } else if (order_type != 2) {
            StyledDialogUtils.getInstance().loading(mContext);
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.ORDER_DETAILS)
                    .addParam("order_no", order_no)
                    .post()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            CateOrderDetailsBean cateOrderDetailsBean = JSONUtils.jsonString2Bean(data, CateOrderDetailsBean.class);
                            if (cateOrderDetailsBean == null) {
                                return;
                            }
                            List<CateOrderDetailsBean.OrderInfoBean> order_info = cateOrderDetailsBean.getOrder_info();
                            if (order_type != 2) {
                                adapter1.replaceData(order_info);
                            }
                            // The restaurant name is written first and is overwritten by the
                            // recipient name when the order is delivered to an address.
                            tvName.setText(Tools.dealNull(cateOrderDetailsBean.getRestaurant_name()));
                            tvMoney.setText(Tools.dealNull(cateOrderDetailsBean.getPay_price()));
                            // The address sits one level deeper here than in shop orders, and a
                            // missing express block is treated like a missing address.
                            CateOrderDetailsBean.ExpressInfoBean.AddressBean express_info = cateOrderDetailsBean.getExpress_info() == null ? null : cateOrderDetailsBean.getExpress_info().getAddress();
                            if (express_info != null) {
                                if (express_info.getDeliver_type() == 1) {
                                    llytSite.setVisibility(View.VISIBLE);
                                    llytSiteMessage.setVisibility(View.GONE);
                                    tvCity.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name()) + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));
                                    tvName.setText(Tools.dealNull(express_info.getName()));
                                    tvNumber.setText(Tools.dealNull(express_info.getMobile()));
                                } else if (express_info.getDeliver_type() == 2) {
                                    llytSiteMessage.setVisibility(View.VISIBLE);
                                    llytSite.setVisibility(View.GONE);
                                    tvSite.setText(Tools.dealNull(express_info.getProvince_name()) + Tools.dealNull(express_info.getCity_name()) + Tools.dealNull(express_info.getRegion_name()) + Tools.dealNull(express_info.getDetail()));
                                    tvTimeOrder.setText(Tools.dealNull(express_info.getBtime()) + " - " + Tools.dealNull(express_info.getEtime()));
                                    tvPhoneNumber.setText(Tools.dealNull(express_info.getMobile()));
                                }
                            }
                            tvGoodsPrice.setText(Tools.dealNull(cateOrderDetailsBean.getTotal_price()));
                            tvOrderRemark.setText(Tools.dealNull(cateOrderDetailsBean.getRemarks()));
                            tvOrderNumber.setText(Tools.dealNull(cateOrderDetailsBean.getOrder_no()));
                            tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, cateOrderDetailsBean.getCreatetime().longValue()));
                            // The health-coin line is shown only for an amount above zero; the
                            // text must be numeric, because Double.valueOf throws on anything
                            // else.
                            if (cateOrderDetailsBean.getHealth_coin() != null && Double.valueOf(cateOrderDetailsBean.getHealth_coin()) > 0) {
                                tvCoupon.setVisibility(View.VISIBLE);
                                tvCoupon.setText("健康币可抵扣" + cateOrderDetailsBean.getHealth_coin() + "元");
                            } else {
                                // INVISIBLE hides the line but keeps its space, so the rows below
                                // do not shift.
                                tvCoupon.setVisibility(View.INVISIBLE);
                            }
                            // Counts kinds of dishes, not pieces: three entries in order_info give
                            // "共3种" whatever their quantities.
                            tvShopNumber.setText("共" + cateOrderDetailsBean.getOrder_info().size() + "种，应付金额:");
                            tvMoney.setText(Tools.dealNull(cateOrderDetailsBean.getPay_price()));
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
    }

    /**
     * The back view closes the screen, and the cancel view sends the delete request for the
     * current order number.
     */
    @OnClick({R.id.rl_back, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                delOrder();
                break;
        }
    }

    /**
     * Posts the order number to the delete endpoint without a loading dialog; only success closes
     * the screen, while errors and network failures just show a message and keep it open.
     */
    private void delOrder() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The toast still appears after finish, since it is not tied to this
                        // activity's views.
                        finish();
                        ToastUtil.show(msg);

                    }

                    @Override
                    public void onError(int code, String msg) {

                        ToastUtil.show(msg);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failures show a fixed "network error, please try again later"
                        // message because no server message is available.
                        ToastUtil.show("网络异常，请稍后重试");
                    }
                });
    }
}
