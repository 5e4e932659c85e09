/*
 * Renders one order per row in a user's order list: the order number, the first item's picture,
 * name and spec, the status tip, the creation time, the item count, the amount and a shipping
 * note. The numeric order code picks which rl_status action panel is shown. The order type decides
 * whether the spec line is visible and which price fields are filled. Button taps are not handled
 * here; the constructor registers the button ids so BaseQuickAdapter passes their clicks to the
 * child click listener the host sets.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.TextView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.OrderListBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 订单
 */
public class UserOrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    /**
     * Set from the constructor; the Integer argument is unboxed, so it must not be null.
     */
    private int state;

    public UserOrderAdapter(int layoutResId, Integer state) {
        super(layoutResId);
        this.state = state;
        // Eight child view ids are registered. Clicks on other views in the row, such as tv_pay or
        // tv_delete, do not reach the adapter's child click listener.
        addChildClickViewIds(R.id.tv_see_detail);
        addChildClickViewIds(R.id.tv_cancel_order);
        addChildClickViewIds(R.id.tv_receive_order);
        addChildClickViewIds(R.id.tv_rl_status2_logistics);
        addChildClickViewIds(R.id.tv_see_logistics);
        addChildClickViewIds(R.id.tv_status4_see_detail);
        addChildClickViewIds(R.id.tv_sure);
        addChildClickViewIds(R.id.tv_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean bean) {
        TextView tvCancelOrder = holder.getView(R.id.tv_cancel_order);
        TextView tvPay = holder.getView(R.id.tv_pay);
        TextView tvReceiveOrder = holder.getView(R.id.tv_receive_order);
        TextView tvSeeLogistics = holder.getView(R.id.tv_see_logistics);
        TextView tvSureOrder = holder.getView(R.id.tv_sure);
        TextView tvCommentOrder = holder.getView(R.id.tv_comment);
        TextView tvSeeDetail = holder.getView(R.id.tv_see_detail);
        TextView tvDelete = holder.getView(R.id.tv_delete);

        // All panels are hidden first, so a recycled row never keeps the panel of the order it
        // showed before. Order codes outside 1 to 11 leave every panel hidden.
        holder.setVisible(R.id.rl_status2, false);
        holder.setVisible(R.id.rl_status3, false);
        holder.setVisible(R.id.rl_status4, false);
        holder.setVisible(R.id.rl_status5, false);
        holder.setVisible(R.id.rl_status6, false);
        // order_code is a string and must hold a decimal integer, or parsing throws. Codes 1, 2,
        // 7, 8 and 9 show rl_status5; 3 and 4 show rl_status2; 5 and 6 show rl_status3; 10 and 11
        // show rl_status4. No code shows rl_status6.
        switch (Integer.valueOf(bean.getOrder_code())) {
            case 1:
                holder.setVisible(R.id.rl_status5, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 2:
                holder.setVisible(R.id.rl_status5, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 3:
                holder.setVisible(R.id.rl_status2, true);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 4:
                holder.setVisible(R.id.rl_status2, true);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 5:
                holder.setVisible(R.id.rl_status3, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 6:
                holder.setVisible(R.id.rl_status3, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 7:
                holder.setVisible(R.id.rl_status5, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 8:
                holder.setVisible(R.id.rl_status5, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 9:
                holder.setVisible(R.id.rl_status5, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status4, false);
                holder.setVisible(R.id.rl_status6, false);
                break;

            case 10:
                holder.setVisible(R.id.rl_status4, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
            case 11:
                holder.setVisible(R.id.rl_status4, true);
                holder.setVisible(R.id.rl_status2, false);
                holder.setVisible(R.id.rl_status3, false);
                holder.setVisible(R.id.rl_status5, false);
                holder.setVisible(R.id.rl_status6, false);
                break;
        }
        RoundedImageView iv_goods = holder.getView(R.id.iv_goods);

        // The picture, name, spec and unit price come only from the first entry of orderInfo, so
        // that list must hold at least one item.
        OrderListBean.OrderInfoBean orderListBean = bean.getOrderInfo().get(0);
        //商品图片
        ImageUtils.getPic(CommonUtil.getUrl(orderListBean.getImage()), iv_goods, getContext(), R.mipmap.banner_default);
        //订单编号
        holder.setText(R.id.tv_order_id, bean.getOrder_no());
        //商品名称
        holder.setText(R.id.tv_goods_name, orderListBean.getGoods_name());
        // Order type 1 hides the spec line and type 2 shows it; any other type keeps whatever
        // visibility the recycled view already had.
        if (bean.getOrder_type() == 1) {//隐藏
            holder.setVisible(R.id.tv_spec, false);
        } else if (bean.getOrder_type() == 2) {//显示
            holder.setVisible(R.id.tv_spec, true);
        }
        //商品规格
        holder.setText(R.id.tv_spec, orderListBean.getGoods_attr());
        //订单状态说明
        holder.setText(R.id.tv_order_station, bean.getTips() + "");
        //订单时间
        holder.setText(R.id.tv_time, "" + DateUtils.getSecondFormatedDateTime("yyyy-MM-dd HH:mm:ss", bean.getCreatetime()));
        // The count covers every item and skips null entries. For example, items with total_num 2
        // and 3 give "共5件商品".
        int amount = 0;
        for (OrderListBean.OrderInfoBean order : bean.getOrderInfo()) {
            if (order != null) {
                amount += order.getTotal_num();
            }
        }

        // Code 1 labels the amount as still to be paid (待付款); every other code labels it as paid
        // (实付款).
        if (Integer.parseInt(bean.getOrder_code()) == 1) {
            holder.setText(R.id.tv_count, "共" + amount + "件商品  待付款：");

        } else {
            holder.setText(R.id.tv_count, "共" + amount + "件商品  实付款：");
        }
        // A missing or unparsable express_money leaves the fee at 0, which is then shown as free
        // shipping.
        double expressMoney = 0.00d;
        try {
            expressMoney = Double.parseDouble(bean.getExpress_money());
        } catch (Exception e) {

        }
        // Only a strictly positive fee clears the note. For example, "8.00" leaves it blank, while
        // "0" shows "(免运费)".
        if (Double.compare(expressMoney, 0) > 0) {
            holder.setText(R.id.tv_express_price, "");
        } else {
            holder.setText(R.id.tv_express_price, "(免运费)");
        }

        // Types 1 and 2 show pay_price with the first item's quantity and unit price. Type 3 shows
        // total_price with the quantity fixed at 1. Other types leave these three fields as they
        // were.
        switch (bean.getOrder_type()) {
            case 1:
                //订单金额
                holder.setText(R.id.tv_money, bean.getPay_price() + "");
                //商品数量
                holder.setText(R.id.iv_goods_num, orderListBean.getTotal_num() + "");
                //商品单价
                holder.setText(R.id.tv_shop_money, orderListBean.getGoods_price() + "");
                break;
            case 2:
                //订单金额
                holder.setText(R.id.tv_money, bean.getPay_price() + "");
                //商品数量
                holder.setText(R.id.iv_goods_num, orderListBean.getTotal_num() + "");
                //商品单价
                holder.setText(R.id.tv_shop_money, orderListBean.getGoods_price() + "");
                break;
            case 3:
                //订单金额
                holder.setText(R.id.tv_money, bean.getTotal_price() + "");
                //商品数量
                holder.setText(R.id.iv_goods_num, "1");
                //商品单价
                holder.setText(R.id.tv_shop_money, orderListBean.getGoods_price() + "");
                break;
        }


    }
}
