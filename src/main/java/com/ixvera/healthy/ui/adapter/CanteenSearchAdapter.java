/*
 * Lists canteen search results with image, name, sales count, current price and an optional
 * struck-through line price. Each row also shows a quantity taken from a caller-owned map of
 * chosen items keyed by item id. setHashMap swaps that map and redraws every row. The minus and
 * plus buttons are registered as child click views, so the caller's listener handles count changes
 * and this adapter only displays them.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CanteenSearchBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

public class CanteenSearchAdapter extends BaseQuickAdapter<CanteenSearchBean.DataBean, BaseViewHolder> {

    /**
     * May be null or empty; in both cases every row shows 0.
     */
    public HashMap<Integer, PlaceOrderBean> hashMap;

    public CanteenSearchAdapter(int layoutResId, HashMap<Integer, PlaceOrderBean> hashMap) {
        super(layoutResId);
        this.hashMap = hashMap;
        addChildClickViewIds(R.id.iv_minus, R.id.iv_plus);
    }

    public void setHashMap(HashMap<Integer, PlaceOrderBean> hashMap) {
        this.hashMap = hashMap;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CanteenSearchBean.DataBean item) {


        PlaceOrderBean placeOrderBean1 = null;
        // An id missing from the map shows a count of 0.
        holder.setText(R.id.tv_count, 0 + "");
        // The count is reset to 0 before the lookup so a recycled holder never keeps the previous
        // item's count.
        if (hashMap != null && hashMap.size() > 0) {
            placeOrderBean1 = hashMap.get(item.getId());
            if (placeOrderBean1 != null) {
                holder.setText(R.id.tv_count, placeOrderBean1.getCount() + "");
            }
        }

        TextView tv_detail_goods_new_price = holder.getView(R.id.tv_detail_goods_new_price);
        //划线价
        TextView tv_detail_goods_old_price = holder.getView(R.id.tv_detail_goods_old_price);
        holder.setText(R.id.tv_home_name, item.getName() + "");
        holder.setText(R.id.tv_pay_number, "已售" + item.getSales() + "件");
        String url = CommonUtil.getUrl(item.getImage());
        ImageUtils.getPic(url, (ImageView) holder.getView(R.id.civ_img), getContext());
        // The currency sign is set to size 14 (the true flag marks the size as dp), and the price
        // number after it is bold.
        SpanUtils.with(tv_detail_goods_new_price)
                .append("￥").setFontSize(14, true)
                .append(item.getPrice() + "")
                .setBold()
                .create();

        // The line price appears only when it is non-empty. Otherwise the view is cleared, so a
        // recycled holder does not keep another item's struck price.
        if (!StringUtils.isEmpty(item.getLine_price())) {
            SpanUtils.with(tv_detail_goods_old_price)
                    .append("￥")
                    .append(item.getLine_price())
                    .setStrikethrough()
                    .create();
        } else {
            tv_detail_goods_old_price.setText("");
        }

    }
}
