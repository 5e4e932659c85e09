/*
 * Shows the detail of one shop order and lets the user leave, go on to comment on the goods, or
 * apply for after-sales service. initView reads the order number from the starting intent,
 * prepares the goods list and calls getDate. getDate posts that number to the order-detail
 * endpoint under a loading dialog. The success callback stores the parsed bean and goods list in
 * fields and fills the views from them. onClick reads the same fields, so both follow-up buttons
 * do nothing until a response has been parsed.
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
 * 待评价
 */
public class RemainEvaluatedActivity extends BaseActivity {
    /**
     * Views injected by Butter Knife; each id must exist in the bound layout with the declared
     * class or binding throws.
     */
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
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
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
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
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    /**
     * Lists the ordered goods; refilled with replaceData on each successful response.
     */
    private ShopObligationAdapter adapter;


    /**
     * Starts as the launching intent and is later replaced by the outgoing intents built in
     * onClick; order_no is read from it before that happens.
     */
    private Intent intent;
    /**
     * Order number from the extra order_no, sent unchanged as the request parameter; null if the
     * intent lacks that extra.
     */
    private String order_no;
    /**
     * Goods of the loaded order; null until a response is parsed, and checked by the comment
     * button before it opens the next screen.
     */
    private List<ShopOrderDeatilsBean.OrderInfoBean> order_info;
    /**
     * Parsed order detail; null until the first successful response, and passed whole to the next
     * screen by both action buttons.
     */
    private ShopOrderDeatilsBean bean;


    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remain_evaluated;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sizes the spacer view to the status bar height so the title bar starts below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
        adapter.setShowAttr(true);
        rcl.setAdapter(adapter);
        // Called last so the adapter already exists when the response arrives and calls
        // replaceData.
        getDate();
    }

    private void getDate() {
        // Each of the three callbacks dismisses this dialog, so it closes on success, server error
        // or network failure.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String drawBack, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        bean = JSONUtils.jsonString2Bean(drawBack, ShopOrderDeatilsBean.class);
                        // An unparseable body leaves the views untouched, but the bean field is
                        // now null, so both action buttons stop responding.
                        if (bean == null)
                            return;
                        order_info = bean.getOrder_info();
                        // A missing express money shows as ￥0.0; otherwise the value gets a ￥
                        // prefix, so 8 becomes ￥8.
                        String postMoney = bean.getExpress_money() == null ? "￥0.0" : "￥" + bean.getExpress_money();
                        tvExpressPrice.setText(postMoney);
                        adapter.replaceData(order_info);
                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));

                        // This local of the express-info type shadows the bean field, so the rest
                        // of the method reaches the order through
                        // RemainEvaluatedActivity.this.bean.
                        ShopOrderDeatilsBean.ExpressInfoBean bean = RemainEvaluatedActivity.this.bean.getExpress_info();
                        if (bean != null) {
                            // Type 1 shows the recipient block with name, phone and an address
                            // joined from province, city, region and detail; type 2 shows the
                            // pickup block with the same address parts, the time window and the
                            // phone. Any other type leaves both blocks' visibility unchanged.
                            if (bean.getDeliver_type() == 1) {  //快递
                                llytSite.setVisibility(View.VISIBLE);
                                llytSiteMessage.setVisibility(View.GONE);
                                tvCity.setText(Tools.dealNull(bean.getProvince_name()) + Tools.dealNull(bean.getCity_name()) + Tools.dealNull(bean.getRegion_name()) + Tools.dealNull(bean.getDetail()));
                                tvName.setText(Tools.dealNull(bean.getName()));
                                tvNumber.setText(Tools.dealNull(bean.getMobile()));
                            } else if (bean.getDeliver_type() == 2) {  //自提
                                llytSiteMessage.setVisibility(View.VISIBLE);
                                llytSite.setVisibility(View.GONE);
                                tvSite.setText(Tools.dealNull(bean.getProvince_name()) + Tools.dealNull(bean.getCity_name()) + Tools.dealNull(bean.getRegion_name()) + Tools.dealNull(bean.getDetail()));
                                // Joins start and end with a spaced dash, so 09:00 and 18:00 give
                                // 09:00 - 18:00.
                                tvTimeOrder.setText(Tools.dealNull(bean.getBtime()) + " - " + Tools.dealNull(bean.getEtime()));
                                tvPhoneNumber.setText(Tools.dealNull(bean.getMobile()));
                            }
                        }
                        tvGoodsPrice.setText(Tools.dealNull(RemainEvaluatedActivity.this.bean.getTotal_price()));
                        tvOrderRemark.setText(Tools.dealNull(RemainEvaluatedActivity.this.bean.getRemarks()));
                        tvOrderNumber.setText(Tools.dealNull(RemainEvaluatedActivity.this.bean.getOrder_no()));
                        tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, RemainEvaluatedActivity.this.bean.getCreatetime().intValue()));
                        // A missing health-coin value shows as 0.0, so the line reads 健康币可抵扣0.0元.
                        String coupon = RemainEvaluatedActivity.this.bean.getHealth_coin() == null ? "0.0" : RemainEvaluatedActivity.this.bean.getHealth_coin();
                        tvCoupon.setText("健康币可抵扣" + coupon + "元");

                        // A null pay way maps to -1, which no case matches; like any code outside
                        // 1 to 4, it leaves the pay-type label unchanged.
                        switch (RemainEvaluatedActivity.this.bean.getPay_way() == null ? -1 : RemainEvaluatedActivity.this.bean.getPay_way()) {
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

                        // Sums total_num over all goods rows, skipping null rows; rows with 2 and
                        // 3 give 共5件，应付金额:.
                        int num = 0;
                        for (ShopOrderDeatilsBean.OrderInfoBean order : RemainEvaluatedActivity.this.bean.getOrder_info()) {
                            if (order != null) {
                                num += order.getTotal_num();
                            }
                        }


                        tvShopNumber.setText("共" + num + "件，应付金额:");
                        // A null or empty real pay price clears the label; otherwise the value is
                        // prefixed with ￥.
                        String price = TextUtils.isEmpty(RemainEvaluatedActivity.this.bean.getReal_pay_price()) ? "" : "￥" + RemainEvaluatedActivity.this.bean.getReal_pay_price();
                        tvOrderMoney.setText(price);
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
     * Butter Knife routes clicks on these three ids here, so a new id must be added to both the
     * annotation and the switch.
     */
    @OnClick({R.id.rl_back, R.id.tv_go_to_pay, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                return;
            // Needs both the order and its goods list; ShopOrderDeatilsBean must be Serializable
            // or Parcelable for putExtra to accept it.
            case R.id.tv_go_to_pay://去评价
                if (bean == null) {
                    return;
                }
                if (order_info == null)
                    return;
                intent = new Intent(mContext, CommentShopActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
            // Only the bean is checked here, since this path does not read the goods list.
            case R.id.tv_cancel://申请售后
                if (bean == null) {
                    return;
                }
                intent = new Intent(mContext, ApplyAfterSaleActivity.class);
                intent.putExtra("bean", bean);
                startActivity(intent);
                break;
        }
    }
}
