/*
 * Shows recommended shops grouped into tabs, one tab per shop category fetched from the server.
 * initView reads an optional goods_cate_id extra and posts the request. On success the JSON is
 * parsed into beans, and tabName builds a styled custom tab for each category. videoPage then
 * gives the pager one ShopListFragment per category. Picking a tab restyles it and moves the
 * pager, and when goods_cate_id matches a category id, that category's tab and page start
 * selected.
 */
package com.ixvera.healthy.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.ShopClassifyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.ViewPageAdapter;
import com.ixvera.healthy.ui.fragment.ShopListFragment;
import com.ixvera.healthy.widget.LazyViewPager;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 推荐店铺
 */
public class RecommendShopActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp_content)
    LazyViewPager vpContent;
    private List<String> strings = new ArrayList<>();
    private List<BaseFragment> fragments;
    private ViewPageAdapter viewPageAdapter;

    /**
     * Written only by the success callback and read by videoPage, so videoPage must not run before
     * a successful response.
     */
    private List<ShopClassifyBean> beans;
    /**
     * Zero when the extra is missing; only a positive value is compared against category ids.
     */
    private int goods_cate_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_shop;
    }

    @Override
    protected void initView() {
        goods_cate_id = getIntent().getIntExtra("goods_cate_id", 0);

        // Nothing is shown until the request returns.
        getDate();
    }

    /**
     * Error and failure callbacks are empty, so a failed request leaves the tab strip and pager
     * empty with no message.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_HOME_CLASSIFY)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Replaces any earlier list; tabName and videoPage both index this same
                        // list, which keeps tab count and page count equal.
                        beans = JSONUtils.jsonString2Beans(data, ShopClassifyBean.class);
                        tabName(beans);

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    public void tabName(List<ShopClassifyBean> mlsit) {
        // Clears existing tabs so a repeated call rebuilds the strip rather than appending to it.
        tab.removeAllTabs();
        // Stays 0 unless a category id matches. If several match, the last one wins; for ids 3, 7,
        // 9 and goods_cate_id 7, it becomes 1.
        int defposition = 0;
        for (int i = 0; i < mlsit.size(); i++) {
            TabLayout.Tab categoryTab = tab.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_tab, null);
            categoryTab.setCustomView(view);
            tab.addTab(categoryTab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(mlsit.get(i).getName());
            if (goods_cate_id > 0) {
                if (goods_cate_id == mlsit.get(i).getId()) {
                    defposition = i;
                }
            }

            // TabLayout selects the first tab added to an empty strip. The listener below is not
            // yet attached, so tab 0 gets the selected style by hand here.
            if (i == 0) {
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
            } else {
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }
        }
        // Attached after all tabs exist, so the automatic selection of tab 0 during addTab never
        // reaches these callbacks.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                // Keeps the pager page in step with the tab the user picked.
                vpContent.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Undoes the selected styling, including the highlight bar under the name.
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
            }
        });
        // Pages are built before any tab is selected, so the selection below can move an
        // already-adapted pager.
        videoPage(defposition);
        // Keep the highlighted tab in step with the preselected page
        if (defposition > 0) {
            // Selecting fires onTabUnselected for tab 0 and onTabSelected for this tab. For
            // defposition 2, tab 0 returns to normal style while tab 2 is highlighted and the
            // pager stays on page 2.
            TabLayout.Tab selected = tab.getTabAt(defposition);
            if (selected != null) {
                selected.select();
            }
        }
    }


    /**
     * Ignores the tab list and reads beans directly, giving one fragment per category in the same
     * order as the tabs.
     */
    public void videoPage(int defposition) {
        fragments = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            // Each fragment gets the fixed value "2" and the category id turned into a string, for
            // example id 7 becomes "7".
            fragments.add(ShopListFragment.newInstance("2", beans.get(i).getId() + ""));
        }
        viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(viewPageAdapter);
        // Opens the pager on the category matched from goods_cate_id, or on page 0 when none
        // matched.
        vpContent.setCurrentItem(defposition);
    }
}
