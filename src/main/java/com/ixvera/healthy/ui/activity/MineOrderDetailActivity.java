/*
 * Shows the details of one order. The activity reads the order number from the launching intent,
 * posts it with the stored token to the order-detail endpoint, and fills the header, dish list,
 * payment and image views from the JSON reply. The reply's order_status and is_comments values are
 * kept in fields; these drive setStatusShow and the top button, which opens either the payment
 * screen or the evaluation screen. The activity stays registered with EventBus for its whole life,
 * so an evaluation event updates the status locally while a payment event triggers a fresh fetch.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.DietBean;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.DetailDietBottomAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineOrderDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_content_show)
    TextView mTvContentShow;
    @BindView(R.id.tv_top)
    Button mTvTop;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;//订单编号
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_dishes_name)
    TextView mTvDishesName;
    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_plate_date)
    TextView mTvPlateDate;
    @BindView(R.id.tv_dishes_num)
    TextView mTvDishesNum;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.rlv_dishes)
    RecyclerView mRlvDishes;
    @BindView(R.id.tv_detail_order_number)
    TextView mTvDetailOrderNumber;//订单编号
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_type_num)
    TextView tvTypeNum;
    @BindView(R.id.llyt_top)
    LinearLayout mLlytTop;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_tips)
    TextView tvTips;


    /**
     * Order status code, compared only against "10" and "30". It starts as "1", which matches
     * neither, so the top button does nothing until a reply has arrived.
     */
    private String status = "1";
    /**
     * Order number from the intent extra "id". It is sent as order_no and passed on as "id" to the
     * payment, evaluation and question screens.
     */
    private String orderId = "";
    /**
     * Holds the is_comments flag from the reply; "1" hides the top bar for a completed order.
     */
    private String is_comment = "0";
    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<DietBean> mList = new ArrayList<>();

    private DetailDietBottomAdapter chooseDietBottomAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for as
        // long as the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // onSuccess calls notifyDataSetChanged on the adapter, so it relies on the adapter created
        // below being in place by the time the reply arrives.
        orderId = getIntent().getStringExtra("id");
        getData(true, false);
        mRlvDishes.setNestedScrollingEnabled(false);
        mRlvDishes.setLayoutManager(new LinearLayoutManager(mContext));
        chooseDietBottomAdapter = new DetailDietBottomAdapter(R.layout.item_dishes_bottom, mList);
        mRlvDishes.setAdapter(chooseDietBottomAdapter);
    }

    /**
     * Applies the status to the labels and the top button. Only "10" and "30" are handled, and any
     * other code leaves the views as the layout or an earlier call left them. For "30", the title
     * bar's right text opens OrderQuestionActivity with the order number, and the top bar shows
     * only while is_comment is not "1".
     */
    private void setStatusShow() {
        if (status.equals("10")) {
            mTvStatus.setText("未支付");
            mTitleBar.tvTitle.setText("未支付订单");
            mTvContentShow.setText("你的订单还未支付哦！");
            mTvTop.setText("去支付");
        } else if (status.equals("30")) {
            if (is_comment.equals("1")) {
                mLlytTop.setVisibility(View.GONE);
            } else {
                mLlytTop.setVisibility(View.VISIBLE);
                mTvTop.setText("评价");
            }
            mTvStatus.setText("已完成");
            mTitleBar.tvTitle.setText("已完成");
            mTitleBar.tvRight.setText("订单有疑问");
            mTitleBar.tvRight.setTextColor(getResources().getColor(R.color.color_333));
            mTitleBar.tvRight.setVisibility(View.VISIBLE);
            mTitleBar.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, OrderQuestionActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                }
            });
        }
    }

    //获取数据
    private void getData(boolean isShow, boolean isLoadMore) {
        // The loading dialog is dismissed on each of the three callback paths.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ORDER_DETAIL)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("order_no", orderId)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String response, String msg) {
                        try {
                            StyledDialogUtils.getInstance().dismissLoading();
                            // The status fields are stored before setStatusShow runs, so both it
                            // and the click handler see this reply's values.
                            status = JSONUtils.getNoteJson(response, "order_status");
                            is_comment = JSONUtils.getNoteJson(response, "is_comments");
                            setStatusShow();
                            List<DietBean> list = JSONUtils.parserArray(response, "order_info", DietBean.class);
                            // A null or empty order_info leaves the previous rows in place;
                            // otherwise the shared list is refilled and the adapter is told to
                            // redraw.
                            if (list != null && list.size() > 0) {
                                mList.clear();
                                mList.addAll(list);
                                chooseDietBottomAdapter.notifyDataSetChanged();
                            }
                            // Kept so the payment screen can receive it as plate_no.
                            plateNo = JSONUtils.getNoteJson(response, "plate_no");
                            //订单编号
                            mTvOrderNumber.setText("订单编号：" + JSONUtils.getNoteJson(response, "order_no"));
                            mTvDishesName.setText(JSONUtils.getNoteJson(response, "foods_name"));
                            mTvPlateNumber.setText("餐盘号：" + JSONUtils.getNoteJson(response, "plate_no"));
                            mTvPlateDate.setText(JSONUtils.getNoteJson(response, "createtime"));
                            mTvDishesNum.setText(JSONUtils.getNoteJson(response, "count"));
                            mTvMoney.setText(JSONUtils.getNoteJson(response, "pay_price"));
                            tvTypeNum.setText("已选" + JSONUtils.getNoteJson(response, "count") + "种菜品");
                            mTvDetailOrderNumber.setText(JSONUtils.getNoteJson(response, "order_no"));
                            String pay_way = "";
                            String pic = "";
                            // When pay_way is empty, the local value stays "", so the switch falls
                            // through to default and the cleared text stays blank.
                            if (!TextUtils.isEmpty(JSONUtils.getNoteJson(response, "pay_way"))) {
                                pay_way = JSONUtils.getNoteJson(response, "pay_way");
                            } else {
                                mTvPayType.setText("");
                            }
                            //支付方式
                            switch (pay_way) {
                                case "1":
                                    mTvPayType.setText("微信");
                                    break;
                                case "2":
                                    mTvPayType.setText("支付宝");
                                    break;
                                case "3":
                                    mTvPayType.setText("账户余额");
                                    break;
                                case "4":
                                    mTvPayType.setText("健康粮票");
                                    break;
                                default:
                                    break;
                            }
                            mTvDate.setText(CommonUtil.getDayDate(JSONUtils.getNoteJson(response, "createtime")));
                            tvPayPrice.setText("实际支付：¥" + JSONUtils.getNoteJson(response, "need_price"));
                            tvTips.setText(JSONUtils.getNoteJson(response, "tips"));

                            // Only the first comma-separated entry is shown, after it passes
                            // through CommonUtil.getUrl; for example "a.jpg,b.jpg" gives urls[0] =
                            // "a.jpg". An empty images value still splits into one empty element.
                            String[] urls = JSONUtils.getNoteJson(response, "images").split(",");
                            if (urls != null) {
                                if (urls.length > 0) {
                                    pic = CommonUtil.getUrl(urls[0]);
                                }
                            }
                            ImageUtils.getPic(pic, mIvPicture, mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Shows the server's own message for an error reply.
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // A transport failure shows a generic service-error string instead.
                        showToast(getString(R.string.toast_service_error));
                    }
                });

    }

    /**
     * Last intent launched from the top button; it is cleared in onDestroy.
     */
    private Intent intent = null;
    private String plateNo = "";

    @OnClick({R.id.tv_top})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_top) {
            // Uses the same codes as setStatusShow. "10" opens PayOnlineActivity with type 3 and
            // the plate number, "30" opens OrderEvaluateActivity, and other codes do nothing.
            switch (status) {
                case "10":
                    intent = new Intent(mContext, PayOnlineActivity.class);
                    intent.putExtra("id", orderId);
                    intent.putExtra("type", 3);
                    intent.putExtra("plate_no", plateNo);
                    startActivity(intent);
                    break;
                case "30":
                    intent = new Intent(mContext, OrderEvaluateActivity.class);
                    intent.putExtra("id", orderId);
                    startActivity(intent);
                    break;

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        intent = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * An evaluation event marks the order completed and commented without a network call, which
     * hides the top bar. A payment event reloads the whole order from the server.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        if (event.type == Const.User_Order_Evaluate) {
            status = "30";
            is_comment = "1";
            setStatusShow();
        }
        if (event.type == Const.User_Order_Is_Pay) {
            getData(true, false);
        }
    }
}
