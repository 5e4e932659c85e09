/*
 * Runs a keyword search for canteen goods, shows the results in a two-column grid, and lets the
 * user change each item's cart quantity from the grid. The keyword comes from the launching intent
 * and can be replaced from the search box, either by the keyboard search action or by tapping the
 * search text; each new search resets page to 1 and calls getDate. Plus and minus taps read the
 * row's count text, then call addShop, redactShop or deleteShop, and each success updates hashMap,
 * the cart quantities keyed by goods id, before placeAnOrder passes it to the adapter. Tapping an
 * item opens CateDetailsActivity with the same map and takes back an updated map on result code
 * 100.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.SoftInputUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.bean.CanteenSearchBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.adapter.CanteenSearchAdapter;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CanteenSearchResultActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.tv_searc)
    TextView tvSearc;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.sml)
    SmartRefreshLayout sml;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Backing list for the grid: page 1 results replace its contents and later pages append to it.
     */
    private List<CanteenSearchBean.DataBean> list;
    private CanteenSearchAdapter adapter;
    private String keyword;
    /**
     * getDate reads this to choose between replacing and appending, and to pick which refresh
     * state to close; every search started here sets it to 1.
     */
    private int page = 1;
    /**
     * Cart quantities by goods id, as confirmed by the server or returned by the details screen;
     * it is given to the adapter and to CateDetailsActivity.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap = new HashMap<>();
    /**
     * Count view of the row tapped most recently, looked up by position; addShop and the type 2
     * path of redactShop write the new quantity into whichever row this points to when their
     * request succeeds.
     */
    private TextView tvCount;
    /**
     * Text of tvCount at the time of a tap, parsed with Integer.valueOf to get the next quantity.
     */
    private String count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        // The first search uses this value as given, without the emptiness check the search box
        // applies.
        keyword = getIntent().getStringExtra("keyword");
        // Only the keyboard's search action is consumed; returning false leaves other actions to
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //处理事件
                keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show(mContext, "搜索内容不能为空");
                    return true;
                }
                // Resets paging so getDate replaces the list instead of appending to it.
                page = 1;
                getDate();
                SoftInputUtils.hideKeyboard(etSearch);
                return true;
            }
            return false;
        });
        rcl.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter gets hashMap at construction and again through setHashMap after each cart
        // change.
        adapter = new CanteenSearchAdapter(R.layout.item_flash, hashMap);
        rcl.setAdapter(adapter);
        adapter.replaceData(list);
        // Runs the first search with the intent keyword while page is still 1.
        getDate();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CanteenSearchBean.DataBean bean = (CanteenSearchBean.DataBean) adapter.getData().get(position);
                String price = bean.getPrice();
                Integer id = bean.getId();
                // The quantity is read from the row's displayed text, not from the bean, so the
                // on-screen count is the starting point for plus and minus.
                tvCount = (TextView) CanteenSearchResultActivity.this.adapter.getViewByPosition(position, R.id.tv_count);
                switch (view.getId()) {
                    case R.id.iv_minus:
                        count = tvCount.getText().toString();
                        if (count.equals("0")) {
                            if (hashMap != null && hashMap.size() > 0) {
                            }
                        } else {
                            // Example: count "3" gives 2, which is still positive, so the row
                            // shows 2 at once and redactShop with type 1 records it; count "1"
                            // gives 0, so deleteShop is sent and the row shows 0.
                            Integer integer = Integer.valueOf(count) - 1;
                            if (integer > 0) {
                                tvCount.setText("" + integer);
                                redactShop(id, integer, price, 1);
                            } else if (integer == 0) {
                                deleteShop(id);
                                tvCount.setText("" + integer);
                            }
                        }
                        break;
                    case R.id.iv_plus:
                        count = tvCount.getText().toString();
                        // Example: count "2" gives 3; if id is already in hashMap the quantity is
                        // edited with type 2, otherwise the item is added with goods_num 3. On
                        // this path the text changes only after the server succeeds.
                        Integer add = Integer.valueOf(count) + 1;
                        // A null or empty map means nothing is in the cart yet, so the item is
                        // added without the key check.
                        if (hashMap == null || hashMap.size() <= 0) {
                            addShop(id, add, price);
                        } else {
                            if (hashMap.containsKey(id)) {
                                redactShop(id, add, price, 2);
                            } else {
                                addShop(id, add, price);
                            }
                        }
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CanteenSearchBean.DataBean dataBean = CanteenSearchResultActivity.this.adapter.getData().get(position);
                Integer id = dataBean.getId();
                Intent intent =new Intent(mContext,CateDetailsActivity.class);
                intent.putExtra("id",id);
                // Passes the whole cart map along; request code 1001 is matched in
                // onActivityResult, which takes the map back.
                intent.putExtra("map",hashMap);
                startActivityForResult(intent,1001);

            }
        });
    }

    /**
     * Posts the current keyword to the canteen search URL. On page 1, a non-empty result replaces
     * list and hides the no-data view, while a null or empty result clears the adapter's data and
     * shows that view. On a later page, results are appended, or the footer is marked as having no
     * more data.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANTEEN_SEARCH)
                .addParam("keywords", keyword)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                CanteenSearchBean bean = JSONUtils.jsonString2Bean(data, CanteenSearchBean.class);
                List<CanteenSearchBean.DataBean> data1 = bean.getData();
                if (page == 1) {
                    sml.finishRefresh();
                    if (data1 != null && data1.size() != 0) {
                        llytNoData.setVisibility(View.GONE);
                        list.clear();
                        list.addAll(data1);
                        adapter.replaceData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Clears the adapter's own data list, not list, then redraws the grid
                        // empty.
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        llytNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (data1 != null && data1.size() > 0) {
                        llytNoData.setVisibility(View.GONE);
                        sml.finishLoadMore();
                        list.addAll(data1);
                        adapter.replaceData(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        sml.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Closes whichever refresh state matches the page, so the layout stops its
                // indicator.
                if (page == 1) {
                    sml.finishRefresh();
                } else {
                    sml.finishLoadMore();
                }
                ToastUtil.show("" + msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (page == 1) {
                    sml.finishRefresh();
                } else {
                    sml.finishLoadMore();
                }
            }
        });
    }

    /**
     * Back closes the screen; the search text applies the same empty check and page reset as the
     * keyboard search action.
     */
    @OnClick({R.id.img_back, R.id.tv_searc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_searc:
                keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    ToastUtils.show(mContext, "搜索内容不能为空");
                    return;
                }
                page = 1;
                getDate();
                SoftInputUtils.hideKeyboard(etSearch);
                break;
        }
    }

    /*
     * 添加购物车
     * */
    public void addShop(Integer id, Integer count, String price) {
        // Shows a loading dialog, which every callback below dismisses.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_ADD_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", count)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // Only after the server succeeds do the count view and hashMap take the new
                // quantity.
                tvCount.setText("" + String.valueOf(count));
                hashMap.put(id, new PlaceOrderBean(price, count, id));
                placeAnOrder();

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
            }
        });
    }

    /*
     * 修改购物车商品数量
     * */
    public void redactShop(Integer id, Integer count, String price, int type) {
        // Type 1 comes from the minus button, which already shows the new count, so success only
        // updates hashMap. Type 2 comes from the plus button and also writes the count to tvCount.
        // Any other type sends the request but changes neither.
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", count)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (type == 1) {
                    hashMap.put(id, new PlaceOrderBean(price, count, id));
                } else if (type == 2) {
                    tvCount.setText("" + String.valueOf(count));
                    hashMap.put(id, new PlaceOrderBean(price, count, id));
                }
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                // Redraws the grid after an error, so rows rebind from the adapter's data and map.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show(getString(R.string.toast_service_error));
                StyledDialogUtils.getInstance().dismissLoading();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 删除购物车
     * */
    public void deleteShop(Integer id) {
        StyledDialogUtils.getInstance().loading(mContext);
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                .addParam("goods_id", id + "")
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                // The entry is removed only after the server confirms; the caller has already set
                // the count view to 0.
                hashMap.remove(id);
                placeAnOrder();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 把购物车数据交给列表
     * */
    private void placeAnOrder() {

        if (hashMap.size() > 0) {
            for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                Integer key = entry.getKey();
                PlaceOrderBean value = entry.getValue();
                Integer count1 = value.getCount();
                // Double.valueOf throws NumberFormatException on a non-numeric price, so every
                // price stored in the map must parse as a number.
                double price1 = Double.valueOf(value.getPrice());
            }
        } else {
            hashMap.clear();
        }
        // After onActivityResult has run, this hands over a different map instance from the one
        // given at construction.
        adapter.setHashMap(hashMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the details screen opened with request 1001 carries a map
        // back.
        if (requestCode == 1001 && resultCode == 100) {
            if (data != null) {
                // Replaces hashMap with the returned map, so later cart calls and the next details
                // launch use that instance.
                hashMap = (HashMap<Integer, PlaceOrderBean>) data.getSerializableExtra("map");
                placeAnOrder();
            }
        }
    }
}
