/*
 * Lists the goods in one flash-sale activity and keeps a local cart of chosen goods that is shown
 * as a count and a total price. initView turns off pull-to-refresh and load-more, reads
 * activity_id and calls getDate. getDate requests every item in one large page, loads the banner
 * and builds a new grid adapter around the shared hashMap. addShop, redactShop and deleteShop send
 * a change to the server and, only on success, update hashMap and call placeAnOrder to recompute
 * the badge and total. The cart pop-up and onActivityResult replace the whole map and then rebuild
 * the list, and checkout passes the joined goods ids to CateNotarizeOrderActivity.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.ixvera.healthy.bean.FlashSaleBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.FlashSaleAdapter1;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.ui.pop.ShoppingTrolleyPop;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FlashSaleActivity extends BaseActivity {
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rel_account)
    RelativeLayout relAccount;
    @BindView(R.id.rel_button)
    RelativeLayout relButton;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    private ArrayList<FlashSaleBean.DataBean> list;
    /**
     * Overwritten in initView by the "activity_id" extra, which is null if the extra is absent.
     */
    private String activity_id = "";
    private String count;
    private TextView tvCount;
    private FlashSaleAdapter1 shopListAdapter;
    /**
     * The cart, keyed by goods id, with price and quantity per entry. The same map object is given
     * to the adapter and the cart pop-up until a new map replaces it.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap = new HashMap<>();
    private Intent intent;

    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        ClassicsHeader header = new ClassicsHeader(mContext);
        header.setPrimaryColor(mContext.getResources().getColor(R.color.transparent));
        header.setAccentColor(mContext.getResources().getColor(R.color.white));
        sml.setRefreshHeader(header);
        // Both gestures are turned off, so the configured header only sets colours and never
        // starts a refresh here.
        sml.setEnableRefresh(false);
        sml.setEnableLoadMore(false);
        list = new ArrayList<>();
        activity_id = getIntent().getStringExtra("activity_id");
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
        layoutParams.height = statusBarHeight;


        // The list is fetched here and after cart changes, not on resume.
        getDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check is needed because the map can be replaced by one from the cart pop-up or
        // a result intent.
        if (hashMap != null && hashMap.size() > 0) {
            placeAnOrder();
        }
    }

    /**
     * 下单计算价格
     */
    private void placeAnOrder() {
        // Example: {5: price "12.5" × 2, 7: price "3" × 1} shows badge 2, counting distinct goods,
        // not units, and total "￥28.0".
        int size = hashMap.size();
        if (size > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            // The badge shows the number of entries in the map, not the number of units.
            tvNumber.setText("" + size);
            double totalPrice = 0;
            for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                Integer goodsId = entry.getKey(); // 获取键
                PlaceOrderBean personInfo = entry.getValue(); // 获取值
                int count = personInfo.getCount();
                // Each price is parsed from its String with Double.valueOf, so it must be numeric
                // text or this throws.
                totalPrice += (Double.valueOf(personInfo.getPrice())) * count;
            }
            tvMoney.setText("￥" + totalPrice);
        } else {
            // Reached when the map is empty: hides the badge and resets the total.
            tvNumber.setVisibility(View.INVISIBLE);
            tvMoney.setText("￥0.0");
            hashMap.clear();
        }
    }


    private void getDate() {
        // Page 1 with a page size of 10000 loads the whole activity in a single request; there is
        // no further paging.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.FLASH_SALE_LIST)
                .addParam("activity_id", activity_id)
                .addParam("page", 1)
                .addParam("page_size", 10000)
                .post().build().enqueue(mContext,
                new BaseCallBack<String>() {
                    // Errors and network failures are ignored, leaving the current list and banner
                    // as they were.
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        FlashSaleBean searchBean1 = JSONUtils.jsonString2Bean(result, FlashSaleBean.class);
                        // A reply that cannot be parsed stops here, before the banner or list is
                        // touched.
                        if (searchBean1 == null) {
                            return;
                        }
                        List<FlashSaleBean.DataBean> data = searchBean1.getData();
                        ImageUtils.getPic(searchBean1.getFlash_activity().getImage(), FlashSaleActivity.this.ivImage, FlashSaleActivity.this.mContext, R.mipmap.banner_default);
                        list.clear();
                        list.addAll(data);
                        // A fresh layout manager and adapter are made on every successful load,
                        // and the listeners below are attached to each new adapter.
                        rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
                        // The adapter takes hashMap as it is now, so after the map is replaced,
                        // calling getDate is what gives the grid the new map.
                        shopListAdapter = new FlashSaleAdapter1(R.layout.item_flash_sale_list, hashMap);
                        rcl.setAdapter(shopListAdapter);
                        shopListAdapter.replaceData(list);

                        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Both tapping the item and tapping its iv_shop child open
                                // GoodsDetailActivity with the goods id as text and source 1.
                                Integer goodsId = shopListAdapter.getData().get(position).getGoods_id();
                                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                intent.putExtra("goods_id", goodsId+"");
                                intent.putExtra("source",1);
                                startActivity(intent);
                            }
                        });

                        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.iv_shop:
                                        Integer goodsId = shopListAdapter.getData().get(position).getGoods_id();
                                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                                        intent.putExtra("goods_id", goodsId+"");
                                        intent.putExtra("source",1);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                    }
                });
    }


    @OnClick({R.id.rel_account, R.id.tv_accounts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_account: {
                // The pop-up starts from the current cart; its amend callback hands back the
                // edited map, which replaces the cart before the list and totals are rebuilt.
                ShoppingTrolleyPop shoppingTrolleyPop = new ShoppingTrolleyPop(mContext, hashMap);
                shoppingTrolleyPop.showPopupWindow();
                shoppingTrolleyPop.setAmendShop(new ShoppingTrolleyPop.AmendShop() {
                    @Override
                    public void amend(HashMap<Integer, PlaceOrderBean> map) {
                        hashMap = map;
                        getDate();
                        placeAnOrder();

                    }
                });
            }
            break;
            case R.id.tv_accounts: {
                String goodsId = "";
                // Joins the cart keys with a trailing comma: keys 5 and 7 give "5,7," in HashMap
                // iteration order, and an empty cart sends "".
                for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                    Integer id = entry.getKey();
                    goodsId = goodsId + id + ",";

                }
                intent = new Intent(mContext, CateNotarizeOrderActivity.class);
                // pay_type 2 goes to the order screen together with the id string built above.
                intent.putExtra("pay_type", 2);
                intent.putExtra("id", goodsId);
                startActivity(intent);
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with result code 100 and non-null data is handled; other results
        // leave the cart unchanged.
        if (requestCode == 1001 && resultCode == 100) {
            if (data != null) {
                HashMap<Integer, PlaceOrderBean> mapdata = (HashMap<Integer, PlaceOrderBean>) data.getSerializableExtra("map");

                // The "map" extra replaces the whole cart, then the totals and the list are
                // rebuilt from it.
                hashMap = mapdata;
                placeAnOrder();
                getDate();
            }
        }
    }

    /**
     * 添加商品到购物车
     */
    public void addShop(Integer goods_id, Integer page_size, String price) {
        // Sends the goods id and quantity (page_size, sent as goods_num). Only on success does it
        // store price and quantity under the goods id, replacing any earlier entry, and recompute
        // the totals. On error the server message is shown.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_ADD_SHOPPING_TROLLEY)

                .addParam("goods_id", goods_id)
                .addParam("goods_num", page_size)
                .post().build().enqueue(mContext,
                new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (tvCount != null) {
                            tvCount.setText("" + String.valueOf(page_size));
                        }
                        // Keyed by goods id, so adding the same goods again overwrites its
                        // quantity instead of adding a second entry.
                        hashMap.put(goods_id, new PlaceOrderBean(price, page_size, goods_id));
                        placeAnOrder();


                    }
                });
    }

    /**
     * 修改购物车商品
     *
     * @param position 1 只更新购物车，2 同时更新数量显示
     */
    public void redactShop(Integer goods_id, Integer page_size, String price, int position) {
        // Sends the new quantity for a goods id; the local cart and totals change only after the
        // server accepts it.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)

                .addParam("goods_id", goods_id)
                .addParam("goods_num", page_size)
                .post().build().enqueue(mContext,
                new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();

                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Both 1 and 2 store the entry, and 2 also updates tvCount. Any other
                        // value stores nothing, but the totals are still recomputed.
                        if (position == 1) {
                            hashMap.put(goods_id, new PlaceOrderBean(price, page_size, goods_id));
                        } else if (position == 2) {
                            if (tvCount != null) {
                                tvCount.setText("" + String.valueOf(page_size));
                            }
                            hashMap.put(goods_id, new PlaceOrderBean(price, page_size, goods_id));
                        }
                        // Runs for every position value, so the badge and total always reflect the
                        // map after a successful edit.
                        placeAnOrder();
                    }
                });
    }

    /**
     * 删除购物车商品
     */
    public void deleteShop(Integer goodId) {
        // The goods id is sent as text; on error the server message is shown and the cart is left
        // as it was.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                .addParam("goods_id", goodId + "")
                .post().build().enqueue(mContext,
                new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg + "");
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Removing the last entry makes placeAnOrder take its empty branch, which
                        // hides the badge and resets the total.
                        hashMap.remove(goodId);
                        placeAnOrder();

                    }
                });
    }
}
