/*
 * Lists set-meal foods with image, name, original price per unit and an ordered count. Counts come
 * from a map of food id to PlaceOrderBean that the host supplies and can replace through
 * setHashMap. The minus and plus buttons are registered for child-click callbacks.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.SetMealBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

public class SetMealAdapter extends BaseQuickAdapter<SetMealBean.FoodsInfoBean, BaseViewHolder> {
   /**
    * Keyed by food id; a food with no entry counts as zero ordered.
    */
   public HashMap<Integer, PlaceOrderBean> hashMap;

    public SetMealAdapter(int layoutResId, HashMap<Integer, PlaceOrderBean> hashMap) {
        super(layoutResId);
        this.hashMap = hashMap;
        addChildClickViewIds(R.id.iv_minus);
        addChildClickViewIds(R.id.iv_plus);
    }

    /**
     * Replaces the map without refreshing, so rows keep their old counts until the list is
     * redrawn.
     */
    public void setHashMap(HashMap<Integer, PlaceOrderBean> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SetMealBean.FoodsInfoBean bean) {
        // A null map, an empty map or a missing entry for this food all show 0.
        if (hashMap!=null&& hashMap.size()>0){
            PlaceOrderBean placeOrderBean = hashMap.get(bean.getId());

            if (placeOrderBean!=null){
                holder.setText(R.id.tv_count, "" + placeOrderBean.getCount());

            }else {
                holder.setText(R.id.tv_count, "0");

            }
        }else{
            holder.setText(R.id.tv_count, "0");

        }
        ImageView imageView = holder.getView(R.id.iv_head);
        ImageUtils.getPic(bean.getImage(), imageView, getContext());
        holder.setText(R.id.tv_title, "" + bean.getName());
        // For example, price 12.5 with unit bowl gives 原价 ￥12.5/bowl.
        holder.setText(R.id.tv_on_sale, "原价 ￥" + bean.getPrice() + "" + "/" + bean.getUnit());

    }
}
