/*
 * Lists the dishes of a nutrition detail. Each row shows a 1-based sequence number, the dish name,
 * its unit price per spec weight, the total price, the total weight in grams and an image. The
 * number is looked up in the same list handed to the base adapter, so it follows the order the
 * caller supplied.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.DietBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 营养详情底部
 */
public class DetailDietBottomAdapter extends BaseQuickAdapter<DietBean, BaseViewHolder> {
    /**
     * Holds the same list reference given to the base adapter and is read only to find each item's
     * position.
     */
    private List<DietBean> list = new ArrayList<>();
    public DetailDietBottomAdapter(int layoutResId, List<DietBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DietBean item) {
        TextView tv_dishes_index = helper.getView(R.id.tv_dishes_index);
        TextView tv_dishes_name = helper.getView(R.id.tv_dishes_name);
        TextView tv_sale_price = helper.getView(R.id.tv_sale_price);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_weight = helper.getView(R.id.tv_weight);
        ImageView iv_image = helper.getView(R.id.iv_image);

        // indexOf compares with DietBean's equals, so equal items share the number of the first
        // match. The third item in the list shows "3".
        int index = list.indexOf(item) + 1;
        tv_dishes_index.setText("" + index);
        tv_dishes_name.setText(item.getFoods_name());
        // With a foods price of 12 and a price spec of 100, this reads 单价¥12/100g.
        tv_sale_price.setText("单价¥" + item.getFoods_price() + "/" + item.getPrice_spec() + "g");
        tv_price.setText(item.getTotal_price());
        tv_weight.setText(item.getTotal_num() + "g");
        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), iv_image, getContext());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
