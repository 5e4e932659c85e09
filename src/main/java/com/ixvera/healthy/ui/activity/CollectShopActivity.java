/*
 * Shows the user's favourited goods in a two-column grid and keeps it in step with the server.
 * Every onResume calls getDate, which posts the current page to COLLECT_SHOP_LIST and either
 * replaces or appends rows in the shared list field before handing it to the adapter. Tapping a
 * row opens GoodsDetailActivity for that goods id, the delete icon removes one favourite by its
 * own id, and the title bar's right-hand text removes all favourites and reloads from page 1. Each
 * request shows a loading dialog that every one of its callbacks dismisses.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CollectShopBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CollectShopListAdapter;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CollectShopActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNo;
    /**
     * Rows held by the activity; getDate fills it and gives it to the adapter with replaceData,
     * and delAll clears it before reloading.
     */
    private ArrayList<CollectShopBean.CollectListBean.DataBean> list;
    private CollectShopListAdapter shopListAdapter;
    /**
     * Page number sent with each list request, starting at 1; getDate treats page 1 as a full
     * reload and any later page as an append, and delAll resets it to 1.
     */
    private int page = 1;

    @Override
    protected void initView() {
        super.initView();
        // The right-hand title text becomes the delete-all trigger.
        titleBar.tvRight.setVisibility(View.VISIBLE);
        titleBar.tvRight.setText("全部取消");
        titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delAll();
            }
        });
        list = new ArrayList<>();

        rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 16 dp spacing with edges included, so items get outer padding as well as the gap between
        // the two columns.
        rcl.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(mContext, 16), true));
        //设置适配器
        shopListAdapter = new CollectShopListAdapter(R.layout.item_collect_shop_list);
        rcl.setAdapter(shopListAdapter);
        // The adapter starts on the empty list; real rows arrive when onResume calls getDate.
        shopListAdapter.replaceData(list);

        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The detail screen is keyed by the goods id from the nested goods object, passed
                // as a String extra; the delete handler below uses the favourite's own id instead.
                Integer id = shopListAdapter.getData().get(position).getGoods().getGoods_id();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id", id + "");
                startActivity(intent);
            }
        });

        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This id names the favourite entry, not the goods, and is what gets sent as "id"
                // to DELETE_SHOP_COLLECT.
                Integer id = shopListAdapter.getData().get(position).getId();
                switch (view.getId()) {
                    case R.id.iv_del://删除
                        del(id);
                        break;
                }
            }
        });

    }
    //全部删除
    private void delAll() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_SHOP_COLLECT_ALL)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // On success the page resets to 1 and the shown rows and list are emptied
                        // before getDate reloads, so the reload's page 1 branch decides between
                        // fresh rows and the no-data view.
                        page = 1;
                        shopListAdapter.getData().removeAll(list);
                        shopListAdapter.notifyDataSetChanged();
                        list.clear();
                        getDate();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures only close the dialog; the shown rows stay as they
                        // were.
                        StyledDialogUtils.getInstance().dismissLoading();
                    }
                });
    }

    private void del(Integer id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DELETE_SHOP_COLLECT)
                .addParam("id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // Removes the row whose id matches the deleted favourite.
                        List<CollectShopBean.CollectListBean.DataBean> items = shopListAdapter.getData();
                        for (int i = 0; i < items.size(); i++) {
                            // equals compares the Integer values, whereas == would compare boxed
                            // references and can miss ids outside the small cached range; only the
                            // first match is removed, and if none matches the rows are left
                            // unchanged but still redrawn.
                            if (id.equals(items.get(i).getId())) {
                                items.remove(i);
                                break;
                            }
                        }
                        shopListAdapter.notifyDataSetChanged();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the grid after returning from another screen, using
        // whatever page is current.
        getDate();
    }

    private void getDate() {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.COLLECT_SHOP_LIST)
                .addParam("page", page)
                .addParam("page_size", 10)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();

                        CollectShopBean dataBeans = JSONUtils.jsonString2Bean(result, CollectShopBean.class);
                        List<CollectShopBean.CollectListBean.DataBean> data = dataBeans.getCollect_list().getData();

                        // Page 1 replaces everything: it ends the refresh indicator, and a null or
                        // empty result clears the adapter, shows the no-data view and returns
                        // before list is touched, while a non-empty one swaps list for the new
                        // rows.
                        if (page == 1) {
                            sml.finishRefresh();
                            if (data == null || data.size() == 0) {//无数据
                                shopListAdapter.getData().clear();
                                shopListAdapter.notifyDataSetChanged();
                                llytNo.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                llytNo.setVisibility(View.GONE);
                            }
                            list.clear();
                            list.addAll(data);
                            shopListAdapter.replaceData(list);
                            shopListAdapter.notifyDataSetChanged();
                        } else {
                            // Later pages append: non-empty data is added to list and redrawn,
                            // while a null or empty page tells the refresh layout there is nothing
                            // more to load and leaves the current rows shown.
                            if (data != null && data.size() > 0) {
                                llytNo.setVisibility(View.GONE);
                                sml.finishLoadMore();
                                list.addAll(data);
                                shopListAdapter.replaceData(list);
                                shopListAdapter.notifyDataSetChanged();
                            } else {
                                sml.finishLoadMoreWithNoMoreData();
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
                        // Both indicators are stopped because the failed request may have been a
                        // refresh or a load-more; the no-data view appears only if nothing is
                        // shown yet, so earlier rows stay visible.
                        sml.finishRefresh();
                        sml.finishLoadMore();
                        if (shopListAdapter.getData().isEmpty()) {
                            llytNo.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_shop;
    }


    /**
     * 商品购物列表分割线
     */
    private static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Number of columns; an item's column is its adapter position modulo this value.
         */
        private final int spanCount;
        /**
         * Gap in pixels between columns and rows, and also at the outer edges when includeEdge is
         * set.
         */
        private final int spacing;
        /**
         * True pads the outer edges as well as the inner gaps; false pads only the inner gaps.
         */
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            if (includeEdge) {
                // Left shrinks and right grows across the columns so the two sides of every gap
                // add up to one spacing; with spanCount 2 and spacing 48, column 0 gets left 48
                // and right 24 and column 1 gets left 24 and right 48, so the middle gap is 24 +
                // 24 = 48 and both outer edges get 48. Multiplying before dividing leaves integer
                // rounding to the last step.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                // Only the first row gets top spacing, because every row already adds spacing at
                // its bottom.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the outer sides get zero: with spanCount 2 and spacing 48, column
                // 0 gets left 0 and right 24 and column 1 gets left 24 and right 0, and every row
                // after the first gets top spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
