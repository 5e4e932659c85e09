/*
 * Binds paged product rows: image, name, sales count, an optional delivery icon chosen by
 * suit_sex, a two-size current price and an optional struck-through line price. iv_shop is
 * registered as a child click target for the base adapter's listener.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopListBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.widget.CustomImageView1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShopListAdapter extends BaseQuickAdapter<ShopListBean.PagedataBean.DataBean, BaseViewHolder> {

    public ShopListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.iv_shop);
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShopListBean.PagedataBean.DataBean item) {

        //商品信息
        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), ((CustomImageView1) helper.getView(R.id.civ_img)), getContext(), R.mipmap.banner_default);
        // Appending "" turns the name into text; a null name appears as the word null.
        helper.setText(R.id.tv_home_name, item.getGoods_name() + "");
        // A null sales count shows as 0, giving "已售卖0件".
        helper.setText(R.id.tv_goods_sales, "已售卖" + (item.getGoods_sales() == null ? 0 : item.getGoods_sales()) + "件");

        // suit_sex 为 "1" 或 "2" 时显示对应标识，否则隐藏
        ImageView imageView = helper.getView(R.id.iv_suit_sex);
        // Comparing from the literal side keeps a null suit_sex from throwing and sends it to the
        // hidden branch.
        if ("1".equals(item.getSuit_sex())) {
            helper.setVisible(R.id.iv_suit_sex, true);
            imageView.setImageResource(R.mipmap.iv_delivery);
        } else if ("2".equals(item.getSuit_sex())) {
            helper.setVisible(R.id.iv_suit_sex, true);
            imageView.setImageResource(R.mipmap.iv_express_delivery);
        } else {
            // GONE rather than invisible, so the row gives up the icon's space.
            helper.getView(R.id.iv_suit_sex).setVisibility(View.GONE);
        }

        // The current price is one spanned text: a ¥ sign at size 12 followed by goods_min_price
        // at size 16.
        TextView tvNewPrice = helper.getView(R.id.tv_detail_goods_new_price);
        TextView tvOLdPrice = helper.getView(R.id.tv_detail_goods_old_price);
        // 设置文本的价格
        SpanUtils.with(tvNewPrice)
                .append("￥").setFontSize(12, true)
                .append(item.getGoods_min_price() + "").setFontSize(16, true)
                .create();

        if (!StringUtils.isEmpty(item.getGoods_max_line_price())) {
            SpanUtils.with(tvOLdPrice)
                    .append("￥").append(item.getGoods_min_line_price() + "")
                    .setStrikethrough()
                    .create();

        } else {
            // Clearing the text keeps a recycled row from showing a previous item's old price.
            tvOLdPrice.setText("");
        }

    }

}
