/*
 * Shows the user's messages in three tabs: health, order and system. Each tab's badge carries a
 * count fetched from the server. initView starts two asynchronous requests: initNum fetches counts
 * and rebuilds the tabs through tabName, and initDate loads the list for the current type.
 * Selecting a tab changes the shared type and page fields and calls initDate again. Order messages
 * are paged ten at a time with pull-to-refresh and load-more, collected into one list passed to
 * the adapter. Tapping an order message records its order fields, marks it read when unread, then
 * startIntent opens a page chosen by order code and order type, and returning from any page
 * started with request code 145 refreshes the counts.
 */
package com.ixvera.healthy.ui.activity.mess;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.MessOrderBean;
import com.ixvera.healthy.bean.MessRemindBean;
import com.ixvera.healthy.bean.MessageNumBean;
import com.ixvera.healthy.bean.ShopClassifyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.CanceledActivity;
import com.ixvera.healthy.ui.activity.CateCanceledActivity;
import com.ixvera.healthy.ui.activity.CateObligationActivity;
import com.ixvera.healthy.ui.activity.CateOrderActivity;
import com.ixvera.healthy.ui.activity.CateRefundActivity;
import com.ixvera.healthy.ui.activity.RefundActivity;
import com.ixvera.healthy.ui.activity.RemainEvaluatedActivity;
import com.ixvera.healthy.ui.activity.ShopObligationActivity;
import com.ixvera.healthy.ui.activity.ShopSendActivity;
import com.ixvera.healthy.ui.activity.WaitReceivingActivity;
import com.ixvera.healthy.ui.adapter.MessOrderAdapter;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tab_mess)
    TabLayout tabMess;
    @BindView(R.id.relative_tab)
    RelativeLayout relativeTab;
    @BindView(R.id.tv_mess_read)
    TextView tvMessRead;
    @BindView(R.id.linear_health)
    LinearLayout linearHealth;
    @BindView(R.id.tv_mess_health_time)
    TextView tvMessHealthTime;
    @BindView(R.id.tv_mess_health_tx)
    TextView tvMessHealthTx;
    @BindView(R.id.relative_health_timing)
    RelativeLayout relativeHealthTiming;
    @BindView(R.id.tv_mess_health_title)
    TextView tvMessHealthTitle;
    @BindView(R.id.tv_mess_health_mess)
    TextView tvMessHealthMess;
    @BindView(R.id.tv_mess_health_timing)
    TextView tvMessHealthTiming;
    @BindView(R.id.linear_sports)
    LinearLayout linearSports;
    @BindView(R.id.tv_mess_sports)
    TextView tvMessSports;
    @BindView(R.id.tv_mess_sports_time)
    TextView tvMessSportsTime;
    @BindView(R.id.tv_mess_sports_tx)
    TextView tvMessSportsTx;
    @BindView(R.id.linear_calendar)
    LinearLayout linearCalendar;
    @BindView(R.id.tv_mess_sports_timing)
    TextView tvMessSportsTiming;
    @BindView(R.id.tv_mess_sports_title)
    TextView tvMessSportsTitle;
    @BindView(R.id.tv_mess_calendar_time)
    TextView tvMessCalendarTime;
    @BindView(R.id.tv_mess_calendar_tx)
    TextView tvMessCalendarTx;
    @BindView(R.id.tv_calendar_read)
    TextView tvCalendarRead;
    @BindView(R.id.tv_mess_calendar_title)
    TextView tvMessCalendarTitle;
    @BindView(R.id.tv_mess_calendar_nr)
    TextView tvMessCalendarNr;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    @BindView(R.id.recycler_mess)
    RecyclerView recyclerMess;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private MessOrderAdapter adapter;
    /**
     * Current message type: 1 health, 2 order, 3 system, matching the labels built in initNum. It
     * starts at 1, so the first tab is selected and health messages load first.
     */
    private int type = 1;
    /**
     * Order messages gathered across all loaded pages. Item clicks index into it by position, so
     * it must stay in step with what was last given to adapter.setList.
     */
    private List<MessOrderBean.DataBean> list = new ArrayList<>();
    /**
     * Order code of the last clicked message. startIntent switches on it, so it must be set before
     * startIntent runs.
     */
    private Integer code;
    /**
     * Page of order messages being requested. It is sent only for type 2 and reset to 1 on refresh
     * and on tab change.
     */
    private int page = 1;
    private String order_no;
    /**
     * Order type of the last clicked message. In startIntent 2 means shop and 1 or 3 means
     * booking; any other value opens nothing in the cases that check it.
     */
    private Integer order_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mess_z;
    }

    @Override
    protected void initView() {
        // Items use the order message layout; the adapter gets its data only through setList in
        // initDate.
        adapter = new MessOrderAdapter(R.layout.item_mess_order_z);
        recyclerMess.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerMess.setAdapter(adapter);
        // Load-more stays off because the starting type is 1; only the order tab turns it on.
        refreshLayout.setEnableLoadMore(false);
        // The two requests run independently, so the tabs and the list may arrive in either order.
        initNum();//消息条目
        initDate(type);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //消息条目名称
    public void tabName(List<ShopClassifyBean> beans) {
        // Listeners are removed before tabs are re-added, so selecting the current type's tab
        // during addTab cannot fire an older listener and reload the list.
        tabMess.clearOnTabSelectedListeners();
        tabMess.removeAllTabs();
        for (int i = 0; i < beans.size(); i++) {
            TabLayout.Tab tab = tabMess.newTab();
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_mess_tab, null);
            tab.setCustomView(view);
            // Index type - 1 is the selected tab, which relies on the list holding types 1, 2, 3
            // in that order; for example type 2 selects the second tab when counts are rebuilt
            // after returning from an order page.
            tabMess.addTab(tab, i == type - 1);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(beans.get(i).getName());
            // A positive getId() shows its number in the badge; zero or less hides the badge.
            if (beans.get(i).getId() > 0) {
                ((TextView) view.findViewById(R.id.tv_tab_num)).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_tab_num)).setText("" + beans.get(i).getId());
            } else {
                ((TextView) view.findViewById(R.id.tv_tab_num)).setVisibility(View.GONE);
            }
            Log.e(TAG, "tabName: =====type======" + type);
            // The preselected tab is styled here directly, because no listener was attached when
            // addTab selected it.
            if (i == type - 1) {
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
        tabMess.clearOnTabSelectedListeners();
        // Attached only after all tabs exist, so it reacts only to selections made after the
        // rebuild.
        tabMess.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                int tabCount = tab.getPosition();
                View view = tab.getCustomView();
                //将选中的tab加粗字体显示
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(16);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#597CF0"));
                view.findViewById(R.id.view_button).setVisibility(View.VISIBLE);
                // type is taken from the bean rather than the position, and page goes back to 1 so
                // the order list starts from its first page.
                type = beans.get(tabCount).getType();
                page = 1;
                Log.e(TAG, "onTabSelected: =======type=====" + type);
                // Only order messages are paged, so load-more is enabled just for type 2.
                if (type == 2) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                initDate(type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中的tab逻辑
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextSize(14);
                ((TextView) view.findViewById(R.id.tv_tab_name)).setTextColor(Color.parseColor("#666666"));
                ((TextView) view.findViewById(R.id.tv_tab_name)).setBackgroundResource(0);//未选中时清除背景
                view.findViewById(R.id.view_button).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                int tabCount = tab.getPosition();
            }
        });
    }

    /*
  获取消息条目数量
   */
    private void initNum() {
        // Posts for unread counts and, on success, builds three tabs in the fixed order health,
        // order, system with types 1 to 3, then rebuilds the tab row through tabName. Errors are
        // only logged, leaving the current tabs as they are.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_NUMBER)
                .post()
                .build()
                .enqueue(MessageActivity.this, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String response, String msg) {
                        Log.e(TAG, "onSuccess: =====initNum======" + response);
                        MessageNumBean bean = JSONUtils.jsonString2Bean(response, MessageNumBean.class);
                        List<ShopClassifyBean> list = new ArrayList<>();
                        list.add(new ShopClassifyBean(bean.getJiankang_snum(), "健康消息", 1));
                        list.add(new ShopClassifyBean(bean.getOrder_noum(), "订单消息", 2));
                        list.add(new ShopClassifyBean(bean.getSystem_snum(), "系统消息", 3));
                        tabName(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onError: =======initNum======" + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure: =======initNum======" + e.toString());
                    }
                });
    }

    /*
    消息已读
     */
    private void initRead(String id) {
        // Marks one message read and, only after the server accepts it, opens the order page
        // through startIntent using the fields set by the item click. On error or failure nothing
        // opens.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_READ)
                .post()
                .addParam("id", id)
                .build()
                .enqueue(MessageActivity.this, new BaseCallBack<String>() {

                    @Override
                    public void onSuccess(String response, String msg) {
                        Log.e(TAG, "onSuccess: =====initRead======" + response);
                        startIntent();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onError: =====initRead======" + msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure: =====initRead======" + e.toString());
                    }
                });
    }

    /**
     * 消息列表接口，按type分别解析
     */
    private void initDate(final int type) {
        // The final parameter shadows the field, so the callback handles the response by the type
        // it was requested for, even if the user switches tabs before it returns.
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGE_LIST)
                .get();
        builder.addParam("type", type);
        Log.e(TAG, "initDate: ======type=====" + type);
        Log.e(TAG, "initDate: ======page=====" + page);
        // Paging parameters go only with order messages; health and system requests carry the type
        // alone.
        if (type == 2) {
            builder.addParam("page", page);
            builder.addParam("page_size", 10);
        }
        builder.build()
                .enqueue(MessageActivity.this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        Log.e(TAG, "onSuccess: =====消息提醒======" + response);
                        // Health messages show in the fixed layout instead of the recycler; when
                        // the bean is null the rows keep their previous content.
                        if (type == 1) {
                            refreshLayout.finishRefresh();
                            linearAll.setVisibility(View.VISIBLE);
                            recyclerMess.setVisibility(View.GONE);
                            MessRemindBean bean = JSONUtils.jsonString2Bean(response, MessRemindBean.class);
                            if (bean != null) {
                                MessRemindBean.JiankangRemindBean jiankang = bean.getJiankang_remind();
                                if (jiankang != null) {
                                    linearHealth.setVisibility(View.VISIBLE);
                                    tvMessHealthTime.setText(jiankang.getCreate_time());
                                    tvMessHealthTx.setText(jiankang.getContent());
                                    // is_read 1 hides the unread marker; any other value shows it.
                                    if (jiankang.getIs_read() == 1) {
                                        tvMessRead.setVisibility(View.GONE);
                                    } else {
                                        tvMessRead.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    linearHealth.setVisibility(View.GONE);
                                }
                            }
                        } else if (type == 2) {//订单提醒
                            linearAll.setVisibility(View.GONE);
                            recyclerMess.setVisibility(View.VISIBLE);
                            MessOrderBean bean = JSONUtils.jsonString2Bean(response, MessOrderBean.class);
                            // Page 1 replaces the list, while later pages append, and an empty or
                            // missing later page marks load-more as having no more data. For
                            // example, after pages 1 and 2 of ten items, a page 3 with no data
                            // leaves twenty items and stops further load-more.
                            if (page == 1) {
                                list.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                Log.e(TAG, "onSuccess: =====222======");
                                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                    Log.e(TAG, "onSuccess: =====333======");
                                    refreshLayout.finishLoadMore();
                                } else {
                                    Log.e(TAG, "onSuccess: =====444======");
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                            if (bean != null && bean.getData() != null) {
                                list.addAll(bean.getData());
                            }
                            // The same list object is passed each time, so the adapter shows
                            // everything accumulated so far.
                            adapter.setList(list);
                        } else {//系统提醒
                            // System messages show neither the fixed layout nor the recycler; the
                            // order list and the adapter are emptied.
                            refreshLayout.finishRefresh();
                            list.clear();
                            adapter.setList(list);
                            linearAll.setVisibility(View.GONE);
                            recyclerMess.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e(TAG, "onError: =====消息提醒====msg==" + msg);
                        // Errors and network failures are handled alike: any refresh or load-more
                        // animation ends and the page step is undone.
                        finishLoadOnError();
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure: =====消息提醒====e==" + e);
                        finishLoadOnError();
                    }
                });

    }

    /**
     * Stops both refresh and load-more and steps page back, so the next load-more asks for the
     * same page again. For example, a failed page 3 leaves page at 2, and the next load-more
     * requests 3 again; page 1 is never decremented.
     */
    private void finishLoadOnError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (page > 1) {
            page -= 1;
        }
    }

    private void initListeners() {
        // Refresh restarts the current type from page 1 with an emptied list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            list.clear();
            initDate(type);
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page advances before the request; finishLoadOnError undoes this if the request
                // fails.
                page += 1;
                initDate(type);
            }
        });
        // The health list also opens with request code 145, so coming back refreshes the counts.
        linearHealth.setOnClickListener(v -> {
            Intent intent = new Intent(this, MessListActivity.class);
            intent.putExtra("push_type", 2);
            startActivityForResult(intent, 145);
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The order code, number and type are stored in fields because startIntent may run
                // later, from the mark-read callback, and reads them from there.
                MessOrderBean.DataBean bean = list.get(position);
                code = Integer.valueOf(bean.getOrder().getOrder_code());
                order_no = bean.getOrder_no();
                order_type = bean.getOrder().getOrder_type();
                // is_read 0 marks the message read on the server before navigating; any other
                // value navigates at once.
                if (bean.getIs_read() == 0) {
                    initRead(bean.getId());
                } else {
                    startIntent();
                }
            }
        });
    }

    /*
    根据code跳转至相关页面
     */
    public void startIntent() {
        // Each case picks a page from the order code and passes order_no; codes outside 1 to 11
        // open nothing. Every page starts with request code 145, so onActivityResult refreshes the
        // counts on return.
        switch (code) {
            // Pending payment: shop orders and booking orders go to different pages, and
            // order_type is sent both as pay_type and as order_type.
            case 1://待付款  2商城 1预约 3,预约定制
                if (order_type == 2) {//商城
                    Intent intent = new Intent(mContext, ShopObligationActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("pay_type", order_type);
                    intent.putExtra("order_type", order_type);
                    startActivityForResult(intent, 145);
                } else if (order_type == 1 || order_type == 3) {//预约
                    Intent intent = new Intent(mContext, CateObligationActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("pay_type", order_type);
                    intent.putExtra("order_type", order_type);
                    startActivityForResult(intent, 145);
                }
                break;
            case 2://待付款取消订单
                // Declared in this case but in scope for every later case, since the switch body
                // is one block; each later case assigns it before use.
                Intent intent;
                if (order_type == 2) {//商城
                    intent = new Intent(mContext, CanceledActivity.class);
                } else if (order_type == 1 || order_type == 3) {//预约
                    intent = new Intent(mContext, CateCanceledActivity.class);
                } else {
                    intent = null;
                }
                // An order type other than 1, 2 or 3 leaves intent null, and nothing opens.
                if (intent != null) {
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("order_type", order_type);
                    startActivityForResult(intent, 145);
                }
                break;
            // Cases 3 to 6 ignore order_type and always open the same page for their code.
            case 3://待服务
                intent = new Intent(mContext, CateOrderActivity.class);
                intent.putExtra("order_no", order_no);
                // CateOrderActivity is used for codes 3 and 5 and for booking orders under 10 and
                // 11. The order_type extra it receives is a fixed value per case (3, 5 or 10), not
                // the order's own type.
                intent.putExtra("order_type", 3);
                startActivityForResult(intent, 145);
                break;
            case 4://待发货
                intent = new Intent(mContext, ShopSendActivity.class);
                intent.putExtra("order_no", order_no);
                startActivityForResult(intent, 145);
                break;
            case 5://待评价
                intent = new Intent(mContext, CateOrderActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("order_type", 5);
                startActivityForResult(intent, 145);
                break;
            case 6://待收货/待签到
                intent = new Intent(mContext, WaitReceivingActivity.class);
                intent.putExtra("order_no", order_no);
                startActivityForResult(intent, 145);
                break;
            // Codes 7, 8 and 9 share one refund page per order kind.
            case 7://申请退款
            case 8://申请退货（退款）
            case 9://撤销退款
                if (order_type == 2) {//商城
                    intent = new Intent(mContext, RefundActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivityForResult(intent, 145);
                } else if (order_type == 1 || order_type == 3) {//预约
                    intent = new Intent(mContext, CateRefundActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivityForResult(intent, 145);
                }
                break;
            // Codes 10 and 11 open the evaluation page for shop orders, and the booking order page
            // with finished set to true for booking orders.
            case 10://已完成
            case 11://售后完成
                if (order_type == 2) {//商城
                    intent = new Intent(mContext, RemainEvaluatedActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivityForResult(intent, 145);
                } else if (order_type == 1 || order_type == 3) {//预约
                    intent = new Intent(mContext, CateOrderActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("order_type", 10);
                    intent.putExtra("finished", true);
                    startActivityForResult(intent, 145);
                }
                break;
        }
    }

    //从详情页返回后刷新消息条目数量
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the counts refresh whenever a page started with 145 finishes.
        // initNum then rebuilds the tabs with the current type still selected.
        if (requestCode == 145) {
            Log.e(TAG, "onActivityResult: ====type=====" + type);
            initNum();
        }
    }
}
