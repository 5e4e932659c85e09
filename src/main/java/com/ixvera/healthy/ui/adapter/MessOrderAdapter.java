/*
 * Binds order-notification rows: the push type title, the creation time formatted through TimeU
 * with a date-time pattern, an unread marker, and the paid time, price and payment method taken
 * from the nested order.
 */
package com.ixvera.healthy.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MessOrderBean;
import com.ixvera.healthy.utils.TimeU;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MessOrderAdapter extends BaseQuickAdapter<MessOrderBean.DataBean, BaseViewHolder> {

    public MessOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessOrderBean.DataBean item) {

        TextView tv_mess_read = helper.getView(R.id.tv_mess_read);
        TextView tv_mess_order_time = helper.getView(R.id.tv_mess_order_time);

        helper.setText(R.id.tv_mess_order_title, item.getPush_type_name());
        tv_mess_order_time.setText(TimeU.formatData("yyyy-MM-dd HH:mm:ss", item.getCreate_time()));
        // Any is_read other than 0 hides the unread marker, and both branches run so that a
        // recycled row is reset.
        if (item.getIs_read() == 0) {
            tv_mess_read.setVisibility(View.VISIBLE);
        } else {
            tv_mess_read.setVisibility(View.GONE);
        }

        MessOrderBean.DataBean.OrderBean order = item.getOrder();
        // Order details are optional; a missing order leaves the three payment fields blank.
        if (order != null) {
            helper.setText(R.id.tv_mess_order_tr, order.getPay_time_text());
            helper.setText(R.id.tv_mess_order_mr, order.getPay_price());
            TextView tv_mess_order_or = helper.getView(R.id.tv_mess_order_or);
            int pay_way = order.getPay_way();
            // Payment codes 1–4 map to WeChat, Alipay, balance and health wallet labels. Any other
            // code clears the text.
            if (pay_way == 1) {
                tv_mess_order_or.setText("微信");
            } else if (pay_way == 2) {
                tv_mess_order_or.setText("支付宝");
            } else if (pay_way == 3) {
                tv_mess_order_or.setText("余额");
            } else if (pay_way == 4) {
                tv_mess_order_or.setText("健康钱包");
            } else {
                tv_mess_order_or.setText("");
            }
        } else {
            // Blanking is needed because a recycled row would otherwise keep the previous order's
            // time, price and method.
            helper.setText(R.id.tv_mess_order_tr, "");
            helper.setText(R.id.tv_mess_order_mr, "");
            helper.setText(R.id.tv_mess_order_or, "");
        }
    }

}
