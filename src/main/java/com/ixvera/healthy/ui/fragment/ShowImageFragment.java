/*
 * Shows one image in a zoomable PhotoView. newInstance stores the image path in the arguments, and
 * init loads it once the view is bound.
 */
package com.ixvera.healthy.ui.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseFragment;
import com.ixvera.healthy.common.CommonConfig;
import com.ixvera.healthy.utils.CommonUtil;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 图片展示Fragment
 */

public class ShowImageFragment extends BaseFragment {


    @BindView(R.id.iv_image)
    PhotoView ivImage;

    public static ShowImageFragment newInstance(String image) {

        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        // The path is stored under CommonConfig.EXTRA_KEY_IMAGE, the same key init reads it back
        // with.
        args.putString(CommonConfig.EXTRA_KEY_IMAGE,image);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_show;
    }

    @Override
    protected void init() {
        super.init();
        Bundle args = getArguments();
        // Without arguments nothing is loaded and the view stays empty.
        if (args==null){
            return;
        }
        String image = args.getString(CommonConfig.EXTRA_KEY_IMAGE);
        // The stored value goes through CommonUtil.getUrl before loading, and banner_default is
        // the fallback picture.
        ImageUtils.getPic(CommonUtil.getUrl(image),ivImage,mContext,R.mipmap.banner_default);
    }
}
