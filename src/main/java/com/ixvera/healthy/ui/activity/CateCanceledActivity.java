/*
 * Shows the details of a canceled food order. initView reads order_no and order_type from the
 * launching Intent and attaches an empty item list, then getDate posts order_no to the
 * order-details endpoint and fills the views from the parsed CateOrderDetailsBean. The parsed bean
 * stays in a field so the dial button can later read the restaurant phone. The tv_cancel button
 * posts the same order_no to the delete endpoint and closes the screen on success.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.ixvera.healthy.bean.CateOrderDetailsBean;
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

/**
 * 美食 已取消页面
 */
public class CateCanceledActivity extends BaseActivity {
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
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_order_pay_type)
    TextView tvOrderPayType;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    private ShopObligationAdapter adapter;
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
    @BindView(R.id.tv_restaurant_name)
    TextView tvRestaurantName;
    /**
     * Read once in initView and sent as the only parameter of both the details request and the
     * delete request; it is null if the launching Intent did not supply it.
     */
    private String order_no;
    /**
     * Stays null until getDate gets a parsable response, and stays null if parsing fails; onClick
     * checks it before dialing.
     */
    private CateOrderDetailsBean bean;
    @BindView(R.id.tv_delivery_city)
    TextView tvDeliveryCity;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    private CateOrderDetailsAdapter adapter1;
    /**
     * Defaults to -1 when the Intent lacks it; in getDate only the value 2 changes behavior, by
     * leaving the item list empty.
     */
    private int order_type;
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_canceled;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the top spacer's height to the status bar height, so the layout below starts under
        // the bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        intent = getIntent();
        order_no = intent.getStringExtra("order_no");
        order_type = intent.getIntExtra("order_type", -1);

        // The adapter is attached with no data here, and getDate fills it through replaceData when
        // the response arrives, so it must exist before getDate runs.
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1 = new CateOrderDetailsAdapter(R.layout.item_cate_order);
        rcl.setAdapter(adapter1);

        getDate();
    }

    /**
     * Loads the order details asynchronously. A loading dialog is shown first, and each of the
     * three callbacks dismisses it, so it does not stay on screen whichever way the request ends.
     */
    private void getDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ORDER_DETAILS)
                .addParam("order_no", order_no)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String message) {
                StyledDialogUtils.getInstance().dismissLoading();
                // If parsing yields null, the method returns before touching any view, so the
                // screen keeps its layout defaults with the dialog already dismissed.
                bean = JSONUtils.jsonString2Bean(result, CateOrderDetailsBean.class);
                if (bean == null)
                    return;
                List<CateOrderDetailsBean.OrderInfoBean> order_info = bean.getOrder_info();
                // For order_type 2 the list stays empty; any other value, including the default
                // -1, shows the ordered items.
                if (order_type != 2) {
                    adapter1.replaceData(order_info);
                }
                tvRestaurantName.setText(Tools.dealNull(bean.getRestaurant_name()));
                // tvName first gets the restaurant name, and the deliver_type 1 branch below
                // replaces it with the recipient's name.
                tvName.setText(Tools.dealNull(bean.getRestaurant_name()));
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));

                // Covers both a missing express_info and a missing address; if either is absent,
                // none of the address or delivery views in this block are set.
                CateOrderDetailsBean.ExpressInfoBean.AddressBean address = bean.getExpress_info() == null ? null : bean.getExpress_info().getAddress();
                if (address != null) {
                    // Type 1 shows the recipient block (name, phone and address) and hides the
                    // other block; type 2 does the reverse, showing the address with a btime -
                    // etime window and a phone. Any other value leaves both blocks' visibility as
                    // the layout set it. Addresses join province, city, region and detail with no
                    // separator.
                    if (address.getDeliver_type() == 1) {
                        llytSite.setVisibility(View.VISIBLE);
                        llytSiteMessage.setVisibility(View.GONE);
                        tvCity.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) +
                                Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                        tvName.setText(Tools.dealNull(address.getName()));
                        tvNumber.setText(Tools.dealNull(address.getMobile()));
                    } else if (address.getDeliver_type() == 2) {
                        llytSiteMessage.setVisibility(View.VISIBLE);
                        llytSite.setVisibility(View.GONE);
                        tvSite.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) +
                                Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                        tvTimeOrder.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                        tvPhoneNumber.setText(Tools.dealNull(address.getMobile()));
                    }
                    //配送信息
                    tvDeliveryCity.setText(Tools.dealNull(address.getProvince_name()) + Tools.dealNull(address.getCity_name()) +
                            Tools.dealNull(address.getRegion_name()) + Tools.dealNull(address.getDetail()));
                    tvDeliveryTime.setText(Tools.dealNull(address.getBtime()) + " - " + Tools.dealNull(address.getEtime()));
                }

                tvOrderRemark.setText(Tools.dealNull(bean.getRemarks()));
                tvOrderNumber.setText(Tools.dealNull(bean.getOrder_no()));
                tvOrderTime.setText(DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, bean.getCreatetime()));

                // Substituting "0.0" keeps a missing value from showing up as the text null in the
                // concatenated message.
                String health_coin = (bean.getHealth_coin() == null) ? "0.0" : bean.getHealth_coin();
                tvCoupon.setText("健康币可抵扣" + health_coin + "元");
                // The count is the number of entries in order_info, not the sum of item
                // quantities.
                tvShopNumber.setText("共" + bean.getOrder_info().size() + "种，应付金额:");
                tvMoney.setText(Tools.dealNull(bean.getPay_price()));
            }

            @Override
            public void onError(int code, String msg) {
                // Server-reported errors show the server's own message, while transport failures
                // in onFailure show a fixed network-error toast.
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
     * Three ids share this handler; iv_lianxi has no field in this class and is wired only for its
     * click.
     */
    @OnClick({R.id.rl_back, R.id.tv_cancel, R.id.iv_lianxi})
    public void onClick(View ids) {
        switch (ids.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_cancel:
                delOrder();
                break;
            case R.id.iv_lianxi:
                // Does nothing until details have loaded with a non-empty restaurant phone.
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself, so no call permission is involved.
                if (bean != null && !TextUtils.isEmpty(bean.getRestaurant_mobile())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bean.getRestaurant_mobile())));
                }
                break;
        }
    }

    /**
     * Unlike getDate, shows no loading dialog. On success it finishes the screen and toasts the
     * server's message; on an error or a failure the screen stays open and only a toast appears.
     */
    private void delOrder() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String message) {
                finish();
                ToastUtil.show(message);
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
