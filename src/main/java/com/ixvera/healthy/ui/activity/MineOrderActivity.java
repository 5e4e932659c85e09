/*
 * Shows the user's orders in three tabs ("全部", "待支付", "已完成"), each backed by its own
 * MineOrderListFragment whose arguments carry the tab index 0, 1 or 2. initView builds the
 * fragments, sets the ViewPager adapter, links the tab layout to the pager and picks the starting
 * tab from intent extras. The activity is registered with EventBus from onCreate to onDestroy.
 * While registered, an order-evaluated or order-paid event makes only the currently visible
 * fragment update.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.Const;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessageEvent;
import com.ixvera.healthy.ui.adapter.HomeTabViewPagerAdapter;
import com.ixvera.healthy.ui.fragment.MineOrderListFragment;
import com.ixvera.healthy.widget.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @Description 我的订单
 */
public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.xTablayout)
    XTabLayout mXTablayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    private List<String> mTabNames = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Starting tab taken from the "index" extra, used only when the "position" extra is 0 or
     * absent.
     */
    private int mIndex = 0;
    private Intent intent = null;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received only for the
        // lifetime of this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initView() {
        position = getIntent().getIntExtra("position",0);
        mIndex = getIntent().getIntExtra("index", 0);

        mFragmentList = new ArrayList<>();
        // Tab names are added in the same order as the three fragments below, so name and fragment
        // share a position.
        mTabNames.add("全部");
        mTabNames.add("待支付");
        mTabNames.add("已完成");
        Bundle bundle1 = new Bundle();
        bundle1.putInt("index", 0);
        MineOrderListFragment myEvaluationFragment1 = new MineOrderListFragment();
        myEvaluationFragment1.setArguments(bundle1);
        mFragmentList.add(myEvaluationFragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("index", 1);
        MineOrderListFragment myEvaluationFragment2 = new MineOrderListFragment();
        myEvaluationFragment2.setArguments(bundle2);
        mFragmentList.add(myEvaluationFragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("index", 2);
        MineOrderListFragment myEvaluationFragment3 = new MineOrderListFragment();
        myEvaluationFragment3.setArguments(bundle3);
        mFragmentList.add(myEvaluationFragment3);
        mVpContent.setAdapter(new HomeTabViewPagerAdapter(getSupportFragmentManager(), mTabNames, mFragmentList));
        mXTablayout.setupWithViewPager(mVpContent);
        // A nonzero "position" extra wins over "index". For example, position 0 with index 2 opens
        // tab 2, while position 1 opens tab 1 whatever index is.
        if(position==0) {
            mVpContent.setCurrentItem(mIndex);
        }else {
            mVpContent.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mVpContent.getCurrentItem() indexes mFragmentList directly, so only the visible tab reacts.
     * The cast holds because all three entries are MineOrderListFragment instances.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent msgEvent) {
        //评价完成刷新列表
        if (msgEvent.type == Const.User_Order_Evaluate) {
            ((MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem())).setEvaluateOrder();
        }
        //支付完成刷新列表
        if (msgEvent.type == Const.User_Order_Is_Pay) {
            ((MineOrderListFragment) mFragmentList.get(mVpContent.getCurrentItem())).getData();
        }

    }
}
