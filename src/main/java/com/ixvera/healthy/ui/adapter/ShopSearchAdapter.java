/*
 * Binds search-result products: image, name, actual sales, a current price in two font sizes and
 * an optional struck-through line price. The suit_sex icon in the row layout is hidden on every
 * row, and iv_shop is registered as a child click target.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopSearchBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.widget.CustomImageView1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopSearchAdapter extends BaseQuickAdapter<ShopSearchBean.DataBean, BaseViewHolder> {

    public ShopSearchAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.iv_shop);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopSearchBean.DataBean item) {

        //商品信息
        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), ((CustomImageView1) helper.getView(R.id.civ_img)), getContext(), R.mipmap.banner_default);
        helper.setText(R.id.tv_home_name, item.getGoods_name() + "");
        helper.setText(R.id.tv_goods_sales, "已售卖" + item.getSales_actual() + "件");

        // Collapsed on every bind regardless of the item, so no delivery icon ever shows in search
        // results.
        helper.getView(R.id.iv_suit_sex).setVisibility(View.GONE);

        // The current price is one spanned text: a ¥ sign at size 12 followed by goods_price at
        // size 16.
        TextView tvNewPrice = helper.getView(R.id.tv_detail_goods_new_price);
        TextView tvOLdPrice = helper.getView(R.id.tv_detail_goods_old_price);
        // 设置文本的价格
        SpanUtils.with(tvNewPrice)
                .append("￥").setFontSize(12, true)
                .append(item.getGoods_price() + "").setFontSize(16, true)
                .create();

        // The line price shows struck through only when it is non-empty; the else branch clears
        // the text so recycled rows don't keep a previous price.
        if (!StringUtils.isEmpty(item.getLine_price())) {
            SpanUtils.with(tvOLdPrice)
                    .append("￥").append(item.getLine_price() + "")
                    .setStrikethrough()
                    .create();

        } else {
            tvOLdPrice.setText("");
        }

    }

}
