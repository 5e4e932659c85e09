/*
 * Binds each collected goods entry to a row showing its image, name, sales count, a delivery badge
 * and a price. The current price uses mixed font sizes and the line price is struck through. The
 * delete icon is registered as a child click view, so taps on it reach the screen's child click
 * listener with the row position instead of the row click.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CollectShopBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.widget.CustomImageView1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CollectShopListAdapter extends BaseQuickAdapter<CollectShopBean.CollectListBean.DataBean, BaseViewHolder> {
    public CollectShopListAdapter(int layoutResId) {
        super(layoutResId);
        // Registering in the constructor makes taps on iv_del go to the listener set with
        // setOnItemChildClickListener for every row this adapter creates.
        addChildClickViewIds(R.id.iv_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectShopBean.CollectListBean.DataBean item) {
        CollectShopBean.CollectListBean.DataBean.GoodsBean goods = item.getGoods();
        CustomImageView1 view = holder.getView(R.id.civ_img);
        ImageUtils.getPic(CommonUtil.getUrl(goods.getOne_iamge()), view, getContext(), R.mipmap.banner_default);
        holder.setText(R.id.tv_home_name, "" + goods.getGoods_name());
        holder.setText(R.id.tv_goods_sales, "已售卖" + goods.getGoods_sales() + "件");
        ImageView iv_suit_sex = holder.getView(R.id.iv_suit_sex);
        // Comparing from the constant side means a null suit_sex cannot throw and falls to the
        // hidden branch. Only "1" and "2" show the badge, each with its own image.
        if ("1".equals(goods.getSuit_sex())) {
            holder.setVisible(R.id.iv_suit_sex, true);
            iv_suit_sex.setImageResource(R.mipmap.iv_delivery);
        } else if ("2".equals(goods.getSuit_sex())) {
            holder.setVisible(R.id.iv_suit_sex, true);
            iv_suit_sex.setImageResource(R.mipmap.iv_express_delivery);
        } else {
            holder.getView(R.id.iv_suit_sex).setVisibility(View.GONE);
        }
        TextView tv_detail_goods_price = holder.getView(R.id.tv_detail_goods_new_price);
        TextView tv_details_price = holder.getView(R.id.tv_detail_goods_old_price);
        // The currency sign is drawn at 12 and the amount at 16, both sized in dp through the true
        // flag, within one spanned text.
        SpanUtils.with(tv_detail_goods_price).append("￥").setFontSize(12, true)
                .append("" + goods.getGoods_max_price()).setFontSize(16, true).create();
        // An empty line price clears the text, so a recycled row does not keep an earlier item's
        // struck-through price.
        if (!StringUtils.isEmpty(goods.getGoods_max_line_price()))
            SpanUtils.with(tv_details_price)
                    .append("￥").append("" + goods.getGoods_max_line_price()).setStrikethrough().create();
        else
            tv_details_price.setText("");
    }
}
