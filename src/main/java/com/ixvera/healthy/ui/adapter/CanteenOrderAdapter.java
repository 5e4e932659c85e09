/*
 * Shows one canteen per row with a nested list of its goods, and lets the user change each good's
 * quantity in the shopping trolley. Each bind creates a fresh CateOrderAdapter for the row's
 * goods, passes on the edit flag, and listens for its plus and minus taps. A tap computes the new
 * count from the displayed number and sends it to the server through edit. On success, edit
 * broadcasts an RxBus event for a subscriber to reload the order. setActivity must be called
 * before any tap, or edits are dropped without a request.
 */
package com.ixvera.healthy.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.api.NetUrlUtils;
import com.ixvera.healthy.bean.CateOrderBean;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.http.BaseCallBack;
import com.ixvera.healthy.http.BaseOkHttpClient;
import com.ixvera.healthy.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;

import java.io.IOException;

import okhttp3.Call;

public class CanteenOrderAdapter extends BaseQuickAdapter<CateOrderBean.RestaunrantGoodsInfoBean, BaseViewHolder> {

    /**
     * Read during convert and copied into each nested adapter, so a change only reaches rows bound
     * afterwards; the caller has to refresh the list for it to show.
     */
    private boolean isGoodsEdit = false;

    private Activity mActivity;


    public CanteenOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setGoodsEdit(boolean goodsEdit) {
        isGoodsEdit = goodsEdit;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateOrderBean.RestaunrantGoodsInfoBean dataBean) {
        holder.setText(R.id.tv_canteen_name, dataBean.getName() + "");
        // A new layout manager and nested adapter are created on every bind, so nothing from a
        // previously bound canteen carries over on a recycled row.
        RecyclerView rcl = holder.getView(R.id.rcl);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        CateOrderAdapter cateOrderAdapter = new CateOrderAdapter(R.layout.item_cate_order);
        rcl.setAdapter(cateOrderAdapter);
        cateOrderAdapter.replaceData(dataBean.getGoods_info());
        cateOrderAdapter.setGoodsEdit(isGoodsEdit);
        cateOrderAdapter.setOnItemChildClickListener(((adapter, view, pos) -> {
            // The current quantity is read back from the nested row's count text, which
            // CateOrderAdapter fills with the bare goods number, so parseInt receives only the
            // digits.
            TextView tv_order_buy_num = (TextView) cateOrderAdapter.getViewByPosition(pos, R.id.tv_order_buy_num);
            Integer goods_id = cateOrderAdapter.getData().get(pos).getGoods_id();
            switch (view.getId()) {
                // Plus sends the shown count + 1, e.g. 3 sends 4. The visible number is not
                // changed here; it changes only when the list is reloaded after the broadcast.
                case R.id.tv_order_buy_plus:
                    int i2 = Integer.parseInt(tv_order_buy_num.getText().toString()) + 1;
                    edit(goods_id, i2);
                    break;
                case R.id.tv_order_buy_reduce:
                    int i = Integer.parseInt(tv_order_buy_num.getText().toString());
                    // Reduce never goes below 1: a shown 1 gives the minimum-quantity toast and
                    // sends nothing, while a shown 3 sends 2.
                    if (i < 2) {
                        ToastUtil.showToast("最少选1个");
                    } else {
                        i = i - 1;
                        edit(goods_id, i);
                    }

                    break;
            }
        }));
    }

    /**
     * 编辑购物车
     *
     * @param goodsId
     * @param mNum
     */
    public void edit(Integer goodsId, Integer mNum) {
        // The request is enqueued against this activity, so without one the method returns and no
        // request is made.
        if (mActivity == null) {
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CATE_REDACT_SHOPPING_TROLLEY)
                .addParam("goods_id", goodsId)
                .addParam("goods_num", mNum)
                .post()
                .build()
                .enqueue(mActivity, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // Success only posts an empty event under this tag; the adapter does not
                        // update its own data, so the new count depends on a subscriber reloading
                        // the list.
                        RxBus.get().post("tag_update_goods_pre_order", CommonConfig.NULL_EVENT);

                    }

                    // Network failures show a short toast. Server-reported errors show their
                    // text.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtil.showToast("网络异常，请重试");
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        ToastUtil.show(msg + "");
                    }
                });

    }
}
