/*
 * Supplies banner pages to an XBanner: for each page the banner calls loadBanner with its model,
 * which must be a ShopMainBean.RestaurantBean, and Glide loads that model's image into the page's
 * iv_banner view.
 */
package com.ixvera.healthy.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopMainBean;
import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;

public class ShopBannerAdapter implements XBanner.XBannerAdapter {

    private Activity context;

    public ShopBannerAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        ShopMainBean.RestaurantBean item = (ShopMainBean.RestaurantBean) model;
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        // Glide is tied to the stored Activity, and the image value is passed as is, without URL
        // processing.
        Glide.with(context)
                .load(item.getImage())
                .into(ivBanner);

    }
}
