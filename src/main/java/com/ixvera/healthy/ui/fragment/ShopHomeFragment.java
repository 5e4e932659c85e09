/*
 * Builds the shop home screen by sending three asynchronous POST requests from init (main data,
 * category list and carousel) and filling two banners, a horizontal flash-sale list, a tab strip
 * and a pager from the responses. The main-data response is kept in shopMainBean, and the
 * flash-sale item clicks and the "seckill more" button read it later, doing nothing while it is
 * still null. The category response goes to tabName, which builds one custom tab per category and
 * then calls videoPage to create one ShopListFragment per category, so tab index and page index
 * line up. A CountDownTimer shows the remaining flash-sale time through getFormatTime and is
 * cancelled in onDestroy.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.CarouselBean;
import com.ixvera.healthy.bean.ShopClassifyBean;
import com.ixvera.healthy.bean.ShopMainBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.CanteenActivity;
import com.ixvera.healthy.ui.activity.FlashSaleActivity;
import com.ixvera.healthy.ui.activity.GoodsDetailActivity;
import com.ixvera.healthy.ui.activity.RecommendShopActivity;
import com.ixvera.healthy.ui.activity.SearchShopActivity;
import com.ixvera.healthy.ui.adapter.ShopBannerAdapter;
import com.ixvera.healthy.ui.adapter.ShopMainBannerAdapter;
import com.ixvera.healthy.ui.adapter.ShopTimeLimitAdapter;
import com.ixvera.healthy.ui.adapter.ViewPageAdapter;
import com.ixvera.healthy.ui.web.CarouselInfoWebActivity;
import com.ixvera.healthy.widget.LazyViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商城首页Fragment
 *
 */

