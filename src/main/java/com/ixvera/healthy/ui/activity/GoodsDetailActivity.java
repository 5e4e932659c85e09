/*
 * Shows the detail page of one shop item. initView reads the item id and two source flags from the
 * launching intent and sets which buttons are visible. getDate then sends two asynchronous POST
 * requests: one fills the banner, price, name, stock, collection state and HTML description, and
 * the other fills the first comments. A scroll listener fades the header bar and keeps a three-tab
 * strip in step with the section on screen, while tapping a tab scrolls to its section; the shared
 * flags scrollviewFlag and isScrollview stop these two from triggering each other. The buy,
 * add-to-cart, spec and collect buttons go through placeOrder, addShop and collect, and each of
 * those dismisses the loading dialog in every callback.
 */
package com.ixvera.healthy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.allen.library.SuperTextView;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.bean.CommentBean;
import com.ixvera.healthy.bean.CommentNewBean;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.bean.ShopDetailBean;
import com.ixvera.healthy.bean.ShopMainBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.GoodsCommentAdapter;
import com.ixvera.healthy.ui.adapter.ShopBannerAdapter;
import com.ixvera.healthy.ui.pop.OrderBuyPop;
import com.ixvera.healthy.utils.ActivityManager;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodsDetailActivity extends BaseActivity {


    @BindView(R.id.iv_detail_header_back)
    ImageView ivDetailHeaderBack;
    @BindView(R.id.tv_detail_header_title)
    TextView tvDetailHeaderTitle;
    @BindView(R.id.tv_detail_share)
    ImageView tvDetailShare;
    @BindView(R.id.csl_detail_header_bar)
    RelativeLayout cslDetailHeaderBar;
    @BindView(R.id.ban_detail)
    XBanner banDetail;
    @BindView(R.id.tv_detail_goods_new_price)
    TextView tvDetailGoodsNewPrice;
    @BindView(R.id.tv_detail_goods_name)
    TextView tvDetailGoodsName;
    @BindView(R.id.tv_detail_postage)
    SuperTextView tvDetailPostage;
    @BindView(R.id.csl_detail_goods_info)
    LinearLayout cslDetailGoodsInfo;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_detail_evaluate_count)
    TextView mEvaluateCountText;
    @BindView(R.id.tv_detail_evaluate_more)
    TextView tvDetailEvaluateMore;
    @BindView(R.id.csl_detail_evaluate)
    View cslDetailEvaluate;

    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_detail_service)
    TextView tvDetailService;
    @BindView(R.id.tv_detail_cart)
    TextView tvDetailCart;
    @BindView(R.id.tv_detail_collection)
    TextView tvDetailCollection;
    @BindView(R.id.tv_add_shop)
    TextView tv_add_shop;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.view_detail_goods_detail_label)
    TextView viewDetailGoodsDetailLabel;
    @BindView(R.id.rlv_detail_evaluate)
    RecyclerView rlvDetailEvaluate;
    @BindView(R.id.tv_detail_delivery)
    TextView tvDetailDelivery;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.csl_detail_bottom_bar)
    RelativeLayout cslDetailBottomBar;
    @BindView(R.id.tv_detail_evaluate_label)
    TextView tvDetailEvaluateLabel;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_banner_num)
    TextView tv_banner_num;
    @BindView(R.id.tv_order_specification)
    TextView tv_order_specification;
    /**
     * Item id from the "goods_id" extra; it is sent with the detail, comment list and collect
     * requests and is built into the share link.
     */
    private String goods_id;
    /**
     * Item data from the detail response; it stays null until that request succeeds, so the direct
     * buy and add-to-cart paths check it before use.
     */
    private ShopDetailBean.DetailBean detail;
    private GoodsCommentAdapter goodsCommentAdapter;
    /**
     * Holds at most the first two comments when the server returns more than two; it is cleared
     * before each refill so repeated responses do not pile up.
     */
    private List<CommentBean> list;
    /**
     * Holds the launching intent while initView reads extras; the comment button later overwrites
     * it with the intent that opens the comment screen.
     */
    private Intent intent;

    /**
     * Spec options from the detail response; OrderBuyPop receives them together with detail.
     */
    private ShopDetailBean.SpecDataBean specData;
    /**
     * One entry per detail image URL, each a RestaurantBean with only its image set; getDate
     * clears it first so a reload does not append duplicates.
     */
    private List<ShopMainBean.RestaurantBean> bannerDataList = new ArrayList<>();
    private ShopBannerAdapter bannerAdapter;
    /**
     * Index order must match the switch cases in the tab listener and the section ranges in the
     * scroll listener.
     */
    private String[] tabNames;
    /**
     * Selected tab read on each scroll event; selectTab is called only when the section under the
     * scroll offset differs from it.
     */
    private int tabIndex = 0;
    /**
     * True while the scroll listener is choosing a tab, so the tab listener skips its scrollTo and
     * the page does not jump because of a tab change the scroll itself caused.
     */
    private boolean scrollviewFlag = false;
    /**
     * Set by the tab listener on every selection; the next scroll event clears it and returns
     * before syncing tabs, so the scroll that follows a tap does not re-select a tab.
     */
    private boolean isScrollview = false;
    /**
     * Set once the detail response has at least one spec attribute; it decides whether buy and
     * add-to-cart open the spec popup or act at once with the default spec and quantity 1.
     */
    private boolean hasSpecification = false;
    @BindView(R.id.iv_suit_sex)
    ImageView iv_suit_sex;

    /**
     * From the "source" extra, default 0; 1 hides add-to-cart, and the value also picks the share
     * link variant and is passed on to the order submit screen.
     */
    private int source = 0;
    /**
     * From the "source_article" extra; 1 hides the cart button.
     */
    private int source_article;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * Sets up the comment list and button visibility before loading; getDate only sends requests,
     * so views stay empty until its callbacks run, after the listeners below are installed.
     */
    @Override
    protected void initView() {
        super.initView();
        tabNames = new String[]{"商品", "用户评价", "商品详情"};
        list = new ArrayList<>();
        intent = getIntent();
        goods_id = intent.getStringExtra("goods_id");
        source = intent.getIntExtra("source", 0);
        source_article = intent.getIntExtra("source_article", 0);
        rlvDetailEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        goodsCommentAdapter = new GoodsCommentAdapter();
        rlvDetailEvaluate.setAdapter(goodsCommentAdapter);
        // Visibility is set both ways, so only the value 1 hides the button.
        if (source == 1) {
            tv_add_shop.setVisibility(View.GONE);
        } else {
            tv_add_shop.setVisibility(View.VISIBLE);
        }
        if (source_article == 1) {
            tvDetailCart.setVisibility(View.GONE);
        } else {
            tvDetailCart.setVisibility(View.VISIBLE);
        }
        // Both requests are asynchronous; nothing below waits for their data.
        getDate();
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the side effect is used here: the banner's y position in the window is
                // stored as its view tag.
                getLocalVisibleRect(mContext, banDetail, (int) banDetail.getY());
                // Header alpha is tied to scroll: up to 180dp the bar is transparent and the tabs
                // are hidden, from there to 250dp alpha is scrollY/headerHeight*255, and beyond
                // that the bar is opaque white.
                int headerHeight = DensityUtil.dip2px(mContext, 250);
                if (scrollY <= DensityUtil.dip2px(mContext, 180)) {
                    cslDetailHeaderBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    tabLayout.setVisibility(View.GONE);
                } else if (scrollY > DensityUtil.dip2px(mContext, 180) && scrollY <= headerHeight) {
                    // Worked number: at density 2, headerHeight is 500px, so scrollY 400 gives
                    // 0.8*255 = 204; just past 180dp (360px) alpha starts near 183, not at 0.
                    cslDetailHeaderBar.setBackgroundColor(Color.argb((int) (((float) scrollY / (float) headerHeight) * 255), 255, 255, 255));
                    tabLayout.setVisibility(View.VISIBLE);
                } else {
                    cslDetailHeaderBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    tabLayout.setVisibility(View.VISIBLE);
                }
                // Section bounds are this block's top plus each marker view's getTop(), which
                // Android measures from that view's own parent.
                int tabLayoutTop = cslDetailGoodsInfo.getTop();
                // Raised before any selectTab below, so the tab listener this triggers does not
                // scroll the page.
                scrollviewFlag = true;
                tabIndex = tabLayout.getSelectedTabPosition();
                // One-shot skip after a tab selection, consumed by exactly one scroll event.
                if (isScrollview) {
                    isScrollview = false;
                    return;
                }
                // Offsets before the postage row map to tab 0, from the evaluate label to the
                // detail label map to tab 1, and from the detail label on map to tab 2; the gap
                // between postage row and evaluate label changes nothing.
                if (scrollY < tabLayoutTop + tvDetailPostage.getTop()) {
                    if (tabIndex == 0) {
                    } else {
                        tabLayout.selectTab(tabLayout.getTabAt(0));
                    }
                } else if (scrollY >= tabLayoutTop + tvDetailEvaluateLabel.getTop() && scrollY < tabLayoutTop + viewDetailGoodsDetailLabel.getTop()) {
                    if (tabIndex == 1) {

                    } else {
                        tabLayout.selectTab(tabLayout.getTabAt(1));
                    }
                } else if (scrollY >= tabLayoutTop + viewDetailGoodsDetailLabel.getTop()) {
                    if (tabIndex == 2) {

                    } else {
                        tabLayout.selectTab(tabLayout.getTabAt(2));
                    }
                }
                // Cleared so later tab taps by the user do scroll again.
                scrollviewFlag = false;
            }
        });
        initTabLayout();
    }

    /**
     * Builds one tab per label with a custom item_splash_tab view; removeAllTabs keeps a repeat
     * call from doubling the tabs.
     */
    private void initTabLayout() {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_splash_tab, null);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
            TextView textView = view.findViewById(R.id.tv_tab_name);
            textView.setText(tabNames[i]);
        }
        // The listener is attached after the tabs are added, so TabLayout's automatic selection of
        // the first added tab does not trigger a scroll.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Makes the scroll listener skip its next event, which is usually the scrollTo
                // below.
                isScrollview = true;
                tab.getCustomView();
                // Only a selection that did not come from the scroll listener moves the page.
                if (!scrollviewFlag) {
                    switch (tab.getPosition()) {
                        case 0:
                            // Each target adds a marker view's top to a container's top; cases 1
                            // and 2 use the same label views as the scroll listener's ranges.
                            scrollview.scrollTo(0, (int) (banDetail.getTop() + scrollview.getTop()));
                            break;
                        case 1:
                            scrollview.scrollTo(0, (int) (tvDetailEvaluateLabel.getTop() + cslDetailEvaluate.getTop()));
                            break;
                        case 2:
                            scrollview.scrollTo(0, (int) (viewDetailGoodsDetailLabel.getTop() + wvDetail.getTop()));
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the detail and comment requests in parallel; both callbacks dismiss the single loading
     * dialog, so whichever finishes first closes it.
     */
    private void getDate() {
        // Cleared before the request so banner data from an earlier load is not kept.
        if (bannerDataList != null) {
            bannerDataList.clear();
        }
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_DETAIL)
                .addParam("goods_id", goods_id)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // A response that does not parse leaves the page empty; the dialog is already
                // dismissed.
                ShopDetailBean shopDetailBean = JSONUtils.jsonString2Bean(data, ShopDetailBean.class);
                if (shopDetailBean == null) {
                    return;
                }
                detail = shopDetailBean.getDetail();
                specData = shopDetailBean.getSpecData();
                // A spec list with no entries counts as no spec, so the spec row stays in its
                // layout state.
                if (specData != null && specData.getSpec_attr() != null && specData.getSpec_attr().size() > 0) {
                    tv_order_specification.setVisibility(View.VISIBLE);
                    hasSpecification = true;
                }
                if (detail != null) {
                    mEvaluateCountText.setText(String.valueOf(detail.getComment_count()));
                    List<String> images = detail.getImages();
                    // Each image URL becomes one banner page, in server order.
                    for (int i = 0; i < images.size(); i++) {

                        ShopMainBean.RestaurantBean restaurantBean = new ShopMainBean.RestaurantBean();
                        restaurantBean.setImage(images.get(i));
                        bannerDataList.add(restaurantBean);

                    }
                    bannerAdapter = new ShopBannerAdapter(mContext);
                    banDetail.loadImage(bannerAdapter);
                    banDetail.setBannerData(R.layout.item_goods_detail_banner, bannerDataList);
                    // A tap opens ShowImageActivity with the full URL list and the tapped index.
                    banDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            ShowImageActivity.start(mContext, images, position);
                        }
                    });
                    tvDetailPostage.setCenterString(shopDetailBean.getFare());
                    // Adds an inline style to every img tag so pictures fit the WebView width,
                    // e.g. "<img src=a>" becomes "<img style='width:100%;height:auto;' src=a>";
                    // the HTML loads with no base URL.
                    String content = detail.getContent().replace("<img", "<img style='width:100%;height:auto;'");
                    wvDetail.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

                    // Price is a 12dp currency sign followed by the bold minimum price string.
                    SpanUtils.with(tvDetailGoodsNewPrice)
                            .append("￥").setFontSize(12, true)
                            .append(detail.getGoods_min_price()).setBold().create();
                    tvDetailGoodsName.setText("" + detail.getGoods_name());


                    // Suit_sex "1" and "2" select one of two icons; any other value, null
                    // included, hides the icon.
                    if ("1".equals(detail.getSuit_sex())) {
                        iv_suit_sex.setVisibility(View.VISIBLE);
                        iv_suit_sex.setImageResource(R.mipmap.iv_delivery);
                    } else if ("2".equals(detail.getSuit_sex())) {
                        iv_suit_sex.setVisibility(View.VISIBLE);
                        iv_suit_sex.setImageResource(R.mipmap.iv_express_delivery);
                    } else {
                        iv_suit_sex.setVisibility(View.GONE);
                    }

                    // Null sales or stock counts are shown as 0.
                    int goods_sales = detail.getGoods_sales() == null ? 0 : detail.getGoods_sales();
                    tv_number.setText("已售卖" + goods_sales + "件");

                    int stock_num = detail.getStock_num() == null ? 0 : detail.getStock_num();
                    tvInventory.setText("库存 " + stock_num);

                    Drawable drawable;
                    // Iscollect 1 shows the collected icon and label, and any other value shows
                    // the plain ones; the icon is drawn above the text.
                    if (1 == detail.getIscollect()) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.iv_collect_shop);
                        tvDetailCollection.setText("已收藏");
                    } else {
                        drawable = mContext.getResources().getDrawable(R.mipmap.icon_goods_detail_collection);
                        tvDetailCollection.setText("收藏");
                    }
                    tvDetailCollection.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show(msg);

            }

            // Network failures only close the dialog; no message is shown.
            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });

        // Registered right after the detail request is sent, before its data arrives.
        banDetail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The counter is 1-based over the data count, so page index 0 of five images reads
                // "1/5".
                tv_banner_num.setText((i + 1) + "/" + banDetail.getRealCount());
            }


            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Only the first page of up to 10 comments is requested; the total shown comes from the
        // detail response's comment_count.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_COMMENT_LIST)
                .addParam("goods_id", goods_id)
                .addParam("page", 1)
                .addParam("page_size", 10)
                .addParam("type", "2")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                CommentNewBean bean = JSONUtils.jsonString2Bean(data, CommentNewBean.class);
                if (bean == null) {
                    return;
                }
                List<CommentBean> commentBeans = bean.getData();
                // A null or empty comment list hides the list.
                if (commentBeans == null || commentBeans.size() == 0) {
                    rlvDetailEvaluate.setVisibility(View.GONE);
                } else {
                    int size = commentBeans.size();
                    rlvDetailEvaluate.setVisibility(View.VISIBLE);// 默认显示

                    // More than two comments are cut to the first two, e.g. five returned gives
                    // indices 0 and 1; one or two are shown as returned.
                    if (commentBeans != null && commentBeans.size() > 2) {
                        if (list != null && list.size() > 0) {
                            list.clear();
                        }
                        for (int i = 0; i < commentBeans.size(); i++) {
                            if (i < 2) {
                                list.add(commentBeans.get(i));
                            }
                        }
                        goodsCommentAdapter.replaceData(list);
                    } else {
                        goodsCommentAdapter.replaceData(commentBeans);
                    }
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
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.iv_detail_header_back, R.id.tv_add_shop, R.id.tv_buy, R.id.tv_detail_cart, R.id.tv_detail_share, R.id.tv_detail_collection, R.id.tv_order_specification, R.id.tv_detail_evaluate_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_header_back:
                finish();
                break;
            case R.id.tv_detail_cart:
                // Sets ShopActivity.check to 0, closes every activity except ShopActivity, then
                // closes this one.
                ShopActivity.check = 0;
                ActivityManager.getInstance().popAllActivityExceptOne(ShopActivity.class);
                finish();
                break;
            case R.id.tv_order_specification:
                // The spec popup opens only after the detail response set specData; listener type
                // 1 places an order, type 2 adds to cart, and any other type does nothing.
                if (specData != null) {
                    new OrderBuyPop(mContext)
                            .setData(specData, detail)
                            .setOnOrderBuyListener((type, skuId, goodsNum) -> {
                                Integer goods_id = detail.getGoods_id();
                                if (type == 1) {
                                    placeOrder(goods_id, skuId, goodsNum);
                                } else if (type == 2) {
                                    addShop(goods_id, skuId, goodsNum);
                                }
                            })
                            .showPopupWindow();
                }
                break;
            case R.id.tv_detail_evaluate_more:
                // Opens the full comment screen for this item with type 2.
                intent = new Intent(mContext, GoodsCommentActivity.class);
                intent.putExtra("id", goods_id);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_detail_share:
                // The link variant depends on source: 0 adds activity id 1, and any other value
                // leaves activity_id empty.
                String share_url = "";
                if (source == 0) {
                    share_url = "http://shop.example/share/good.html?type=1&id=" + goods_id + "&activity_id=1";
                } else {
                    share_url = "http://shop.example/share/good.html?type=1&id=" + goods_id + "&activity_id=";

                }
                // Shares the link to WeChat through JShare with the displayed item name as title,
                // share type 3 and no result callback.
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(tvDetailGoodsName.getText().toString().trim());
                shareParams.setShareType(3);
                shareParams.setUrl(share_url);
                JShareInterface.share(Wechat.Name, shareParams, null);
                break;
            case R.id.tv_add_shop:
                // With specs the popup picks spec and quantity; without specs the item's default
                // spec is added with quantity 1, or nothing happens while detail is still null.
                if (hasSpecification) {
                    new OrderBuyPop(mContext)
                            .setData(specData, detail)
                            .setOnOrderBuyListener((type, skuId, goodsNum) -> {
                                Integer goods_id = detail.getGoods_id();
                                if (type == 1) {
                                    placeOrder(goods_id, skuId, goodsNum);
                                } else if (type == 2) {
                                    addShop(goods_id, skuId, goodsNum);
                                }
                            })
                            .showPopupWindow();

                } else {
                    if (detail != null) {
                        addShop(detail.getGoods_id(), detail.getGoods_spec_id(), 1);
                    }
                }
                break;
            case R.id.tv_buy:
                // Same choice as add-to-cart, but the no-spec path places an order at once.
                if (hasSpecification) {
                    new OrderBuyPop(mContext)
                            .setData(specData, detail)
                            .setOnOrderBuyListener((type, skuId, goodsNum) -> {
                                Integer goods_id = detail.getGoods_id();
                                if (type == 1) {
                                    placeOrder(goods_id, skuId, goodsNum);
                                } else if (type == 2) {
                                    addShop(goods_id, skuId, goodsNum);
                                }
                            })
                            .showPopupWindow();

                } else {
                    if (detail != null) {
                        placeOrder(detail.getGoods_id(), detail.getGoods_spec_id(), 1);
                    }
                }
                break;
            case R.id.tv_detail_collection:
                collect();
                break;
        }
    }

    /**
     * Requests order data for one item, quantity and SKU with type 2, then opens
     * ShopOrderSubmitActivity with the parsed bean, the source flag, orderType 2 and, if detail is
     * loaded, suit_sex.
     */
    private void placeOrder(Integer goodsId, int skuId, int goodsNum) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_ORDER_MESSAGE)
                .addParam("goods_id", goodsId)
                .addParam("goods_num", goodsNum)
                .addParam("goods_sku_id", skuId)
                .addParam("type", 2)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        GoodsPlaceOrderBean orderBean = JSONUtils.jsonString2Bean(data, GoodsPlaceOrderBean.class);
                        Intent intent = new Intent(mContext, ShopOrderSubmitActivity.class);
                        // This putExtra only compiles if GoodsPlaceOrderBean is Serializable or
                        // Parcelable.
                        intent.putExtra("bean", orderBean);
                        intent.putExtra("source", source);
                        intent.putExtra("orderType", 2);
                        if (detail != null) {
                            intent.putExtra("suit_sex", detail.getSuit_sex());
                        }
                        startActivity(intent);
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
     * Posts a collect request for goods_id; the button shows the result only after the server
     * answers.
     */
    private void collect() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COLLECT_SHOP).addParam("goods_id", goods_id).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // On success the button always shows the collected icon and label, whatever it
                // showed before, and the server message is toasted.
                Drawable unCollect = mContext.getResources().getDrawable(R.mipmap.iv_collect_shop);
                tvDetailCollection.setCompoundDrawablesWithIntrinsicBounds(null, unCollect, null, null);
                tvDetailCollection.setText("已收藏");
                ToastUtil.show(msg);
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
     * Adds one item to the cart under goods_spec_id; the no-spec path passes the item's default
     * spec id, which placeOrder sends as goods_sku_id.
     */
    private void addShop(Integer goodsId, int specId, int goodsNum) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ADD_SHOP)
                .addParam("goods_id", goodsId)
                .addParam("goods_num", goodsNum)
                .addParam("goods_spec_id", specId)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show("加入购物车");
                // Posts on the "tag_update_shop_car" RxBus tag so subscribers to that tag can
                // refresh the cart.
                RxBus.get().post("tag_update_shop_car", CommonConfig.NULL_EVENT);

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
     * Stores the view's window y coordinate in its tag and returns whether any part of it is on
     * screen; context must be an Activity, or the cast throws ClassCastException.
     */
    public static boolean getLocalVisibleRect(Context context, View view, int flag) {
        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);
        int height = point.x;
        int width = point.y;
        Rect rect = new Rect(0, 0, height, width);
        int[] location = new int[2];
        location[1] += DensityUtil.dip2px(context, flag);
        // getLocationInWindow writes both array slots, so location[1] holds the view's window y
        // from here on.
        view.getLocationInWindow(location);
        view.setTag(location[1]);
        // View.getLocalVisibleRect replaces rect with the visible part of the view and returns
        // false when none of it is visible.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }

}
