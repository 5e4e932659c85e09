/*
 * Lists chosen dishes with a number, name, unit-price label, total price, total weight in grams
 * and an image. The default dish picture is used when no image loads.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ChooseDietBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseDietBottomAdapter extends BaseQuickAdapter<ChooseDietBean, BaseViewHolder> {

    private List<ChooseDietBean> list;

    public ChooseDietBottomAdapter(int layoutResId, List<ChooseDietBean> data) {
        super(layoutResId, data);
        List<ChooseDietBean> adaptList = new ArrayList<>();
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseDietBean item) {
        TextView tv_dishes_index = holder.getView(R.id.tv_dishes_index);
        TextView tv_dishes_name = holder.getView(R.id.tv_dishes_name);
        TextView tv_sale_price = holder.getView(R.id.tv_sale_price);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_weight = holder.getView(R.id.tv_weight);
        ImageView iv_image = holder.getView(R.id.iv_image);

        // Numbering comes from the list given to the constructor, not from the holder position.
        // indexOf uses equals, so equal items share the first match's number, and an item absent
        // from that list gives -1 + 1 = 0.
        tv_dishes_index.setText(list.indexOf(item) + 1 + "");
        tv_dishes_name.setText(item.getFoods_name());
        // The unit-price label joins price and spec around a slash with a gram suffix, e.g. price
        // 12 and spec 100 give the prefix followed by ¥12/100g.
        tv_sale_price.setText("单价¥" + item.getFoods_price() + "/" + item.getPrice_spec() + "g");
        tv_price.setText(item.getTotal_price());
        // Total weight is always shown in grams by appending g to the raw number.
        tv_weight.setText(item.getTotal_num() + "g");

        ImageUtils.getPic(CommonUtil.getUrl(item.getImages()), iv_image, getContext(), R.mipmap.dishes_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
