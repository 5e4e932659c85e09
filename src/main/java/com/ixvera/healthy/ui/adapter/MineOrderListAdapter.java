/*
 * Binds order cards showing the number, dish name, plate number, count, date, price, a status
 * label, one action button and the first order image. The order status string and the count decide
 * both the button's text and which listener method a tap reaches. The whole card opens details
 * only for orders with a non-empty, non-zero count that are not in status 40 or 20. The adapter
 * keeps its own reference to the data list to locate the first and last cards for the divider
 * views.
 */
package com.ixvera.healthy.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.OrderBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    /**
     * Same list object that is handed to the base adapter, so indexOf here finds an item's row
     * position.
     */
    private List<OrderBean> list = new ArrayList<>();
    private MineOrderListListener listListener;

    public interface MineOrderListListener {
        void setPayOrder(OrderBean data);

        void cancelPlate(OrderBean data);

        void evaluateOrder(OrderBean data);

        void jumpDetail(OrderBean data);
    }

    public MineOrderListAdapter(int layoutResId, List<OrderBean> data, MineOrderListListener listListener) {
        super(layoutResId, data);
        this.list = data;
        this.listListener = listListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        ImageView ivPicture = helper.getView(R.id.iv_picture);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvOrderNumber = (TextView) helper.getView(R.id.tv_order_number);
        TextView tvDishesName = (TextView) helper.getView(R.id.tv_dishes_name);
        TextView tvPlateNumber = (TextView) helper.getView(R.id.tv_plate_number);
        TextView tvPlateDate = (TextView) helper.getView(R.id.tv_plate_date);
        TextView tvDishesNum = (TextView) helper.getView(R.id.tv_dishes_num);
        TextView tvMoney = (TextView) helper.getView(R.id.tv_money);

        TextView tvRight = (TextView) helper.getView(R.id.tv_right);
        View viewTop = (View) helper.getView(R.id.view_top);
        View viewBottom = (View) helper.getView(R.id.view_bottom);

        // Reset to visible first because status 20, and status 30 with a comment, hide it, and a
        // recycled row would otherwise stay hidden.
        tvRight.setVisibility(View.VISIBLE);

        // indexOf compares with equals, so with three distinct orders row 0 shows view_top and row
        // 2 hides view_bottom; equal duplicates all take the index of the first match.
        if (list.indexOf(item) == 0) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        if (list.indexOf(item) == list.size() - 1) {
            viewBottom.setVisibility(View.GONE);
        } else {
            viewBottom.setVisibility(View.VISIBLE);
        }

        tvOrderNumber.setText("订单编号：" + item.getOrder_no());
        tvDishesName.setText(item.getFoods_name());
        tvPlateNumber.setText("餐盘号：" + item.getPlate_no());
        tvDishesNum.setText(item.getCount());
        tvPlateDate.setText(item.getCreatetime());
        tvMoney.setText(item.getNeed_price());

        switch (item.getOrder_status()) {
            case "10": // 待支付
                // Status 10 with an empty or "0" count shows a grey cancel-plate button; with a
                // count such as "2" it shows the blue pay button.
                if (TextUtils.isEmpty(item.getCount()) || "0".equals(item.getCount())) {
                    tvStatus.setText("待支付");
                    tvRight.setText("取消餐盘");
                    tvRight.setTextColor(getContext().getResources().getColor(R.color.color_666));
                    tvRight.setBackgroundResource(R.drawable.rectange_graybf_board16);
                } else {
                    tvStatus.setText("待支付");
                    tvRight.setText("立即支付");
                    tvRight.setTextColor(getContext().getResources().getColor(R.color.white));
                    tvRight.setBackgroundResource(R.drawable.rectange_blue59_board16);
                }
                break;
            case "30": // 已完成
                tvStatus.setText("已完成");
                tvRight.setText("评价");
                tvRight.setTextColor(getContext().getResources().getColor(R.color.color_666));
                tvRight.setBackgroundResource(R.drawable.rectange_graybf_board16);
                // Completed orders already commented on (is_comments "1") keep their label but
                // lose the evaluate button.
                if (item.getIs_comments().equals("1")) {
                    tvRight.setVisibility(View.GONE);
                }
                break;
            case "20":  // 已取消
                tvStatus.setText("已取消");
                tvRight.setVisibility(View.GONE);
                break;
            // Status 40 carries the same pending-payment label and grey cancel-plate button as a
            // status 10 order with no count.
            case "40":
                tvStatus.setText("待支付");
                tvRight.setText("取消餐盘");
                tvRight.setTextColor(getContext().getResources().getColor(R.color.color_666));
                tvRight.setBackgroundResource(R.drawable.rectange_graybf_board16);
                break;
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on status 40 or 20 cards, and on cards with no count, do nothing; every
                // other card goes to jumpDetail.
                if (item.getOrder_status().equals("40") || item.getOrder_status().equals("20")) {

                } else if (TextUtils.isEmpty(item.getCount()) || "0".equals(item.getCount())) {

                } else {
                    listListener.jumpDetail(item);
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dispatch mirrors the labels set above, so the method called matches the text
                // shown; status 20 hides the button and takes no action.
                switch (item.getOrder_status()) {
                    case "10": // 待支付
                        if (TextUtils.isEmpty(item.getCount()) || "0".equals(item.getCount())) {
                            listListener.cancelPlate(item);
                        } else {
                            listListener.setPayOrder(item);
                        }
                        break;
                    case "40":
                        listListener.cancelPlate(item);
                        break;
                    case "30": // 已完成
                        listListener.evaluateOrder(item);
                        break;
                    case "20":  // 已取消
                        break;
                }
            }
        });

        String pics = item.getImages();
        // Images holds comma-separated names, so "a.jpg,b.jpg" yields "a.jpg"; the length check
        // matters because a string of only commas splits to an empty array, which leaves onePic
        // empty.
        String[] split = pics.split(",");
        String onePic = "";
        if (split.length > 0) {
            onePic = split[0];
        }
        ImageUtils.getCircularPic(onePic, ivPicture, getContext(), 0, R.mipmap.dishes_default);
    }
}
