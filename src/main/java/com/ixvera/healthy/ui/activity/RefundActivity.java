/*
 * Shows the details of one shop order that has an after-sale refund, and lets the user cancel that
 * refund. initView reads the order number from the launching intent and sets up the goods list.
 * Each onResume calls getDate, which posts the order number and fills the goods, delivery, payment
 * and refund views from the parsed response. The response also supplies the order id and bean that
 * the cancel request and the click targets use later. Every request shows a loading dialog and
 * dismisses it in each of its callbacks.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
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
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Screen state is split between the views bound by ButterKnife and a few plain fields that getDate
 * fills and onClick and cancelAfterSale read.
 */
public class RefundActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_refund_message)
    ImageView ivRefundMessage;
    @BindView(R.id.llyt_site)
    LinearLayout llytSite;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rcl_shop)
    RecyclerView rcl_shop;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_revocation)
    TextView tvRevocation;
    /**
     * Set only by a successful details response, so it stays 0 until getDate has succeeded at
     * least once; cancelAfterSale sends whatever value it holds.
     */
    private int order_id;
    /**
     * Last parsed details response; null until one arrives, and the two click targets that need it
     * do nothing while it is null.
     */
    private ShopOrderDeatilsBean bean;
    /**
     * Holds the launching intent at first, then is overwritten by each intent that onClick builds
     * to open another screen.
     */
    private Intent intent;
    private ShopObligationAdapter adapter;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.llyt_send_back)
    LinearLayout llytSendBack;
    @BindView(R.id.llyt_accomplish)
    LinearLayout llytAccomplish;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @BindView(R.id.tv_shop_money)
    TextView tvShopMoney;
    @BindView(R.id.rel_del)
    RelativeLayout relDel;
    /**
     * Read once in initView and sent unchanged with every details request; it is null if the
     * caller passed no "order_no" extra.
     */
    private String order_no;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_cause)
    TextView tvRefundCause;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_account)
    TextView tvRefundAccount;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_odd)
    TextView tvRefundOdd;
    @BindView(R.id.tv_refund_message)
    TextView tvRefundMessage;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.tv_refund_logistics)
    TextView tvRefundLogistics;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.iv_goods_num)
    TextView ivGoodsNum;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;


    private int order_type;

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        // Sizes the top spacer to the status bar height so the content starts below it.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        // The only input this screen needs from its caller; everything else comes from the details
        // request.
        order_no = intent.getStringExtra("order_no");


        // The goods adapter must exist before onResume first runs getDate, because the response
        // handler calls replaceData on it.
        rcl_shop.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopObligationAdapter(R.layout.item_shop_obligation);
        adapter.setShowAttr(true);
        rcl_shop.setAdapter(adapter);

        relDel.setVisibility(View.GONE);

    }

    private void getDate() {

        // onSuccess, onError and onFailure each dismiss this dialog, so it closes however the
        // request ends.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A response that does not parse returns early and leaves every view as it
                        // was, including data from an earlier load.
                        bean = JSONUtils.jsonString2Bean(data, ShopOrderDeatilsBean.class);
                        if (null == bean) {
                            return;
                        }
                        // Stored for cancelAfterSale, which identifies the order by this id rather
                        // than by order_no.
                        order_id = bean.getId();

                        List<ShopOrderDeatilsBean.OrderInfoBean> order_info = bean.getOrder_info();

                        // Falls back to a zero fee when the field is missing; a fee of 8 shows as
                        // "￥8".
                        String express = "￥0.0";
                        if (null != bean.getExpress_money()) {
                            express = "￥" + bean.getExpress_money();
                        }

                        tvExpressPrice.setText(express);
                        adapter.replaceData(order_info);

                        tvMoney.setText(Tools.dealNull(bean.getPay_price()));

                        //配送方式－可用类型
                        final ShopOrderDeatilsBean.ExpressInfoBean express_info =
                                bean.getExpress_info();
                        // Only deliver types 1 and 2 change anything; any other type, or missing
                        // express info, leaves both address sections at their current visibility.
                        if (null != express_info) {
                            if (express_info.getDeliver_type() == 1) {
                                //1快递配送
                                llytSite.setVisibility(View.VISIBLE);
                                llytSiteMessage.setVisibility(View.GONE);
                                // The four address parts are joined with no separators, e.g.
                                // province "A", city "B", region "C", detail "D" show as "ABCD".
                                tvCity.setText(Tools.dealNull(express_info.getProvince_name()) +
                                        Tools.dealNull(express_info.getCity_name()) +
                                        Tools.dealNull(express_info.getRegion_name()) +
                                        Tools.dealNull(express_info.getDetail()));
                                tvName.setText(Tools.dealNull(express_info.getName()));
                                tvNumber.setText(Tools.dealNull(express_info.getMobile()));
                            } else if (express_info.getDeliver_type() == 2) {
                                //2上门自取
                                llytSiteMessage.setVisibility(View.VISIBLE);
                                llytSite.setVisibility(View.GONE);

                                tvSite.setText(Tools.dealNull(express_info.getProvince_name()) +
                                        Tools.dealNull(express_info.getCity_name()) +
                                        Tools.dealNull(express_info.getRegion_name()) +
                                        Tools.dealNull(express_info.getDetail()));

                                //提货时间
                                tvTimeOrder.setText(
                                        Tools.dealNull(express_info.getBtime()) + " - " +
                                                Tools.dealNull(express_info.getEtime())
                                );

                                //提货手机号
                                tvPhoneNumber.setText(Tools.dealNull(express_info.getMobile()));
                            }
                        }

                        //商品总价
                        tvGoodsPrice.setText(Tools.dealNull(bean.getTotal_price()));
                        //备注
                        tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                        //订单编号
                        tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                        //创建时间
                        tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(
                                DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime().intValue()));

                        tvCoupon.setText("健康币可抵扣" + bean.getHealth_coin() + "元");

                        // Pay way values outside 1 to 4 leave the pay type text unchanged.
                        switch (bean.getPay_way()) {
                            // 1微信 2支付宝 3余额 4健康粮票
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
                            default:
                                break;
                        }

                        //商品数量
                        int number = 0;
                        // The loop variable shadows the field of the same name inside the loop
                        // body only, while the expression after the colon still reads the field's
                        // order list.
                        for (ShopOrderDeatilsBean.OrderInfoBean bean :
                                bean.getOrder_info()) {
                            if (bean != null) {
                                number += bean.getTotal_num();
                            }
                        }

                        // Null entries are skipped, so items with total_num 2 and 3 plus a null
                        // entry give "共5件，应付金额:".
                        tvShopNumber.setText("共" + number + "件，应付金额:");

                        String real_pay_price;
                        // An empty or missing price shows as blank text instead of a bare currency
                        // sign.
                        if (TextUtils.isEmpty(bean.getReal_pay_price())) {
                            real_pay_price = "";
                        } else {
                            real_pay_price = "￥" + bean.getReal_pay_price();
                        }
                        tvOrderMoney.setText(real_pay_price);

                        ShopOrderDeatilsBean.OrderRefundBean order_refund =
                                bean.getOrder_refund();
                        // Orders without refund data stop here, so the refund views keep whatever
                        // they showed before.
                        if (order_refund == null) {
                            return;
                        }

                        tvRefundCause.setText(Tools.dealNull(order_refund.getRefund_reason()));
                        tvRefundMessage.setText(Tools.dealNull(order_refund.getRefund_content()));

                        List<String> images_arr = order_refund.getImages_arr();
                        // A non-null but empty list makes the grid visible without attaching a new
                        // adapter, so any adapter from an earlier load stays in place.
                        if (images_arr != null) {
                            rcl.setVisibility(View.VISIBLE);
                            if (images_arr.size() > 0) {
                                // This local adapter shadows the goods adapter field and serves
                                // only the refund image grid.
                                BaseQuickAdapter adapter = new BaseQuickAdapter<String,
                                        BaseViewHolder>(R.layout.item_goods_evaluate_image) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, String item) {

                                        ImageUtils.getPic(
                                                CommonUtil.getUrl(item),
                                                helper.getView(R.id.iv_goods_evaluate_image),
                                                getContext()
                                        );
                                    }
                                };

                                // A tap opens the full image list at the tapped position, so the
                                // viewer can page through all refund images.
                                adapter.setOnItemClickListener((adapter1, view, position) ->
                                        ShowImageActivity.start(mContext, images_arr, position));

                                // Turned off so the grid does not run its own nested scrolling
                                // inside the page.
                                rcl.setNestedScrollingEnabled(false);
                                // Images are laid out three per row.
                                rcl.setLayoutManager(new GridLayoutManager(mContext, 3));
                                rcl.setAdapter(adapter);
                                adapter.setNewInstance(images_arr);
                            }
                        } else {
                            rcl.setVisibility(View.GONE);
                        }


                        // States 1 to 3 show the same texts and keep the cancel button visible.
                        // Only state 3 uses a different header image, and only state 2 (agreed)
                        // shows the entry for sending the goods back. State 4 hides the cancel
                        // button and does not set the refund type text. Any other value leaves all
                        // of these views as they were.
                        int refundState = order_refund.getOrder_refund_text();
                        switch (refundState) {
                            case 1:
                                llytSendBack.setVisibility(View.GONE);
                                llytAccomplish.setVisibility(View.GONE);
                                tvType.setText("售后处理中");
                                tvRefundType.setText("未收到货");
                                tvMessage.setText("退款申请已提交，请等待审核");
                                ivHead.setImageResource(R.mipmap.iv_refund);
                                ivRefundMessage.setVisibility(View.GONE);
                                tvRevocation.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                llytSendBack.setVisibility(View.GONE);
                                llytAccomplish.setVisibility(View.GONE);
                                tvType.setText("售后处理中");
                                tvRefundType.setText("未收到货");
                                tvMessage.setText("退款申请已提交，请等待审核");
                                ivHead.setImageResource(R.mipmap.iv_refund);
                                ivRefundMessage.setVisibility(View.VISIBLE);
                                tvRevocation.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                llytSendBack.setVisibility(View.GONE);
                                llytAccomplish.setVisibility(View.GONE);
                                tvType.setText("售后处理中");
                                tvRefundType.setText("未收到货");
                                tvMessage.setText("退款申请已提交，请等待审核");
                                ivHead.setImageResource(R.mipmap.iv_await_refund);
                                ivRefundMessage.setVisibility(View.GONE);
                                tvRevocation.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                llytSendBack.setVisibility(View.GONE);
                                llytAccomplish.setVisibility(View.GONE);
                                tvType.setText("售后已完成");
                                tvMessage.setText("退款成功");
                                ivHead.setImageResource(R.mipmap.iv_after_sale);
                                ivRefundMessage.setVisibility(View.GONE);
                                tvRevocation.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The server message is shown on error, while a transport failure below
                        // closes the dialog without any message.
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
     * Posts order_id to cancel the after-sale request, and it is reached only from the revocation
     * button.
     */
    private void cancelAfterSale() {

        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANCEL_AFTERSALE)
                .addParam("order_id", order_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    // Success shows the server message and logs the data but does not reload the
                    // details, so the refund views change only after getDate runs again on the
                    // next onResume.
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                        Log.e(TAG, "onSuccess: ====o=====" + data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show("网络异常，请稍后重试");
                    }
                });


    }


    /**
     * Reloading here rather than once at creation means the details are fetched again each time
     * the user returns, for example from a logistics screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    /**
     * One handler covers back, the two logistics screens and the revocation button, dispatching on
     * the view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.tv_revocation, R.id.iv_refund_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refund_message:
                // Opening logistics details needs a loaded order, so a tap before the first
                // successful load is ignored.
                if (bean != null) {
                    intent = new Intent(mContext, LogisticsInformationActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                }
                break;
            case R.id.tv_delete:
                // Returning here has the same effect as breaking, since nothing follows the
                // switch.
                if (bean == null) {
                    return;
                }
                intent = new Intent(mContext, LogisticsActivity.class);
                // The order id is passed as a string extra, built by appending an empty string to
                // the numeric id.
                intent.putExtra("id", bean.getId() + "");
                startActivity(intent);
                break;
            case R.id.tv_revocation:
                // Runs without any confirmation step and without checking that order_id has been
                // loaded.
                cancelAfterSale();
                break;
            default:
                break;
        }
    }
}
