/*
 * Shows chosen dishes as square image tiles sized so that three fit across the screen after a 90
 * dp margin. Each image is loaded through getCircularPic with argument 8 and the default dish
 * picture.
 */
package com.ixvera.healthy.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ChooseDietBean;
import com.ixvera.healthy.utils.CommonUtil;
import com.ixvera.healthy.utils.DensityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChooseDietTopAdapter extends BaseQuickAdapter<ChooseDietBean, BaseViewHolder> {

    private List<ChooseDietBean> list;

    public ChooseDietTopAdapter(int layoutResId, List<ChooseDietBean> data) {
        super(layoutResId, data);
        List<ChooseDietBean> adaptList = new ArrayList<>();
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseDietBean item) {
        FrameLayout frame_diet = holder.getView(R.id.frame_diet);
        ImageView iv_picture = holder.getView(R.id.iv_picture);
        DensityUtils densityUtils = new DensityUtils(getContext());
        // Tile side = (screen width − 90 dp in px) / 3, e.g. a 1080 px screen at density 3 gives
        // (1080 − 270) / 3 = 270 px. The cast truncates any fraction.
        int width = (int) ((densityUtils.getScreenWidth() - densityUtils.dip2px(90)) / 3);
        // The cast requires frame_diet's parent in the item layout to be a LinearLayout; width and
        // height are both set to make the tile square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frame_diet.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        frame_diet.setLayoutParams(layoutParams);
        ImageUtils.getCircularPic(CommonUtil.getUrl(item.getImages()), iv_picture, getContext(), 8, R.mipmap.dishes_default);
    }

}
