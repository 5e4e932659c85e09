/*
 * Shows the shopping cart: it loads cart rows from the server into a list, displays them in a
 * RecyclerView, and keeps a running total of the checked rows. Row checkboxes and the select-all
 * box both end in calulate(), which rebuilds the comma-joined id and spec strings used by delete
 * and the price shown in the bottom bar. The plus and minus buttons change the shown count at once
 * and send the new count to the server, stepping the count back by one if the request fails.
 * Checkout sends the checked rows to the server and opens the order-submit screen with the reply,
 * while delete and bus events reload the whole list.
 */
package com.ixvera.healthy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.bean.ShopCarBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.GoodsDetailActivity;
import com.ixvera.healthy.ui.activity.ShopActivity;
import com.ixvera.healthy.ui.activity.ShopOrderSubmitActivity;
import com.ixvera.healthy.ui.adapter.ShopCarAdapter;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 购物车
 */
public class CartFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores its two strings, read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.rlv_cart)
    RecyclerView rlvCart;
    @BindView(R.id.cb_cart_all)
    CheckBox cbCartAll;
    @BindView(R.id.tv_cart_sum_label)
    TextView tvCartSumLabel;
    @BindView(R.id.tv_cart_sum)
    TextView tvCartSum;
    @BindView(R.id.btn_cart_submit)
    TextView btnCartSubmit;
    @BindView(R.id.csl_cart_bottom_bar)
    RelativeLayout cslCartBottomBar;
    /**
     * Adapter positions are used directly as indexes into list, so both must hold the same rows in
     * the same order.
     */
    private ShopCarAdapter carAdapter;
    /**
     * Comma-joined goods ids and spec keys of the checked rows, rebuilt on each calulate() and
     * sent by deleteShop(); ids is empty when nothing is checked.
     */
    private String ids = "", goods_spec_id = "";
    /**
     * Sum of price times quantity over checked rows, set by calulate().
     */
    private double count;
    @BindView(R.id.srl_cart)
    SmartRefreshLayout srlCart;
    /**
     * Scratch values for parsing and stepping the shown quantity in the click handler and the
     * revert methods.
     */
    private String num = "";
    private Integer reduceNum;
    private Integer plusNum;
    /**
     * Quantity view and bean of the row clicked last; redactShop copies them when it is called.
     */
    private TextView tvCount;
    /**
     * False until the first onResume after init() has loaded the cart.
     */
    private boolean initData = false;
    private ShopCarBean.ListCartInfoBean bean;

    /**
     * Formats the total with exactly two decimals, e.g. 24 becomes "24.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");
    private ArrayList<ShopCarBean.ListCartInfoBean> list;

    public CartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment CartFragment.
     */
    public static CartFragment newInstance(String param1, String param2) {
        // Passes the two strings through the fragment arguments so they are restored when the
        // system recreates the fragment.
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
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
        // Registering here and unregistering in onDestroy keeps updateShopCar receiving bus events
        // for the fragment's whole life, not only while it is visible.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void init() {
        super.init();
        // The right-hand title text serves as the delete button; it deletes only when calulate()
        // has found at least one checked row.
        titleBar.tvRight.setVisibility(View.VISIBLE);
        titleBar.tvRight.setText("删除");
        titleBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ids)) {
                    deleteShop();
                } else {
                    ToastUtil.show("请选中需要删除的商品");
                }

            }
        });
        // Reset on each init() so that the next onResume loads the cart again for a newly built
        // view.
        initData = false;
        list = new ArrayList<>();
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(getActivity(), true);
        rlvCart.setLayoutManager(new LinearLayoutManager(mContext));
        carAdapter = new ShopCarAdapter();
        rlvCart.setAdapter(carAdapter);
        // A row checkbox updates its bean, syncs the select-all box (checked only when every row
        // is checked), redraws the rows and recomputes the total.
        carAdapter.setCheckInterface(new ShopCarAdapter.CheckInterface() {
            @Override
            public void checkGroup(int position, boolean isChecked) {
                list.get(position).setChecked(isChecked);
                if (isCheckAll()) {
                    cbCartAll.setChecked(true);
                } else {
                    cbCartAll.setChecked(false);
                }
                carAdapter.notifyDataSetChanged();
                calulate();
            }

        });


        carAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tvCount = (TextView) carAdapter.getViewByPosition(position, R.id.tv_order_buy_num);
                // The row view and bean are kept in fields. redactShop keeps its own copy of both
                // for its callbacks and the revert methods.
                bean = (ShopCarBean.ListCartInfoBean) carAdapter.getData().get(position);

                Integer id = bean.getGoods_id();
                String goodsSpecId = bean.getSpec_key();

                switch (view.getId()) {
                    // The cases for the image, title and spec fall through into each other, so a
                    // tap on any of the three opens the goods detail page; each label passes
                    // through the logging lines below it.
                    case R.id.civ_head:
                        Log.e(TAG, "onItemChildClick: ====civ_head=====");
                    case R.id.tv_title:
                        Log.e(TAG, "onItemChildClick: ====tv_title=====");
                    case R.id.tv_specification:
                        Log.e(TAG, "onItemChildClick: ====tv_specification=====");
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", "" + id);
                        startActivity(intent);
                        break;
                    case R.id.tv_order_buy_plus:
                        //判断商品是否被选中 选中后不可操作
                        if (list.get(position).isChecked()) {
                            ToastUtil.show("请先取消勾选");
                            return;
                        }
                        // Reads the shown count, adds one and sends the new absolute count with
                        // type 1. For example, a shown "3" sends goods_num 4 and shows "4" right
                        // away; revertPlus steps it back if the request fails.
                        num = tvCount.getText().toString();
                        plusNum = Integer.valueOf(num);
                        plusNum++;
                        redactShop(id, plusNum, goodsSpecId, 1);
                        tvCount.setText("" + String.valueOf(plusNum));
                        break;
                    case R.id.tv_order_buy_reduce:
                        //判断商品是否被选中 选中后不可操作
                        if (list.get(position).isChecked()) {
                            ToastUtil.show("请先取消勾选");
                            return;
                        }
                        num = tvCount.getText().toString();
                        // A shown "0" sends nothing. Reducing from "1" sends goods_num 0 with type
                        // 2.
                        if (num.equals("0")) {
                            return;
                        }
                        reduceNum = Integer.valueOf(num);
                        if (reduceNum > 0) {
                            reduceNum--;
                            tvCount.setText("" + String.valueOf(reduceNum));
                            redactShop(id, reduceNum, goodsSpecId, 2);
                            tvCount.setText("" + String.valueOf(reduceNum));
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume after init(); later reloads come from deleteShop and the
        // bus event.
        if (initData == false) {
            initData = true;
            getDate();
        }
    }


    /**
     * Fetches the cart while a loading dialog is shown. On success it replaces all rows, syncs the
     * select-all box and recomputes the total. Errors show the server message and close the
     * dialog; network failures only close it.
     */
    private void getDate() {
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_CAR_LIST).post()
                .build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String bean, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ShopCarBean data = JSONUtils.jsonString2Bean(bean, ShopCarBean.class);
                List<ShopCarBean.ListCartInfoBean> list_cart_info = data.getList_cart_info();
                // The old rows are cleared before the new ones are added, so a reload never shows
                // rows twice.
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                list.addAll(list_cart_info);
                carAdapter.replaceData(list);
                // An empty cart counts as all checked (see isCheckAll), so the select-all box ends
                // up checked then.
                if (isCheckAll()) {
                    cbCartAll.setChecked(true);
                } else {
                    cbCartAll.setChecked(false);
                }
                calulate();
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


    @OnClick({R.id.cb_cart_all, R.id.btn_cart_submit})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cb_cart_all:
                doCheckAll();
                break;
            case R.id.btn_cart_submit:
                // Checkout goes ahead only if at least one row in the adapter is checked; null
                // entries are skipped.
                List<ShopCarBean.ListCartInfoBean> data = carAdapter.getData();
                boolean isChecked = false;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != null && data.get(i).isChecked()) {
                        isChecked = true;
                    }
                }
                if (isChecked) {
                    pay();
                } else {
                    ToastUtil.show("请选择结算商品");
                }
                break;
        }
    }

    /**
     * Joins the goods ids, spec keys and quantities of the checked rows into three comma lists in
     * row order. For example, rows 5 (qty 2) and 9 (qty 1) give goods_id "5,9" and goods_num
     * "2,1". On success the reply is parsed and passed to the order-submit screen.
     */
    private void pay() {
        StringBuffer goodsId = new StringBuffer();
        StringBuffer goodsNum = new StringBuffer();
        StringBuffer goodsSpecId = new StringBuffer();
        List<ShopCarBean.ListCartInfoBean> data = carAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).isChecked()) {
                goodsId.append(data.get(i).getGoods_id()).append(",");
                goodsSpecId.append(data.get(i).getSpec_key()).append(",");
                goodsNum.append(data.get(i).getGoods_num()).append(",");
            }
        }

        // Each builder ends with one separator per checked row, so removing the last character
        // leaves a clean list; an empty builder is left alone.
        if (goodsId.length() > 0) {
            goodsId = goodsId.deleteCharAt(goodsId.length() - 1);
        }
        if (goodsSpecId.length() > 0) {
            goodsSpecId = goodsSpecId.deleteCharAt(goodsSpecId.length() - 1);
        }
        if (goodsNum.length() > 0) {
            goodsNum = goodsNum.deleteCharAt(goodsNum.length() - 1);
        }

        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOP_ORDER_MESSAGE)
                .addParam("goods_id", goodsId.toString())
                .addParam("goods_num", goodsNum.toString())
                .addParam("goods_sku_id", goodsSpecId.toString())
                .addParam("type", 1)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String bean, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                GoodsPlaceOrderBean successCallBean = JSONUtils.jsonString2Bean(bean, GoodsPlaceOrderBean.class);
                Intent intent = new Intent(mContext, ShopOrderSubmitActivity.class);
                intent.putExtra("bean", successCallBean);
                intent.putExtra("orderType", 1);
                startActivity(intent);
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

    /**
     * 判断是否全选
     */
    private boolean isCheckAll() {

        // Returns false at the first unchecked row. An empty list returns true.
        for (ShopCarBean.ListCartInfoBean group : list) {
            if (!group.isChecked()) {
                return false;
            }
        }

        return true;
    }

    /**
     * 计算商品总价
     */
    private void calulate() {
        // Rebuilds the joined strings and the total from scratch each time, so earlier calls leave
        // nothing behind. For example, three rows 5, 7 and 9 with 5 and 9 checked, priced "10.5"
        // x2 and "3" x1, give ids "5,9" and count 24.0, shown as ￥24.00.
        ids = "";
        goods_spec_id = "";
        count = 0;
        for (int i = 0; i < list.size(); i++) {
            ShopCarBean.ListCartInfoBean listCartInfoBean = list.get(i);
            // Prices come as strings and are parsed here; the quantity used is the one stored in
            // the bean, which redactShop updates only after the server accepts it.
            double goodsPrice = Double.valueOf(listCartInfoBean.getGoods_price());
            double price = goodsPrice * listCartInfoBean.getGoods_num();
            if (i == list.size() - 1) {
                if (listCartInfoBean.isChecked()) {
                    ids += listCartInfoBean.getGoods_id();
                    goods_spec_id += listCartInfoBean.getSpec_key();
                    count += price;
                }
            } else {
                if (listCartInfoBean.isChecked()) {
                    ids += listCartInfoBean.getGoods_id() + ",";
                    goods_spec_id += listCartInfoBean.getSpec_key() + ",";
                    count += price;
                }
            }
        }
        // When the last row is unchecked, both lists end with a separator, which is dropped here.
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
            goods_spec_id = goods_spec_id.substring(0, goods_spec_id.length() - 1);
        }
        // Writes the total as a 12sp currency sign followed by the bold formatted amount.
        SpanUtils.with(tvCartSum)
                .append("￥")
                .setFontSize(12, true)
                .append(mDecimalFormat.format(count))
                .setBold()
                .create();
    }


    //全选和反选
    private void doCheckAll() {
        // The click arrives after the box has toggled, so its new state is copied into every row;
        // the rows are then redrawn and the total recomputed.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(cbCartAll.isChecked());
        }
        carAdapter.notifyDataSetChanged();
        calulate();
    }


    /**
     * Sends goods_id, the new absolute goods_num and the spec key. Type 1 means a plus click and
     * type 2 a minus click; the type only chooses which revert runs on failure. The row and the
     * view are copied into locals here so that clicks on other rows, which overwrite the fields,
     * do not change which row the callbacks touch.
     */
    public void redactShop(Integer goods_id, Integer goodsNum, String goodsSpecId, int type) {
        final ShopCarBean.ListCartInfoBean row = bean;
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.EDIT_SHOP_CAR)
                .addParam("goods_id", goods_id)
                .addParam("goods_num", goodsNum)
                .addParam("goods_spec_id", goodsSpecId)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String bean, String msg) {
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show("修改成功");
                // Both types store the accepted count in the row bean. calulate() is not run here,
                // so the total changes on the next recompute.
                if (type == 1) {
                    row.setGoods_num(goodsNum);
                } else if (type == 2) {
                    row.setGoods_num(goodsNum);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtil.show("" + msg);
                StyledDialogUtils.getInstance().dismissLoading();
                // On a server error or a network failure, the shown count is stepped back by one,
                // undoing the change the click handler made.
                if (type == 1) {
                    revertPlus(countView);
                } else if (type == 2) {
                    revertLess(countView);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                StyledDialogUtils.getInstance().dismissLoading();
                if (type == 1) {
                    revertPlus(countView);
                } else if (type == 2) {
                    revertLess(countView);
                }
            }
        });

    }


    /**
     * Deletes the goods and specs listed in ids and goods_spec_id in one request.
     */
    public void deleteShop() {
        StyledDialogUtils.getInstance().loading(getActivity());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETE_SHOP)
                .addParam("goods_id", ids)
                .addParam("goods_spec_id", goods_spec_id)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String bean, String msg) {
                // After a delete the host is told to refresh, so this fragment must be hosted by
                // ShopActivity.
                StyledDialogUtils.getInstance().dismissLoading();
                ToastUtil.show(msg);
                ((ShopActivity) getActivity()).refresh();
                // Recomputes over the current rows; getDate() then reloads the list and recomputes
                // again from the server data.
                calulate();
                getDate();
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

    /**
     * Reads whatever count the view shows when the callback runs and lowers it by one. For
     * example, "4" becomes "3".
     */
    private void revertPlus(TextView tvCount) {
        num = tvCount.getText().toString();
        plusNum = Integer.valueOf(num);
        plusNum--;

        tvCount.setText("" + plusNum);
    }

    /**
     * Reads the view's current count and raises it by one, undoing a failed minus click. For
     * example, "2" becomes "3".
     */
    private void revertLess(TextView tvCount) {
        num = tvCount.getText().toString();
        plusNum = Integer.valueOf(num);
        plusNum++;

        tvCount.setText("" + plusNum);
    }

    /**
     * 添加购物车成功刷新购物车界面
     *
     * @param msg
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("tag_update_shop_car")
    })
    public void updateShopCar(String msg) {
        // Runs on the main thread for each bus event tagged tag_update_shop_car and reloads the
        // whole cart; the message itself is not used.
        getDate();
    }
}
