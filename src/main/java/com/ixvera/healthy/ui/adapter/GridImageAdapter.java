/*
 * Shows picked media as a grid of thumbnails with a trailing "add" cell. The add cell appears only
 * while the list holds fewer than selectMax items. getItemCount adds that extra slot, and
 * getItemViewType marks the slot at index list.size() as TYPE_CAMERA. onBindViewHolder then draws
 * either the add icon or a thumbnail with delete button and duration label. Deletion is handed to
 * PhotoDeleteCallback when one is set; otherwise the adapter removes the item itself. The list
 * passed to setList is stored by reference, so every removal here also changes the caller's list.
 */
package com.ixvera.healthy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.ui.listener.OnItemLongClickListener;
import com.ixvera.healthy.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public static final String TAG = "PictureSelector";
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on held items; with the default 9, holding 3 items gives 4 cells and holding 9 gives 9
     * cells with no add cell.
     */
    private int selectMax = 9;
    private Context mContext;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private PhotoDeleteCallback mPhotoDeleteCallback;

    /**
     * Ignores -1 and any index at or past the end; any exception from the removal or the
     * notifications is caught and printed rather than thrown.
     */
    public void delete(int selectpostion) {
        try {
            if (selectpostion != -1 && list.size() > selectpostion) {
                list.remove(selectpostion);
                notifyItemRemoved(selectpostion);
                // Rebinds every row from the removed index onward, because each of them has moved
                // up one position.
                notifyItemRangeChanged(selectpostion, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // A null argument becomes an empty list so getItemCount never hits a null; no notify call
        // is made, so the caller must refresh the view.
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up here.
     */
    public List<LocalMedia> getData() {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Removes the item without notifying the RecyclerView, so the caller must refresh the view
     * afterwards.
     */
    public void remove(int position) {
        if (list != null) {
            if (position < list.size()) {
                list.remove(position);
            }
        }
    }

    public void setmPhotoDeleteCallback(PhotoDeleteCallback photoDeleteCallback) {
        this.mPhotoDeleteCallback = photoDeleteCallback;
    }

    /**
     * The extra cell exists only below the cap: 8 items with selectMax 9 gives 9 cells, while 9
     * items gives 9 cells and no add button.
     */
    @Override
    public int getItemCount() {
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types share one layout; the bind step decides whether a cell acts as the add
        // button or as a picture.
        View view = mInflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 是否显示添加按钮
     */
    private boolean isShowAddItem(int position) {
        // Both branches of the conditional yield list.size(), so the add cell sits at exactly
        // index list.size().
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //少于最大数量时，显示继续添加的图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.icon_defult_add);
            // The listener given to the constructor is called with no null check, so a non-null
            // one must be supplied.
            holder.mImg.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE rather than GONE keeps the add cell the same size as the picture cells.
            holder.mIvDel.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvDel.setVisibility(View.VISIBLE);
            holder.mIvDel.setOnClickListener(v -> {
                // 如果删除时不刷新，会导致position错乱，所以应该获取当前最新的position
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界,具体可查看getAdapterPosition()方法解释
                if (index != RecyclerView.NO_POSITION && list.size() > index) {
                    // When a callback is set it takes over the deletion: the adapter neither
                    // removes the item nor notifies, and the callback's owner must do both.
                    if (mPhotoDeleteCallback != null) {
                        mPhotoDeleteCallback.setDelete(index);
                    } else {
                        list.remove(index);
                        notifyItemRemoved(index);
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            LocalMedia media = list.get(position);

            // Type 0 items go through cut/compressed path selection and audio or video handling,
            // type 1 items load getPath() directly, and any other type gets no image bound.
            if (media.getType() == 0) {
                if (media == null || TextUtils.isEmpty(media.getPath())) {
                    return;
                }
                int chooseModel = media.getChooseModel();
                String path = "";
                // For example, an item that was both cut and compressed fails this test and takes
                // the compressed path; the final compressed file wins over the cut file.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }

                Log.i(TAG, "原图地址::" + media.getPath());


                if (media.isCut()) {
                    Log.i(TAG, "裁剪地址::" + media.getCutPath());
                }
                if (media.isCompressed()) {
                    Log.i(TAG, "压缩地址::" + media.getCompressPath());
                    // Integer division rounds the size down to whole kilobytes, so a 2500-byte
                    // file logs as 2k.
                    Log.i(TAG, "压缩后文件大小::" + new File(media.getCompressPath()).length() / 1024 + "k");
                }
                if (!TextUtils.isEmpty(media.getAndroidQToPath())) {
                    Log.i(TAG, "Android Q特有地址::" + media.getAndroidQToPath());
                }
                if (media.isOriginal()) {
                    Log.i(TAG, "是否开启原图功能::" + true);
                    Log.i(TAG, "开启原图功能后地址::" + media.getOriginalPath());
                }
                long duration = media.getDuration();
                // The duration label shows for video MIME types; the audio branch below forces it
                // visible whatever the MIME type says.
                holder.tvDuration.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                        ? View.VISIBLE : View.GONE);
                int stype = chooseModel;
                if (stype == PictureMimeType.ofAudio()) {
                    holder.tvDuration.setVisibility(View.VISIBLE);
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_audio, 0, 0, 0);
                } else {
                    holder.tvDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.picture_icon_video, 0, 0, 0);
                }
                holder.tvDuration.setText(DateUtils.formatDurationTime(duration));
                if (stype == PictureMimeType.ofAudio()) {
                    holder.mImg.setImageResource(R.drawable.picture_audio_placeholder);
                } else {
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.picture_icon_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // A content path is parsed as a Uri only when the original path was chosen;
                    // cut or compressed paths are passed to Glide as plain strings.
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        Glide.with(holder.itemView.getContext())
                                .load(Uri.parse(path))
                                .apply(requestOptions)
                                .into(holder.mImg);
                    } else {
                        Glide.with(holder.itemView.getContext())
                                .load(path)
                                .apply(requestOptions)
                                .into(holder.mImg);
                    }
                }

            } else if (media.getType() == 1) {
                String path = media.getPath();
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.picture_icon_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(requestOptions)
                        .into(holder.mImg);


            }

            //itemView 的点击事件
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    // The position is passed on unchecked and may be RecyclerView.NO_POSITION,
                    // which is -1, so listeners must handle that value.
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(v, adapterPosition);
                });
            }

            if (mItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemLongClickListener.onItemLongClick(holder, adapterPosition, v);
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                });
            }
        }


    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg, mIvDel;
        TextView tvDuration;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mIvDel = view.findViewById(R.id.iv_del);
            tvDuration = view.findViewById(R.id.tv_duration);
            DensityUtils densityUtils = new DensityUtils(mContext);
            // Sizes every picture as a square. For example, on a 1080-pixel-wide screen where
            // dip2px(122) returns 366, each cell is (1080 - 366) / 3 = 238 pixels on each side.
            int barWidth = (densityUtils.getScreenWidth() - densityUtils.dip2px(122)) / 3;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(barWidth, barWidth);
            lp.setMargins(0, densityUtils.dip2px(10), densityUtils.dip2px(10), 0);
            mImg.setLayoutParams(lp);
        }
    }

    /**
     * Receives the live adapter position of the tapped delete button; the adapter removes nothing
     * itself when this callback is set.
     */
    public interface PhotoDeleteCallback {
        void setDelete(int position);
    }
}
