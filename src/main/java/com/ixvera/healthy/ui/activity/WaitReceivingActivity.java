/*
 * Shows the details of one shop order, named by the order_no intent extra, and lets the user
 * confirm receipt. initView reads the extra, sets up the item list and calls getDate. getDate
 * posts order_no to the order details endpoint and, on success, stores the parsed bean in a field
 * and fills in the address block, prices, item count, order time and payment method. onClick later
 * reads that stored bean to open LogisticsActivity with the order id, so that button does nothing
 * until the details have loaded. Confirming receipt posts the same order_no and closes the screen
 * on success.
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

public class WaitReceivingActivity extends BaseActivity {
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
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    private Intent intent;
    private Intent intent1;
    private String order_no;
    /**
     * Null until getDate gets a response that parses; the logistics branch of onClick returns
     * early while it is null.
     */
    private ShopOrderDeatilsBean bean;
    private ShopObligationAdapter adapter;
    @BindView(R.id.rcl)
    RecyclerView rcl;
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
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    private int order_type;
    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_receiving;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the top spacer to the status bar height before any content is filled in.
        viewTop.getLayoutParams().height= StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        // Both requests on this screen send this value; it is read only here, once per view build.
        order_no = intent.getStringExtra("order_no");
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
        adapter.setShowAttr(true);
        rcl.setAdapter(adapter);
        // Runs once when the view is built; nothing else in this class reloads the order.
        getDate();
    }
    /**
     * Fetches the order details. The loading dialog opened here is dismissed in each of the three
     * callbacks, so any new callback path must dismiss it too.
     */
    private void getDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                bean = JSONUtils.jsonString2Bean(data, ShopOrderDeatilsBean.class);
                // A response that doesn't parse leaves every view at its layout default, with the
                // dialog already closed.
                if (bean == null){
                    return;
                }
                List<ShopOrderDeatilsBean.OrderInfoBean> order_info = bean.getOrder_info();
                // Missing freight shows as ￥0.0; otherwise the raw value gets the prefix, so 12.5
                // becomes ￥12.5.
                String text_express_price = bean.getExpress_money() == null ? "￥0.0" : "￥"+bean.getExpress_money();
                tvExpressPrice.setText(text_express_price);
                adapter.replaceData(order_info);
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                ShopOrderDeatilsBean.ExpressInfoBean express_info = bean.getExpress_info();
                if (express_info != null) {
                    // Deliver type 1 shows the address block with name and phone; type 2 shows the
                    // site block with a time range and phone; any other value leaves both blocks
                    // as the layout sets them.
                    if (express_info.getDeliver_type() == 1) {
                        llytSite.setVisibility(View.VISIBLE);
                        llytSiteMessage.setVisibility(View.GONE);
                        // The full address is province, city, region and detail joined with no
                        // separator, each passed through Tools.dealNull first.
                        tvCity.setText(Tools.dealNull(express_info.getProvince_name())
                                + Tools.dealNull(express_info.getCity_name())
                                + Tools.dealNull(express_info.getRegion_name())
                                + Tools.dealNull(express_info.getDetail()));
                        tvName.setText(Tools.dealNull(express_info.getName()));
                        tvNumber.setText(Tools.dealNull(express_info.getMobile()));
                    } else if (express_info.getDeliver_type() == 2) {
                        llytSiteMessage.setVisibility(View.VISIBLE);
                        llytSite.setVisibility(View.GONE);
                        tvSite.setText(Tools.dealNull(express_info.getProvince_name())
                                + Tools.dealNull(express_info.getCity_name())
                                + Tools.dealNull(express_info.getRegion_name())
                                + Tools.dealNull(express_info.getDetail()));
                        // Rendered as start, a spaced dash, then end, e.g. btime 09:00 and etime
                        // 18:00 give 09:00 - 18:00.
                        tvTimeOrder.setText(Tools.dealNull(express_info.getBtime()) + " - " + Tools.dealNull(express_info.getEtime()));
                        tvPhoneNumber.setText(Tools.dealNull(express_info.getMobile()));
                    }
                }
                tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                // The creation time is narrowed to int before DateUtils formats it with the detail
                // pattern.
                tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime().intValue()));
                // A missing coin amount reads as 0.0, so the line becomes 健康币可抵扣0.0元.
                String health_coin = bean.getHealth_coin() == null ? "0.0" : bean.getHealth_coin();
                tvCoupon.setText("健康币可抵扣" + health_coin + "元");
                // A null pay way becomes -1, which falls to default and leaves the pay-type text
                // as laid out. Values 1 to 4 map to WeChat, Alipay, balance and health food
                // coupons.
                int pay_way = bean.getPay_way() == null ? -1 : bean.getPay_way();
                switch (pay_way) {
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
                // Sums total_num over all items and skips null entries; items with 2 and 3 give
                // 共5件.
                int totalSize = 0;
                for (ShopOrderDeatilsBean.OrderInfoBean info : bean.getOrder_info()){
                    if (info != null){
                        totalSize += info.getTotal_num();
                    }
                }
                tvShopNumber.setText("共" + totalSize + "件，应付金额:");
                // An empty or null real pay price shows nothing rather than a bare ￥.
                String text_money = TextUtils.isEmpty(bean.getReal_pay_price())?"":"￥"+bean.getReal_pay_price();
                tvOrderMoney.setText(text_money);
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; unlike onError, no message is shown.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /**
     * Receives the back, logistics and confirm taps that the binding class wires up, and
     * dispatches on the view id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_go_to_pay,R.id.rl_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Before the details load there is no id to pass, so the tap is ignored.
                if (bean == null){
                    return;
                }
                intent1 = new Intent(mContext, LogisticsActivity.class);
                // Concatenation turns the id into a string extra, e.g. 42 becomes "42".
                intent1.putExtra("id", "" + bean.getId());
                startActivity(intent1);
                break;
            case R.id.tv_go_to_pay:
                //确认 订单
                confirmOrder();
                break;
        }
    }
    /**
     * Confirms receipt of the order. No loading dialog is shown. On success the server message is
     * shown and the screen closes. On network failure a toast asks the user to try again.
     */
    private void confirmOrder() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CONFIRM_ORDER_GOODS)
                .addParam("order_no", order_no)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtil.show(msg);
                // The screen closes only on success, so after an error toast the user stays here
                // and can tap again.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("网络异常，请稍后重试");
            }
        });
    }
}
