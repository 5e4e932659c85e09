/*
 * Shows a popup where the user picks which discount items to pay for with health coins, and how
 * many of each. It then hands the chosen goods ids, counts and total deduction back through
 * ClickListener. The constructor binds the views, then on a background thread caps each discount
 * item's quantity at the ordered goods_num and resets it to one, unchecked. Still on that thread,
 * it re-applies earlier picks passed in as maps with "goods_id" and "num" keys, and the UI thread
 * then fills the adapter and runs calulate. Each checkbox or plus/minus callback from the adapter
 * edits the shared list and reruns calulate, so ids, count and needCount match the latest checks
 * when the confirm button reads them.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.GoodsPlaceOrderBean;
import com.ixvera.healthy.ui.adapter.GoodsSubmitCouponUseAdapter;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widge.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ShopDiscountPop extends BasePopupWindow implements View.OnClickListener {


    TextView tv_balance;
    ImageView iv_close;
    RecyclerView rcl;
    TextView tvMoney;
    TextView tvAccounts;

    //集合
    private final List<GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean> list;
    // 收集 要使用的 数据
    private List<Map<String, Object>> ids = new ArrayList<>();
    public ClickListener clickListener;
    private List<GoodsPlaceOrderBean.GoodsInfoBean> goods_info;

    /**
     * count is the money deducted (discount_price × goods_num summed over checked items),
     * needCount is the summed need_icon of checked items, and totalNeed is the user's coin
     * balance; calulate rewrites the first two.
     */
    private double count = 0;
    private double needCount = 0;
    private double totalNeed = 0d;

    /**
     * This popup's own list holding the caller's earlier picks; each map must hold Integer values
     * under "goods_id" and "num", because the restore step casts them.
     */
    private List<Map<String, Object>> saveMap = new ArrayList<>();

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ShopDiscountPop(Context context, GoodsPlaceOrderBean.DiscountCoinInfoBean data, List<GoodsPlaceOrderBean.GoodsInfoBean> goods_info, List<Map<String, Object>> maps) {
        super(context);
        tv_balance = findViewById(R.id.tv_balance);
        iv_close = findViewById(R.id.iv_close);
        rcl = findViewById(R.id.rcl);
        tvMoney = findViewById(R.id.tv_money);
        tvAccounts = findViewById(R.id.tv_cancel);

        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        iv_close.setOnClickListener(this::onClick);
        tvAccounts.setOnClickListener(this::onClick);
        // intValue() yields a whole number that is then stored as a double, so the balance label
        // shows a form like "12.0".
        totalNeed = data.getUser_total_coin().intValue();
        tv_balance.setText(totalNeed + "");
        list = data.getDiscount_info();
        this.goods_info = goods_info;

        saveMap.addAll(maps);

        GoodsSubmitCouponUseAdapter adapter = new GoodsSubmitCouponUseAdapter();
        rcl.setAdapter(adapter);
        // The nested loop matches discount items to ordered goods by id; the goods_num string
        // becomes the item's max_num, and an empty one gives 0, which blocks every increase.
        ThreadUtil.runOnBackThread(() -> {
            for (GoodsPlaceOrderBean.GoodsInfoBean goodsInfoBean : goods_info) {
                for (GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean discountInfoBean : list) {
                    if (discountInfoBean.getGoods_id().intValue() == goodsInfoBean.getGoods_id().intValue()) {
                        if (!TextUtils.isEmpty(goodsInfoBean.getGoods_num())) {
                            discountInfoBean.setMax_num(Integer.valueOf(goodsInfoBean.getGoods_num()));
                        } else {
                            discountInfoBean.setMax_num(0);
                        }
                        discountInfoBean.setGoods_num(1);
                        discountInfoBean.setChecked(false);
                    }
                }
            }
            Log.e("TAG", "ShopDiscountPop: ========ids========" + ids);
            // The restore runs after the reset, so earlier picks override the defaults; a saved id
            // with no matching discount item is ignored.
            if (saveMap != null && saveMap.size() > 0) {
                for (Map<String, Object> map : saveMap) {
                    for (GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean discountInfoBean : list) {
                        int goods = discountInfoBean.getGoods_id();
                        int goods_id = (Integer) map.get("goods_id");
                        Log.e("TAG", "ShopDiscountPop: =======goods========" + goods);
                        Log.e("TAG", "ShopDiscountPop: =======goods_id========" + goods_id);
                        if (goods_id == goods) {
                            discountInfoBean.setGoods_num((Integer) map.get("num"));
                            discountInfoBean.setChecked(true);
                        }
                    }

                }
            }
            // The adapter and the label are touched only from the UI thread, so filling the list
            // and the first total are posted back there.
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    adapter.replaceData(list);
                    calulate();
                }
            });

        });
        adapter.setCheckInterface(new GoodsSubmitCouponUseAdapter.CheckInterface() {
            @Override
            public void checkGroup(int position, boolean checked) {
                // The item's need_icon is compared with the whole balance: with need 50 and
                // balance 40 the box is forced off and a "not enough coins" toast appears.
                boolean b = list.get(position).getNeed_icon().intValue() > data.getUser_total_coin().intValue();
                if (b) {
                    list.get(position).setChecked(false);
                    ToastUtil.show("健康金币不足");
                } else {

                    list.get(position).setChecked(checked);
                }
                // Redraws all rows, so a box forced off here shows as unchecked again.
                adapter.notifyDataSetChanged();
                calulate();
            }

            @Override
            public void addSubNum(int groupPosition, int type) {
                // type 1 is minus and type 2 is plus. Minus stops at 0 and unchecks the item on
                // reaching it (1 → 0). Plus stops at max_num: with num 3 and max 3 it only shows
                // the "limit reached" toast.
                int num = list.get(groupPosition).getGoods_num();
                if (type == 1) {
                    if (num > 0) {
                        num--;
                        list.get(groupPosition).setGoods_num(num);
                        if (num == 0) {
                            list.get(groupPosition).setChecked(false);
                        }
                    }
                } else if (type == 2) {
                    Log.e("TAG", "addSubNum: ========groupPosition======" + groupPosition);
                    Log.e("TAG", "addSubNum: ========list.get=====" + list.get(groupPosition));
                    if (num < list.get(groupPosition).getMax_num()) {
                        list.get(groupPosition).setGoods_num(num + 1);
                    } else {
                        ToastUtil.showShort("已达到金币使用上限");
                    }
                }
                adapter.notifyDataSetChanged();
                calulate();
            }
        });


    }

    /**
     * Rebuilds ids, count and needCount from scratch. For example, checked items priced "2.5" × 2
     * and "1" × 1 give count 6.0; each checked item's need_icon is added once.
     */
    private void calulate() {

        // Runs on the UI thread, as the list's loader and the adapter's callbacks call it there.
        ids.clear();
        count = 0;
        needCount = 0;

        for (int i = 0; i < list.size(); i++) {
            GoodsPlaceOrderBean.DiscountCoinInfoBean.DiscountInfoBean goodsBean = list.get(i);
            if (goodsBean.isChecked()) {
                // parseDouble throws on a null or non-numeric discount_price.
                Double p = Double.parseDouble(goodsBean.getDiscount_price()) * goodsBean.getGoods_num();
                count += p;
                needCount += goodsBean.getNeed_icon();
                Map<String, Object> m = new HashMap<>();
                m.put("goods_id", goodsBean.getGoods_id());
                m.put("num", goodsBean.getGoods_num());
                ids.add(m);
            }
        }

        // The raw double is appended, so a count of 6.0 shows as "￥6.0".
        ThreadUtil.runOnUIThread(() -> SpanUtils.with(tvMoney)
                .append("已选择，可抵扣金额")
                .append("￥" + count)
                .setQuoteColor(getContext().getResources().getColor(R.color.color_e40006))
                .create());
    }


    /**
     * 把布局文件加载成视图对象，支持返回值为view、View、ViewGroup及其子类
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.discount_pop);
    }

    @Override
    public void onClick(View v) {
        // Close dismisses without reporting. Confirm reports only when a listener is set and the
        // balance is strictly greater than needCount; with balance 100 and need 100 it shows the
        // "exceeds balance" toast and stays open.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_cancel:
                if (clickListener != null) {
                    if (totalNeed > needCount) {
                        clickListener.onListener(ids, count);
                        dismiss();
                    } else {
                        ToastUtil.showShort("超出金币余额数量");
                    }
                }
                break;

        }

    }

    /**
     * ids uses the same "goods_id"/"num" map shape as the constructor's maps argument, so the
     * caller can pass it back when reopening.
     */
    public interface ClickListener {
        void onListener(List<Map<String, Object>> ids, double count);
    }


}