public class ShopHomeFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes the two parameters, and onCreate, which
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //    xbanner的使用
    @BindView(R.id.ban_detail)
    XBanner banDetail;//图片轮播
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tab)
    TabLayout tab;
    /**
     * Category list from the classify response; videoPage reads it to build one page per entry, in
     * the same order as the tabs.
     */
    private List<ShopClassifyBean> beans;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_seckill_more)
    TextView tvSeckillMore;
    @BindView(R.id.vp_content)
    LazyViewPager vpContent;

    private List<BaseFragment> fragments;
    private ViewPageAdapter viewPageAdapter;
    @BindView(R.id.rcl_flash)
    RecyclerView rclFlash;
    /**
     * Emptied at the start of init when it holds anything.
     */
    private List<String> strings = new ArrayList<>();
    private ArrayList<ShopMainBean.FlashSaleBean.GoodsInfoBean> list;//限时抢购
    private ShopTimeLimitAdapter shopListAdapter;//限时抢购adapter
    @BindView(R.id.llyt_canteen)
    LinearLayout llytCanteen;//商家
    @BindView(R.id.home_banner)
    XBanner homeBanner;//轮播
    private List<ShopMainBean.RestaurantBean> restaurant;
    private ShopBannerAdapter bannerAdapter;
    /**
     * Carousel items for banDetail; getDate clears this list before the request so repeated loads
     * do not stack duplicates.
     */
    private List<CarouselBean> bannerDataList = new ArrayList<>();
    /**
     * Restaurant items for homeBanner, cleared and refilled on each getDate the same way as
     * bannerDataList.
     */
    private List<ShopMainBean.RestaurantBean> bannerDataList1 = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;


    /**
     * Puts the parameters in the arguments Bundle rather than in fields, so they are still there
     * when the system recreates the fragment and onCreate runs again.
     */
    public static ShopHomeFragment newInstance(String param1, String param2) {
        ShopHomeFragment fragment = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance, in which case
        // mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * 配置控件的初始状态等
     */
    @Override
    protected void init() {
        super.init();
        // Starts the network loads before the flash-sale list is set up; the results arrive later
        // through callbacks.
        getDate();
        if (strings != null && strings.size() > 0) {
            strings.clear();
        }


//        限时抢购
        list = new ArrayList<>();


//        RecyclerView
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        // The flash-sale goods scroll sideways in one row.
        mManager.setOrientation(RecyclerView.HORIZONTAL);
        rclFlash.setLayoutManager(mManager);
        shopListAdapter = new ShopTimeLimitAdapter(R.layout.item_shop_list1);
        rclFlash.setAdapter(shopListAdapter);
        // Starts with an empty list, so nothing shows until the main-data response replaces the
        // data.
        shopListAdapter.replaceData(list);
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Before the main-data response is parsed there is no goods list to index into.
                if (shopMainBean == null) {
                    return;
                }
                // position indexes the same goods_info list that the response handed to the
                // adapter, so the row and the goods id match.
                Integer goods_id = shopMainBean.getFlashSale().getGoods_info().get(position).getGoods_id();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id + "");
                intent.putExtra("source", 1);
                startActivity(intent);
            }
        });
    }

    private ShopMainBean shopMainBean;
    private CountDownTimer mCountDownTimer;

    /**
     * Clears both banner lists, sends the three requests and registers the click listeners for
     * both banners; the listeners are set at once, while the data arrives later in the callbacks.
     */
    private void getDate() {
        if (bannerDataList != null && bannerDataList.size() > 0) {
            bannerDataList.clear();
        }
        if (bannerDataList1 != null && bannerDataList1.size() > 0) {
            bannerDataList1.clear();
        }

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_MAIN)
                .post()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s, String str) {
                Log.e(TAG, "onSuccess: =======s=======" + s);
                // Parsing failure yields null and the callback stops, leaving the screen as it
                // was.
                shopMainBean = JSONUtils.jsonString2Bean(s, ShopMainBean.class);
                if (shopMainBean == null) {
                    return;
                }
                restaurant = shopMainBean.getRestaurant();
                // The restaurant block is shown only when the response has at least one
                // restaurant; otherwise it is removed from layout with GONE.
                if (restaurant != null && restaurant.size() > 0) {
                    llytCanteen.setVisibility(View.VISIBLE);
                    bannerDataList1.addAll(restaurant);
                    // A fresh image adapter is attached on each response before the banner data is
                    // set.
                    bannerAdapter = new ShopBannerAdapter(getActivity());
                    homeBanner.loadImage(bannerAdapter);
                    homeBanner.setBannerData(R.layout.item_home_page_banner, bannerDataList1);
                } else {
                    llytCanteen.setVisibility(View.GONE);
                }

                if (shopMainBean.getFlashSale() != null) {
                    List<ShopMainBean.FlashSaleBean.GoodsInfoBean> goods_info = shopMainBean.getFlashSale().getGoods_info();
                    if (goods_info != null) {
                        // A null goods list leaves the current adapter data in place.
                        shopListAdapter.replaceData(goods_info);
                    }

                    if (shopMainBean.getFlashSale().getResidue_time() > 0) {
                        // 启动过期定时器
                        mCountDownTimer = new CountDownTimer(1000L * shopMainBean.getFlashSale().getResidue_time(), 1000) {
                            @Override
                            public void onTick(long l) {
                                // Remaining milliseconds are truncated to whole seconds, for
                                // example 5999 ms shows as 5 seconds.
                                int time = (int) (l / 1000);
                                tvText.setText(ShopHomeFragment.getFormatTime(time));
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        mCountDownTimer.start();
                    } else {
                        // With no time left, a fixed zero text is shown and no timer is started.
                        tvText.setText("0天 00:00:00");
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

//      商城分类
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_HOME_CLASSIFY)
                .post()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                beans = JSONUtils.jsonString2Beans(result, ShopClassifyBean.class);
                // Rebuilds the tabs and, through tabName, the pager pages from the parsed
                // categories.
                tabName(beans);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });


//        轮播图
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CAROUSEL_LIST)
                .post()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                List<CarouselBean> classifyBean = JSONUtils.jsonString2Beans(result, CarouselBean.class);
                // An empty or unparsable carousel list leaves banDetail without data.
                if (classifyBean != null && classifyBean.size() > 0) {
                    for (int i = 0; i < classifyBean.size(); i++) {
                        CarouselBean carouselBean = classifyBean.get(i);
                        bannerDataList.add(carouselBean);
                    }

                    ShopMainBannerAdapter bannerAdapter = new ShopMainBannerAdapter(getActivity());
                    banDetail.loadImage(bannerAdapter);
                    banDetail.setBannerData(R.layout.item_detail_page_banner, bannerDataList);

                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });


//        设置点击事件
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // model is the element from bannerDataList1 that was given to setBannerData, so
                // the cast matches that list's type.
                ShopMainBean.RestaurantBean restaurantBean = (ShopMainBean.RestaurantBean) model;
                Integer restaurantId = restaurantBean.getId();
//             跳转
                intent = new Intent(mContext, CanteenActivity.class);
                intent.putExtra("id", restaurantId);
                mContext.startActivity(intent);
            }
        });


        //首页轮播图设置点击事件
        banDetail.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                CarouselBean carouselBean = (CarouselBean) model;

//             跳转
                intent = new Intent(getActivity(), CarouselInfoWebActivity.class);
                intent.putExtra("id", carouselBean.getId() + "");
                intent.putExtra("title", "详情页");
                startActivity(intent);
            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    /**
     * Shared Intent reused by the click handlers; each handler assigns a new one before starting
     * an activity.
     */
    Intent intent = null;

    private void setStatusBar() {
        // Status bar color and system UI flags need API 21 (Lollipop) or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()) {
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar;
                // the else branch also adds LIGHT_STATUS_BAR, which gives dark status icons.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), false);
        }
    }


    public boolean isStatusBarWhite() {
        return false;
    }

    /**
     * Fragment销毁时调用
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from writing to tvText after the fragment is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }


    /**
     * 分类标签
     *
     * @param list
     */
    public void tabName(List<ShopClassifyBean> list) {
        // Clears existing tabs first, so a repeated call does not add a second set.
        tab.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tab1 = tab.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_tab, null);
            tab1.setCustomView(view);
            tab.addTab(tab1);
