/*
 * Shows one canteen goods item and lets the user change its quantity in a cart that is passed in
 * and handed back to the caller. initView reads the goods id and a cart map from the launching
 * intent, totals the cart with placeAnOrder, then getDate sends two independent requests: one
 * fills the banner, title, prices, sale window and HTML description, the other fills at most two
 * comments. The plus and minus buttons call addShop, redactShop or deleteShop, and these change
 * hashMap only in their success callbacks, each followed by placeAnOrder to redraw the totals. A
 * scroll listener and a tab listener keep three tabs and the scroll position in step, using two
 * boolean flags so that a change made by one is not echoed back by the other. onBackPressed
 * returns the possibly modified map as the activity result.
 */
package com.ixvera.healthy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.BannerBean;
import com.ixvera.healthy.bean.CateDetailsBean;
import com.ixvera.healthy.bean.CommentBean;
import com.ixvera.healthy.bean.CommentNewBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.BannerAdapter;
import com.ixvera.healthy.ui.adapter.GoodsCommentAdapter;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.ui.pop.ShoppingTrolleyPop;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.utils.Tools;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Description:我的商城——美食详情
 */
public class CateDetailsActivity extends BaseActivity {

    /**
     * Image carousel at the top; filled from the comma-separated image list in the details
     * response.
     */
    @BindView(R.id.ban_detail)
    XBanner banDetail;
    //已售
    @BindView(R.id.tv_on_sale)
    TextView tvOnSale;
    //售卖时间
    @BindView(R.id.tv_ban)
    TextView tvBan;
    //标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //新价格
    @BindView(R.id.tv_detail_goods_new_price)
    TextView tvDetailGoodsNewPrice;
    //旧价格
    @BindView(R.id.tv_detail_goods_old_price)
    TextView tvDetailGoodsOldPrice;
    //分享
    @BindView(R.id.tv_detail_share)
    ImageView tvDetailShare;
    /**
     * Quantity controls; hidden when the page is opened with isSetMeal set to true.
     */
    @BindView(R.id.ll_set_num)
    View llSetNum;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    //标题栏背景
    @BindView(R.id.rel_title_bar)
    RelativeLayout relTitleBar;
    /**
     * Three custom-view tabs built in initTabLayout; stays GONE until the page is scrolled past
     * 180dp.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Holds the goods description HTML; its top edge is the lower bound of the third tab's scroll
     * range.
     */
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    private BannerAdapter bannerAdapter;
    /**
     * Appended to on each successful details response and handed to the banner as its data.
     */
    private List<BannerBean> bannerDataList = new ArrayList<>();
    private String[] tabNames;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    private GoodsCommentAdapter goodsCommentAdapter;

