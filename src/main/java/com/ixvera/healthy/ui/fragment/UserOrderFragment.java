/*
 * Shows a paged list of the user's orders for one order type and turns button taps on each order
 * into a detail screen, a cancel request or a confirm-receipt request. newInstance stores the type
 * in the arguments, init reads it and wires the adapter and refresh layout, and onResume starts an
 * auto refresh whose listener resets page to 1 and calls getDate. getDate posts to the order list
 * endpoint and either replaces the rows (page 1) or appends them (later pages). A child-button tap
 * stores the clicked bean, order number and parsed status code in fields that startIntent,
 * cancelOrder and confirmOrder then read, so a tap must set them before any of those methods runs.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.OrderListBean;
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
import com.ixvera.healthy.ui.adapter.UserOrderAdapter;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class UserOrderFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_order;
    }
    /**
     * These three view fields are filled by UserOrderFragment_ViewBinding when the layout is bound
     * and set back to null on unbind.
     */
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNo;
    /**
     * The order type is sent to the server as the "type" parameter and also passed to the adapter.
     */
    private Integer orderType;
    private UserOrderAdapter userOrderAdapter;
    /**
     * Holds every row fetched so far across pages; getDate clears it on page 1 and appends to it
     * on later pages.
     */
    private ArrayList<OrderListBean> list;
    /**
     * These fields are overwritten on every child-button tap and read afterwards by startIntent
     * and the two request methods.
     */
    private String order_no;
    Intent intent = null;
    private OrderListBean bean;
    private Integer code;
    /**
     * The page number starts at 1. Load-more increments it before the request, and a failed
     * load-more decrements it again.
     */
    public int page = 1;
    private int pos = -1;

    @Override
    protected void init() {
        super.init();
        list = new ArrayList<>();
        // This relies on the arguments set by newInstance; if the "orderType" key is missing,
        // getInt returns 0.
        orderType = getArguments().getInt("orderType");
        rcl.setLayoutManager(new LinearLayoutManager(mContext));
        userOrderAdapter = new UserOrderAdapter(R.layout.item_order_list_goods, orderType);
        rcl.setAdapter(userOrderAdapter);
        userOrderAdapter.replaceData(list);
        userOrderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                bean = userOrderAdapter.getData().get(position);
                order_no = bean.getOrder_no();
                String order_code = bean.getOrder_code();
                // The order's status code comes as a string and is parsed here. A value that is
                // not numeric throws NumberFormatException. For example, "7" becomes 7, which
                // startIntent routes to a refund screen.
                code = Integer.valueOf(order_code);
                // Only the cancel and confirm buttons send requests; every other listed button
                // opens a screen chosen by the status code.
                switch (view.getId()) {
                    case R.id.tv_receive_order://取消订单
                        cancelOrder();
                        break;
                    case R.id.tv_sure: //确认订单
                        confirmOrder();
                        break;
                    case R.id.tv_see_logistics: //查看物流
                        startIntent();
                        break;
                    case R.id.tv_comment: //评价该订单
                        startIntent();
                        break;
                    case R.id.tv_rl_status2_logistics: //查看物流
                        startIntent();
                        break;
                    case R.id.tv_status4_see_detail: //查看详情
                        startIntent();
                        break;
                    case R.id.tv_see_detail: //查看详情
                        startIntent();
                        break;

                }
            }
        });
        userOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                /* 这里是整个Item的点击事件 */

            }
        });
        sml.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page.
                page = 1;
                getDate();
                // The refresh indicator is closed right after the request is queued, before any
                // response arrives; onSuccess closes it again for page 1.
                sml.finishRefresh();
            }

        });

        sml.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError and onFailure roll it back so
                // the next load-more asks for the same page.
                page++;
                getDate();
                sml.autoLoadMore();
            }
        });

    }

    // 按订单状态码和订单类型打开对应的详情页
    public void startIntent() {
        // The screen is chosen by the status code from the last tap, and in most cases also by the
        // order type: 2 selects the shop screens, while 1 or 3 selects the Cate screens. For any
        // other order type, most branches start nothing.
        switch (code) {

            // With status 1 and order type 2, ShopObligationActivity opens and receives the order
            // type as both "pay_type" and "order_type".
            case 1:

                if (bean.getOrder_type() == 2) {
                    intent = new Intent(mContext, ShopObligationActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("pay_type", bean.getOrder_type());
                    intent.putExtra("order_type", bean.getOrder_type());
                    startActivity(intent);
                } else if (bean.getOrder_type() == 1 || bean.getOrder_type() == 3) {
                    intent = new Intent(mContext, CateObligationActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("pay_type", bean.getOrder_type());
                    intent.putExtra("order_type", bean.getOrder_type());
                    startActivity(intent);
                }

                break;
            case 2: //已取消

                // Only the target class depends on the order type here; the order number and type
                // extras are added after the branch for both targets.
                if (bean.getOrder_type() == 2) {
                    intent = new Intent(mContext, CanceledActivity.class);
                } else if (bean.getOrder_type() == 1 || bean.getOrder_type() == 3) {
                    intent = new Intent(mContext, CateCanceledActivity.class);
                }
                intent.putExtra("order_no", order_no);
                intent.putExtra("order_type", bean.getOrder_type());
                startActivity(intent);
                break;

            // Statuses 3 and 5 both open CateOrderActivity, regardless of order type, and pass the
            // status itself as "order_type".
            case 3:
                intent = new Intent(mContext, CateOrderActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("order_type", 3);
                startActivity(intent);
                break;
            case 4:

                intent = new Intent(mContext, ShopSendActivity.class);
                intent.putExtra("order_no", order_no);
                startActivity(intent);
                break;
            case 5:

                intent = new Intent(mContext, CateOrderActivity.class);
                intent.putExtra("order_no", order_no);
                intent.putExtra("order_type", 5);
                startActivity(intent);
                break;
            case 6:

                intent = new Intent(mContext, WaitReceivingActivity.class);
                intent.putExtra("order_no", order_no);
                startActivity(intent);

                break;

            // Statuses 7, 8 and 9 share one branch: shop orders open RefundActivity with the
            // status code as an extra, and the other types open CateRefundActivity with only the
            // order number.
            case 7:
            case 8:
            case 9:

                if (bean.getOrder_type() == 2) {
                    intent = new Intent(mContext, RefundActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("", code);
                    startActivity(intent);
                } else if (bean.getOrder_type() == 1 || bean.getOrder_type() == 3) {
                    intent = new Intent(mContext, CateRefundActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivity(intent);
                }
                break;
            // Statuses 10 and 11 behave the same way: shop orders open RemainEvaluatedActivity,
            // and the other types open CateOrderActivity with order_type 10 and finished set to
            // true.
            case 10:

                if (bean.getOrder_type() == 2) {
                    intent = new Intent(mContext, RemainEvaluatedActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivity(intent);
                } else if (bean.getOrder_type() == 1 || bean.getOrder_type() == 3) {
                    intent = new Intent(mContext, CateOrderActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("order_type", 10);
                    intent.putExtra("finished", true);
                    startActivity(intent);
                }
                break;
            case 11:

                if (bean.getOrder_type() == 2) {
                    intent = new Intent(mContext, RemainEvaluatedActivity.class);
                    intent.putExtra("order_no", order_no);
                    startActivity(intent);
                } else if (bean.getOrder_type() == 1 || bean.getOrder_type() == 3) {
                    intent = new Intent(mContext, CateOrderActivity.class);
                    intent.putExtra("order_no", order_no);
                    intent.putExtra("order_type", 10);
                    intent.putExtra("finished", true);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // sml is null until the views are bound. autoRefresh fires the refresh listener, so the
        // list reloads from page 1 each time the fragment resumes, for example after returning
        // from a detail screen.
        if (sml != null) {
            sml.autoRefresh();
        }
    }

    //订单列表的数据接口
    private void getDate() {
        // The request asks for ten rows per page, filtered by the fragment's order type.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ORDER_LIST)
                .addParam("type", orderType)
                .addParam("page", page)
                .addParam("ListRows", 10)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        // The parsed list may be null, which the checks below treat the same as an
                        // empty page.
                        List<OrderListBean> list1 = JSONUtils.jsonString2Beans(json, OrderListBean.class);
                        // A first page replaces the whole list; an empty first page clears the
                        // adapter and shows the no-data view instead.
                        if (page == 1) {
                            sml.finishRefresh();
                            if (list1 == null || list1.size() == 0) {
                                userOrderAdapter.getData().clear();
                                userOrderAdapter.notifyDataSetChanged();
                                llytNo.setVisibility(View.VISIBLE);
                            } else {
                                llytNo.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(list1);
                                userOrderAdapter.replaceData(list);
                            }
                        } else {
                            // A later page with rows is appended. An empty later page marks the
                            // end of the data, so load-more stops without rolling back page.
                            if (list1 != null && list1.size() > 0) {
                                llytNo.setVisibility(View.GONE);
                                sml.finishLoadMore();
                                list.addAll(list1);
                                userOrderAdapter.replaceData(list);
                            } else {
                                sml.finishLoadMoreWithNoMoreData();

                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        // A failed first page leaves the current rows in place; only a failed
                        // load-more undoes the page increment and closes the load-more indicator.
                        if (page > 1) {
                            page--;
                            sml.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (page > 1) {
                            page--;
                            sml.finishLoadMore();
                        }
                    }
                });
    }

    // 取消订单接口
    private void cancelOrder() {
        // The tapped bean is captured at request time, so a later tap that overwrites the bean
        // field cannot change which order is removed when this response arrives.
        final OrderListBean clicked = bean;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANCEL_ORDER)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        ToastUtil.show(msg);
                        // This removes the clicked order, wherever it sits when the response
                        // arrives, from both the fragment's list and the adapter.
                        list.remove(clicked);
                        userOrderAdapter.getData().remove(clicked);
                        userOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }

    //确认收货接口
    private void confirmOrder() {
        // Confirming receipt removes the tapped order from the list locally, without reloading. As
        // in cancelOrder, the bean is captured now so a later tap cannot change which row is
        // dropped.
        final OrderListBean clicked = bean;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CONFIRM_ORDER_GOODS)
                .addParam("order_no", order_no)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String json, String msg) {
                        ToastUtil.show(msg);
                        list.remove(clicked);
                        userOrderAdapter.getData().remove(clicked);
                        userOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Unlike cancelOrder, which stays silent on a network failure, this shows
                        // a retry message.
                        ToastUtil.show("网络异常，请稍后重试");
                    }
                });
    }

    /**
     * The type is boxed here, so passing null throws when putInt unboxes it.
     */
    public static UserOrderFragment newInstance(Integer oderType) {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", oderType);
        fragment.setArguments(args);
        return fragment;
    }
}