//            设置标签名称
            TextView tvTitle = view.findViewById(R.id.tv_tab_name);
            tvTitle.setText(list.get(i).getName());
            // The first tab gets the selected style up front because videoPage opens the pager at
            // page 0.
            if (i == 0) {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitle.setTextSize(16);
                tvTitle.setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitle.setTextSize(14);
                tvTitle.setTextColor(Color.parseColor("#666666"));
                tvTitle.setBackgroundResource(0);
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                View view = tab.getCustomView();
                TextView tvTitle = view.findViewById(R.id.tv_tab_name);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvTitle.setTextSize(16);
                tvTitle.setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                // Selecting a tab moves the pager to the same index, which matches because pages
                // are built from the same beans order.
                vpContent.setCurrentItem(tab.getPosition());


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the normal style of the tab being left, the same style unselected tabs
                // get at creation.
                View view = tab.getCustomView();
                TextView tvTitle = view.findViewById(R.id.tv_tab_name);
                tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvTitle.setTextSize(14);
                tvTitle.setTextColor(Color.parseColor("#666666"));
                tvTitle.setBackgroundResource(0);
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int i = tab.getPosition();

            }
        });


        videoPage();


    }

    public void videoPage() {

        // One ShopListFragment per category, created with "1" and the category id as a string, in
        // the order of beans.
        fragments = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {

            fragments.add(ShopListFragment.newInstance("1", beans.get(i).getId() + ""));

        }
        // Uses the child fragment manager so the pages are nested inside this fragment.
        viewPageAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments);
        vpContent.setAdapter(viewPageAdapter);
        vpContent.setCurrentItem(0);
    }


    @OnClick({R.id.tv_search, R.id.iv_back, R.id.tv_more, R.id.tv_seckill_more})
    public void onClick(View view) {
        // Dispatches the clicks that the binding class wires up: tv_more, tv_seckill_more, iv_back
        // and tv_search.
        switch (view.getId()) {
            case R.id.tv_more:
                intent = new Intent(mContext, RecommendShopActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_seckill_more:
                // The flash-sale page needs an activity id, which exists only after the main-data
                // response has been parsed.
                if (shopMainBean == null || shopMainBean.getFlashSale() == null) {
                    return;
                }
                intent = new Intent(mContext, FlashSaleActivity.class);
                intent.putExtra("activity_id", shopMainBean.getFlashSale().getActivity_id() + "");
                mContext.startActivity(intent);
                break;
            case R.id.llyt_canteen:
                if (restaurant != null) {
                    int size = restaurant.size();

                }
                break;
            //后退
            case R.id.iv_back:
                // Back finishes the host activity, not only this fragment.
                getActivity().finish();
                break;
            case R.id.tv_search:

                Bundle bundle = new Bundle();
                // Opens the search screen with an integer "type" of 2 in the Bundle.
                bundle.putInt("type", 2);
                MyApplication.openActivity(mContext, SearchShopActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);
    }


    /**
     * Formats a second count as hh:mm:ss with two-digit fields, and adds a day count when it
     * reaches 86400; null gives "--". Examples: 45 gives "00:00:45", 125 gives "00:02:05", 3725
     * gives "01:02:05" and 90061 gives "01 天 01:01:01".
     */
    public static String getFormatTime(Integer second) {
        if (second == null) {
            return "--";
        } else {
            // A zero padded to "00", used for the leading hour and minute fields in the short
            // branches.
            String zero = NumFormat(0);

            if (second < 60) {
                return zero + ":" + zero + ":" + NumFormat(second);
            } else if (second < 60 * 60) {
                String mm = NumFormat(second / 60);
                String ss = NumFormat(second % 60);
                return zero + ":" + mm + ":" + ss;
            } else if (second < 60 * 60 * 24) {
                String hh = NumFormat(second / 60 / 60);
                String mm = NumFormat(second / 60 % 60);
                String ss = NumFormat(second % 60);
                return hh + ":" + mm + ":" + ss;
            } else {
                // For 90061 seconds, days are 90061/86400 = 1, hours 1501/60 % 24 = 1, minutes
                // 1501 % 60 = 1 and seconds 90061 % 60 = 1.
                int DD = second / 60 / 60 / 24;
                int HH = second / 60 / 60 % 24;
                String mm = NumFormat(second / 60 % 60);
                String ss = NumFormat(second % 60);

                String page = NumFormat(DD) + " 天 " + NumFormat(HH) + ":" + mm + ":" + ss;


                return page;
            }
        }
    }


    /**
     * Left-pads to two characters only when the decimal text is a single character, so 5 gives
     * "05", 12 gives "12" and -5 stays "-5".
     */
    private static String NumFormat(int number) {
        String s;
        if (String.valueOf(number).length() < 2) {
            s = "0" + number;
        } else {
            s = String.valueOf(number);
        }
        return s;
    }
}
