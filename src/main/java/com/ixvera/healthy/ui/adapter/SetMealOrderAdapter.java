/*
 * Renders each restaurant group of a set-meal order as a title plus a nested list of its goods,
 * and lets the user change per-item quantities within a cap set by setMaxNum. Each convert call
 * builds a fresh MealOrderAdapter for the group, passes along the edit flag and handles reduce and
 * plus taps on it. Both taps end in edit, which writes the new count into the matching goods bean
 * and broadcasts two RxBus events: one with the changed item's price, count and id, and one with
 * the whole group's ids and counts.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SetMealOrderBean;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SetMealOrderAdapter extends BaseQuickAdapter<SetMealOrderBean.RestaunrantGoodsInfoBean, BaseViewHolder> {

    /**
     * Read when a row is bound, so calling setGoodsEdit affects rows bound afterwards, not rows
     * already on screen.
     */
    private boolean isGoodsEdit = false;
    /**
     * Cap on the summed quantity of one group; it stays 0 until setMaxNum is called, and at 0
     * every plus tap shows the limit toast.
     */
    private int maxNum;

    public SetMealOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setGoodsEdit(boolean goodsEdit) {
        isGoodsEdit = goodsEdit;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder holder, SetMealOrderBean.RestaunrantGoodsInfoBean item) {
        holder.setText(R.id.tv_canteen_name, item.getName() + "");
        RecyclerView rcl = (RecyclerView) holder.getView(R.id.rcl);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new child adapter is made on every bind, so data and listeners never carry over from a
        // recycled row.
        MealOrderAdapter cateOrder = new MealOrderAdapter(R.layout.item_cate_order);
        cateOrder.setVi(false);
        rcl.setAdapter(cateOrder);
        cateOrder.setGoodsEdit(isGoodsEdit);
        cateOrder.replaceData(item.getGoods_info());

        cateOrder.setOnItemChildClickListener((adapter, view, position) -> {
            // The current quantity is parsed from the displayed text rather than from the bean, so
            // this text must hold a plain integer.
            TextView textView = (TextView) cateOrder.getViewByPosition(position, R.id.tv_order_buy_num);
            SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean bean = (SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean) cateOrder.getData().get(position);
            Integer id = bean.getId();
            switch (view.getId()) {
                case R.id.tv_order_buy_reduce:
                    int reduceNum = Integer.parseInt(textView.getText().toString());
                    // Quantities never drop below 1: a displayed 2 becomes 1, while a displayed 1
                    // only shows the minimum toast.
                    if (reduceNum >= 2) {
                        reduceNum--;
                        edit(id, reduceNum, cateOrder);
                    } else {
                        ToastUtil.showToast("最少选1个");
                    }
                    break;
                case R.id.tv_order_buy_plus:
                    // Sums every item's num in this group; with maxNum 3 and nums 1 and 2 the
                    // count is 3, which is not below 3, so plus is refused.
                    int count = 0;
                    List<SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean> list = cateOrder.getData();
                    for (SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean bean1 : list) {
                        count += Integer.parseInt(bean1.getNum());
                    }
                    if (count < maxNum) {
                        int plusNum = Integer.parseInt(textView.getText().toString());
                        edit(id, plusNum + 1, cateOrder);
                    } else {
                        ToastUtil.show("已达套餐最大数量");
                    }
                    break;
            }
        });

    }

    public void edit(Integer id, Integer num, MealOrderAdapter mealOrderAdapter) {
        // The copy holds the same bean objects, so setNum below changes the adapter's own data.
        ArrayList<SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean> list = new ArrayList<>(mealOrderAdapter.getData());
        for (int i = 0, j = list.size(); i < j; i++) {
            SetMealOrderBean.RestaunrantGoodsInfoBean.GoodsInfoBean t = list.get(i);
            // Only the first bean with this id is updated; a null id updates nothing but the group
            // summary below is still posted.
            if (id != null && id.equals(t.getId())) {
                t.setNum(String.valueOf(num));
                PlaceOrderBean placeOrderBean = new PlaceOrderBean(t.getPrice(), num, t.getId());
                RxBus.get().post("tag_update_set_meal_detail", placeOrderBean);
                break;
            }
        }

        StringBuilder setMealIds = new StringBuilder();
        StringBuilder setMealNums = new StringBuilder();
        // Builds two comma lists over the whole group: setMealNums collects the ids and setMealIds
        // collects the nums.
        for (int i = 0; i < list.size(); i++) {
            setMealNums.append(list.get(i).getId()).append(",");
            setMealIds.append(list.get(i).getNum()).append(",");
        }
        // Drops the trailing comma; the length check keeps an empty group from failing here.
        if (setMealIds.length() > 0) {
            setMealIds.deleteCharAt(setMealIds.length() - 1);
        }
        if (setMealNums.length() > 0) {
            setMealNums.deleteCharAt(setMealNums.length() - 1);
        }
        // Payload is the id list, a bar, then the num list; ids 5 and 7 with nums 1 and 3 give
        // "5,7|1,3".
        RxBus.get().post("tag_update_set_meal_pre_order", setMealNums + "|" + setMealIds);

    }
}
