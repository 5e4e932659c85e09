/*
 * Shows one canteen's storefront: header details, a carousel, category tabs and a two-column grid
 * of dishes or set meals. It also keeps a local cart map, keyed by goods id, in step with the
 * server cart. initView reads the restaurant id and calls getDate, which requests the store
 * details and the cart side by side; only after the cart arrives does it request the categories,
 * build the tabs and load the first category through replaceDataAdapter. Plus and minus taps on a
 * grid row go to addShop, redactShop or deleteShop, whose callbacks update the map and call
 * placeAnOrder to recompute the badge and total. The map is also replaced wholesale by results
 * from the dish details screen and the cart popup, and the grid is then rebuilt so each row reads
 * the new map.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BannerBean;
import com.ixvera.healthy.bean.CanteenBean;
import com.ixvera.healthy.bean.CanteenInfoBean;
import com.ixvera.healthy.bean.CanteenTabBean;
import com.ixvera.healthy.bean.ShoppingTrolleyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.BannerAdapter;
import com.ixvera.healthy.ui.adapter.FlashSaleAdapter;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.ui.pop.ShoppingTrolleyPop;
import com.ixvera.healthy.ui.web.CarouselInfoWebActivity;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Shared state is the cart map hashMap and the current category, held in restaurant_id, ids and
 * type. The paths that change the map follow up with placeAnOrder, replaceDataAdapter or both, and
 * tab changes follow up with replaceDataAdapter.
 */
