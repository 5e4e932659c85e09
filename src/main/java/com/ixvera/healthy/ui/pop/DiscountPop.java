/*
 * Shows a popup where the user picks discounted goods paid with health coins, along with the coin
 * balance and a running deductible amount. On a background thread, the constructor resets each
 * discount entry that matches an ordered good (limit set to the ordered quantity, quantity 1,
 * unchecked) and then reapplies the caller's earlier selections; back on the UI thread it fills
 * the adapter and runs calulate. Every check or quantity change from the adapter mutates the
 * shared list and calls calulate, which rebuilds ids, count and needCount. The confirm button
 * hands ids and count to the ClickListener only while the balance covers needCount.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.ui.adapter.GoodsCouponUseAdapter;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.ixvera.healthy.widge.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class DiscountPop extends BasePopupWindow implements View.OnClickListener {
    private int count=0;//可抵扣金额
    //已选商品所需金币数
    private int needCount=0;
    //可使用健康抵扣总数
    private int totalNeed=0;

    public ClickListener clickListener;
    /**
     * Rebuilt from scratch by calulate as one map per checked entry holding goods_id and num, the
     * same form the constructor's list argument is read in.
     */
    private List<Map<String, Object>> ids = new ArrayList<>();
    /**
     * Holds the caller's earlier selections; each map needs Integer values under goods_id and num,
     * because the constructor casts and unboxes them.
     */
    private List<Map<String, Object>> saveMap = new ArrayList<>();


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    TextView tv_balance = (TextView) findViewById(R.id.tv_balance);
    ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
    RecyclerView rcl = (RecyclerView)  findViewById(R.id.rcl);
    TextView tvMoney =   findViewById(R.id.tv_money);
    TextView tvAccounts =   findViewById(R.id.tv_cancel);
    private final List<CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean> list;
    private List<CateOrderBean.RestaunrantGoodsInfoBean> goods_info;

    public DiscountPop(Context context, CateOrderBean.RestaunrantDiscountInfoBean bean,
                       List<CateOrderBean.RestaunrantGoodsInfoBean> goods_info, List<Map<String, Object>> list) {
        super(context);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        iv_close.setOnClickListener(this);
        tvAccounts.setOnClickListener(this);
        // The balance kept here is what the confirm button checks needCount against.
        totalNeed = bean.getUser_total_coin();
        tv_balance.setText(totalNeed + "");
        this.list = bean.getDiscount_info();
        this.goods_info = goods_info;
        saveMap.addAll(list);
        final GoodsCouponUseAdapter adapter = new GoodsCouponUseAdapter();
        rcl.setAdapter(adapter);
        // The entries are changed off the UI thread before the adapter sees them; the adapter only
        // receives the list in the UI runnable below.
        ThreadUtil.runOnBackThread(()-> {
            //处理选中
            List<CateOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean> goodsinfo = new ArrayList<>();
            for (CateOrderBean.RestaunrantGoodsInfoBean good_info : goods_info) {
                goodsinfo.addAll(good_info.getGoods_info());

            }


            for (CateOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean goodsInfoBean : goodsinfo) {
                for (CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean discountInfoBean : this.list) {
                    // Discount entries with no matching ordered good keep the max_num, goods_num
                    // and checked values they arrived with.
                    if (discountInfoBean.getId().intValue() == goodsInfoBean.getGoods_id().intValue()) {
                        discountInfoBean.setMax_num(goodsInfoBean.getGoods_num().intValue());
                        discountInfoBean.setGoods_num(1);
                        discountInfoBean.setChecked(false);
                    }
                }
            }
            Log.e("TAG", "ShopDiscountPop: ========ids========" + ids);
            // Runs after the defaults above, so a saved selection overrides them: an entry saved
            // with num 2 ends up checked with quantity 2.
            if (saveMap != null && saveMap.size() > 0) {
                for (Map<String, Object> map1 : saveMap) {
                    for (CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean discountInfoBean : this.list) {
                        int goods = discountInfoBean.getId();
                        int goods_id = (Integer) map1.get("goods_id");
                        Log.e("TAG", "ShopDiscountPop: =======goods========" + goods);
                        Log.e("TAG", "ShopDiscountPop: =======goods_id========" + goods_id);
                        if (goods_id == goods) {
                            discountInfoBean.setGoods_num(((Integer) map1.get("num")).intValue());//选中的数量
                            discountInfoBean.setChecked(true);
                        }
                    }
                }
            }
            ThreadUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    adapter.replaceData(DiscountPop.this.list);
                    calulate();
                }
            });
        });
        adapter.setCheckInterface(new GoodsCouponUseAdapter.CheckInterface() {
            @Override
            public void checkGroup(int groupPosition, boolean isChecked) {
                // Only this entry's own need_icon is compared with the balance; for example, a
                // need of 50 against 30 coins refuses the check and shows a toast. The combined
                // total is tested only on confirm.
                if (DiscountPop.this.list.get(groupPosition).getNeed_icon().intValue() > bean.getUser_total_coin().intValue()) {
                    DiscountPop.this.list.get(groupPosition).setChecked(false);
                    ToastUtil.show("健康金币不足");
                } else {
                    DiscountPop.this.list.get(groupPosition).setChecked(isChecked);

                }
                adapter.notifyDataSetChanged();
                calulate();
            }

            @Override
            public void addSubNum(int groupPosition, int type) {
                // type 1 lowers the quantity, stopping at 0 and unchecking the entry there. type 2
                // raises it up to max_num, so with a max of 2 and a quantity of 2, another add
                // only shows the limit toast.
                int currentNum = DiscountPop.this.list.get(groupPosition).getGoods_num();
                if (type == 1) {
                    if (currentNum > 0) {
                        currentNum--;
                        DiscountPop.this.list.get(groupPosition).setGoods_num(currentNum);
                        if (currentNum == 0) {
                            DiscountPop.this.list.get(groupPosition).setChecked(false);
                        }
                    }
                } else if (type == 2) {
                    Log.e("TAG", "addSubNum: ========groupPosition======" + groupPosition);
                    Log.e("TAG", "addSubNum: ========list.get=====" + DiscountPop.this.list.get(groupPosition));
                    if (currentNum < DiscountPop.this.list.get(groupPosition).getMax_num().intValue()) {
                        DiscountPop.this.list.get(groupPosition).setGoods_num(currentNum + 1);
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
     * 统计操作
     * <p>
     * 1.先清空全局记录的金额、所需金币和已选商品
     * 2.遍历所有商品，统计被选中商品的抵扣金额、所需金币和数量
     */
    private void calulate() {
        //ids数组用来保存商品id和数量
        count = 0;
        needCount = 0;
        ids.clear();
        // Unchecked entries contribute nothing, so with none checked, count and needCount stay 0
        // and ids is empty.
        for (int i = 0; i < list.size(); i++) {
            CateOrderBean.RestaunrantDiscountInfoBean.DiscountInfoBean fatherBar = list.get(i);
            if (fatherBar.isChecked()) {//判断是否被选中
                Double value = fatherBar.getDiscount_price() * fatherBar.getGoods_num();
                // The compound assignment truncates to int: a discount price of 2.5 times quantity
                // 3 gives 7.5, and a count of 0 becomes 7.
                count += value;
                // need_icon is added once per checked entry, whatever its quantity.
                needCount += fatherBar.getNeed_icon().intValue();

                Map<String, Object> map = new HashMap<>();
                map.put("goods_id", fatherBar.getId());
                map.put("num", fatherBar.getGoods_num());
                ids.add(map);

            }
        }
        ThreadUtil.runOnUIThread(()-> {
            SpanUtils.with(tvMoney)
                    .append("已选择，可抵扣金额").append("￥" + count).setQuoteColor(getContext().getResources().getColor(R.color.color_e40006)).create();
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.discount_pop);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_cancel) {
            if (clickListener != null) {
                // A balance equal to the need passes; without a listener the button does nothing
                // and the popup stays open.
                if (totalNeed>=needCount){
                clickListener.onListener(ids, count);
                dismiss();
                }else {
                    ToastUtil.showShort("超出金币余额数量");
                }
            }

        }


    }

    /**
     * total_amount receives count, the int sum computed by calulate.
     */
    public interface ClickListener {
        void onListener(List<Map<String, Object>> ids, int total_amount);
    }

}
