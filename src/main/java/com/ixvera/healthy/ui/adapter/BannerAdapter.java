/*
 * Fills XBanner pages. Each model is cast to BannerBean, and a model of any other type throws
 * ClassCastException. Its image is then loaded with Glide into the page's iv_banner view, with the
 * load tied to the Activity given to the constructor.
 */
package com.ixvera.healthy.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.BannerBean;
import com.bumptech.glide.Glide;
import com.stx.xhb.androidx.XBanner;

public class BannerAdapter implements XBanner.XBannerAdapter {

    private Activity context;

    public BannerAdapter(Activity activity) {
        this.context = activity;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannerBean bannerBean = (BannerBean) model;
        ImageView ivPic = view.findViewById(R.id.iv_banner);
        Glide.with(context).load(bannerBean.getImage()).into(ivPic);
    }
}
