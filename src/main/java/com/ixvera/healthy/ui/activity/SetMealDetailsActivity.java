/*
 * Shows one set meal and lets the user pick dishes until the meal's total portion allowance is
 * used, then opens the order screen with the picks. initView reads the meal and restaurant ids
 * from the intent, wires the dish list, and calls getDate, which posts to the set-meal endpoint
 * and fills the banner, title, price, allowance and dishes. Picks live in hashMap, keyed by dish
 * id. Plus and minus taps, the RxBus events and the add, edit and delete helpers all change that
 * map and then call placeAnOrder, which redraws the badge, price and remaining allowance. The
 * RxBus subscribers receive events only between onCreate and onDestroy.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BannerBean;
import com.ixvera.healthy.bean.SetMealBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.BannerAdapter;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.ui.adapter.SetMealAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 套餐详情
 */
public class SetMealDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.tv_on_sale)
    TextView tvOnSale;
    @BindView(R.id.tv_detail_goods_old_price)
    TextView tvDetailGoodsOldPrice;
    @BindView(R.id.tv_detail_goods_new_price)
    TextView tvDetailGoodsNewPrice;
    @BindView(R.id.ban_detail)
    XBanner banDetail;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail_share)
    ImageView tvDetailShare;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.rel_account)
    RelativeLayout relAccount;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Not bound by annotation; on each row tap it is set to that row's count view.
     */
    TextView tvCount;
    private String count;
    /**
     * Price of the whole meal from the response, shown in tvMoney whenever anything is selected.
     */
    private String price;
    private List<BannerBean> bannerDataList = new ArrayList<>();
    /**
     * Meal id from the "id" extra, sent as cate_id in the request and the share link.
     */
    private int id;
    private int restaurant_id;
    private SetMealAdapter adapter;
    /**
     * Total portions the meal allows, read from the response; it stays null until getDate
     * succeeds.
     */
    private Integer num;
    /**
     * Id returned by the server for the meal, passed on to the order screen.
     */
    private Integer cate_id;
    private ArrayList<SetMealBean.FoodsInfoBean> list;
    /**
     * Selected dishes keyed by dish id; the adapter is handed this same map, and it is also put
     * into the intent for the dish detail screen.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap = new HashMap<>();
    /**
     * The %s slot receives the remaining allowance computed in placeAnOrder.
     */
    private final String distributionFormat = "上门自提，还可选%s件";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_meal_details;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Both extras default to 0 when absent.
        id = intent.getIntExtra("id", 0);
        restaurant_id = intent.getIntExtra("restaurant_id", 0);
        list = new ArrayList<>();
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SetMealAdapter(R.layout.item_setmeal, hashMap);
        rcl.setAdapter(adapter);
        // The list starts empty; getDate fills it once the response arrives.
        adapter.replaceData(list);
        getDate();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // numSig is how many portions one unit of this dish uses up against the meal's
                // allowance.
                SetMealBean.FoodsInfoBean item = (SetMealBean.FoodsInfoBean) SetMealDetailsActivity.this.adapter.getData().get(position);
                String price = item.getPrice();
                Integer id = item.getId();
                Integer numSig = item.getNum();

                tvCount = (TextView) SetMealDetailsActivity.this.adapter.getViewByPosition(position, R.id.tv_count);
                switch (view.getId()) {
                    case R.id.iv_plus:
                        count = tvCount.getText().toString();

                        // Portions already used: for each selection, count times numSig. Example:
                        // dish A count 2 numSig 1 plus dish B count 1 numSig 2 gives 4.
                        int sum = 0;
                        for (Map.Entry<Integer, PlaceOrderBean> integerPlaceOrderBeanEntry : hashMap.entrySet()) {
                            PlaceOrderBean value = integerPlaceOrderBeanEntry.getValue();
                            int sig_num = value.getCount() * value.getNum();
                            sum = sum + sig_num;
                        }

                        Log.e(TAG, "onItemChildClick: ========sum====11===" + sum);
                        Log.e(TAG, "onItemChildClick: ========numSig=======" + numSig);

                        // Adds one more unit of the tapped dish; with the sum of 4 above and
                        // numSig 1 this gives 5, so a meal with num 4 shows the limit toast.
                        sum += numSig;
                        Log.e(TAG, "onItemChildClick: ========sum====22===" + sum);

                        Log.e(TAG, "onItemChildClick: ========num=======" + String.valueOf(num));

                        // Reaching the allowance exactly is still accepted; only going past it is
                        // refused.
                        if (sum > num) {
                            ToastUtils.show(mContext, "超过套餐可选数量");
                        } else {
                            // The new count is the row's displayed count plus one. Unlike the
                            // minus branch, this branch does not set the text itself and relies on
                            // placeAnOrder's adapter redraw.
                            Integer integer = Integer.valueOf(count);
                            Integer i = integer + 1;
                            // Every branch ends in a put of a new PlaceOrderBean under this id, so
                            // an existing entry for the dish is replaced.
                            if (hashMap == null || hashMap.size() <= 0) {
                                addShop(id, i, price, numSig);
                            } else {
                                if (hashMap.containsKey(id)) {
                                    redactShop(id, i, price, numSig, 2);
                                } else {
                                    addShop(id, i, price, numSig);
                                }
                            }
                        }

                        break;
                    case R.id.iv_minus:
                        count = tvCount.getText().toString();
                        // A count of 0 changes nothing.
                        if (count.equals("0")) {
                            if (hashMap != null) {
                                hashMap.size();
                            }
                        } else {
                            Integer integer = Integer.valueOf(count);
                            Integer i = integer - 1;
                            // Above zero the entry is rewritten with the lower count; at zero it
                            // is removed, so the dish no longer counts toward the allowance.
                            if (i > 0) {
                                tvCount.setText(i + "");
                                redactShop(id, i, price, numSig, 1);
                            } else if (i == 0) {
                                deleteShop(id);
                                tvCount.setText(i + "");
                            }
                        }
                        break;
                    default:
                }
            }
        });
        /*Item点击*/
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A row tap opens the dish detail screen with the dish id, the current selection
                // map and the isSetMeal flag.
                Integer id = ((SetMealBean.FoodsInfoBean) SetMealDetailsActivity.this.adapter.getData().get(position)).getId();
                String price = ((SetMealBean.FoodsInfoBean) SetMealDetailsActivity.this.adapter.getData().get(position)).getPrice();

                Intent intent = new Intent(mContext, CateDetailsActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("map", hashMap);
                intent.putExtra("isSetMeal", true);
                SetMealDetailsActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration comes after super.onCreate, so the subscriber methods can be called only
        // once the screen exists.
        super.onCreate(savedInstanceState);
        //进行注册
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops RxBus from calling into the destroyed activity.
        RxBus.get().unregister(this);
    }

    /**
     * Puts the bean from another screen under its own id, replacing any earlier pick of that dish,
     * then redraws; a null bean is ignored.
     */
    @Subscribe(tags = {@Tag("tag_update_set_meal_detail")}, thread = EventThread.MAIN_THREAD)
    public void updateUi(PlaceOrderBean placeOrderBean) {
        //接收 RxBus事件操作
        if (placeOrderBean != null) {
            hashMap.put(placeOrderBean.getId(), placeOrderBean);
            placeAnOrder();
        }
    }

    /**
     * Clears every selection whatever the message says, then redraws to the empty state.
     */
    @Subscribe(tags = {@Tag("tag_empty_set_meal")}, thread = EventThread.MAIN_THREAD)
    public void emptySelect(String msg) {
        //接收 RxBus事件操作
        hashMap.clear();
        placeAnOrder();
    }

    /**
     * Posts restaurant_id, the meal id as cate_id, and type 2. The failure and error callbacks are
     * empty, so on either one the screen stays blank.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SET_MEAL)
                .addParam("restaurant_id", restaurant_id)
                .addParam("cate_id", id)
                .addParam("type", 2)
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onSuccess(String s, String msg) {
                        Log.e(TAG, "onSuccess: ======s==========" + s);
                        // If the body does not parse to a SetMealBean, nothing on screen changes.
                        SetMealBean setMealBean = JSONUtils.jsonString2Bean(s, SetMealBean.class);
                        if (setMealBean == null)
                            return;
                        cate_id = setMealBean.getId();
                        String image = setMealBean.getImage();
                        // The banner gets a single entry built from the meal image.
                        BannerBean bean = new BannerBean();
                        bean.setImage(image);
                        bean.setTitle("0");
                        bannerDataList.add(bean);
                        BannerAdapter bannerAdapter = new BannerAdapter(mContext);
                        banDetail.loadImage(bannerAdapter);
                        banDetail.setBannerData(R.layout.item_set_meal_banner, bannerDataList);
                        tvTitle.setText("" + setMealBean.getName());
                        tvOnSale.setText("已售" + setMealBean.getSales());
                        price = setMealBean.getPrice();
                        SpanUtils.with(tvDetailGoodsNewPrice)
                                .append("￥").setFontSize(12, true)
                                .append("" + setMealBean.getPrice()).setBold()
                                .create();
                        // The allowance is set here, and the distribution line first shows the
                        // full num as still available.
                        num = setMealBean.getNum();
                        tvNum.setText("下面商品任选" + num + "件，随意搭配哦");

                        tvDistribution.setText(String.format(distributionFormat, num));

                        List<SetMealBean.FoodsInfoBean> foods_info = setMealBean.getFoods_info();
                        if (foods_info != null && foods_info.size() > 0) {
                            // Dishes are appended to the list and the adapter is given the whole
                            // list again.
                            list.addAll(foods_info);
                            adapter.replaceData(list);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Handles back, share and checkout; the dish rows have their own listeners in initView.
     */
    @OnClick({R.id.rl_back, R.id.tv_detail_share, R.id.tv_accounts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_detail_share:
                // The share link carries the restaurant id and meal id, so that a recipient's page
                // can load the same meal.
                String url = "http://share.example/share/taocangood.html" + "?flag=1&type=3" + "&restaurant_id=" + restaurant_id + "&cate_id=" + id;
                //分享链接
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(tvTitle.getText().toString().trim());
                shareParams.setShareType(3);
                shareParams.setUrl(url);
                // Shares to WeChat with no callback, so the result of sharing is not observed.
                JShareInterface.share(Wechat.Name, shareParams, null);
                break;
            case R.id.tv_accounts:
                // Rapid repeat taps on checkout are dropped before any work is done.
                if (CommonUtil.isFastClick()) return;
                if (hashMap.size() == 0) {
                    ToastUtil.show("请选择美食");
                    return;
                }

                // Builds three comma-separated lists in one pass, so their positions line up even
                // though HashMap order is unspecified. Example: {5: count 2 numSig 1, 8: count 1
                // numSig 2} gives "5,8", "2,1" and "2,2".
                String goods_id = "";
                String goods_num = "";
                String goods_share = "";
                for (Map.Entry<Integer, PlaceOrderBean> pair : hashMap.entrySet()) {
                    goods_id += pair.getKey() + ",";
                    goods_num += pair.getValue().getCount() + ",";
                    goods_share += pair.getValue().getCount() * pair.getValue().getNum() + ",";
                }

                Intent intent = new Intent(mContext, SetMealOrderActivity.class);
                // Cuts the trailing comma; the size check above guarantees each string is
                // non-empty.
                intent.putExtra("goods_id", goods_id.substring(0, goods_id.length() - 1));
                intent.putExtra("goods_num", goods_num.substring(0, goods_num.length() - 1));
                intent.putExtra("cate_id", cate_id);
                intent.putExtra("goods_share", goods_share.substring(0, goods_share.length() - 1));
                intent.putExtra("maxNum", num);
                startActivity(intent);
                break;
        }
    }

    /**
     * Records a first pick of a dish and redraws.
     */
    public void addShop(Integer id, Integer i, String price, Integer numSig) {
        PlaceOrderBean placeOrderBean = new PlaceOrderBean(price, i, id, numSig);
        hashMap.put(id, placeOrderBean);
        placeAnOrder();
    }

    /**
     * Types 1 and 2 store the same new bean; any other type skips the put but still redraws.
     */
    public void redactShop(Integer id, Integer i, String price, Integer numSig, int type) {
        if (type == 1) {
            PlaceOrderBean placeOrderBean = new PlaceOrderBean(price, i, id, numSig);
            hashMap.put(id, placeOrderBean);
        } else if (type == 2) {
            PlaceOrderBean placeOrderBean = new PlaceOrderBean(price, i, id, numSig);
            hashMap.put(id, placeOrderBean);
        }
        placeAnOrder();
    }

    /**
     * Removes the dish so it no longer counts toward the allowance, then redraws.
     */
    public void deleteShop(Integer id) {
        //删除套餐中的此商品
        hashMap.remove(id);
        placeAnOrder();
    }

    /**
     * The badge shows the number of distinct dishes, not portions. The remaining allowance is num
     * minus used portions, floored at 0. Example: num 5 with 3 portions used shows 2 left.
     */
    private void placeAnOrder() {
        int size = hashMap.size();

        int maxNum;
        if (size > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(size + "");

            int sum = 0;
            for (Map.Entry<Integer, PlaceOrderBean> integerPlaceOrderBeanEntry : hashMap.entrySet()) {
                Integer id = integerPlaceOrderBeanEntry.getKey();
                PlaceOrderBean value = integerPlaceOrderBeanEntry.getValue();
                int sig_num = value.getCount() * value.getNum();

                // A dish price that does not parse as a number throws here.
                double sig_price = Double.valueOf(value.getPrice());

                sum = sum + sig_num;
            }

            // With anything selected the total shown is the whole meal's price, whatever the
            // individual dishes cost.
            if (!price.isEmpty()) {
                tvMoney.setText("￥" + price);
            }

            maxNum = Math.max(num - sum, 0);
        } else {
            tvNumber.setVisibility(View.INVISIBLE);
            tvMoney.setText("￥0.0");
            hashMap.clear();
            maxNum = num;
        }

        tvDistribution.setText(String.format(distributionFormat, maxNum));

        // Hands the adapter the same map, and a full data-set refresh redraws every row's count
        // from it.
        adapter.setHashMap(hashMap);
        adapter.notifyDataSetChanged();
    }
}
