/*
 * Shows the details of one pending-payment order, identified by the order_no extra, and lets the
 * user cancel it, go to payment or dial the restaurant. initView reads the extras, picks a list
 * adapter by order_type and then calls getDate. The getDate response callback fills the text
 * views, stores the parsed bean for the dial button, and starts a payment countdown when time
 * remains. Cancel and pay both reuse order_no, so the extras must be present before initView runs.
 * onDestroy cancels any countdown the response started.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.ixvera.healthy.bean.CateOrderDetailsBean;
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

/**
 * 餐饮订单页面
 */

public class CateObligationActivity extends BaseActivity {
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
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_restaurant_name)
    TextView tvRestaurantName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.tv_delivery_city)
    TextView tvDeliveryCity;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    /**
     * Only one of the two adapters is created, chosen by order_type in initView; the other stays
     * null, so code that touches adapter1 must first rule out order_type 2.
     */
    private ShopObligationAdapter adapter;
    private CateOrderDetailsAdapter adapter1;
    private String order_no;
    private CountDownTimer mCountDownTimer;
    /**
     * Read from the extra, with -1 when it is absent; any value other than 2, including the -1
     * default, selects the catering adapter.
     */
    private int order_type;
    /**
     * Set by the details response and read by the dial button; stays null until a response parses
     * successfully.
     */
    private CateOrderDetailsBean bean;
    private Intent intent;
    /**
     * Defaults to 0 when the extra is missing, and is only forwarded to the payment screen.
     */
    private int pay_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_obligation;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }
    @Override
    protected void initView() {
        super.initView();
        // Sizes the top spacer to the status bar height so the title bar sits below the status
        // bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        // The order number is the key for both the details request and the cancel request, and is
        // passed on as the payment id.
        order_no = intent.getStringExtra("order_no");
        order_type = intent.getIntExtra("order_type", -1);
        pay_type = intent.getIntExtra("pay_type", 0);
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        if (order_type == 2){
            adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
            adapter.setShowAttr(true);
            rcl.setAdapter(adapter);
        }
        else {
            adapter1 = new CateOrderDetailsAdapter(R.layout.item_cate_order);
            rcl.setAdapter(adapter1);
        }
        // Shows the delivery-details block and hides the site block for every order type.
        llytSiteMessage.setVisibility(View.VISIBLE);
        llytSite.setVisibility(View.GONE);
        getDate();
    }

    /**
     * Starts a one-second countdown only for a positive remaining time in seconds; null, zero or
     * negative values leave tvTime unchanged. For a time of 90 the timer runs 90000 ms, and a tick
     * with 61500 ms left shows 61 seconds, because integer division drops the fraction.
     */
    private void initCountDown(Integer time) {
        if (time != null && time > 0) {
            // The cast to long happens before the multiplication, so large second counts cannot
            // overflow int when converted to milliseconds.
            mCountDownTimer = new CountDownTimer((long) time * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int num = (int) (millisUntilFinished / 1000);
                    tvTime.setText(String.format("剩余支付时间 %s", ShopHomeFragment.getFormatTime(num)));
                }
                public void onFinish() {
                }
            };
            mCountDownTimer.start();
        }
    }

    /**
     * Posts order_no to the order-details endpoint behind a loading dialog; every callback path
     * dismisses the dialog before doing anything else.
     */
    private void getDate(){
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_DETAILS)
                .addParam("order_no",order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If the data cannot be parsed into a bean, the screen keeps its layout
                        // defaults and no countdown starts.
                        bean = JSONUtils.jsonString2Bean(data, CateOrderDetailsBean.class);
                        if (bean == null){
                            return;
                        }
                        List<CateOrderDetailsBean.OrderInfoBean> obj = bean.getOrder_info();
                        // The item list is filled only for the catering adapter, which is the one
                        // created when order_type is not 2.
                        if (order_type != 2){
                            adapter1.replaceData(obj);
                        }
                        tvRestaurantName.setText(Tools.dealNull(bean.getRestaurant_name()));
                        tvName.setText(Tools.dealNull(bean.getRestaurant_name()));
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                        // A missing express info or a missing address both yield null here. In
                        // that case the address and time texts keep their current values, while
                        // the phone text receives Tools.dealNull(null).
                        CateOrderDetailsBean.ExpressInfoBean.AddressBean address = bean.getExpress_info() == null ? null : bean.getExpress_info().getAddress();
                        if (address != null){
                            tvSite.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) + Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                            tvDeliveryCity.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) + Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                            tvTimeOrder.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                            tvDeliveryTime.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                        }
                        tvPhoneNumber.setText(Tools.dealNull(address == null ? null : address.getMobile()));
                        tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                        tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                        tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                        tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime()));
                        //健康币抵扣
                        String health_coin = bean.getHealth_coin() == null ? "0.0" : bean.getHealth_coin();
                        // A missing health_coin is shown as 0.0, so the deduction label shows a
                        // number instead of the text null.
                        tvCoupon.setText("健康币可抵扣" + health_coin + "元");
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                        // Zero remaining time hides the countdown line but keeps its space
                        // (INVISIBLE, not GONE); null or positive values go to initCountDown,
                        // which ignores null.
                        Integer residueTime = bean.getResidue_time();
                        if (residueTime != null && residueTime == 0) {
                            tvTime.setVisibility(View.INVISIBLE);
                        } else {
                            initCountDown(residueTime);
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
     * One handler serves four ids; R.id.iv_lianxi has no field in this class and is bound by id
     * alone.
     */
    @OnClick({R.id.rl_back, R.id.tv_cancel,R.id.tv_go_to_pay, R.id.iv_lianxi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                cancelOrder();
                break;
            case R.id.tv_go_to_pay:
                // Sends the payment screen the order number as id, the incoming pay_type, a fixed
                // type of 1 and an empty plate_no; this screen stays open underneath.
                Intent intent = new Intent(mContext, CatePayOnlineActivity.class);
                intent.putExtra("id", order_no);
                intent.putExtra("pay_type", pay_type);
                intent.putExtra("type", 1);
                intent.putExtra("plate_no","");
                startActivity(intent);
                break;
            case R.id.iv_lianxi:
                // Dialing needs the loaded bean, so taps before the details response arrives, or
                // with no restaurant phone, do nothing. ACTION_DIAL only opens the dialer with the
                // number filled in and places no call.
                if (bean != null && !TextUtils.isEmpty(bean.getRestaurant_mobile())){
                    startActivity(new Intent(Intent.ACTION_DIAL,Uri.parse("tel:" + bean.getRestaurant_mobile())));
                }
                break;

        }
    }

    /**
     * Posts order_no to the cancel endpoint without a loading dialog. On success the screen closes
     * and the server message is toasted; on an error code only the message is shown.
     */
    private void cancelOrder() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_ORDER)
                .addParam("order_no",order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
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

    /**
     * Cancelling the timer stops onTick from writing to tvTime after the activity is destroyed;
     * the field is null when no countdown was started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
