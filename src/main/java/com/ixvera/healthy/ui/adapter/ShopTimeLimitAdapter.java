/*
 * Binds flash-sale goods: image, name, sales count, a bold current price after a smaller ¥ sign
 * and a struck-through line price when one exists. iv_shop is hidden on every row, and no child
 * click targets are registered.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopMainBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.widget.CustomImageView1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopTimeLimitAdapter extends BaseQuickAdapter<ShopMainBean.FlashSaleBean.GoodsInfoBean, BaseViewHolder> {

    public ShopTimeLimitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopMainBean.FlashSaleBean.GoodsInfoBean item) {
        // Hidden on each bind, so the shared layout's shop icon never shows in this list.
        helper.setVisible(R.id.iv_shop, false);
        //商品信息
        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), ((CustomImageView1) helper.getView(R.id.civ_img)), getContext(), R.mipmap.banner_default);
        helper.setText(R.id.tv_home_name, item.getGoods_name() + "");
        // A null sales_actual shows as 0.
        helper.setText(R.id.tv_goods_sales, "已售卖" + (item.getSales_actual() != null ? item.getSales_actual(): 0) + "件");

        TextView tvNewPrice = helper.getView(R.id.tv_detail_goods_new_price);
        TextView tvOLdPrice = helper.getView(R.id.tv_detail_goods_old_price);
        // 设置文本的价格
        SpanUtils.with(tvNewPrice)
                .append("￥").setFontSize(11, true)
                .append(item.getGoods_price() + "").setBold()
                .create();

        // An empty line price clears the text, so a recycled row shows no old price.
        if (!StringUtils.isEmpty(item.getLine_price())) {
            SpanUtils.with(tvOLdPrice)
                    .append("￥").append(item.getLine_price())
                    .setStrikethrough()
                    .create();

        } else {
            tvOLdPrice.setText("");
        }

    }

}
