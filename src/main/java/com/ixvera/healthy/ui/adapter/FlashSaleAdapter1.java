/*
 * Binds flash-sale goods into list rows showing image, name, actual sales count, a delivery-type
 * badge, and the current and line prices. The badge is chosen from the item's suit_sex string.
 * Each branch sets the badge's visibility, so a recycled row never keeps a previous item's icon.
 * The caller's order-entry map is kept by reference, and the minus and plus icons are registered
 * as child click views for the caller's listener.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.FlashSaleBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.widget.CustomImageView1;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;

public class FlashSaleAdapter1 extends BaseQuickAdapter<FlashSaleBean.DataBean, BaseViewHolder> {


    /**
     * Map from the caller, kept by reference; convert does not read it.
     */
    public HashMap<Integer, PlaceOrderBean> hashMap;

    public FlashSaleAdapter1(int layoutResId, HashMap<Integer, PlaceOrderBean> hashMap) {
        super(layoutResId);
        this.hashMap = hashMap;
        addChildClickViewIds(R.id.iv_minus, R.id.iv_plus);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashSaleBean.DataBean item) {

        CustomImageView1 imageView = helper.getView(R.id.civ_img);

        // Passes a banner mipmap resource to ImageUtils along with the resolved image URL.
        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), imageView,getContext(),R.mipmap.banner_default);

        helper.setText(R.id.tv_home_name, item.getGoods_name() + "");
        helper.setText(R.id.tv_goods_sales, "已售卖" + item.getSales_actual()+"件");

        ImageView ivSuitSex = helper.getView(R.id.iv_suit_sex);
        // Calling equals on the literal sends a null suit_sex to the hidden branch instead of
        // throwing. "1" and "2" each show the badge with a different delivery icon.
        if ( "1".equals(item.getSuit_sex())) {
            helper.setVisible(R.id.iv_suit_sex, true);
            ivSuitSex.setImageResource(R.mipmap.iv_delivery);
        }else if ("2".equals(item.getSuit_sex())) {
            helper.setVisible(R.id.iv_suit_sex, true);
            ivSuitSex.setImageResource(R.mipmap.iv_express_delivery);
        }else {
            // Hiding with GONE removes the badge's space, and a recycled row that showed a badge
            // loses it here.
            helper.getView(R.id.iv_suit_sex).setVisibility(View.GONE);

        }

        TextView tvNewPrice =helper.getView(R.id.tv_detail_goods_new_price);
        TextView tvOldPrice =helper.getView(R.id.tv_detail_goods_old_price);

        // Builds the price as a currency sign followed by the goods price, with the size call
        // after the sign and bold after the price.
        SpanUtils.with(tvNewPrice)
                .append("￥")
                .setFontSize(14,true)
                .append(item.getGoods_price()+"")
                .setBold()
                .create();
        // An empty line price blanks the field so a recycled row drops the earlier item's
        // struck-through price.
        if (  !StringUtils.isEmpty(item.getLine_price())){

            SpanUtils.with(tvOldPrice)
                    .append("￥")
                    .append(item.getLine_price())
                    .setStrikethrough()
                    .create();
        }else {
            tvOldPrice.setText("");
        }
    }
}
