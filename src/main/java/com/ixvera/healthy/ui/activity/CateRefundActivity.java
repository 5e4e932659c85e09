/*
 * Shows a restaurant order's refund details and lets the user act on them. initView sizes the
 * status-bar spacer, reads order_no from the launching intent, sets up two vertical lists and
 * calls getDate. getDate posts order_no to the order-details endpoint and fills the views from the
 * parsed bean. The bean and its id are kept in fields for later clicks: the revocation button
 * posts order_id to cancel the after-sale request, and the delete button opens LogisticsActivity
 * with the bean's id. Each request shows a loading dialog that all three of its callbacks dismiss.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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

/**
 * 备忘 退款页面 餐厅
 */
public class CateRefundActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.iv_refund_message)
    ImageView ivRefundMessage;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_message)
    TextView tvRefundMessage;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_revocation)
    TextView tvRevocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;//商品金额
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;//运费
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;//应付金额
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rel_del)
    RelativeLayout relDel;
    @BindView(R.id.rcl_shop)
    RecyclerView rcl_shop;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Backs rcl_shop; its contents are swapped for the order's item list on each successful
     * details load.
     */
    private CateOrderDetailsAdapter adapter1;
    /**
     * Null until a details response parses; a later response that fails to parse sets it back to
     * null, and onClick checks it before reading the id.
     */
    private CateOrderDetailsBean bean;
    /**
     * Reused by each navigation click; every branch that uses it assigns a new Intent first.
     */
    Intent intent = null;
    /**
     * Copied from bean.getId() on success, so until a details load succeeds it keeps the int
     * default 0, and that is what cancelAfterSale would send.
     */
    private int order_id;
    /**
     * Read from the "order_no" extra and posted unchanged; it is null if the caller did not supply
     * it.
     */
    private String order_no;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_cate;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the top spacer to exactly the status bar's height, so the content below it starts
        // under the bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        order_no = getIntent().getStringExtra("order_no");
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        rcl_shop.setLayoutManager(new LinearLayoutManager(mContext));
        // Both lists get a layout manager, but only rcl_shop gets an adapter here.
        adapter1 = new CateOrderDetailsAdapter(R.layout.item_cate_order);
        rcl_shop.setAdapter(adapter1);

        // Called after the adapter is attached, so replaceData in the success callback has a list
        // to fill.
        getDate();
    }

    private void getDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // If parsing gives null, the callback returns here and every view keeps
                        // its previous text.
                        bean = JSONUtils.jsonString2Bean(result, CateOrderDetailsBean.class);
                        if (bean == null) return;
                        order_id = bean.getId();
                        List<CateOrderDetailsBean.OrderInfoBean> order_info = bean.getOrder_info();
                        adapter1.replaceData(order_info);
                        //地址展示
                        tvName.setText(Tools.dealNull(bean.getRestaurant_name()));
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));
                        // Checks express_info for null first, so an order without express info
                        // just skips the address block.
                        CateOrderDetailsBean.ExpressInfoBean.AddressBean address = bean.getExpress_info() == null ? null : bean.getExpress_info().getAddress();
                        if (address != null) {
                            // Joins the four parts with no separator, each passed through
                            // Tools.dealNull, in the order province, city, region, detail.
                            tvCity.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) + Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                            tvName.setText(Tools.dealNull(address.getName()));
                            tvNumber.setText(Tools.dealNull(address.getMobile()));
                        }
                        //商品金额
                        tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                        //订单备注
                        tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                        tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                        // Formats createtime with the shared detail pattern in DateUtils.
                        String time = DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime());
                        tvOrderTime.setText(time);
                        // A null coin value shows as "0.0", giving "健康币可抵扣0.0元".
                        String health_coin = bean.getHealth_coin() == null?"0.0":bean.getHealth_coin();
                        tvCoupon.setText("健康币可抵扣"+health_coin+"元");
                        //支付类型
                        switch (bean.getPay_way() == null ? -1 : bean.getPay_way()) {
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
                        //商品件数
                        int count = 0;
                        for (CateOrderDetailsBean.OrderInfoBean orderInfoBean : bean.getOrder_info()){
                            if (orderInfoBean != null){
                                count += orderInfoBean.getTotal_num();
                            }
                        }
                        tvShopNumber.setText("共" + count +"件，应付金额:");
                        //合计金额
                        String real_pay_price = TextUtils.isEmpty(bean.getReal_pay_price()) ? "" : "￥" + bean.getReal_pay_price();
                        tvOrderMoney.setText(real_pay_price);
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's message for an error response.
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only closes the dialog; no message is shown.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Posts the stored order_id to cancel the after-sale request and shows the server's message;
     * the page's views are not reloaded afterwards.
     */
    private void cancelAfterSale() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANCEL_AFTERSALE)
                .addParam("order_id", order_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(message);
                        Log.e(TAG, "onSuccess: ====o=====" + result);
                    }

                    @Override
                    public void onError(int code, String message) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    /**
     * Each bound id is handled by one branch below, keyed on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_refund_message, R.id.tv_revocation, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refund_message:
                // Opens the logistics information page with no extras.
                intent = new Intent(mContext, LogisticsInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                //添加物流
                if (bean == null) return;
                intent = new Intent(mContext, LogisticsActivity.class);
                // Passes the id as a string extra; an id of 57 becomes "57".
                intent.putExtra("id", bean.getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_revocation:
                // Sends the cancel request straight away, with no confirmation step.
                cancelAfterSale();
                break;
        }
    }
}
