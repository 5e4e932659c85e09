/*
 * Supplies home carousel pages to an XBanner: each page model must be a CarouselBean, whose image
 * path is passed through CommonUtil.getUrl and then loaded by Glide into the page's iv_banner
 * view.
 */
package com.ixvera.healthy.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.CarouselBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;

public class ShopMainBannerAdapter implements XBanner.XBannerAdapter {

    private Activity context;

    public ShopMainBannerAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        CarouselBean item = (CarouselBean) model;
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        // Glide is bound to the Activity given at construction, so loading follows that Activity's
        // lifecycle.
        Glide.with(context)
                .load(CommonUtil.getUrl(item.getImage()))
                .into(ivBanner);

    }
}
