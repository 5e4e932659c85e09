/*
 * Looks up each view GoodsDetailActivity needs in a source view hierarchy, casts it to the widget
 * type its field expects and stores it in that field of the activity. Eight of these views also
 * get a debouncing click listener that forwards every click to the activity's single onClick
 * method, and those eight are kept in the view7f… fields so their listeners can be detached later.
 * The one-argument constructor takes the activity window's decor view as the source. unbind
 * reverses the work: it nulls the activity's fields, detaches the listeners and drops its own
 * references, and a second call throws.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.ixvera.healthy.R;
import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.androidx.XBanner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It stays non-null until unbind runs, and unbind uses a null value to
     * detect that the bindings were already cleared.
     */
    private GoodsDetailActivity target;

    /**
     * Each of these fields holds one view that received a click listener, under the names given
     * here. Without them, unbind would have no handle for removing the listeners.
     */
    private View view7f090201;
    private View view7f090581;
    private View view7f09068d;
    private View view7f090579;
    private View view7f09057a;
    private View view7f090514;
    private View view7f090548;
    private View view7f090594;

    /**
     * Binds against the whole window content by passing the decor view as the search root. The
     * layout must therefore already be set on the activity before this runs.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: if an id is not in the source hierarchy, ButterKnife throws.
     * The description string is used in that exception message to name the field and method.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The raw view is looked up first and cast separately, because the same instance also has
        // to be stored for unbinding and given a listener. A single typed lookup would not return
        // it for those uses.
        view = Utils.findRequiredView(source, R.id.iv_detail_header_back, "field 'ivDetailHeaderBack' and method 'onClick'");
        target.ivDetailHeaderBack = Utils.castView(view, R.id.iv_detail_header_back, "field 'ivDetailHeaderBack'", ImageView.class);
        view7f090201 = view;
        // A DebouncingOnClickListener suppresses further clicks that arrive in quick succession,
        // so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners pass the clicked view to the same method. The activity's
                // onClick must tell them apart by view id.
                target.onClick(p0);
            }
        });
        target.iv_suit_sex = Utils.findRequiredViewAsType(source, R.id.iv_suit_sex, "field 'iv_suit_sex'", ImageView.class);
        target.tvDetailHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_header_title, "field 'tvDetailHeaderTitle'", TextView.class);
        target.cslDetailHeaderBar = Utils.findRequiredViewAsType(source, R.id.csl_detail_header_bar, "field 'cslDetailHeaderBar'", RelativeLayout.class);
        target.banDetail = Utils.findRequiredViewAsType(source, R.id.ban_detail, "field 'banDetail'", XBanner.class);
        target.tvDetailGoodsNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_new_price, "field 'tvDetailGoodsNewPrice'", TextView.class);
        target.tvDetailGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_detail_goods_name, "field 'tvDetailGoodsName'", TextView.class);
        target.cslDetailGoodsInfo = Utils.findRequiredViewAsType(source, R.id.csl_detail_goods_info, "field 'cslDetailGoodsInfo'", LinearLayout.class);
        target.tvDetailDelivery = Utils.findRequiredViewAsType(source, R.id.tv_detail_delivery, "field 'tvDetailDelivery'", TextView.class);
        target.tvDetailPostage = Utils.findRequiredViewAsType(source, R.id.tv_detail_postage, "field 'tvDetailPostage'", SuperTextView.class);
        target.tvDetailEvaluateLabel = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate_label, "field 'tvDetailEvaluateLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_evaluate_more, "field 'tvDetailEvaluateMore' and method 'onClick'");
        target.tvDetailEvaluateMore = Utils.castView(view, R.id.tv_detail_evaluate_more, "field 'tvDetailEvaluateMore'", TextView.class);
        view7f090581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_specification, "field 'tv_order_specification' and method 'onClick'");
        target.tv_order_specification = Utils.castView(view, R.id.tv_order_specification, "field 'tv_order_specification'", TextView.class);
        view7f09068d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlvDetailEvaluate = Utils.findRequiredViewAsType(source, R.id.rlv_detail_evaluate, "field 'rlvDetailEvaluate'", RecyclerView.class);
        // Bound as a plain View with no cast, so the field accepts any layout type placed at this
        // id.
        target.cslDetailEvaluate = Utils.findRequiredView(source, R.id.csl_detail_evaluate, "field 'cslDetailEvaluate'");
        target.viewDetailGoodsDetailLabel = Utils.findRequiredViewAsType(source, R.id.view_detail_goods_detail_label, "field 'viewDetailGoodsDetailLabel'", TextView.class);
        target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
        target.tvDetailService = Utils.findRequiredViewAsType(source, R.id.tv_detail_service, "field 'tvDetailService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_cart, "field 'tvDetailCart' and method 'onClick'");
        target.tvDetailCart = Utils.castView(view, R.id.tv_detail_cart, "field 'tvDetailCart'", TextView.class);
        view7f090579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_collection, "field 'tvDetailCollection' and method 'onClick'");
        target.tvDetailCollection = Utils.castView(view, R.id.tv_detail_collection, "field 'tvDetailCollection'", TextView.class);
        view7f09057a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_shop, "field 'tv_add_shop' and method 'onClick'");
        target.tv_add_shop = Utils.castView(view, R.id.tv_add_shop, "field 'tv_add_shop'", TextView.class);
        view7f090514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        view7f090548 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_banner_num = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tv_banner_num'", TextView.class);
        target.cslDetailBottomBar = Utils.findRequiredViewAsType(source, R.id.csl_detail_bottom_bar, "field 'cslDetailBottomBar'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.mEvaluateCountText = Utils.findRequiredViewAsType(source, R.id.tv_detail_evaluate_count, "field 'mEvaluateCountText'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_detail_share, "field 'tvDetailShare' and method 'onClick'");
        target.tvDetailShare = Utils.castView(view, R.id.tv_detail_share, "field 'tvDetailShare'", ImageView.class);
        view7f090594 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must follow a successful construction and may run only once. The activity must not touch
     * these view fields after this returns.
     */
    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second call finds target already null and fails fast instead of working on stale
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the guard above.
        this.target = null;

        target.ivDetailHeaderBack = null;
        target.iv_suit_sex = null;
        target.tvDetailHeaderTitle = null;
        target.cslDetailHeaderBar = null;
        target.banDetail = null;
        target.tvDetailGoodsNewPrice = null;
        target.tvDetailGoodsName = null;
        target.cslDetailGoodsInfo = null;
        target.tvDetailDelivery = null;
        target.tvDetailPostage = null;
        target.tvDetailEvaluateLabel = null;
        target.tvDetailEvaluateMore = null;
        target.tv_order_specification = null;
        target.rlvDetailEvaluate = null;
        target.cslDetailEvaluate = null;
        target.viewDetailGoodsDetailLabel = null;
        target.wvDetail = null;
        target.tvDetailService = null;
        target.tvDetailCart = null;
        target.tvDetailCollection = null;
        target.tv_number = null;
        target.tv_add_shop = null;
        target.tv_buy = null;
        target.tv_banner_num = null;
        target.cslDetailBottomBar = null;
        target.tabLayout = null;
        target.scrollview = null;
        target.mEvaluateCountText = null;
        target.tvInventory = null;
        target.tvDetailShare = null;

        // The anonymous listeners capture the activity. Removing them from the views drops those
        // references along with the stored views.
        view7f090201.setOnClickListener(null);
        view7f090201 = null;
        view7f090581.setOnClickListener(null);
        view7f090581 = null;
        view7f09068d.setOnClickListener(null);
        view7f09068d = null;
        view7f090579.setOnClickListener(null);
        view7f090579 = null;
        view7f09057a.setOnClickListener(null);
        view7f09057a = null;
        view7f090514.setOnClickListener(null);
        view7f090514 = null;
        view7f090548.setOnClickListener(null);
        view7f090548 = null;
        view7f090594.setOnClickListener(null);
        view7f090594 = null;
    }
}
