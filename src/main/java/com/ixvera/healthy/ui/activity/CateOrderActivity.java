/*
 * Shows the details of one order identified by the order_no Intent extra. initView reads the
 * extras, sets a status label and prepares the list adapter. Each onResume posts order_no to the
 * order-details endpoint and fills the labels, the item list and bean from the JSON reply. The
 * cancel, confirm and delete buttons post the same order_no to their endpoints and close the
 * screen on success. The comment button and the contact icon use the last loaded bean, so they do
 * nothing until a load has succeeded.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CateOrderDetailsAdapter;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CateOrderActivity extends BaseActivity {
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.rcl_cate)
    RecyclerView rclCate;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.tv_distribution_type)
    TextView tvDistributionType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.llyt_select_time)
    LinearLayout llytSelectTime;
    @BindView(R.id.iv_lianxi)
    ImageView ivLianxi;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_take_delivery)
    TextView tvTakeDelivery;//确认收货
    /**
     * Created in initView; the details callback fills it with the order items through replaceData.
     */
    private CateOrderDetailsAdapter adapter;
    /**
     * Read from the order_type extra, -1 when absent, and used only to pick the status label.
     */
    private int order_type;
    /**
     * Last order details parsed from the details reply. It is null before the first successful
     * load and is replaced on every resume.
     */
    private CateOrderDetailsBean bean;
    /**
     * From the finished extra; when true, the delete and comment buttons are made visible.
     */
    private boolean finished;
    /**
     * Holds the Intent built for the comment screens. initView declares a local of the same name,
     * so this field is not set there.
     */
    private Intent intent;
    /**
     * Sent as the order_no parameter in every request made by this screen.
     */
    private String order_no;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_delivery_city)
    TextView tvDeliveryCity;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;

    @Override
    protected void initView() {
        super.initView();
        // Sizes the top spacer to the status bar height.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
        Intent intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        order_type = intent.getIntExtra("order_type", -1);
        finished = intent.getBooleanExtra("finished", false);

        // Only codes 10, 5 and 3 set a label. Any other value, including the default -1, leaves
        // tvType as the layout defines it.
        switch (order_type) {
            case 10:
                tvType.setText("订单已完成");
                break;
            case 5:
                tvType.setText("订单配送中");
                break;
            case 3:
                tvType.setText("订单待配送");
                break;
        }

        rclCate.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty and receives order_info when the details request succeeds.
        adapter = new CateOrderDetailsAdapter(R.layout.item_cate_order);
        rclCate.setAdapter(adapter);

        // Visibility is only ever set to visible here, so the layout's default applies when
        // finished is false.
        if (finished) {
            tvDelete.setVisibility(View.VISIBLE);
            tvComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_order;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    /**
     * Each of the six listed ids has its own case in the switch below.
     */
    @OnClick({R.id.rl_back, R.id.tv_delete, R.id.tv_comment, R.id.iv_lianxi, R.id.tv_cancel, R.id.tv_take_delivery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                cancelOrder();
                break;
            case R.id.iv_lianxi:
                // Dials only after details have loaded and the restaurant number is non-empty.
                // ACTION_DIAL opens the dialer prefilled with the tel: URI without placing the
                // call.
                if (bean != null) {
                    if (!TextUtils.isEmpty(bean.getRestaurant_mobile())) {
                        startActivity(new Intent(
                                "android.intent.action.DIAL", Uri
                                .parse("tel:" + bean.getRestaurant_mobile())));
                    }
                }
                break;
            case R.id.tv_delete:
                delOrder();
                break;
            case R.id.tv_comment://评价
                if (bean == null) return;
                if (bean == null) return;
                // The item count decides the screen. More than one item, e.g. 3, opens
                // CommentCateActivity with the whole bean. Exactly one opens CateEvaluateActivity
                // with the bean, that item and the order number. An empty list opens nothing.
                List<CateOrderDetailsBean.OrderInfoBean> order_info = bean.getOrder_info();
                if (order_info == null) return;
                if (order_info.size() > 1) {
                    intent = new Intent(mContext, CommentCateActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                } else if (order_info.size() == 1) {
                    intent = new Intent(mContext, CateEvaluateActivity.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("bean1", order_info.get(0));
                    intent.putExtra("id", bean.getOrder_no());
                    startActivity(intent);
                }

                break;
            case R.id.tv_take_delivery:
                confirmOrder();
                break;
        }
    }

    /**
     * Cancels the order. On success the screen closes and the server message is shown. On a server
     * error only the message is shown. A network failure gives no feedback here; confirmOrder and
     * delOrder follow the same pattern but toast on a network failure.
     */
    private void cancelOrder() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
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
     * 确认订单
     */
    private void confirmOrder() {
        // Posts order_no to CONFIRM_ORDER_GOODS. Success closes the screen and shows the server
        // message; a server error shows only the message.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CONFIRM_ORDER_GOODS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        finish();
                        ToastUtil.show(msg);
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

    /**
     * 删除订单
     */
    private void delOrder() {
        // Posts order_no to DEL_ORDER with the same success and error handling as the confirm
        // request.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        finish();
                        ToastUtil.show(msg);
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

    /**
     * Reloads on every resume, so returning from a comment screen or the dialer refreshes the
     * details and replaces bean.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }

    private void getDate() {
        // The loading dialog shown here is dismissed in each of the three callbacks, so every
        // outcome clears it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // bean is overwritten even when parsing yields null. The comment and dial
                        // actions then stay inactive until a later load succeeds.
                        bean = JSONUtils.jsonString2Bean(response, CateOrderDetailsBean.class);
                        if (bean == null) return;
                        List<CateOrderDetailsBean.OrderInfoBean> order_info = bean.getOrder_info();
                        adapter.replaceData(order_info);

                        tvName.setText(Tools.dealNull(bean.getRestaurant_name()));
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                        // express_info may be absent. The null checks keep the tips label and the
                        // address block from throwing, and each displayed value passes through
                        // Tools.dealNull.
                        tvServiceType.setText(Tools.dealNull(bean.getExpress_info() == null ? null : bean.getExpress_info().getTips()));
                        CateOrderDetailsBean.ExpressInfoBean.AddressBean address = bean.getExpress_info() == null ? null : bean.getExpress_info().getAddress();
                        // Without an address, the delivery city, site, time and phone labels keep
                        // what they showed before; on the first load that is the layout's text.
                        if (address != null) {
                            // Province, city, region and detail are joined end to end with no
                            // separator.
                            tvDeliveryCity.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name())
                                    + Tools.dealNull(address.getRegion_name())
                                    + Tools.dealNull(address.getDetail()));
                            tvSite.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name())
                                    + Tools.dealNull(address.getRegion_name())
                                    + Tools.dealNull(address.getDetail()));
                            // Shown as a begin–end range; e.g. btime 11:00 and etime 12:00 give
                            // "11:00 - 12:00".
                            tvTimeOrder.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                            tvDeliveryTime.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                            tvPhoneNumber.setText(Tools.dealNull(address.getMobile()));
                        }

                        tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                        tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                        tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime()));

                        // A missing health_coin shows as 0.0 in the deduction text.
                        String health_coin = bean.getHealth_coin() == null ? "0.0" : bean.getHealth_coin();
                        tvCoupon.setText("健康币可抵扣" + health_coin + "元");

                        // A null pay_way maps to -1. Like any code other than 1 to 4, it leaves
                        // the pay type label unchanged.
                        int pay_way = bean.getPay_way() == null ? -1 : bean.getPay_way();
                        switch (pay_way) {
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
                        // real_pay_price gets a currency prefix here, while pay_price went to
                        // tvMoney without one.
                        tvOrderMoney.setText("￥" + Tools.dealNull(bean.getReal_pay_price()));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only dismisses the dialog, leaving the previous
                        // contents and bean in place.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}
