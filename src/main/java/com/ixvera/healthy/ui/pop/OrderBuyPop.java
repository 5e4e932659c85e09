/*
 * Presents a bottom purchase sheet where the user picks spec options and a quantity, then buys now
 * or adds to cart. setData stores the spec data and base detail and, when spec data is present,
 * wires the list and buttons. updateSku turns the adapter's checked options into a SKU key, finds
 * the matching spec entry, shows its price, stock and image, and stores the id and stock used by
 * the check before the listener is called. Events on the RxBus tag "tag_update_sku" rerun that
 * lookup while the sheet is shown.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopDetailBean;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.common.GoodsConfig;
import com.ixvera.healthy.ui.adapter.OrderSpecAdapter;
import com.ixvera.healthy.utils.SpanUtils;
import com.ixvera.healthy.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class OrderBuyPop extends BasePopupWindow {
    private Context mContext;

    private ImageView ivOrderBuyImage;
    private TextView tvOrderBuyStock;
    private RecyclerView rlvOrderBuySpec;
    private TextView tvOrderBuyMoney, tv_money_wire;
    private TextView tvOrderBuyReduce, btn_order_shop_cart;
    private TextView tvOrderBuyNum;
    private TextView tvOrderBuyPlus;
    private TextView btnOrderBuyConfirm;
    private ImageView ivClose;

    private OrderSpecAdapter mAdapter;
    private ShopDetailBean.SpecDataBean mGoodsDetailBean;
    private ShopDetailBean.DetailBean detailBean;

    private OnOrderBuyListener mListener;
    /**
     * Quantity starts at the cart minimum and the reduce button never takes it below that value;
     * the plus button has no upper cap here.
     */
    private int mNum = GoodsConfig.GOODS_CART_NUM;
    /**
     * Stay at the invalid marker until a SKU lookup succeeds or the no-spec path sets them.
     */
    private int mSkuId = CommonConfig.INVALID_VALUE;
    private int mSkuStock = CommonConfig.INVALID_VALUE;

    public OrderBuyPop(Context context) {
        super(context);

        mContext = context;
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        initView();
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // Pairs with the unregister in onDestroy, so bus events reach this popup only between the
        // two.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    private void initView() {
        View view = getContentView();

        ivOrderBuyImage = view.findViewById(R.id.iv_order_buy_image);
        tvOrderBuyStock = view.findViewById(R.id.tv_order_buy_stock);
        rlvOrderBuySpec = view.findViewById(R.id.rlv_order_buy_spec);
        tvOrderBuyMoney = view.findViewById(R.id.tv_order_buy_money);
        tvOrderBuyReduce = view.findViewById(R.id.tv_order_buy_reduce);
        tvOrderBuyNum = view.findViewById(R.id.tv_order_buy_num);
        tvOrderBuyPlus = view.findViewById(R.id.tv_order_buy_plus);
        btnOrderBuyConfirm = view.findViewById(R.id.btn_order_buy_confirm);
        btn_order_shop_cart = view.findViewById(R.id.btn_order_shop_cart);
        tv_money_wire = view.findViewById(R.id.tv_money_wire);
        ivClose = view.findViewById(R.id.iv_close);

    }

    private void initData() {
        mAdapter = new OrderSpecAdapter();
        rlvOrderBuySpec.setNestedScrollingEnabled(false);
        rlvOrderBuySpec.setLayoutManager(new LinearLayoutManager(mContext));
        rlvOrderBuySpec.setAdapter(mAdapter);

        // Each spec attribute becomes a row; the adapter's checked positions, one per row, feed
        // updateSku.
        mAdapter.setNewInstance(mGoodsDetailBean.getSpec_attr());

        //中划线的使用
        SpanUtils.with(tv_money_wire)
                .append("￥")
                .append(""+detailBean.getGoods_min_line_price())
                .setStrikethrough().create();
        // Posted rather than called directly so the first lookup runs on a later main-thread pass,
        // after the adapter has its rows.
        rlvOrderBuySpec.post(this::updateSku);

        tvOrderBuyReduce.setOnClickListener(v -> {
            --mNum;
            if (mNum < GoodsConfig.GOODS_CART_NUM) {
                mNum = GoodsConfig.GOODS_CART_NUM;
            }
            tvOrderBuyNum.setText(String.valueOf(mNum));
        });
        tvOrderBuyPlus.setOnClickListener(v -> tvOrderBuyNum.setText(String.valueOf(++mNum)));

        btnOrderBuyConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                // Recomputed here so the stock check uses the current selection even if no bus
                // event arrived.
                updateSku();

                // Ordering more than the selected SKU's stock shows a toast and returns without
                // dismissing, so the user can adjust the count.
                if (mSkuStock < mNum) {
                    ToastUtil.showToast("商品库存不足");
                    return;
                }

                // Buy type 1 is the confirm button; the cart button below sends 2 with the same
                // SKU id and count.
                mListener.onOrderBuy(1, mSkuId, mNum);
            }
            dismiss();
        });

        btn_order_shop_cart.setOnClickListener(v -> {
            if (mListener != null) {
                updateSku();
                if (mSkuStock < mNum) {
                    ToastUtil.showToast("商品库存不足");
                    return;
                }

                mListener.onOrderBuy(2, mSkuId, mNum);
            }
            dismiss();
        });

        ivClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Builds the key from item ids in spec attribute order; for example chosen items with ids 12
     * and 34 give "12_34" once the trailing underscore is removed.
     */
    private void updateSku() {
        List<Integer> skuList = mAdapter.getCheckPosList();

        List<ShopDetailBean.SpecDataBean.SpecAttrBean> spec_attrBean = mGoodsDetailBean.getSpec_attr();
        if (spec_attrBean == null || spec_attrBean.size() == 0) {
            // Without spec attributes the base detail supplies price and stock, and the SKU id
            // becomes 0.
            updatePrice(detailBean);

        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < spec_attrBean.size(); i++) {
                List<ShopDetailBean.SpecDataBean.SpecAttrBean.SpecItemsBean> specItemsBeans = spec_attrBean.get(i).getSpec_items();
                if (specItemsBeans == null || specItemsBeans.size() == 0) {
                    // An attribute with no items ends the lookup early, leaving the previous
                    // price, id and stock in place.
                    return;
                }
                // Assumes skuList holds one checked position per attribute, indexed the same way
                // as spec_attrBean.
                stringBuilder.append(specItemsBeans.get(skuList.get(i)).getItem_id().intValue());
                stringBuilder.append("_");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }

            // With no matching spec_sku_id nothing is updated, so the last found SKU's values
            // remain.
            for (ShopDetailBean.SpecDataBean.SpecListBean data : mGoodsDetailBean.getSpec_list()) {
                if (data.getSpec_sku_id().equals(stringBuilder.toString())) {
                    updatePrice(data);
                    // The overload below does not store stock, so it is set here from the raw
                    // value, which may be negative unlike the displayed one.
                    mSkuStock = data.getForm().getStock_num();
                }
            }
        }
    }

    private void updatePrice(ShopDetailBean.DetailBean sku) {
        tvOrderBuyMoney.setText(sku.getGoods_min_price());
        tvOrderBuyStock.setText(String.format(Locale.CHINA, "库存：%d", dealStock(sku.getStock_num())));
        mSkuStock = sku.getStock_num();
        mSkuId = 0;
    }

    private void updatePrice(ShopDetailBean.SpecDataBean.SpecListBean sku) {
        tvOrderBuyMoney.setText(sku.getForm().getGoods_price());
        tvOrderBuyStock.setText(String.format(Locale.CHINA, "库存：%d", dealStock(sku.getForm().getStock_num())));
        mSkuId = sku.getGoods_spec_id();
        // Loads this SKU's image into the header and redraws the struck-through line price for it.
        Glide.with(getContext()).load(sku.getForm().getImgshow()).into(ivOrderBuyImage);
        SpanUtils.with(tv_money_wire)
                .append("￥")
                .append(""+sku.getForm().getLine_price())
                .setStrikethrough().create();
    }

    /**
     * Used only for display: a stock of -3 shows as 0 while mSkuStock keeps -3, so any positive
     * quantity then fails the stock check.
     */
    private int dealStock(int stock) {
        return Math.max(stock, 0);
    }

    /**
     * initData reads detailBean for the line price, so detailBean must be non-null whenever
     * goodsDetailBean is; a null goodsDetailBean skips all wiring.
     */
    public OrderBuyPop setData(ShopDetailBean.SpecDataBean goodsDetailBean, ShopDetailBean.DetailBean detailBean) {
        mGoodsDetailBean = goodsDetailBean;
        this.detailBean = detailBean;
        if (goodsDetailBean != null) {
            initData();
        }
        return this;
    }

    public OrderBuyPop setOnOrderBuyListener(OnOrderBuyListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_order_buy);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("tag_update_sku")
            }
    )
    public void eventUpdateSku(String msg) {
        // Events arriving while hidden are ignored; the next confirm or cart tap recomputes
        // anyway.
        if (!isShowing()) {
            return;
        }
        updateSku();
    }

    public interface OnOrderBuyListener {
        void onOrderBuy(int buyType, int skuId, int num);
    }

}