    //购物车
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    //当前商品在购物车中的数量
    @BindView(R.id.tv_count)
    TextView tvCount;
    //购物车中商品种类数
    @BindView(R.id.tv_number)
    TextView tvNumber;
    //结算
    @BindView(R.id.tv_accounts)
    TextView tvAccounts;
    @BindView(R.id.rel_account)
    RelativeLayout relAccount;
    /**
     * Its top, offset by the scroll view's top, is where the second tab's scroll range starts.
     */
    @BindView(R.id.llyt1)
    LinearLayout llyt1;
    /**
     * Its top ends the second tab's scroll range and is the base of the offset used when the third
     * tab is tapped.
     */
    @BindView(R.id.llyt2)
    LinearLayout llyt2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_detail_goods_detail_label)
    TextView viewDetailGoodsDetailLabel;
    @BindView(R.id.tv_detail_evaluate_count)
    TextView mEvaluateCountText;
    @BindView(R.id.tv)
    TextView tvDetailEvaluateLabel;
    /**
     * Bottom bar with the cart icon, totals and checkout button; hidden for set meals.
     */
    @BindView(R.id.rl_bottom)
    View rlBottom;
    /**
     * Reused by the comment-list and checkout clicks to build the intent that is started.
     */
    private Intent intent = null;
    /**
     * Cart keyed by goods id, received from the caller as the "map" extra and returned on back.
     * Every method here calls it without a null check, so the caller must always supply it.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap;
    /**
     * Goods shown on this page; -1 when the launching intent has no "id" extra.
     */
    private int id;
    /**
     * Tab selected when the last scroll event arrived; compared against the target tab so
     * selectTab is only called on a real change.
     */
    private int tabIndex = 0;
    /**
     * True while the scroll listener itself is selecting a tab, so onTabSelected skips its own
     * scrollTo.
     */
    private boolean scrollviewFlag = false;
    /**
     * Set by onTabSelected and cleared by the next scroll event, which then skips tab syncing for
     * that one event.
     */
    private boolean isScrollview = false;
    /**
     * Always two decimals with at least one integer digit, e.g. 0.5 becomes "0.50" and 28 becomes
     * "28.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    /**
     * Unit price from the details response. It stays null until that response arrives, so the plus
     * button does nothing until then.
     */
    private String price;
    private Intent intent1;
    /**
     * Last text read from tvCount by the plus or minus handlers; the shown text, not the map, is
     * the quantity they start from.
     */
    private String count;
    /**
     * Buffer for the first two comments when the server returns more than two; cleared before each
     * refill.
     */
    private List<CommentBean> list;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_look_all)
    TextView tvLookAll;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cate_details;
    }

    @Override
    protected void initView() {
        super.initView();
        tabNames = new String[]{"商品", "用户评价", "商品详情"};
        list = new ArrayList<>();
        intent1 = getIntent();
        // Both extras must be read before placeAnOrder and getDate run below, since those use id
        // and hashMap.
        id = intent1.getIntExtra("id", -1);
        hashMap = (HashMap<Integer, PlaceOrderBean>) intent1.getSerializableExtra("map");
        Intent intent = getIntent();
        boolean setMeal = intent.getBooleanExtra("isSetMeal", false);
        // INVISIBLE keeps the share icon's space in the layout, while GONE removes the quantity
        // controls and bottom bar entirely.
        if (setMeal) {
            llSetNum.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
            tvDetailShare.setVisibility(View.INVISIBLE);
        } else {
            tvDetailShare.setVisibility(View.VISIBLE);

        }

        // Draws the cart totals from the passed-in map first, so they show before any network
        // reply.
        placeAnOrder();
        getDate();
        List<String> img = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            img.add("");
        }

        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        goodsCommentAdapter = new GoodsCommentAdapter();
        rcl.setAdapter(goodsCommentAdapter);
        // Two jobs per scroll event: fade the title bar in with the scroll offset, then pick the
        // tab whose section contains the current offset.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int cx, int cy, int oldx, int oldy) {
                // The result is not used further here; the call also stores the banner's window y
                // position as its tag.
                boolean localBanner = getLocalVisibleRect(mContext, banDetail, (int) banDetail.getY());//banner是否显示在可视区域
                int dip2px = DensityUtil.dip2px(mContext, 250);
                // Example at density 3: 180dp is 540px and 250dp is 750px. cy=400 stays
                // transparent with tabs hidden; cy=600 gives scale 0.8 and alpha 204; cy=800 is
                // fully white. Alpha jumps from 0 to about 183 on crossing 180dp, since the fade
                // ratio is taken against 250dp rather than from 180dp.
                if (cy <= DensityUtil.dip2px(mContext, 180)) {
                    //banner的部分区域滑动，标题栏为透明色
                    relTitleBar.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
                    tabLayout.setVisibility(View.GONE);
                } else if (cy > DensityUtil.dip2px(mContext, 180) && cy <= dip2px) {
                    //滑动区域，根据透明度变化滑动
                    float scale = (float) cy / dip2px;
                    float alpha = 255 * scale;
                    relTitleBar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    //除banner之外的部分，默认白色
                    relTitleBar.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
                    tabLayout.setVisibility(View.VISIBLE);
                }
                //滚动到指定位置，改变标题栏选中状态
                int top = scrollview.getTop();
                // Marks the selectTab calls below as scroll-driven so onTabSelected does not
                // scroll back to a section start.
                scrollviewFlag = true;
                tabIndex = tabLayout.getSelectedTabPosition();
                // After a tab tap, the scrollTo it triggers fires this listener once; returning
                // here keeps that tap's selection instead of recomputing it.
                if (isScrollview) {  //tab点击状态下，tab文字颜色不变化
                    isScrollview = false;
                    return;
                }
                // Section bounds are the child tops offset by the scroll view's own top. An offset
                // between llyt2's top and the detail label's top matches no branch, so the
                // selected tab is left unchanged there.
                if (cy < top + llyt1.getTop()) {
                    if (tabIndex != 0) {
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                    }
                } else if (cy >= top + llyt1.getTop() && cy < top + llyt2.getTop()) {
                    if (tabIndex != 1) {
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                    }
                } else if (cy >= top + viewDetailGoodsDetailLabel.getTop() && cy < top + wvDetail.getTop()) {
                    if (tabIndex != 2) {
                        tabLayout.selectTab(tabLayout.getTabAt(2));
                    }
                }
                // onTabSelected also clears this flag, but it is cleared here too for events where
                // no tab changed.
                scrollviewFlag = false;
            }
        });
        // Called after the scroll listener is set, so tabs exist before any scroll event can
        // select one.
        initTabLayout();
    }

    /**
     * 初始化tablayout
     */
    private void initTabLayout() {
        // Clears old tabs first so a repeated call rebuilds the three tabs instead of adding more.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab newTab = tabLayout.newTab();
            // Each tab uses a custom view whose text view receives the matching entry of tabNames.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_splash_tab, null);
            newTab.setCustomView(view);
            tabLayout.addTab(newTab);
            TextView tv = view.findViewById(R.id.tv_tab_name);
            tv.setText(tabNames[i]);
        }

        // Fires only when the selection changes; tapping the tab that is already selected does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set even when the scroll listener made the selection, so the next scroll event
                // after any selection skips tab syncing.
                isScrollview = true;
                View customView = tab.getCustomView();
                // Only a user tap scrolls; a selection made by the scroll listener already matches
                // the scroll position.
                if (!scrollviewFlag) {
                    switch (tab.getPosition()) {
                        case 0:
                            scrollview.scrollTo(0, scrollview.getTop());
                            break;
                        case 1:
                            scrollview.scrollTo(0, llyt1.getTop());
                            break;
                        case 2:
                            // The third target adds the label's top to llyt2's top.
                            scrollview.scrollTo(0, llyt2.getTop() + viewDetailGoodsDetailLabel.getTop());
                            break;
                    }
                }
                scrollviewFlag = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Recomputes the cart summary from hashMap: tvNumber shows the number of distinct goods and
     * tvMoney the sum of price times count. Example: entries at "12.50" x 2 and "3" x 1 give 28.0,
     * shown as "￥28.00". Each price must parse as a double, otherwise Double.valueOf throws
     * NumberFormatException.
     */
    private void placeAnOrder() {
        int size = hashMap.size();
        if (size > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText("" + size);
            double money = 0;
            for (HashMap.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                Integer key = entry.getKey();
                // The quantity shown for this page's goods comes only from its own map entry. If
                // the map has no entry for id, tvCount keeps its previous text (the layout's "0").
                if (key == id) {
                    tvCount.setText("" + entry.getValue().getCount());
                }
                PlaceOrderBean value = entry.getValue();
                int count = value.getCount();
                money += (Double.valueOf(value.getPrice()) * count);
            }
            tvMoney.setText("￥" + mDecimalFormat.format(money));
        } else {
            // Empty cart: INVISIBLE hides the badge but keeps its space, and the quantity and
            // total are reset to their zero texts.
            tvNumber.setVisibility(View.INVISIBLE);
            tvMoney.setText("￥0.00");
            tvCount.setText("0");
            hashMap.clear();
        }
    }

    /**
     * Sends two requests at once, goods details and the first comment page, whose callbacks fill
     * separate views and may arrive in either order.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANTEEN_HOME_CLASSIFY_DETAILS).addParam("goods_id", id).post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // The response is parsed as a list and only its first element is shown; a
                        // null or empty list leaves the page unfilled.
                        List<CateDetailsBean> cateDetailsBeans = JSONUtils.jsonString2Beans(json, CateDetailsBean.class);
                        if (cateDetailsBeans != null && cateDetailsBeans.size() > 0) {
                            CateDetailsBean cateDetailsBean = cateDetailsBeans.get(0);
                            String images = cateDetailsBean.getImages();
                            // Each comma-separated URL becomes one banner item titled by its
                            // index, e.g. "a.jpg,b.jpg" gives items "0" and "1".
                            String[] split = images.split(",");
                            for (int i = 0; i < split.length; i++) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setImage(split[i]);
                                bannerBean.setTitle("" + i);
                                bannerDataList.add(bannerBean);
                            }
                            mEvaluateCountText.setText(String.valueOf(cateDetailsBean.getComment_count()));
                            // Storing price here is what enables the plus button and is the unit
                            // price recorded in the cart.
                            price = cateDetailsBean.getPrice();
                            bannerAdapter = new BannerAdapter(mContext);
                            banDetail.loadImage(bannerAdapter);
                            banDetail.setBannerData(R.layout.item_cate_detail_banner, bannerDataList);
                            tvTitle.setText(cateDetailsBean.getName());
                            tvOnSale.setText("已售" + cateDetailsBean.getSales());
                            Integer is_forbid = cateDetailsBean.getIs_forbid();
                            // The sale-window line appears only when is_forbid is 1 and
                            // forbid_time is positive; the times are formatted as seconds with the
                            // detailed date pattern.
                            if (is_forbid == 1) {
                                //禁售时间 开始
                                Long forbid_time = cateDetailsBean.getForbid_time();
                                Long forbid_end_time = cateDetailsBean.getForbid_end_time();
                                if (forbid_time > 0) {
                                    tvBan.setVisibility(View.VISIBLE);
                                    String time = DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, forbid_time);
                                    String jindian = DateUtils.getSecondFormatedDateTime(DateUtils.DATE_TO_STRING_DETAIAL_PATTERN, forbid_end_time);
                                    tvBan.setText("售卖时间：" + time + " ~ " + jindian);
                                } else {
                                    tvBan.setVisibility(View.GONE);
                                }
                            } else {
                                tvBan.setVisibility(View.GONE);
                            }
                            SpanUtils.with(tvDetailGoodsNewPrice)
                                    .append("￥")
                                    .setFontSize(14, true)
                                    .append("" + cateDetailsBean.getPrice())
                                    .setBold()
                                    .create();
                            // The struck-through list price is written only when the response has
                            // one; otherwise the view keeps its layout text.
                            if (!StringUtils.isEmpty(cateDetailsBean.getLine_price())) {
                                SpanUtils.with(tvDetailGoodsOldPrice)
                                        .append("￥")
                                        .append(cateDetailsBean.getLine_price())
                                        .setStrikethrough()
                                        .create();
                            }

                            // Passing a null base URL loads the processed HTML with no base for
                            // relative links.
                            wvDetail.loadDataWithBaseURL(null, Tools.processHtmlTag(cateDetailsBean.getDesc()), "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        // Requests page 1 with 10 comments of type "1" for this goods id; the view shows at most
        // two of them.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_COMMENT_LIST)
                .addParam("goods_id", id)
                .addParam("page", 1)
                .addParam("page_size", 10)
                .addParam("type", "1")
                .post().build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // Dismisses a loading dialog even though this method never opens one; it
                        // matters when a cart call's dialog is still up.
                        StyledDialogUtils.getInstance().dismissLoading();
                        CommentNewBean commentNewBean = JSONUtils.jsonString2Bean(json, CommentNewBean.class);
                        if (commentNewBean == null) {
                            return;
                        }
                        List<CommentBean> data1 = commentNewBean.getData();
                        if (data1 == null) {
                            return;
                        }
                        // Example: 5 comments returned, so list is cleared and gets items 0 and 1;
                        // with 0 to 2 comments the returned list is shown as is.
                        if (data1 != null && data1.size() > 2) {
                            if (list != null && list.size() > 0) {
                                list.clear();
                            }
                            for (int i = 0; i < data1.size(); i++) {
                                if (i < 2) {
                                    list.add(data1.get(i));
                                }
                            }
                            goodsCommentAdapter.replaceData(list);
                        } else {
                            goodsCommentAdapter.replaceData(data1);
                        }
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
     * One handler for all clickable views; it switches on the clicked view's id.
     */
    @OnClick({R.id.rl_back, R.id.tv_look_all, R.id.tv_accounts, R.id.tv_detail_share, R.id.iv_account, R.id.iv_minus, R.id.iv_plus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.tv_look_all:
                intent = new Intent(mContext, GoodsCommentActivity.class);
                // The id is sent as a string here, while type 1 is an int extra.
                intent.putExtra("id", "" + id);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_detail_share:
                //把网址传递给消息对象的url
                String urlView = "http://healthy.example/share/dangood.html?type=" + 2 + "&id=" + id;
                ShareParams shareParams = new ShareParams();
                //标题的内容
                String tvTt = tvTitle.getText().toString().trim();
                shareParams.setTitle(tvTt);
                shareParams.setShareType(3);
                //网址
                shareParams.setUrl(urlView);
                // Shared to WeChat with share type 3 and a null callback, so no result of the
                // share is handled.
                JShareInterface.share(Wechat.Name, shareParams, null);

                break;
            case R.id.iv_account:
                // The popup edits a cart built from the current map and reports the new map
                // through amend, which replaces hashMap and redraws the totals.
                ShoppingTrolleyPop shoppingTrolleyPop = new ShoppingTrolleyPop(mContext, hashMap);
                shoppingTrolleyPop.showPopupWindow();
                //调用回调，获取数据
                shoppingTrolleyPop.setAmendShop(new ShoppingTrolleyPop.AmendShop() {
                    @Override
                    public void amend(HashMap<Integer, PlaceOrderBean> hashMap2) {
                        hashMap = hashMap2;
                        placeAnOrder();
                    }
                });


                break;
            case R.id.iv_minus:
                // The body runs only when CommonUtil.isFastClickT() returns true.
                if (CommonUtil.isFastClickT()) {
                    //商品减少购物车 0除外
                    count = tvCount.getText().toString();
                    // At "0" nothing is changed; the size read below is not used.
                    if (count.equals("0")) {
                        if (hashMap != null) {
                            int size = hashMap.size();
                        }
                    } else {
                        // Example: "3" becomes 2, shown at once, and the server is asked for 2. If
                        // that call fails, redactShop type 1 puts "3" back. From "1", the item is
                        // deleted and the text set to "0" without waiting for the reply.
                        Integer integerCount = Integer.valueOf(count);
                        integerCount--;
                        if (integerCount > 0) {
                            tvCount.setText("" + integerCount);
                            redactShop(id, integerCount, price, 1);
                        } else if (integerCount == 0) {
                            deleteShop(id);
                            tvCount.setText("" + integerCount);

                        }
                    }
                }
                break;
            case R.id.tv_accounts:
                //结算按钮

                if (hashMap.size() == 0) {
                    ToastUtil.show("请选择美食");
                } else {
                    //跳到确认订单页
                    String s = "";
                    // Joins the cart keys with a trailing comma, e.g. keys 4 and 7 give "4,7,";
                    // HashMap iteration order decides their order.
                    for (HashMap.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                        Integer key = entry.getKey();
                        s += key + ",";
                    }
                    intent = new Intent(mContext, CateNotarizeOrderActivity.class);
                    intent.putExtra("pay_type", 1);
                    intent.putExtra("id", s);
                    startActivity(intent);
                }
                break;
            case R.id.iv_plus:
                // The price check keeps the plus button inactive until the details request has set
                // a price.
                if (CommonUtil.isFastClickT() && price != null) {
                    //商品添加购物车 同样的商品则增加，不同则添加
                    count = tvCount.getText().toString();
                    Integer i = Integer.valueOf(count);
                    // The new quantity is the shown count plus one, e.g. "2" asks for 3.
                    Integer ii = i + 1;
                    if (hashMap != null && hashMap.size() > 0) {
                        // Goods already in the cart are updated to the new total with type 2; new
                        // goods are added.
                        boolean b = hashMap.containsKey(id);
                        if (b) {
                            redactShop(id, ii, price, 2);

                        } else {
                            addShop(id, ii, price);
                        }
                    } else {
                        addShop(id, ii, price);

                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Reuses the launching intent so the caller gets the updated cart back under "map" with
        // result code 100.
        intent1.putExtra("map", hashMap);
        setResult(100, intent1);
        finish();
    }

    /**
     * 判断控件可视高度，宽度是否大于0
     *
     * @param context
     * @param view
     * @param scrolly
     * @return
     */
    public static boolean getLocalVisibleRect(Context context, View view, int scrolly) {
        // Fills a Rect with the display size, which view.getLocalVisibleRect then replaces with
        // the view's visible part.
        Point point = new Point();
        //获取window的分辨率
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        //view在window中的位置
        int[] location = new int[2];
        location[1] += DensityUtil.dip2px(context, scrolly);

        view.getLocationInWindow(location);
        // Stores the view's window y position as its tag; the scroll listener calls this on the
        // banner on every scroll event.
        view.setTag(location[1]);

        //能够获取view的宽高,就是可以处于window上
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 加入购物车
     */
    public void addShop(Integer integerId, Integer integerCount, String price) {
        // Shows a loading dialog that each of the three callbacks below dismisses.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_ADD_SHOPPING_TROLLEY)
                .addParam("goods_id", integerId)
                .addParam("goods_num", integerCount)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {

                StyledDialogUtils.getInstance().dismissLoading();
                // On success the shown count, the map entry and the totals are updated together;
                // on error or failure none of them change.
                String s1 = String.valueOf(integerCount);
                tvCount.setText("" + s1);
                hashMap.put(integerId, new PlaceOrderBean(price, integerCount, integerId));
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
     * 更改购物车
     */
    public void redactShop(Integer integerId, Integer integerCount, String price, int type) {
        // type 1 comes from minus, which already changed the text, and type 2 from plus, which
        // changes it only here on success.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)
                .addParam("goods_id", integerId)
                .addParam("goods_num", integerCount)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Both types store the new count and price in the map; only type 2 also writes the
                // count text.
                if (type == 1) {
                    hashMap.put(integerId, new PlaceOrderBean(price, integerCount, integerId));

                } else if (type == 2) {
                    String s1 = String.valueOf(integerCount);
                    tvCount.setText("" + s1);
                    hashMap.put(integerId, new PlaceOrderBean(price, integerCount, integerId));

                }
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                // For minus, restores the text to the count before the decrement, e.g. a failed
                // change to 2 shows "3" again.
                if (type == 1) {
                    tvCount.setText("" + (integerCount + 1));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(getString(R.string.toast_service_error));
                StyledDialogUtils.getInstance().dismissLoading();
                if (type == 1) {
                    tvCount.setText("" + (integerCount + 1));
                }
            }
        });
    }

    /**
     * 删除购物车
     */
    public void deleteShop(Integer integerId) {
        // The id is sent as a string here, unlike in the add and edit calls.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                .addParam("goods_id", "" + integerId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String json, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Removing the last entry sends placeAnOrder into its empty branch, which hides
                // the badge and resets the totals.
                hashMap.remove(integerId);
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                // On error or failure the map is kept, while the minus handler has already set the
                // count text to "0".
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }
}
