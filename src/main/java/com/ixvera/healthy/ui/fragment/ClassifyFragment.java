/*
 * Builds a four-tab order screen: a TabLayout whose tabs use inflated custom views, and a
 * LazyViewPager holding four UserOrderFragment pages. init rebuilds the tabs and styles the first
 * one as selected. It then adds a listener that restyles tabs when the selection changes and moves
 * the pager to the selected tab's position, and finally calls videoPage to fill the pager. Tabs
 * and pages line up only because both are built in the same order, four each.
 */
package com.ixvera.healthy.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.ui.adapter.ViewPageAdapter;
import com.ixvera.healthy.widget.LazyViewPager;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tab)
    TabLayout tabUserOrder;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.vp_user_order)
    LazyViewPager vpUserOrder;
    /**
     * The array's length sets how many tabs init creates, and entry j labels tab j; keep it the
     * same length and order as the pages added in videoPage, because a tab's position is passed
     * straight to the pager.
     */
    String[] labNameArr = {"进行中", "待确认", "待评价", "退款售后"};// 订单状态(1进行中2待确认3待评价4退款售后)
    /**
     * Pages handed to the pager adapter; videoPage clears and refills it.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the arguments Bundle so onCreate can read them back, including when
     * the system recreates the fragment from its saved arguments.
     */
    public static ClassifyFragment newInstance(String param1, String param2) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance; both fields then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void init() {
        super.init();
        // Clearing first means a second init call rebuilds the four tabs instead of appending four
        // more.
        tabUserOrder.removeAllTabs();
        for (int j = 0; j < labNameArr.length; j++) {
            TabLayout.Tab tab = tabUserOrder.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_tab, null);
            tab.setCustomView(view);
            tabUserOrder.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(labNameArr[j]);
            // The first tab starts in the selected style and the rest in the unselected one; these
            // values match the listener below, so a tab looks the same before and after the first
            // switch.
            if (j == 0) {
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
        // TabLayout calls onTabUnselected for the tab losing selection and onTabSelected for the
        // new one, so only those two tabs are restyled on each switch.
        tabUserOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                customView.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                // The tab position is used directly as the page index, e.g. tab 2 shows the page
                // created with newInstance(3).
                vpUserOrder.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) customView.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);
                customView.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab has no effect.
                int position = tab.getPosition();
            }
        });
        // The pager is filled only after the tabs and listener are in place.
        videoPage();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the status bar call is repeated whenever
        // the fragment comes back to the foreground.
        StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);
    }

    /**
     * Page i is created with newInstance(i + 1), so positions 0 to 3 carry the values 1 to 4;
     * clearing first keeps a repeat call from leaving eight pages.
     */
    public void videoPage() {
        fragmentList.clear();
        fragmentList.add(UserOrderFragment.newInstance(1));
        fragmentList.add(UserOrderFragment.newInstance(2));
        fragmentList.add(UserOrderFragment.newInstance(3));
        fragmentList.add(UserOrderFragment.newInstance(4));
        vpUserOrder.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragmentList));
        // Passing false jumps to page 0 without a scroll animation, matching the first tab, which
        // init already styled as selected.
        vpUserOrder.setCurrentItem(0, false);

    }

}
