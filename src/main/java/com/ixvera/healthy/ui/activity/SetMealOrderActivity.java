/*
 * Shows a set-meal order before payment and submits it. initView reads the goods id, quantity,
 * share value, category id and maximum quantity from the launching intent. getDate() then asks the
 * server for the priced order and fills the address block, the single goods group in the list and
 * the two price labels. An RxBus event can replace the goods id and quantity and refresh the
 * order, so the activity registers in onCreate and unregisters in onDestroy. The isPay flag, set
 * only by a parsed reply, gates the confirm button; pay() then creates the order, opens the online
 * payment screen and broadcasts that the set-meal selection should be cleared.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.ConfirmOrderBean;
import com.ixvera.healthy.bean.SetMealOrderBean;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.SetMealOrderAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 套餐订单界面
 * */
public class SetMealOrderActivity extends BaseActivity {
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
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.rel_select_site)
    LinearLayout relSelectSite;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.llyt_select_time)
    LinearLayout llytSelectTime;
    @BindView(R.id.tv_distribution_type)
    TextView tvDistributionType;
    @BindView(R.id.llyt_top)
    LinearLayout llytTop;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.tv_canteen_name)
    TextView tvCanteenName;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_deduction_money)
    TextView tvDeductionMoney;
    @BindView(R.id.llyt_gold_deduction)
    LinearLayout llytGoldDeduction;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.llyt)
    LinearLayout llyt;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    /**
     * Address from the last successful quote; only its display fields are used here.
     */
    private SetMealOrderBean.UserAddressBean user_address;
    private List<SetMealOrderBean.RestaunrantGoodsInfoBean> restaunrant_goods_info;
    private SetMealOrderAdapter adapter;
    /**
     * True only after getDate() got a parsable order; reset to false on an unparsable reply, a
     * server error or a network failure, and checked before pay() may run.
     */
    private boolean isPay = false;

    /**
     * Request parameters for the quote; goods_id and goods_num can be overwritten by the update
     * event, while goods_share and cate_id stay as read at startup.
     */
    private String goods_id;
    private String goods_num;
    private String goods_share;
    /**
     * Set to -1 when the intent carries no category id, and sent to the server unchanged in that
     * case.
     */
    private int cate_id;


    /**
     * Total from the last successful quote, shown in both price labels.
     */
    private String price;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        goods_num = intent.getStringExtra("goods_num");
        goods_share = intent.getStringExtra("goods_share");
        cate_id = intent.getIntExtra("cate_id", -1);

        // The adapter is set up before getDate() so the reply always has a list to fill.
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SetMealOrderAdapter(R.layout.item_canteen_order);
        rcl.setAdapter(adapter);//设置商品可编辑
        adapter.setGoodsEdit(true);
        // maxNum falls back to 0 when the intent does not carry it.
        adapter.setMaxNum(intent.getIntExtra("maxNum", 0));
        // First quote request; the loading dialog stays until one of the callbacks dismisses it.
        getDate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering for tagged events here and unregistering in onDestroy keeps the bus from
        // holding a finished activity.
        super.onCreate(savedInstanceState);
        /*
         * 注册
         * */
        RxBus.get().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_meal_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Receives "goods_id|goods_num" on the main thread and re-quotes the order with the new
     * values. The pattern [|] splits on a literal bar, which a bare | as a regex would not. For
     * "12|3", goods_id becomes 12 and goods_num 3. An empty string is ignored, as are "12|3|4"
     * (three parts) and "12|" (split drops the trailing empty part, leaving one); none of these
     * sends a request.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_update_set_meal_pre_order")
            }
    )
    public void updateUi(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] split = date.split("[|]");
            if (split.length == 2) {
                goods_id = split[0];
                goods_num = split[1];
                getDate();
            }
        }

    }

    /*
     * 获取套餐预计订单
     * */
    private void getDate() {
        // Shows the loading dialog; each of the three callbacks dismisses it.
        StyledDialogUtils.getInstance().loading(mContext);
        // Posts cate_id, goods_id, goods_num and goods_share; the JSON reply is parsed into
        // SetMealOrderBean.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COVER_CLOSE)
                .addParam("cate_id", cate_id)
                .addParam("goods_id", goods_id)
                .addParam("goods_num", goods_num)
                .addParam("goods_share", goods_share)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String response, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A reply that cannot be parsed gives null, which leaves isPay false, so
                        // confirm shows the no-order toast.
                        SetMealOrderBean canteenOrderBean = JSONUtils.jsonString2Bean(response, SetMealOrderBean.class);
                        if (canteenOrderBean != null) {
                            isPay = true;
                            SetMealOrderBean.RestaunrantGoodsInfoBean restaunrantGoodsInfo = canteenOrderBean.getRestaunrant_goods_info();
                            user_address = canteenOrderBean.getUser_address();
                            if (user_address != null) {

                                // The address line joins province, city, region and detail with no
                                // separators.
                                tvSite.setText(user_address.getProvince_name() + user_address.getCity_name() + user_address.getRegion_name() + user_address.getDetail());
                                tvName.setText("" + user_address.getName());
                                tvTime.setText("" + user_address.getTime());
                                tvPhoneNumber.setText("" + user_address.getMobile());
                            }


                            // The list is replaced only when the goods group has at least one
                            // item; otherwise the adapter keeps whatever it showed before.
                            if (restaunrantGoodsInfo != null && restaunrantGoodsInfo.getGoods_info() != null && restaunrantGoodsInfo.getGoods_info().size() > 0) {
                                // The adapter takes a list, so the single goods group is wrapped
                                // in a one-element list.
                                List<SetMealOrderBean.RestaunrantGoodsInfoBean> list = new ArrayList<>();
                                list.add(restaunrantGoodsInfo);
                                adapter.replaceData(list);
                            }
                            price = canteenOrderBean.getTotal_price();
                            // The same total appears twice: in tvMoney after a subtotal label, and
                            // in tvPrice after just the currency sign. In both, the prefix uses
                            // font size 14 and the amount is bold.
                            SpanUtils.with(tvMoney)
                                    .append("小计 ￥").setFontSize(14, true)
                                    .append("" + price).setBold()
                                    .create();

                            SpanUtils.with(tvPrice)
                                    .append("￥").setFontSize(14, true)
                                    .append("" + price).setBold()
                                    .create();
                        } else {
                            isPay = false;
                        }
                    }

                    // Server-side error: its message is toasted and the order becomes unpayable.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show("" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        isPay = false;
                    }

                    // A network failure clears isPay with no toast.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        isPay = false;
                    }
                });
    }

    /**
     * Single handler for both bound clicks, told apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.tv_confirm_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_confirm_pay: //提交订单
                // When isFastClick() reports a rapid repeat, the tap is dropped before any check
                // or request.
                if (CommonUtil.isFastClick()) {
                    return;
                }
                // isPay is true only after a successful quote, so a failed or unparsable quote
                // leads to the toast instead.
                if (isPay) {
                    pay();
                } else {
                    ToastUtil.show("没有可支付订单");
                }
                break;
        }
    }

    /*
     * 提交订单
     * */
    private void pay() {
        // The remark is read before the request and sent only when non-empty; goods_share is not
        // part of this request.
        String s = etRemark.getText().toString();
        StyledDialogUtils.getInstance().loading(mContext);
        // The builder is kept in a variable so the optional remarks parameter can be added before
        // post().
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.COVER_CLOSE_ORDER)
                .addParam("goods_id", goods_id)
                .addParam("cate_id", cate_id)
                .addParam("goods_num", goods_num);
        if (!s.isEmpty()) {
            builder.addParam("remarks", s);
        }
        builder.post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        // Loading is dismissed before parsing, so the early return below leaves no
                        // dialog open.
                        StyledDialogUtils.getInstance().dismissLoading();
                        ConfirmOrderBean confirmOrderBean = JSONUtils.jsonString2Bean(response, ConfirmOrderBean.class);
                        if (confirmOrderBean == null) {
                            ToastUtil.show("" + msg);
                            return;
                        }
                        // The order number from the reply is passed as id, with pay_type and type
                        // both 1 and an empty plate_no.
                        Intent intent = new Intent(mContext, CatePayOnlineActivity.class);
                        intent.putExtra("id", confirmOrderBean.getOrder_no());
                        intent.putExtra("pay_type", 1);
                        intent.putExtra("type", 1);
                        intent.putExtra("plate_no", "");
                        startActivity(intent);
                        /*
                         * 发送通知，清空套餐界面
                         * */
                        RxBus.get().post("tag_empty_set_meal", CommonConfig.NULL_EVENT);
                        // The payment screen has already been started and the clear event posted;
                        // finish() then removes this order screen so going back does not return to
                        // it.
                        finish();
                    }

                    // On error the server message is toasted and isPay is left as it was, so
                    // confirm can be tried again.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show("" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    // A network failure only dismisses the dialog; the order stays payable.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }
}
