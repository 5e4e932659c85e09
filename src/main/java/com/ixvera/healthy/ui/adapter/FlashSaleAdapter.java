/*
 * Binds canteen items into list rows showing name, sales count, image, a styled current price, a
 * struck-through line price and a per-item count. The count is read on every bind from the
 * caller's map, keyed by item id. The adapter holds that map by reference, so the caller's edits
 * appear once the list is refreshed. Taps on the minus and plus icons are registered as child
 * clicks for the caller's listener to handle.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CanteenInfoBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

public class FlashSaleAdapter extends BaseQuickAdapter<CanteenInfoBean, BaseViewHolder> {


    /**
     * Caller-owned map from item id to order entry; within this adapter it is only read, to fill
     * the count text.
     */
    public HashMap<Integer, PlaceOrderBean> hashMap;

    public FlashSaleAdapter(int layoutResId, HashMap<Integer, PlaceOrderBean> hashMap) {
        super(layoutResId);
        this.hashMap = hashMap;
        // Sends taps on these two icons to the adapter's item-child click listener rather than
        // treating them as row clicks.
        addChildClickViewIds(R.id.iv_minus, R.id.iv_plus);
    }

    @Override
    protected void convert(BaseViewHolder helper, CanteenInfoBean item) {

        // Every branch sets the count text because rows are recycled. For example, with the map
        // holding id 5 at count 3, item 5 shows "3", and item 6, or any item when the map is null
        // or empty, shows "0".
        if (hashMap != null && hashMap.size() > 0) {
            PlaceOrderBean bean = hashMap.get(item.getId());
            if (bean != null) {
                helper.setText(R.id.tv_count, bean.getCount() + "");
            } else {
                helper.setText(R.id.tv_count, 0 + "");
            }
        } else {
            helper.setText(R.id.tv_count, 0 + "");
        }

        TextView tvNewPrice = helper.getView(R.id.tv_detail_goods_new_price);
        TextView tvOldPrice = helper.getView(R.id.tv_detail_goods_old_price);

        helper.setText(R.id.tv_home_name, item.getName() + "");

        helper.setText(R.id.tv_pay_number, "已售" + item.getSales());

        ImageUtils.getPic(CommonUtil.getUrl(item.getImage()), (ImageView) helper.getView(R.id.civ_img), getContext());

        // Builds the price as a currency sign followed by the price, with the size call placed
        // after the sign and bold placed after the price.
        SpanUtils.with(tvNewPrice)
                .append("￥")
                .setFontSize(14, true)
                .append(item.getPrice() + "")
                .setBold()
                .create();
        // Blanking the old-price text in the else branch stops a recycled row from showing an
        // earlier item's line price.
        if (!StringUtils.isEmpty(item.getLine_price())) {

            SpanUtils.with(tvOldPrice)
                    .append("￥")
                    .append(item.getLine_price())
                    .setStrikethrough()
                    .create();
        } else {
            tvOldPrice.setText("");
        }
    }
}