public class CanteenActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_on_sale)
    TextView tvOnSale;
    @BindView(R.id.tv_is_free)
    TextView tv_is_free;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.rel_account)
    RelativeLayout relAccount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    String[] strings = {"特价优惠", "早餐", "中餐", "晚餐", "加餐", "宵夜"};
    private FlashSaleAdapter shopListAdapter;
    @BindView(R.id.home_banner)
    XBanner homeBanner;
    private List<BannerBean> bannerDataList = new ArrayList<>();
    /**
     * Cart lines keyed by goods id, each holding price and quantity. Each adapter built in
     * replaceDataAdapter receives the reference current at that moment, so replacing this field
     * leaves the shown grid on the old map until the grid is rebuilt.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap = new HashMap<>();
    /**
     * Null until the first plus or minus tap. The three cart methods copy it on entry and never
     * read the field again.
     */
    private TextView tvCount;
    /**
     * Starts at 1, so a pull-to-refresh before the category list arrives takes the dish branch,
     * with restaurant_id and ids still null.
     */
    private Integer type = 1; //是单品的/套餐  1 是菜   2是套餐
    /**
     * Restaurant id from the launching intent, or -1 when the extra is absent. It is sent as
     * restaurant_id to the store details and category endpoints.
     */
    private int id;
    /**
     * Backing data for the grid. It is cleared and refilled on each successful load, then handed
     * to the new adapter through replaceData.
     */
    private ArrayList<CanteenInfoBean> list;
    /**
     * Always prints two decimals and at least one integer digit, e.g. 0.5 gives "0.50" and 12
     * gives "12.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    private String count;
    /**
     * Together with ids and type, this names the selected category, so refresh, a return from
     * details and the cart popup can all reload the same category.
     */
    private Integer restaurant_id;
    private Integer ids;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_canteen;
    }


    @Override
    protected boolean isStatusBarStatus() {
        return true;
    }


    /**
     * The restaurant id must be read before getDate, because every request it sends carries that
     * id.
     */
    @Override
    protected void initView() {
        super.initView();
        id = getIntent().getIntExtra("id", -1);
        getDate();
        // Sizes the spacer view to the status bar height so the header content starts below the
        // status bar.
        viewTop.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        list = new ArrayList();
        sml.setOnRefreshListener(new OnRefreshListener() {
            // Refresh reloads only the current category's goods, not the store header or the cart.
            // Each response path of replaceDataAdapter ends the refresh animation.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                replaceDataAdapter(restaurant_id, ids, type);// 刷新
            }
        });

    }

    /**
     * The badge counts distinct goods (map entries), not units. The total is the sum of price
     * times count. For example, {5: "3.50" x 2, 9: "10" x 1} gives a badge of 2 and "￥17.00".
     * Double.valueOf throws NumberFormatException if a stored price is not numeric.
     */
    private void placeAnOrder() {
        double allPrice = 0;
        int size = hashMap.size();
        if (size > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(size + "");
            for (Map.Entry<Integer, PlaceOrderBean> mapHashMap : hashMap.entrySet()) {
                Integer three = mapHashMap.getKey();
                PlaceOrderBean two = mapHashMap.getValue();
                int i = two.getCount();
                allPrice += Double.valueOf(two.getPrice()) * i;
            }
            tvMoney.setText("￥" + mDecimalFormat.format(allPrice));
        } else {
            // INVISIBLE rather than GONE keeps the badge's layout space, so nothing around it
            // shifts when the cart empties.
            tvNumber.setVisibility(View.INVISIBLE);
            tvMoney.setText("￥0.00");
            hashMap.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes only for a non-empty map. An empty cart keeps whatever badge and total are
        // already shown.
        if (hashMap != null) {
            if (hashMap.size() > 0) {
                placeAnOrder();
            }
        }

    }

    /**
     * Request code 1001 matches the dish item click, which starts the details screen for a result.
     * A result code of 100 carries the updated cart map under "map".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 100) {
                if (data != null) {
                    // Replaces the map reference outright, so the grid must be rebuilt right
                    // after. Otherwise the adapter would keep reading the previous map.
                    hashMap = (HashMap<Integer, PlaceOrderBean>) data.getSerializableExtra("map");
                    placeAnOrder();
                    replaceDataAdapter(restaurant_id, ids, type);
                }
            }
        }

    }

    /**
     * Registration here pairs with unregister in onDestroy, so updateUi is only delivered while
     * this activity exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * The message text is ignored. The whole getDate chain reruns, which reloads the header and
     * cart, rebuilds the tabs and moves the selection back to the first category.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_update_goods_pre_order")
            }
    )
    public void updateUi(String msg) {
        getDate();
    }

    /**
     * The store request and the cart request run independently. The category request is nested
     * inside the cart success callback, so hashMap is already refilled before the first adapter is
     * built with it, and row counters match the cart. If the cart request fails, no tabs or goods
     * load from this call.
     */
    private void getDate() {
        //店铺详情
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANTEEN_HOME)
                .addParam("restaurant_id", id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {
                CanteenBean canteenBean = JSONUtils.jsonString2Bean(content, CanteenBean.class);
                // An unparsable body leaves all header and carousel views as they were.
                if (canteenBean == null)
                    return;
                canteenBean.getCartinfo();

                CanteenBean.RestaurantBean restaurant = canteenBean.getRestaurant();
                List<CanteenBean.RestaurantLunboBean> restaurant_lunbo = canteenBean.getRestaurant_lunbo();
                if (restaurant != null) {
                    //店铺信息
                    ImageUtils.getPic(CommonUtil.getUrl(restaurant.getLogo()), ivHead, mContext);
                    tvName.setText("" + restaurant.getName());
                    // is_delivery 1 shows the tag and 2 hides it. Any other value leaves the
                    // previous visibility, and is_free_deliveryfee below follows the same rule.
                    if (restaurant.getIs_delivery() == 1) {
                        tvType.setVisibility(View.VISIBLE);
                    } else if (restaurant.getIs_delivery() == 2) {
                        tvType.setVisibility(View.INVISIBLE);
                    }
                    if (restaurant.getIs_free_deliveryfee() == 1) {
                        tv_is_free.setVisibility(View.VISIBLE);
                    } else if (restaurant.getIs_free_deliveryfee() == 2) {
                        tv_is_free.setVisibility(View.INVISIBLE);
                    }
                    tvEvaluate.setText("评价 " + restaurant.getEvaluate());//评分
                    tvOnSale.setText("已售" + restaurant.getSales());//销售
                }
                // 轮播图
                if (restaurant_lunbo != null && restaurant_lunbo.size() > 0) {
                    // The banner data is replaced only when the response has at least one carousel
                    // item, so an empty list keeps the previous images.
                    bannerDataList.clear();
                    for (int i = 0; i < restaurant_lunbo.size(); i++) {
                        BannerBean bannerBean = new BannerBean();
                        // A null carousel id is stored as an empty string, and that string is
                        // passed as the "id" extra when the banner is tapped.
                        bannerBean.setId(restaurant_lunbo.get(i).getId() == null ? "" : restaurant_lunbo.get(i).getId() + "");
                        bannerBean.setImage(restaurant_lunbo.get(i).getImage());
                        bannerBean.setTitle(restaurant_lunbo.get(i).getTitle() + "");
                        bannerDataList.add(bannerBean);
                    }
                    // A new image loader is set on each load, before the data, so the banner has a
                    // loader when it binds its pages.
                    BannerAdapter bannerAdapter = new BannerAdapter(mContext);
                    homeBanner.loadImage(bannerAdapter);
                    homeBanner.setBannerData(R.layout.item_home_page_banner, bannerDataList);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
        //查询购物车
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_SHOPPING_TROLLEY)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {
                ShoppingTrolleyBean shoppingTrolleyBean = JSONUtils.jsonString2Bean(content, ShoppingTrolleyBean.class);
                if (shoppingTrolleyBean == null)
                    return;
                List<ShoppingTrolleyBean.ListCartInfoBean> list_cart_info = shoppingTrolleyBean.getList_cart_info();
                // The local cart is rebuilt from the server list rather than merged. If two lines
                // share a goods id, the later one overwrites the earlier in the map.
                if (hashMap != null) {
                    hashMap.clear();
                    for (int i = 0; i < list_cart_info.size(); i++) {
                        ShoppingTrolleyBean.ListCartInfoBean listCartInfoBean = list_cart_info.get(i);
                        hashMap.put(listCartInfoBean.getGoods_id(), new PlaceOrderBean(listCartInfoBean.getGoods_price(), listCartInfoBean.getGoods_num(), listCartInfoBean.getGoods_id()));
                    }
                    placeAnOrder();
                }
                // Chained here instead of run alongside the other requests, for the ordering
                // explained at the top of getDate.
                BaseOkHttpClient.newBuilder()
                        .url(NetUrlUtils.CANTEEN_HOME_CLASSIFY)
                        .addParam("restaurant_id", id)
                        .post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String content, String msg) {
                        List<CanteenTabBean> classisTabList = JSONUtils.jsonString2Beans(content, CanteenTabBean.class);
                        if (classisTabList == null)
                            return;
                        // An empty category list returns early, leaving the old tabs and grid in
                        // place.
                        if (classisTabList.size() == 0)
                            return;
                        // Tabs are built before the first category is loaded. The selection
                        // listener is attached only after all tabs exist, so adding the first tab
                        // fires no selection callback, and this explicit load is what fills the
                        // grid.
                        tabName(classisTabList);//切换菜系
                        restaurant_id = classisTabList.get(0).getRestaurant_id();
                        ids = classisTabList.get(0).getId();
                        type = classisTabList.get(0).getType();
                        replaceDataAdapter(classisTabList.get(0).getRestaurant_id(), classisTabList.get(0).getId(), type);//单品信息
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
        //LunboDetails
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            // Re-registered on every getDate call, which replaces the previous listener. It opens
            // the carousel detail page for the tapped banner's id.
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // This local id is the banner's string id and shadows the restaurant id field
                // inside this callback.
                String id = ((BannerBean) model).getId();
                intent = new Intent(mContext, CarouselInfoWebActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("url", NetUrlUtils.CANTEEN_HOME_BANNER_DETAILS);
                intent.putExtra("title", "详情页");
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the tab strip from a category list. The old listener is cleared first, so the
     * handler holding the previous list cannot react while the tabs are removed. Tab 0 gets the
     * selected look and the rest get the unselected look, matching the first tab TabLayout selects
     * when tabs are added.
     */
    public void tabName(final List<CanteenTabBean> canteenTabBeans) {
        tab.clearOnTabSelectedListeners();
        tab.removeAllTabs();
        for (int i = 0; i < canteenTabBeans.size(); i++) {
            TabLayout.Tab tabs = tab.newTab();
            // Each tab gets its own custom view, which the listener later reads back through
            // getCustomView to restyle it.
            View headView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_tab, null);
            tabs.setCustomView(headView);
            tab.addTab(tabs);
            ((TextView) headView.findViewById(R.id.tv_tab_name)).setText(canteenTabBeans.get(i).getName());
            if (i == 0) {
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                headView.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
            } else {
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) headView.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                headView.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }
        }

        // Selection restyles the tab, stores its category as the current one and reloads the grid.
        // Unselection only restyles, and reselecting the current tab does not reload.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View tabs = tab.getCustomView();
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                tabs.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                // position indexes the list captured when the tabs were built. This relies on the
                // tabs being added in list order.
                restaurant_id = canteenTabBeans.get(position).getRestaurant_id();
                CanteenTabBean cls = canteenTabBeans.get(position);
                ids = cls.getId();
                type = cls.getType();
                replaceDataAdapter(restaurant_id, ids, type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabs = tab.getCustomView();
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) tabs.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                tabs.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }
        });
    }

    //适配器
    private void replaceDataAdapter(Integer restaurant_id, Integer integer, int i) {
        // A type of 1 loads dishes from the single-item endpoint. Any other value loads set meals
        // from the second endpoint with type 2. Each success builds a new layout manager and a new
        // adapter bound to the current hashMap, which is why callers that replace the map then
        // call this method.
        if (i == 1) {//单品
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.CANTEEN_HOME_CLASSIFY_INFO)
                    .addParam("restaurant_id", restaurant_id)
                    .addParam("cate_id", integer)
                    .post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String content, String msg) {
                    List<CanteenInfoBean> canteenInfoBeans = JSONUtils.jsonString2Beans(content, CanteenInfoBean.class);
                    // A null parse result stops the refresh but keeps the current grid and data.
                    if (canteenInfoBeans == null) {
                        sml.finishRefresh();
                        return;
                    }
                    // The same list instance is reused, so its contents are cleared and refilled
                    // rather than the field being reassigned.
                    list.clear();
                    list.addAll(canteenInfoBeans);
                    sml.finishRefresh();

                    rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // The item_flash layout is used for dishes. The adapter gets the current map
                    // reference, not a snapshot taken later.
                    shopListAdapter = new FlashSaleAdapter(R.layout.item_flash, hashMap);
                    rcl.setAdapter(shopListAdapter);
                    shopListAdapter.replaceData(list);
                    shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                            CanteenInfoBean canteenInfoBean = (CanteenInfoBean) shopListAdapter.getData().get(i);
                            String price = canteenInfoBean.getPrice();
                            Integer id = canteenInfoBean.getId();

                            // The tapped row's counter is kept in a field. addShop and redactShop
                            // keep their own copy of it, so their callbacks write to the row
                            // tapped when the request was sent.
                            tvCount = (TextView) shopListAdapter.getViewByPosition(i, R.id.tv_count);

                            int id1 = view.getId();
                            // Plus: taps rejected by CommonUtil.isFastClickT are dropped. The new
                            // quantity is the shown count plus one; for example "2" sends 3. A
                            // goods id already in the map goes through redactShop with type 2,
                            // otherwise through addShop, and in both cases the counter changes
                            // only after the server succeeds.
                            if (id1 == R.id.iv_plus) {
                                if (!CommonUtil.isFastClickT()) {
                                    return;
                                }
                                count = tvCount.getText().toString();
                                Integer integer1 = Integer.valueOf(count);
                                integer1 = integer1 + 1;
                                Log.e(TAG, "onItemChildClick: ===hashMap===" + hashMap.toString());
                                if (hashMap != null && hashMap.size() > 0) {
                                    if (hashMap.containsKey(id)) {//修改购物车
                                        redactShop(id, integer1, price, 2);
                                    } else {//添加购物车
                                        addShop(id, integer1, price);
                                    }
                                } else {//添加购物车
                                    addShop(id, integer1, price);
                                }
                            } else if (id1 == R.id.iv_minus) {
                                if (!CommonUtil.isFastClickT()) {
                                    return;
                                }
                                count = tvCount.getText().toString();
                                if (count.equals("0")) {
                                    if (hashMap != null) {
                                        int size = hashMap.size();
                                    }
                                } else {
                                    Integer integer1 = Integer.valueOf(count);
                                    integer1 = integer1 - 1;
                                    if (integer1 > 0) {
                                        tvCount.setText(integer1 + "");
                                        redactShop(id, integer1, price, 1);
                                    } else if (integer1 == 0) {
                                        // deleteShop copies tvCount when it is called, so setting
                                        // the counter to 0 just after still targets the same row
                                        // that a failure would restore.
                                        deleteShop(id);
                                        tvCount.setText(integer1 + "");
                                    }
                                }
                            }
                        }
                    });
                    //进入详情页
                    shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                            // The details screen gets the goods id and the whole cart map. It is
                            // started for result 1001 so an updated map can flow back through
                            // onActivityResult.
                            Integer goodsId = shopListAdapter.getData().get(i).getId();
                            String goods_price = shopListAdapter.getData().get(i).getPrice();// 商品单价
                            Intent intent = new Intent(mContext, CateDetailsActivity.class);
                            intent.putExtra("id", goodsId);
                            intent.putExtra("map", hashMap);
                            startActivityForResult(intent, 1001);
                        }
                    });

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show("" + msg);
                    sml.finishRefresh();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    sml.finishRefresh();
                }
            });
        } else {//套餐
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.CANTEEN_HOME_CLASSIFY_INFOS)
                    .addParam("restaurant_id", restaurant_id)
                    .addParam("cate_id", integer)
                    .addParam("type", 2)
                    .post().build().enqueue(mContext, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String content, String msg) {
                    List<CanteenInfoBean> canteenInfoBeans = JSONUtils.jsonString2Beans(content, CanteenInfoBean.class);
                    if (canteenInfoBeans == null) {
                        sml.finishRefresh();
                        return;
                    }
                    list.clear();
                    list.addAll(canteenInfoBeans);
                    sml.finishRefresh();

                    rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
                    shopListAdapter = new FlashSaleAdapter(R.layout.item_set_meal, hashMap);
                    rcl.setAdapter(shopListAdapter);
                    shopListAdapter.replaceData(list);
                    shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                            CanteenInfoBean canteenInfoBean = (CanteenInfoBean) shopListAdapter.getData().get(i);
                            String price = canteenInfoBean.getPrice();
                            Integer id = canteenInfoBean.getId();

                            tvCount = (TextView) shopListAdapter.getViewByPosition(i, R.id.tv_count);

                            int id1 = view.getId();
                            // The same plus and minus rules as the dish grid apply here, sharing
                            // hashMap and the cart methods.
                            if (id1 == R.id.iv_plus) {
                                if (!CommonUtil.isFastClickT()) {
                                    return;
                                }
                                count = tvCount.getText().toString();
                                Integer integer1 = Integer.valueOf(count);
                                integer1 = integer1 + 1;
                                Log.e(TAG, "onItemChildClick: ===hashMap==222=" + hashMap.toString());
                                if (hashMap != null && hashMap.size() > 0) {
                                    if (hashMap.containsKey(id)) {//修改购物车
                                        redactShop(id, integer1, price, 2);
                                    } else {//添加购物车
                                        addShop(id, integer1, price);
                                    }
                                } else {//添加购物车
                                    addShop(id, integer1, price);
                                }
                            } else if (id1 == R.id.iv_minus) {
                                if (!CommonUtil.isFastClickT()) {
                                    return;
                                }
                                count = tvCount.getText().toString();
                                if (count.equals("0")) {
                                    if (hashMap != null) {
                                        int size = hashMap.size();
                                    }
                                } else {
                                    Integer integer1 = Integer.valueOf(count);
                                    integer1 = integer1 - 1;
                                    if (integer1 > 0) {
                                        tvCount.setText(integer1 + "");
                                        redactShop(id, integer1, price, 1);
                                    } else if (integer1 == 0) {
                                        deleteShop(id);
                                        tvCount.setText(integer1 + "");
                                    }
                                }
                            }
                        }
                    });
                    shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                            Integer goodsId = shopListAdapter.getData().get(i).getId();
                            String goods_price = shopListAdapter.getData().get(i).getPrice();// 商品单价
                            // Set meal details start without a result request, so no map comes
                            // back here from that screen. The restaurant id is passed along with
                            // the goods id.
                            Intent intent = new Intent(mContext, SetMealDetailsActivity.class);
                            intent.putExtra("id", goodsId);
                            intent.putExtra("restaurant_id", restaurant_id);
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtil.show("" + msg);
                    sml.finishRefresh();
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    sml.finishRefresh();
                }
            });
        }
    }

    /**
     * Reused by the banner click and the checkout click, and overwritten each time before it is
     * started.
     */
    Intent intent = null;

    /**
     * Handles the back, search, checkout and cart icon clicks bound through ButterKnife.
     */
    @OnClick({R.id.rl_back, R.id.tv_search, R.id.tv_accounts, R.id.iv_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account:
                // The popup receives the current map. Its amend callback replaces the field with
                // the map it returns, then rebuilds the grid and totals so the counters and badge
                // match.
                ShoppingTrolleyPop shoppingTrolleyPop = new ShoppingTrolleyPop(mContext, hashMap);
                shoppingTrolleyPop.showPopupWindow();
                shoppingTrolleyPop.setAmendShop(new ShoppingTrolleyPop.AmendShop() {
                    @Override
                    public void amend(HashMap<Integer, PlaceOrderBean> hashMap) {
                        CanteenActivity.this.hashMap = hashMap;
                        replaceDataAdapter(restaurant_id, ids, type);
                        placeAnOrder();
                    }
                });
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // Search opens with type 1 in its bundle.
                bundle.putInt("type", 1);
                MyApplication.openActivity(mContext, SearchShopActivity.class, bundle);
                break;
            case R.id.tv_accounts:
                // Checkout needs at least one cart line. An empty map shows a toast and stops.
                if (hashMap.size() == 0) {
                    ToastUtil.show("请选择美食");
                    return;
                }
                // Builds a comma-joined list of goods ids with a trailing comma, in HashMap
                // iteration order; for example keys 5 and 9 give "5,9,". It is sent as "id" with
                // pay_type 1.
                Iterator<Map.Entry<Integer, PlaceOrderBean>> iterator = hashMap.entrySet().iterator();
                String hashMapId = "";
                while (iterator.hasNext()) {
                    Map.Entry<Integer, PlaceOrderBean> next = iterator.next();
                    Integer key = next.getKey();
                    hashMapId += key + ",";
                }
                intent = new Intent(mContext, CateNotarizeOrderActivity.class);
                intent.putExtra("pay_type", 1);
                intent.putExtra("id", hashMapId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a goods line with the given quantity. A loading dialog covers the request, and every
     * outcome dismisses it. Only success changes anything: it sets the captured counter, stores
     * the line in the map and recomputes the badge and total. On error or failure the counter
     * keeps its old value, because it was never changed.
     */
    public void addShop(Integer id, Integer integer, String price) {
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_ADD_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", integer)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                countView.setText("" + String.valueOf(integer));
                hashMap.put(id, new PlaceOrderBean(price, integer, id));
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }

        });
    }

    /**
     * Sets a line's quantity on the server. This type parameter shadows the category type field.
     * Type 1 means the caller already set the counter, so success only updates the map and a
     * failure restores the counter from the map. Type 2 means the counter is set on success and
     * untouched on failure.
     */
    public void redactShop(Integer id, Integer integer, String price, int type) {//type为1从新赋值HashMap
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", integer)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Both branches store the same entry, and they differ only in whether the counter
                // is written here. Any other type value skips the map update but still recomputes
                // the totals.
                if (type == 1) {
                    hashMap.put(id, new PlaceOrderBean(price, integer, id));
                } else if (type == 2) {
                    countView.setText("" + String.valueOf(integer));
                    hashMap.put(id, new PlaceOrderBean(price, integer, id));
                }
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                if (type == 1) {
                    restoreCount(id, countView);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (type == 1) {
                    restoreCount(id, countView);
                }
            }

        });
    }

    /**
     * Removes a line on the server, with goods_id sent as a string. Success drops the entry from
     * the map and recomputes the totals. Error or failure restores the counter from the map, which
     * still holds the last confirmed quantity.
     */
    public void deleteShop(Integer id) {
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                .addParam("goods_id", id + "")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String content, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                hashMap.remove(id);
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                restoreCount(id, countView);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                restoreCount(id, countView);
            }
        });
    }

    /**
     * The map holds only server-confirmed quantities, so its entry is the value to show after a
     * failed change. With no entry for the id, or no counter view, nothing changes.
     */
    private void restoreCount(Integer id, TextView tvCount) {
        PlaceOrderBean placeOrderBean = hashMap.get(id);
        if (placeOrderBean != null && tvCount != null) {
            tvCount.setText(String.valueOf(placeOrderBean.getCount()));
        }
    }

    private void getClass(String id) {

    }

}
