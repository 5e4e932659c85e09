/*
 * Shows the order confirmation screen for shop goods. It reads a GoodsPlaceOrderBean from the
 * launching intent and fills the address, goods list and price views from it. The user can change
 * item counts, switch between express delivery (type 1) and self-pickup (type 2), pick coin
 * discounts and choose a delivery time. Each count change rebuilds comma-joined id, spec-key and
 * count lists and asks the server for a new preview through placeOrder, whose result replaces
 * goods_info and re-runs updateUI. The fields type, user_address, bean and account_id carry
 * choices from popups and returned activities into pay, which posts the order, opens the payment
 * screen on success and closes this one.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.ixvera.healthy.bean.ConfirmOrderBean;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.bean.PickBean;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ShopSubmitAdapter;
import com.ixvera.healthy.ui.pop.DistributionTimePop;
import com.ixvera.healthy.ui.pop.ShopDiscountPop;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 确认订单
 */
public class ShopOrderSubmitActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.llyt)
    RelativeLayout llyt;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.llyt_select_site)
    LinearLayout llytSelectSite;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rel_coupon)
    RelativeLayout relCoupon;
    @BindView(R.id.tv_pick)
    TextView tvPick;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_express_price)
    TextView tvExpressPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.llyt_site_message)
    LinearLayout llytSiteMessage;
    @BindView(R.id.amend_site)
    LinearLayout llytAmendSite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.llyt_add_site)
    LinearLayout llytAddSite;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.rel_pick)
    RelativeLayout relPick;
    @BindView(R.id.rel_add)
    RelativeLayout relAdd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rel_select_time)
    RelativeLayout relSelectTime;
    @BindView(R.id.view_top)
    View viewTop;
    /**
     * Discount selections returned by ShopDiscountPop, kept as a list of maps. They are cleared on
     * every count change because the preview total changes, and pay serializes them to JSON.
     */
    private List<Map<String, Object>> account_id = new ArrayList<>();
    private GoodsPlaceOrderBean.UserAddressBean user_address;
    private List<GoodsPlaceOrderBean.GoodsInfoBean> goods_info;
    private GoodsPlaceOrderBean.DiscountCoinInfoBean discount_coin_info;
    private ShopSubmitAdapter adapter;
    private int orderType;
    /**
     * Total price from the latest preview applied by updateUI. The discount popup subtracts from
     * this value; the discount is never stored in it.
     */
    private Double price;
    //配送方式 1 快递 2 自提
    private int type = 1;
    private Intent intent;
    /**
     * Filled in pay from user_address when type is 1, or from the pickup point bean when type is
     * 2, just before the request is built.
     */
    private Integer addressId;
    /**
     * Read from the intent with a default of -1; the shown code only logs it.
     */
    private int source;
    /**
     * Chosen self-pickup point. getSelfPickUpDate sets it to the first point the server returns,
     * and a PickActivity result replaces it. pay refuses a pickup order while it is null.
     */
    private PickBean.DataBean bean;
    /**
     * Always shows two decimals, for example 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    /**
     * Holds the timestamp from DistributionTimePop; tvTime shows the matching text.
     */
    private long expressTime; //配送时间
    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order_submit;
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the top spacer's height to the status bar height so the content starts below the
        // status bar.
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mContext);
        Intent receiver_intent = getIntent();
        // The "bean" extra must be present, because its goods list, coin info and address are read
        // straight away without a null check.
        GoodsPlaceOrderBean bean = (GoodsPlaceOrderBean) receiver_intent.getSerializableExtra("bean");
        source = getIntent().getIntExtra("source", -1);
        // orderType defaults to 1 and is sent as the "type" parameter by both placeOrder and pay.
        orderType = getIntent().getIntExtra("orderType", 1);
        String suit_sex = receiver_intent.getStringExtra("suit_sex");
        if ("1".equals(suit_sex)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.GONE);
        }
        goods_info = bean.getGoods_info();
        discount_coin_info = bean.getDiscount_coin_info();
        user_address = bean.getUser_address();
        // An address counts as present only if it exists and has a non-empty city name. Otherwise
        // the add-address prompt is shown instead of the address details.
        if (user_address != null && !user_address.getCity_name().isEmpty()) {
            //有地址
            llytAddSite.setVisibility(View.GONE);
            llytAmendSite.setVisibility(View.VISIBLE);
            tvName.setText(user_address.getName() + "");
            tvNumber.setText(user_address.getMobile() + "");
            // The address parts are joined with no separators, in province, city, region, detail
            // order.
            tvCity.setText(user_address.getProvince_name() + user_address.getCity_name() + user_address.getRegion_name() + user_address.getDetail());
        } else {
            //没有地址
            llytAddSite.setVisibility(View.VISIBLE);
            llytAmendSite.setVisibility(View.GONE);
        }

        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ShopSubmitAdapter(R.layout.item_shop_obligation);
        rcl.setAdapter(adapter);
        // Editable mode is turned on before the data goes in. Count changes then arrive through
        // the child-click listener below.
        adapter.setGoodsEdit(true);
        adapter.replaceData(goods_info);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The current count is read from the row's displayed text, not from the bean. After a
            // successful preview both come from the same server data.
            TextView viewByPosition = (TextView) adapter.getViewByPosition(position, R.id.tv_order_buy_num);
            GoodsPlaceOrderBean.GoodsInfoBean goodsInfoBean = (GoodsPlaceOrderBean.GoodsInfoBean) adapter.getData().get(position);
            Integer goods_id = goodsInfoBean.getGoods_id();
            Integer spec_key = goodsInfoBean.getSpec_key();
            StringBuilder ids = new StringBuilder();
            StringBuilder sks = new StringBuilder();
            StringBuilder nums = new StringBuilder();
            switch (view.getId()) {
                case R.id.tv_order_buy_plus: {
                    // Plus has no upper limit here. For example, a displayed "3" gives 4, and the
                    // server preview decides what is actually allowed.
                    int s = Integer.parseInt(viewByPosition.getText().toString());
                    s = s + 1;

                    // Builds three parallel lists over every item and swaps in the new count only
                    // for the row whose goods id and spec key both match. Example: ids 5,7, spec
                    // keys 1,2, counts 2,1; pressing plus on the second row gives "5,7", "1,2" and
                    // "2,2".
                    for (GoodsPlaceOrderBean.GoodsInfoBean infoBean : goods_info) {
                        ids.append(infoBean.getGoods_id()).append(",");
                        sks.append(infoBean.getSpec_key()).append(",");
                        if (infoBean.getGoods_id().equals(goods_id) && infoBean.getSpec_key().equals(spec_key)) {
                            //编辑的
                            nums.append(s).append(",");
                        } else {
                            //原本的
                            nums.append(infoBean.getGoods_num()).append(",");
                        }
                    }
                    // Removes the trailing comma. The length check keeps an empty goods list from
                    // throwing.
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    if (sks.length() > 0) {
                        sks.deleteCharAt(sks.length() - 1);
                    }
                    if (nums.length() > 0) {
                        nums.deleteCharAt(nums.length() - 1);
                    }
                    // Old discount choices no longer fit the new total, so they are dropped and
                    // the coupon label is reset before the preview request.
                    account_id.clear();
                    tvCoupon.setText(getResources().getString(R.string.select_the_redemption_coupon));
                    // The arguments are passed in placeOrder's order (goods id, spec key, count),
                    // which is not the order pay uses.
                    placeOrder(ids.toString(),sks.toString(),nums.toString());
                }
                break;
                case R.id.tv_order_buy_reduce: {
                    int s = Integer.parseInt(viewByPosition.getText().toString());
                    // A count cannot go below 1. At 1 the user gets a toast and no request is
                    // sent.
                    if (s >= 2) {
                        s = s - 1;
                        for (GoodsPlaceOrderBean.GoodsInfoBean infoBean : goods_info) {
                            ids.append(infoBean.getGoods_id()).append(",");
                            sks.append(infoBean.getSpec_key()).append(",");
                            if (infoBean.getGoods_id().equals(goods_id) && infoBean.getSpec_key().equals(spec_key)) {
                                //编辑的
                                nums.append(s).append(",");
                            } else {
                                //原本的
                                nums.append(infoBean.getGoods_num()).append(",");
                            }
                        }
                        if (ids.length() > 0) {
                            ids.deleteCharAt(ids.length() - 1);
                        }
                        if (sks.length() > 0) {
                            sks.deleteCharAt(sks.length() - 1);
                        }
                        if (nums.length() > 0) {
                            nums.deleteCharAt(nums.length() - 1);
                        }
                        account_id.clear();
                        tvCoupon.setText(getResources().getString(R.string.select_the_redemption_coupon));
                        placeOrder(ids.toString(),sks.toString(),nums.toString());
                    } else {
                        showToast("最少选1个");
                    }
                }
                break;
                default:
                    break;
            }
        });
        // The intent's preview is applied first. The pickup point request then runs in the
        // background and fills the pickup panel when it returns.
        updateUI(bean);
        getSelfPickUpDate();


    }

    @OnClick({R.id.amend_site, R.id.rel_coupon, R.id.rel_pick, R.id.tv_cancel, R.id.tv_express, R.id.tv_pick, R.id.llyt_add_site, R.id.rel_select_time, R.id.rl_back, R.id.rel_select_site})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.amend_site:
                // Opens the address picker with the current address. The chosen address comes back
                // through onActivityResult with request 1001 and result 100.
                intent = new Intent(mContext, ShopAddressActivity.class);
                intent.putExtra("bean", user_address);
                startActivityForResult(intent, 1001);
                break;
            case R.id.rel_coupon:
                Log.e(TAG, "onClick: ========account_id======" + account_id);
                // The current account_id is passed along with the discount info and goods, so the
                // popup gets the existing selection.
                ShopDiscountPop shopDiscountPop = new ShopDiscountPop(mContext, discount_coin_info, goods_info,account_id);
                shopDiscountPop.showPopupWindow();
                shopDiscountPop.setClickListener(new ShopDiscountPop.ClickListener() {
                    @Override
                    public void onListener(List<Map<String, Object>> ids, double price2) {
                        if (price2 <= 0) {
                            //选择0
                            tvCoupon.setText(getResources().getString(R.string.select_the_redemption_coupon));
                        } else {
                            tvCoupon.setText("健康币可抵扣" + price2 + "元");
                        }
                        // The displayed payable amount is the preview total minus the discount,
                        // floored at zero. For example, price 30 with discount 5.5 shows "￥24.50",
                        // while a discount of 35 shows "￥0.00".
                        double sub = price - price2;
                        if (sub < 0) {
                            sub = 0;
                        }
                        Log.e(TAG, "onClick: ========ids======" + ids);
                        SpanUtils.with(tvMoney)
                                .append("￥").setFontSize(14, true)
                                .append(mDecimalFormat.format(sub)).setBold()
                                .create();
                        // Replaces the stored selection only when the popup reports a choice, so
                        // pay sends what the user last confirmed.
                        account_id.clear();
                        account_id.addAll(ids);
                    }
                });
                break;
            case R.id.rel_pick:
                // The chosen pickup point comes back through onActivityResult with request 1002
                // and result 200.
                intent = new Intent(mContext, PickActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tv_cancel:
                String shop_goods_id = "";
                String goods_num = "";
                String goods_sku_id = "";
                // Joins the values with commas, adding a comma after every item except the last.
                // For example, goods ids 4, 9 and 2 give "4,9,2". An empty list gives three empty
                // strings.
                for (int i = 0; i < goods_info.size(); i++) {
                    if (i == goods_info.size() - 1) {
                        shop_goods_id = shop_goods_id + goods_info.get(i).getGoods_id();
                        goods_num = goods_num + goods_info.get(i).getGoods_num();
                        goods_sku_id = goods_sku_id + goods_info.get(i).getSpec_key();
                    } else {
                        shop_goods_id = shop_goods_id + goods_info.get(i).getGoods_id() + ",";
                        goods_num = goods_num + goods_info.get(i).getGoods_num() + ",";
                        goods_sku_id = goods_sku_id + goods_info.get(i).getSpec_key() + ",";
                    }
                }
                // Argument order is goods id, count, spec key, matching pay's parameters.
                pay(shop_goods_id, goods_num, goods_sku_id);
                break;
            case R.id.tv_pick:
                // Pickup mode: the selected tab turns white, the other is tinted, and the pickup
                // panel replaces the address panel. pay reads type to decide which address it
                // checks and sends.
                type = 2;
                tvPick.setBackgroundColor(getResources().getColor(R.color.white));
                tvExpress.setBackgroundColor(getResources().getColor(R.color.color_DFE6FC));
                relAdd.setVisibility(View.GONE);
                relPick.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_express:
                type = 1;
                tvPick.setBackgroundColor(getResources().getColor(R.color.color_DFE6FC));
                tvExpress.setBackgroundColor(getResources().getColor(R.color.white));
                relAdd.setVisibility(View.VISIBLE);
                relPick.setVisibility(View.GONE);
                break;
            case R.id.llyt_add_site:
                intent = new Intent(mContext, ShopAddressActivity.class);
                intent.putExtra("bean", user_address);
                startActivityForResult(intent, 1001);
                break;
            case R.id.rel_select_time:
                // The popup returns both display text and a timestamp. Only the timestamp is kept
                // in a field.
                DistributionTimePop distributionTimePop = new DistributionTimePop(mContext);
                distributionTimePop.showPopupWindow();
                distributionTimePop.setClickListener(new DistributionTimePop.ClickListener() {
                    @Override
                    public void onListener(String time, long timestamp) {
                        tvTime.setText(time + "");
                        expressTime = timestamp;
                    }
                });
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Submits the order. It returns early with a toast if the active delivery mode has no address,
     * so the loading dialog is never shown in that case.
     */
    private void pay(String goods_id, String goods_num, String goods_sku_id) {
        if (type == 1) {
            if (user_address == null) {
                ToastUtil.show("请选择收货地址");
                return;
            }
            addressId = user_address.getId();
        } else if (type == 2) {
            if (bean == null) {
                ToastUtil.show("请选择自提地址");
                return;
            }
            addressId = bean.getId();
        }
        String remark = etRemark.getText().toString();
        // With no discounts selected, account_id is sent as an empty string. Otherwise it is sent
        // as a JSON array of the selected maps.
        String jsonString = "";
        Log.e(TAG, "pay: ========account_id====222====" + account_id);
        if (account_id != null && account_id.size() > 0) {
            jsonString = new Gson().toJson(account_id);
        }
        Log.e(TAG, "pay: ========jsonString====222====" + jsonString);
        // The loading dialog is dismissed in every callback below, whether the request succeeds or
        // fails.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_PLACE_ORDER)
                .addParam("goods_id", goods_id)
                .addParam("type", orderType)
                .addParam("goods_num", goods_num)
                .addParam("goods_sku_id", goods_sku_id)
                .addParam("account_id", jsonString)
                .addParam("remarks", remark);
        // Both modes send address_id. deliver_type repeats type, so 1 means express and 2 means
        // pickup.
        if (type == 1) {
            builder.addParam("address_id", addressId)
                    .addParam("deliver_type", 1);
        } else if (type == 2) {
            builder.addParam("address_id", addressId)
                    .addParam("deliver_type", 2);
        }
        builder.post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // The order number from the response is passed to the payment screen as
                        // "id", along with fixed pay_type and type values of 2 and an empty
                        // plate_no.
                        ConfirmOrderBean bean = JSONUtils.jsonString2Bean(s, ConfirmOrderBean.class);
                        Intent intent = new Intent(mContext, CatePayOnlineActivity.class);
                        intent.putExtra("id", bean.getOrder_no());
                        intent.putExtra("pay_type", 2);
                        intent.putExtra("type", 2);
                        intent.putExtra("plate_no", "");
                        startActivity(intent);
                        // Tells listeners on "tag_update_shop_car" to refresh the cart. finish
                        // then removes this screen so back does not return to an order that was
                        // already placed.
                        RxBus.get().post("tag_update_shop_car", CommonConfig.NULL_EVENT);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a server error the message is shown. On a network failure the dialog
                        // is only dismissed, with no message.
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is accepted for an address. A null data intent leaves the current
        // address in place.
        if (requestCode == 1001 && resultCode == 100) {
            if (data != null) {
                // Replacing user_address here changes the address_id that the next pay call sends
                // for express orders.
                user_address = (GoodsPlaceOrderBean.UserAddressBean) data.getSerializableExtra("bean");
                llytAddSite.setVisibility(View.GONE);
                llytAmendSite.setVisibility(View.VISIBLE);
                tvCity.setText(user_address.getProvince_name() + user_address.getCity_name() + user_address.getRegion_name() + user_address.getDetail());
                tvName.setText(user_address.getName() + "");
                tvNumber.setText(user_address.getMobile() + "");
            }
        }
        // Only result code 200 is accepted for a pickup point. The result replaces the server
        // default and switches the panel from the prompt to the point's details.
        if (requestCode == 1002 && resultCode == 200) {
            if (data != null) {
                llytSelectSite.setVisibility(View.GONE);
                llytSiteMessage.setVisibility(View.VISIBLE);
                bean = (PickBean.DataBean) data.getSerializableExtra("bean");
                tvSite.setText(bean.getProvince_name() + bean.getCity_name() + bean.getRegion_name() + bean.getDetail());
                tvTimeOrder.setText(bean.getBtime() + "-" + bean.getEtime());
                tvPhoneNumber.setText(bean.getMobile() + "");
            }
        }

    }

    /**
     * 自提地址
     */
    private void getSelfPickUpDate() {
        // Posts with no parameters and takes the first returned point as the default. Errors and
        // failures are ignored, so the panel stays on its select prompt.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FIXATION_ADDRESS).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                Log.e(TAG, "getSelfPickUpDate: ======s=======" + s);
                PickBean pickBean = JSONUtils.jsonString2Bean(s, PickBean.class);
                // The list is checked for null and emptiness before item 0 is read, so an empty
                // reply leaves bean unchanged.
                if (pickBean != null && pickBean.getData() != null && pickBean.getData().size() > 0) {
                    List<PickBean.DataBean> data = pickBean.getData();
                    bean = data.get(0);
                    if (bean != null) {
                        llytSelectSite.setVisibility(View.GONE);
                        llytSiteMessage.setVisibility(View.VISIBLE);
                        tvSite.setText(bean.getProvince_name() + bean.getCity_name() + bean.getRegion_name() + bean.getDetail());
                        tvTimeOrder.setText(bean.getBtime() + "-" + bean.getEtime());
                        tvPhoneNumber.setText(bean.getMobile() + "");
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    /**
     * Asks the server for a fresh preview using the edited counts. If the reply cannot be parsed,
     * the list and totals stay as they were.
     */
    private void placeOrder(String goods_id, String goods_sku_id, String goods_num) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_MESSAGE)
                .addParam("goods_id", goods_id)
                .addParam("goods_num", goods_num)
                .addParam("goods_sku_id", goods_sku_id)
                .addParam("type", orderType)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String s, String msg) {
                    GoodsPlaceOrderBean orderBean = JSONUtils.jsonString2Bean(s, GoodsPlaceOrderBean.class);
                    if (orderBean != null) {
                        // The server's goods list replaces the local one, so later count edits and
                        // pay use the counts the server accepted.
                        goods_info = orderBean.getGoods_info();
                        adapter.replaceData(goods_info);
                        updateUI(orderBean);
                    }

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.show("操作失败");
                }
            });
    }
    private void updateUI(GoodsPlaceOrderBean orderBean) {
        // Resets the payable amount to the undiscounted total. This matches the cleared discount
        // selection set before each preview request.
        price = orderBean.getTotal_price();
        SpanUtils.with(tvMoney)
                .append("￥").setFontSize(14, true)
                .append(mDecimalFormat.format(price)).setBold()
                .create();
        // The delivery fee is shown as the server gives it, without the two-decimal format used
        // for the other prices.
        tvExpressPrice.setText("¥" + orderBean.getFee());
        tvGoodsPrice.setText(mDecimalFormat.format(orderBean.getTotal_price()));
        List<GoodsPlaceOrderBean.GoodsInfoBean> info = orderBean.getGoods_info();
        Log.e(TAG, "updateUI: =======source=========" + source);
        if (info != null && info.size()>0) {
            // Only the first item's goods type decides the delivery mode for the whole order. "1"
            // forces express and hides the pickup tab, "2" forces pickup and hides the express
            // tab, and any other value leaves type and the tabs unchanged.
            GoodsPlaceOrderBean.GoodsInfoBean goodsInfoBean = info.get(0);
            Log.e(TAG, "onSuccess: =====info.getGoods_type()======" + goodsInfoBean.getGoods_type());
            if (goodsInfoBean.getGoods_type().equals("1")) {
                type = 1;
                tvExpress.setBackgroundColor(getResources().getColor(R.color.white));
                tvPick.setVisibility(View.GONE);
                relAdd.setVisibility(View.VISIBLE);
                relPick.setVisibility(View.GONE);
            } else if (goodsInfoBean.getGoods_type().equals("2")) {
                type = 2;
                tvExpress.setVisibility(View.GONE);
                relAdd.setVisibility(View.GONE);
                relPick.setVisibility(View.VISIBLE);
                tvPick.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }


    /**
     * Updates one cart entry on the server, keyed by goods id and spec id. It posts a cart refresh
     * event on success and shows a toast on error or failure.
     */
    private void updateGoodsInfo(Integer goods_id, Integer sku, int num) {
        Log.e("22", "===update=====goodsId======" + goods_id);
        Log.e("22", "===update=====editNum======" + num);
        Log.e("22", "===update=====sukId======" + sku);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.EDIT_SHOP_CAR)
                .addParam("goods_id", goods_id)
                .addParam("goods_num", num)
                .addParam("goods_spec_id", sku)
                .post().build()
                .enqueue(ShopOrderSubmitActivity.this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String s, String msg) {
                        RxBus.get().post("tag_update_shop_car", CommonConfig.NULL_EVENT);
                        if (goods_info != null) {
                            // The copied list holds the same item objects as goods_info, so
                            // setting the count below also changes the matching item in
                            // goods_info.
                            List<GoodsPlaceOrderBean.GoodsInfoBean> goodsInfoBeans = new ArrayList<>(goods_info);
                            for (int i = 0, goodsInfoBeansSize = goodsInfoBeans.size(); i < goodsInfoBeansSize; i++) {
                                GoodsPlaceOrderBean.GoodsInfoBean goodsBean = goodsInfoBeans.get(i);
                                // Null goods id or spec key never matches, and only the first
                                // matching item is updated.
                                if (goods_id != null && sku != null && goods_id.equals(goodsBean.getGoods_id()) && sku.equals(goodsBean.getSpec_key())) {
                                    goodsBean.setGoods_num(String.valueOf(num));
                                    break;
                                }

                            }
                            StringBuilder ids = new StringBuilder();
                            StringBuilder sks = new StringBuilder();
                            StringBuilder nums = new StringBuilder();
                            for (int i = 0; i < goodsInfoBeans.size(); i++) {
                                // Joins the ids, spec keys and counts of the updated list into
                                // comma-separated strings, then removes each trailing comma.
                                ids.append(goodsInfoBeans.get(i).getGoods_id()).append(",");
                                sks.append(goodsInfoBeans.get(i).getSpec_key()).append(",");
                                nums.append(goodsInfoBeans.get(i).getGoods_num()).append(",");
                            }
                            if (ids.length() > 0) {
                                ids.deleteCharAt(ids.length() - 1);
                            }
                            if (sks.length() > 0) {
                                sks.deleteCharAt(sks.length() - 1);
                            }
                            if (nums.length() > 0) {
                                nums.deleteCharAt(nums.length() - 1);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("22", "===update=====code======" + code);
                        Log.e("22", "===update=====msg======" + msg);
                        ToastUtil.show("操作失败");
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e("22", "===update=====onFailure======");
                        ToastUtil.show("操作失败");
                    }
                });

    }
}
