/*
 * Shows the shopping cart in a popup. It loads cart lines from the server, lets the user raise or
 * lower each line's quantity, and removes lines or empties the cart. It also opens the order
 * screen for checkout. The hashMap passed in is keyed by goods id, holds the price and count of
 * each selected item, and is the caller's own object. Each successful add, edit or delete updates
 * it, then placeAnOrder recomputes the badge and total price and reports the map back through
 * AmendShop. Quantity clicks set the row's tv_count text first, and a failed decrease puts the old
 * number back. Fields pos, tvCount and count hold the last clicked row, so each request method
 * copies them when sent for use in its callbacks.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StyledDialogUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.ShoppingTrolleyBean;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.ui.activity.CateNotarizeOrderActivity;
import com.ixvera.healthy.ui.adapter.PlaceOrderBean;
import com.ixvera.healthy.ui.adapter.ShoppingTrolleyAdapter;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class ShoppingTrolleyPop extends BasePopupWindow implements View.OnClickListener {
    private AmendShop amendShop;
    TextView tvSelected;
    RecyclerView rcl;
    TextView tvNumber;
    TextView tvMoney;
    TextView tvAccounts;
    /**
     * "#0.00" always prints two decimals and at least one integer digit: 3.5 becomes "3.50" and 0
     * becomes "0.00".
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

    /**
     * Keyed by goods id; each value stores the price string, the quantity and the id, and the key
     * set drives clearing, checkout and the total.
     */
    private HashMap<Integer, PlaceOrderBean> hashMap;
    private final ShoppingTrolleyAdapter listAdapter;
    private Intent intent1;
    private String count;
    private TextView tvCount;
    /**
     * Stays -1 until the first row click.
     */
    private int pos = -1;

    public void setAmendShop(AmendShop amendShop) {
        this.amendShop = amendShop;
    }

    public ShoppingTrolleyPop(Context context, HashMap<Integer, PlaceOrderBean> hashMap) {
        super(context);
        this.hashMap = hashMap;
        listAdapter = new ShoppingTrolleyAdapter(R.layout.item_shop_trolley);
        tvSelected = findViewById(R.id.tv_selected);
        rcl = findViewById(R.id.rcl);
        findViewById(R.id.tv_empty).setOnClickListener(this::onClick);
        findViewById(R.id.iv_account).setOnClickListener(this::onClick);
        tvNumber = findViewById(R.id.tv_number);
        findViewById(R.id.rel_account).setOnClickListener(this::onClick);
        tvMoney = findViewById(R.id.tv_money);
        findViewById(R.id.tv_distribution).setOnClickListener(this::onClick);
        tvAccounts = findViewById(R.id.tv_accounts);
        tvAccounts.setOnClickListener(this::onClick);

        findViewById(R.id.rel_button).setOnClickListener(this::onClick);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        rcl.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // pos and tvCount are captured per click. Each request keeps its own copy for
                // its callbacks.
                pos = position;
                // The row's data supplies the id and price, while the current quantity is read
                // from the row's tv_count text, not from the bean.
                ShoppingTrolleyBean.ListCartInfoBean item = listAdapter.getData().get(position);
                String goods_price = item.getGoods_price();
                Integer goods_id = item.getGoods_id();
                item.getId();
                tvCount = (TextView) listAdapter.getViewByPosition(position, R.id.tv_count);
                switch (view.getId()) {
                    case R.id.iv_minus:
                        // The quantity change happens only when CommonUtil.isFastClickS() returns
                        // true.
                        if (CommonUtil.isFastClickS()) {
                            count = tvCount.getText().toString();
                            // A quantity already at "0" triggers no request.
                            if (count.equals("0")) {
                                if (hashMap != null && hashMap.size() > 0) {
                                }
                            } else {
                                // Integer.valueOf throws on non-numeric text. "3" becomes 2, shown
                                // at once, then sent as an edit (type 1). "1" becomes 0, and the
                                // line is deleted instead.
                                Integer inum = Integer.valueOf(count) - 1;
                                if (inum > 0) {
                                    tvCount.setText(inum + "");
                                    redactShop(goods_id, inum, goods_price, 1);
                                } else {
                                    tvCount.setText(inum + "");
                                    deleteShop(goods_id);
                                }
                            }
                        }

                        break;
                    case R.id.iv_plus:
                        Log.e("TAG", "onItemChildClick: ======加加加=======");
                        if (CommonUtil.isFastClickS()) {
                            count = tvCount.getText().toString();
                            // The plus path sends the new total quantity, e.g. "2" becomes 3; the
                            // text changes only after the server accepts it.
                            Integer inum = Integer.valueOf(count) + 1;
                            Log.e("TAG", "onItemChildClick: ===hashMap==333=" + hashMap.toString());
                            if (hashMap != null && hashMap.size() > 0) {

                                // 已在购物车中则修改数量，否则加入
                                boolean inCart = false;
                                // A goods id already in hashMap is edited with type 2; otherwise
                                // it is added. With an empty map it is always added.
                                for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                                    Integer key = entry.getKey();
                                    Log.e("TAG", "onItemChildClick: ====key=====" + key);
                                    Log.e("TAG", "onItemChildClick: ====id=====" + goods_id);
                                    if (key.equals(goods_id)) {
                                        inCart = true;
                                        break;
                                    }
                                }
                                if (inCart) {
                                    Log.e("TAG", "onItemChildClick: =====redactShop=====");

                                    redactShop(goods_id, inum, goods_price, 2);
                                } else {
                                    Log.e("TAG", "onItemChildClick: =====addShop=====");

                                    addShop(goods_id, inum, goods_price);

                                }
                            } else {
                                addShop(goods_id, inum, goods_price);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The cart is loaded once, when the popup is built.
        getDate();
    }

    /**
     * Posts to the cart endpoint and shows the server's total_price. The badge shows the number of
     * cart lines, hidden when there are none. A null list leaves the rows as they were, and errors
     * and failures are ignored; hashMap is not touched here.
     */
    private void getDate() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_SHOPPING_TROLLEY)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        ShoppingTrolleyBean bean = JSONUtils.jsonString2Bean(o, ShoppingTrolleyBean.class);
                        List<ShoppingTrolleyBean.ListCartInfoBean> list_cart_info = bean.getList_cart_info();
                        bean.getTotal_num();
                        double total_price = bean.getTotal_price();
                        tvMoney.setText("￥" + mDecimalFormat.format(total_price) + "");
                        if (list_cart_info != null) {
                            listAdapter.replaceData(list_cart_info);
                            if (list_cart_info.size() > 0) {

                                tvNumber.setVisibility(View.VISIBLE);
                                tvNumber.setText("" + list_cart_info.size());
                            } else {
                                tvNumber.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }
                });
    }


    /**
     * 把布局文件加载成视图对象，支持返回值为view、View、ViewGroup及其子类
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.shopping_trolley_pop);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only goods ids in hashMap are sent, joined with a trailing comma, e.g. "5,8,". With
            // an empty map the string stays empty and deleteAllShop only shows a toast.
            case R.id.tv_empty:

                String s1 = "";
                for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                    Integer key = entry.getKey();
                    s1 += key + ",";
                }
                deleteAllShop(s1);

                break;
            case R.id.tv_accounts:
                // Joins the hashMap keys without a trailing comma, e.g. "5,8", and opens the order
                // screen with pay_type 1; an empty map still opens it, with an empty id.
                String s = "";
                for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                    Integer key = entry.getKey();
                    if (!(TextUtils.isEmpty(s))) {
                        s += "," + key;
                    } else {
                        s += key;
                    }
                }
                intent1 = new Intent(getContext(), CateNotarizeOrderActivity.class);
                intent1.putExtra("pay_type", 1);
                intent1.putExtra("id", s);
                getContext().startActivity(intent1);
                break;
        }
    }


    /**
     * Adds a goods line with the given quantity. On success it writes the count into the captured
     * row view, stores the entry and recomputes the totals. On error or failure it only closes the
     * loading dialog (error also toasts), and the row text is unchanged because it was never set
     * beforehand.
     */
    public void addShop(Integer id, Integer count, String p) {
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(getContext());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_ADD_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", count)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        // countView is the view captured when this request was sent.
                        countView.setText("" + String.valueOf(count));
                        hashMap.put(id, new PlaceOrderBean(p, count, id));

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


    /**
     * type 1 is a decrease whose text was already lowered by the caller; type 2 is an increase
     * whose text is set only on success. Either way a success stores the new count and recomputes.
     * On error or failure, type 1 restores count + 1, e.g. a sent 2 shows 3 again.
     */
    public void redactShop(Integer id, Integer count, String p, int type) {
        final TextView countView = tvCount;
        StyledDialogUtils.getInstance().loading(getContext());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)
                .addParam("goods_id", id)
                .addParam("goods_num", count)
                .post()
                .build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (type == 1) {
                            hashMap.put(id, new PlaceOrderBean(p, count, id));
                            placeAnOrder();
                        } else if (type == 2) {
                            countView.setText("" + String.valueOf(count));
                            hashMap.put(id, new PlaceOrderBean(p, count, id));
                            placeAnOrder();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show("" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (type == 1) {
                            countView.setText("" + String.valueOf(count + 1));
                        }

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.show("网络异常，请重试");
                        StyledDialogUtils.getInstance().dismissLoading();
                        if (type == 1) {
                            countView.setText("" + String.valueOf(count + 1));
                        }
                    }
                });
    }


    /**
     * The clicked position, row view and old quantity text are copied before the request, so later
     * clicks can't change them. On success the entry leaves hashMap, totals are recomputed, and
     * the copied position's row is removed. On error or failure the old text (e.g. "1") is put
     * back.
     */
    public void deleteShop(int ids) {
        final int position = pos;
        final TextView countView = tvCount;
        final String oldCount = count;
        StyledDialogUtils.getInstance().loading(getContext());
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                .addParam("goods_id", "" + ids)
                .post().build()
                .enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String o, String msg) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        hashMap.remove(ids);
                        placeAnOrder();
                        listAdapter.remove(position);


                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show("" + msg);
                        StyledDialogUtils.getInstance().dismissLoading();
                        countView.setText(oldCount);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        StyledDialogUtils.getInstance().dismissLoading();
                        countView.setText(oldCount);
                    }
                });

    }


    /**
     * Totals come from hashMap, not from the server or adapter. For example, goods 5 at "2.50" × 2
     * and goods 8 at "1.00" × 3 give ￥8.00 and a badge of 2. Double.valueOf throws on a
     * non-numeric price. An empty map shows "￥0.00" and hides the badge.
     */
    private void placeAnOrder() {
        int size = hashMap.size();
        if (size > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText("" + size);

            double whole = 0.00;
            for (Map.Entry<Integer, PlaceOrderBean> entry : hashMap.entrySet()) {
                Integer key = entry.getKey();
                PlaceOrderBean bean = entry.getValue();
                int count = bean.getCount();
                double price = Double.valueOf(bean.getPrice());
                whole += count * price;
            }
            tvMoney.setText("￥" + mDecimalFormat.format(whole) + "");

        } else {
            tvNumber.setVisibility(View.INVISIBLE);
            tvMoney.setText("￥0.00");
            hashMap.clear();

        }
        // Runs after every recompute, so the caller sees the map after each successful change.
        if (amendShop != null) {
            amendShop.amend(hashMap);
        }
    }

    /**
     * Uses the same delete endpoint with the comma-joined ids. On success it empties the adapter
     * rows and hashMap, reports the empty map, then placeAnOrder zeroes the total, hides the badge
     * and reports it again. On error or failure nothing but the loading dialog changes.
     */
    public void deleteAllShop(String s1) {
        if (TextUtils.isEmpty(s1)) {
            ToastUtil.show("没有已选商品进行清除");
        } else {
            StyledDialogUtils.getInstance().loading(getContext());
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.CATE_DELETE_SHOPPING_TROLLEY)
                    .addParam("goods_id", "" + s1)
                    .post().build()
                    .enqueue(getContext(), new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String o, String msg) {
                            StyledDialogUtils.getInstance().dismissLoading();
                            listAdapter.getData().clear();
                            listAdapter.notifyDataSetChanged();
                            if (hashMap != null) {
                                hashMap.clear();
                            }

                            if (amendShop != null) {
                                amendShop.amend(hashMap);
                            }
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

    }

    /**
     * Receives the very map instance this popup edits, not a copy.
     */
    public interface AmendShop {
        void amend(HashMap<Integer, PlaceOrderBean> hashMap);
    }
}
