/*
 * Shows one type of the user's orders, chosen by the "index" argument, as a list loaded from
 * USER_ORDER_LIST and reloaded by pull-to-refresh. The adapter is given mList itself, so each
 * change to mList followed by a notify call updates the rows. Each adapter action first records
 * the tapped row in clickIndex. unBandPlate and setEvaluateOrder later use that index to remove or
 * update a row. getData advances mPage only when a page comes back non-empty, and setDialogDismiss
 * and setDataChange keep the empty-state view in step with the list.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.application.MyApplication;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.OrderBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.MineOrderDetailActivity;
import com.ixvera.healthy.ui.activity.OrderEvaluateActivity;
import com.ixvera.healthy.ui.activity.PayOnlineActivity;
import com.ixvera.healthy.ui.adapter.MineOrderListAdapter;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineOrderListFragment extends BaseFragment  {

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.rlv_order)
    RecyclerView rlvOrder;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Sent as the "type" parameter; read from the "index" argument, 0 if absent.
     */
    private int mType = 0;
    /**
     * Page index sent to the server; while it is 0 a response replaces the whole list instead of
     * appending.
     */
    private int mPage = 0;// 当前页
    private MineOrderListAdapter mineOrderListAdapter;
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Copy of mList taken before a later page is appended, used only to compute where the insert
     * starts and how many rows it adds.
     */
    private List<OrderBean> mListYuan = new ArrayList<>();
    /**
     * Stays -1 until an adapter action runs; mList.indexOf also yields -1 when the item is not in
     * mList.
     */
    private int clickIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_list;
    }

    @Override
    protected void init() {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        mType = getArguments().getInt("index", 0);
        initRefreshLayout();
        getData(true, false);
        rlvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares mList with this fragment rather than a copy of it.
        mineOrderListAdapter = new MineOrderListAdapter(R.layout.item_order_content, mList,listener);
        rlvOrder.setAdapter(mineOrderListAdapter);
        // With load-more off, only pull-to-refresh and the public getData() request data, and both
        // start from page 0.
        mRefreshLayout.setEnableLoadMore(false);//没有加载更多功能

    }

    private void setData() {
        for (int j = 0; j < 10; j++) {
            OrderBean itemBean = new OrderBean();
            mList.add(itemBean);
        }
    }

    /**
     * 取消
     * @param item
     */
    private void cancelDialog(OrderBean item) {
        // doWork runs the unbind request for the item; doBack does nothing.
        PopuCommonDialogUtils.getInstance().getCommonDialog(mContext, 4, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
            @Override
            public void doWork() {
                // 调取解绑车牌号接口
                unBandPlate(item);
            }

            @Override
            public void doBack() {

            }

        });
    }

    /**
     *  解绑车牌号
     */
    private void unBandPlate(OrderBean bean) {
        // Shows a loading dialog, posts token (an empty string when none is stored), plate_no and
        // order_no, and removes the row at clickIndex on success.
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.USER_UNBAND_PLATE);
        builder.addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("plate_no", bean.getPlate_no())
                .addParam("order_no", bean.getOrder_no());
        builder.post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
                // Example: with 5 rows and clickIndex 2, the row is removed and
                // notifyItemRangeChanged(2, 2) rebinds the two rows that shifted up; with
                // clickIndex 4, the last row, size becomes 4 and the method returns early.
                mineOrderListAdapter.notifyItemRemoved(clickIndex);
                mList.remove(clickIndex);
                if (clickIndex == mList.size()) { // 假如当前位置是最后一个，不执行刷新
                    return;
                }
                mineOrderListAdapter.notifyItemRangeChanged(clickIndex, mList.size() - clickIndex);
            }

            @Override
            public void onError(int code, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                showToast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only closes the loading dialog; no message is shown.
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });

    }


    /**
     * 初始化刷新加载
     */
    private void initRefreshLayout() {
        // Refresh restarts at page 0 and passes isRefresh so setDialogDismiss ends the refresh
        // animation; no loading dialog is shown.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            mPage = 0;
            getData(false, true);
        });

    }

    /**
     * Every action looks up the item's position in mList before opening its screen or dialog.
     */
    MineOrderListAdapter.MineOrderListListener listener = new MineOrderListAdapter.MineOrderListListener() {
        @Override
        public void setPayOrder(OrderBean item) {
            // 支付
            clickIndex = mList.indexOf(item);
            Intent intent = new Intent(mContext, PayOnlineActivity.class);
            intent.putExtra("id", item.getOrder_no());
            intent.putExtra("type", 2);
            intent.putExtra("plate_no", item.getPlate_no());
            startActivity(intent);
        }

        @Override
        public void cancelPlate(OrderBean item) {
            // 取消
            clickIndex = mList.indexOf(item);
            cancelDialog(item);
        }

        @Override
        public void evaluateOrder(OrderBean item) {
            // 评价
            clickIndex = mList.indexOf(item);
            Intent intent1 = new Intent(getActivity(), OrderEvaluateActivity.class);
            intent1.putExtra("id", item.getOrder_no());
            startActivity(intent1);

        }

        @Override
        public void jumpDetail(OrderBean item) {
            // 订单详情
            clickIndex = mList.indexOf(item);
            Intent intent2 = new Intent(getActivity(), MineOrderDetailActivity.class);
            intent2.putExtra("id", item.getOrder_no());
            startActivity(intent2);
        }
    };



    /**
     * isDialogShow controls the loading dialog, and isRefresh controls whether the refresh
     * indicator is finished when the response arrives.
     */
    private void getData(boolean isDialogShow, boolean isRefresh) {
        setDialogShow(isDialogShow);
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.USER_ORDER_LIST)
                .addParam("token", MyApplication.mPreferenceProvider.getToken() == null ? "" : MyApplication.mPreferenceProvider.getToken())
                .addParam("type", mType)
                .addParam("page", mPage + "")
                .addParam("ListRows", "20")
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        try {
                            // Runs before mPage is updated, so a page-0 request ends with
                            // finishRefresh.
                            setDialogDismiss(isDialogShow, isRefresh, false);
                            // Any exception while parsing is caught and printed, leaving mList and
                            // mPage unchanged.
                            List<OrderBean> list = JSONUtils.jsonString2Beans(data, OrderBean.class);
                            // A first page replaces the rows, an empty one included. An empty
                            // later page leaves both mList and mPage unchanged.
                            if (list.size() > 0 || mPage == 0) {
                                if (mPage == 0) {
                                    mList.clear();
                                    mList.addAll(list);
                                    mineOrderListAdapter.notifyDataSetChanged();
                                } else {
                                    mListYuan.clear();
                                    mListYuan.addAll(mList);
                                    mList.addAll(list);
                                    // Example: 20 rows shown and 20 more arrive, so the insert
                                    // starts at 20 and covers 20 rows.
                                    mineOrderListAdapter.notifyItemRangeInserted(mListYuan.size(), mList.size() - mListYuan.size());
                                }
                                // A first page of 20 rows moves mPage to 1, while an empty first
                                // page keeps it at 0.
                                mPage += list.size() > 0 ? 1 : 0;
                            }
                            setDataChange();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors reveal the empty view only while mPage is 0, so a failed later
                        // page keeps the rows already shown.
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        showToast(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        setDialogDismiss(isDialogShow, isRefresh, true);
                        showToast(getString(R.string.toast_service_error));
                    }
                });
    }

    private void setDialogShow(boolean isDialogShow) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().loading(getActivity());
        }
    }

    private void setDialogDismiss(boolean isDialogShow, boolean isRefresh, boolean isError) {
        if (isDialogShow) {
            StyledDialogUtils.getInstance().dismissLoading();
        }
        if (isRefresh) {
            // mPage 0 means the request was a refresh, so the refresh animation is finished;
            // otherwise the load-more indicator is finished.
            if (mPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
        if (isError) {
            if (mPage == 0) {
                llytNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the empty-state view exactly when mList has no rows.
     */
    private void setDataChange() {
        if (mList.size() > 0) {
            llytNoData.setVisibility(View.GONE);
        } else {
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    // 将当前订单标记为已评价并刷新该项
    public void setEvaluateOrder() {
        // clickIndex must point at an existing row from the last adapter action; at -1 or past the
        // end, get throws.
        mList.get(clickIndex).setIs_comments("1");
        mineOrderListAdapter.notifyItemChanged(clickIndex);
    }

    /**
     * Reloads from the first page with a loading dialog and no refresh animation.
     */
    public void getData() {
        mPage = 0;
        getData(true, false);
    }

}
