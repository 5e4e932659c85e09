/*
 * Shows ECG history entries. Each image is loaded as a bitmap, and when it arrives its view is
 * resized to half the screen width after removing 56dp, with the height following the bitmap's
 * aspect ratio. The text fields show age, name, gender, weight, result and creation time, each
 * blank when missing. setScreenWidth must be called before rows are bound for resizing to happen,
 * and with the default of 0 the images keep their layout size.
 */
package com.ixvera.healthy.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.EcgBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.utils.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EcgAdapter extends BaseQuickAdapter<EcgBean.HistoryLogBean, BaseViewHolder> {

    /**
     * Screen width in pixels used to size the images. A value of 0 or less skips resizing.
     */
    private int screenWidth;

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public EcgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EcgBean.HistoryLogBean item) {
        ImageView image = helper.getView(R.id.iv_image);

        //获取图片
        Glide.with(getContext()).asBitmap().load(CommonUtil.getUrl(item.getImages())).listener(new RequestListener<Bitmap>() {
            @Override
            public synchronized boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling for the target.
                return false;
            }

            @Override
            public synchronized boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                if (screenWidth > 0) {
                    // With screenWidth 1080 and 56dp converting to 168px, itemWidth is (1080 -
                    // 168) / 2 = 456. An 800x600 bitmap then gives newHeight 456 * 600 / 800 =
                    // 342, because the multiplication happens before the integer division.
                    int itemWidth = (screenWidth - ScreenUtils.dip2px(getContext(), 56.0F)) / 2;
                    int newHeight =(int) itemWidth * height / width;
                    if (itemWidth > 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, newHeight);
                        image.setLayoutParams(layoutParams);
                    }
                }
                // Returning false lets Glide still put the bitmap into the image view after its
                // size has been changed.
                return false;
            }
        }).into(image);
        //年龄
        Integer age = item.getAge();
        // A null age leaves the text empty instead of showing a number with the 岁 suffix.
        helper.setText(R.id.tv_age, age == null ? "" : item.getAge() + "岁");
        //姓名
        helper.setText(R.id.tv_name, Tools.dealNull(item.getName()));
        // 0 is male and any other non-null value is female. When gender is null, the sex text is
        // cleared.
        if (null != item.getGender()) {
            if (item.getGender() == 0) {
                //性别
                helper.setText(R.id.tv_sex, "男");
            } else {
                helper.setText(R.id.tv_sex, "女");
            }
        } else {
            helper.setText(R.id.tv_sex, "");
        }
        //重量
        helper.setText(R.id.tv_kg, TextUtils.isEmpty(item.getWeight()) ? "" : item.getWeight() + "kg");
        //检查描述
        helper.setText(R.id.tv_describe, Tools.dealNull(item.getEcg_results()));
        //时间
        helper.setText(R.id.tv_time, Tools.dealNull(item.getCreatetime()));
    }
}
