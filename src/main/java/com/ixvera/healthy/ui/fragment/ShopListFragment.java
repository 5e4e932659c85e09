/*
 * Shows a two-column, paged grid of goods for one category, with pull-to-refresh, load-more and a
 * sort bar for default, price and sales order. The category id and a display flag come in through
 * the arguments that newInstance writes and onCreate reads. init builds the grid and starts the
 * first request. Every request goes through getDate, which posts the current page and sort type.
 * Its callbacks either replace or append the grid data or, through loadFailed, end the spinner.
 * The page and type fields are shared by the refresh listener, the sort clicks and the callbacks,
 * which compare them with the values captured at request time to drop stale answers.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.ShopListBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.GoodsDetailActivity;
import com.ixvera.healthy.ui.adapter.ShopListAdapter;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品列表
 */
public class ShopListFragment extends BaseFragment {

    /**
     * 类型
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * 分类id
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * 类型
     */
    private String mParam1;
    /**
     * 分类id
     */
    private String mParam2;
    @BindView(R.id.rcl_shop)
    RecyclerView rclShop;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.ctl_layout)
    ConstraintLayout ctl_layout;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNo;
    @BindView(R.id.tv_goods_news_default)
    TextView tvGoodsNewsDefault;
    @BindView(R.id.tv_goods_news_price)
    TextView tvGoodsNewsPrice;
    @BindView(R.id.iv_goods_new_price)
    ImageView ivGoodsNewPrice;
    @BindView(R.id.tv_goods_news_sales)
    TextView tvGoodsNewsSales;
    @BindView(R.id.iv_goods_new_sales)
    ImageView ivGoodsNewSales;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * 1-based page of the latest request. Refresh and each sort click reset it to 1, load-more
     * raises it, and loadFailed steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Sort order sent as the types parameter. onClick sets it to normal, price_desc, price_asc,
     * sales_desc or sales_asc.
     */
    private String type = "normal";
    /**
     * 1 means the next price tap sorts descending and 2 means ascending, flipped after every price
     * tap. salesType works the same way for the sales label.
     */
    private int priceType = 1;
    private int salesType = 1;
    /**
     * Rows shown so far, in the order the server returns them. A page-1 answer replaces its
     * contents and later pages append, and the whole list is then handed to the adapter again.
     */
    private ArrayList<ShopListBean.PagedataBean.DataBean> list;
    private ShopListAdapter shopListAdapter;

    /**
     * The first value becomes the type flag checked in init, and the second the category id posted
     * with every request.
     */
    public static ShopListFragment newInstance(String type, String name) {
        ShopListFragment fragment = new ShopListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void init() {
        super.init();
        // A type flag of "1" hides the sort bar; any other value shows it.
        if (mParam1.equals("1")) {
            ctl_layout.setVisibility(View.GONE);
        } else {
            ctl_layout.setVisibility(View.VISIBLE);
        }
        getDate();
        list = new ArrayList<>();
        rclShop.setLayoutManager(new GridLayoutManager(mContext, 2));
        shopListAdapter = new ShopListAdapter(R.layout.item_shop_list);
        rclShop.setAdapter(shopListAdapter);
        shopListAdapter.replaceData(list);
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row's goods id is passed to the detail screen as a string extra.
                Integer goods_id = shopListAdapter.getData().get(position).getGoods_id();
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods_id + "");
                startActivity(intent);
            }
        });
        sml.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, loadFailed moves page
                // back.
                page++;
                getDate();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and keeps the current sort type.
                page = 1;
                getDate();
            }
        });
    }

    /**
     * 获取商品数据
     */
    private void getDate() {
        // Page and sort are captured so each callback can tell whether the user has since
        // refreshed, paged or re-sorted.
        final int reqPage = page;
        final String reqType = type;
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SHOP_HOME_CLASSIFY_INFO)
                //分类id
                .addParam("category_id", mParam2)
                //页码
                .addParam("page", page)
                .addParam("page_size", 10)
                .addParam("types", type)
                .post()
                .build()
                .enqueue(getActivity(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String bean, String msg) {
                        // Stale answer. For example, the user is loading page 3 and then taps the
                        // price label, so page is now 1 and type is price_desc. The page-3 reply
                        // has reqPage 3, so only its load-more spinner is closed and its rows are
                        // dropped.
                        if (reqPage != page || !reqType.equals(type)) {
                            if (reqPage != 1) {
                                sml.finishLoadMore();
                            }
                            return;
                        }
                        List<ShopListBean.PagedataBean.DataBean> data = JSONUtils.jsonString2Bean(bean, ShopListBean.class).getPagedata().getData();
                        // A page-1 answer replaces the grid. An empty or missing list clears it
                        // and shows the no-data layout; otherwise the new rows replace the old
                        // ones.
                        if (page == 1) {
                            sml.finishRefresh();
                            if (null == data || data.size() == 0) {
                                shopListAdapter.getData().clear();
                                shopListAdapter.notifyDataSetChanged();
                                llytNo.setVisibility(View.VISIBLE);
                            } else {
                                llytNo.setVisibility(View.GONE);
                                list.clear();
                                list.addAll(data);
                                shopListAdapter.replaceData(list);
                                shopListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Later pages append. An empty page ends load-more in the no-more-data
                            // state, and page stays at the number just requested.
                            if (null != data && data.size() > 0) {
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
                        ToastUtil.show(msg);
                        loadFailed(reqPage, reqType);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        loadFailed(reqPage, reqType);
                    }
                });
    }

    /**
     * Ends the refresh or load-more of a failed page request and steps the page back. An answer
     * to an older page or sort only ends its own load-more.
     */
    private void loadFailed(int reqPage, String reqType) {
        if (reqPage != page || !reqType.equals(type)) {
            if (reqPage != 1) {
                sml.finishLoadMore();
            }
            return;
        }
        // For example, a load-more for page 3 fails, so page drops to 2 and the next load-more
        // asks for page 3 again.
        if (page == 1) {
            sml.finishRefresh();
        } else {
            sml.finishLoadMore();
            page--;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list;
    }

    @OnClick({R.id.tv_goods_news_default, R.id.tv_goods_news_price, R.id.tv_goods_news_sales})
    public void onClick(View view) {
        // Every sort tap restarts at page 1, so its answer replaces the grid instead of appending
        // to it.
        page = 1;
        switch (view.getId()) {
            case R.id.tv_goods_news_default:
                type = "normal";
                getDate();
                break;
            case R.id.tv_goods_news_price:
                // The price label alternates: the first tap sorts descending with the falling
                // arrow, the next ascending with the rising arrow, and so on. Tapping the default
                // label does not reset this toggle.
                if (priceType == 1) {
                    type = "price_desc";
                    ivGoodsNewPrice.setImageResource(R.mipmap.iv_fall);
                } else {
                    type = "price_asc";
                    ivGoodsNewPrice.setImageResource(R.mipmap.iv_rist);
                }
                priceType = priceType == 1 ? 2 : 1;
                getDate();
                break;
            case R.id.tv_goods_news_sales:
                // Sales toggles in the same way, independent of the price toggle.
                if (salesType == 1) {
                    type = "sales_desc";
                    ivGoodsNewSales.setImageResource(R.mipmap.iv_fall);
                } else {
                    type = "sales_asc";
                    ivGoodsNewSales.setImageResource(R.mipmap.iv_rist);
                }
                salesType = salesType == 1 ? 2 : 1;
                getDate();
                break;
            default:
                break;
        }
    }

}
