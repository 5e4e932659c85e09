/*
 * RecyclerView adapter for MedicalBean records; each row is inflated from medical_item_z and bound
 * through ButterKnife in MyViewHolder. Every row holds a nested four-column grid of image URLs.
 * Tapping an image opens a Mojito full-screen viewer, and that viewer's cover can start a save
 * dialog that downloads the image. The row title and the visit-date line depend on the
 * adapter-wide viewType given to setViewType, not on RecyclerView's per-row view type. Delete,
 * add, record and edit taps go to optional listeners, which receive the row position and bean.
 */
package com.ixvera.healthy.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.MedicalBean;
import com.ixvera.healthy.ui.popu.PopuCommonDialogUtils;
import com.ixvera.healthy.utils.ScreenUtils;
import com.ixvera.healthy.widget.CustomCoverLoader;
import com.ixvera.healthy.widget.GridSpaceItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.previewlibrary.utile.DonwloadSaveImg;

import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.CircleIndexIndicator;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AmedicalAdapter extends RecyclerView.Adapter<AmedicalAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<MedicalBean> list;

    OnClickItemDelete onClickItemDelete;
    OnClickItemAdd onClickItemAdd;
    OnClickItemRecord onClickItemRecord;
    OnClickItemSave onClickItemSave;
    OnClickItemEdit onClickItemEdit;

    /**
     * 0, 2 and 3 choose the title text, and 1 shows the visit date. Any other value, including 1,
     * leaves the title as laid out or as an earlier bind of the same view left it.
     */
    private int viewType;

    public AmedicalAdapter(Context context, List<MedicalBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Does not redraw anything; rows already bound keep their old title until they are bound
     * again.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Keeps the given list itself, so later changes to it show up when rows are next bound.
     */
    public void setDate(List<MedicalBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.medical_item_z, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MedicalBean medicalBean = list.get(position);
        final List<String> images = medicalBean.getImages_url();

        // The grid's adapter, layout manager and spacing decoration are set up only on a holder's
        // first bind. A recycled holder therefore does not stack another decoration each time it
        // is bound.
        if (holder.itemAdapter == null) {
            holder.itemAdapter = new MedicItemAdapter(R.layout.medical_item_pic_z);
            holder.recyclerImg.setAdapter(holder.itemAdapter);
            // Four columns, which matches the span count of 4 given to GridSpaceItemDecoration,
            // with 10dp spacing both ways.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context,4);
            linearLayoutManager.setAutoMeasureEnabled(true);
             holder.recyclerImg.addItemDecoration(new GridSpaceItemDecoration(4, ScreenUtils.dip2px(context,10),ScreenUtils.dip2px(context,10)));
            holder.recyclerImg.setLayoutManager(linearLayoutManager);
            holder.itemAdapter.setList(images);
        } else {
            holder.itemAdapter.setList(images);
        }

        // Both texts come straight from the bean; a recycled row is overwritten on every bind.
        holder.tvMedicalTime.setText(medicalBean.getCreatetime());
        holder.tvMedicalMess.setText(medicalBean.getDesc());

        if (viewType==0){
            holder.tvMedicalTitle.setText("体检说明");
        }else if (viewType==2){
            holder.tvMedicalTitle.setText("就诊说明");
        }else if (viewType==3){
            holder.tvMedicalTitle.setText("配药购药说明");

        }

        // doctor_time is JSON text read for its "createtime" key. If parsing fails or the key is
        // missing, the stack trace is printed and the date text is cleared.
        if (this.viewType == 1){

            holder.tvMedicalSee.setVisibility(View.VISIBLE);
            String doctor_time = medicalBean.getDoctor_time();
            JSONObject jsonObjectTime;
            try {
                jsonObjectTime = new JSONObject(doctor_time);
                String time =  jsonObjectTime.getString("createtime");

                holder.tvMedicalSee.setText("就诊日期："+time);

            } catch (JSONException e) {
                e.printStackTrace();
                holder.tvMedicalSee.setText("");
            }

        }else {
            // Hidden for every viewType other than 1, so a row bound earlier as type 1 does not
            // keep showing its date.
            holder.tvMedicalSee.setVisibility(View.GONE);
        }

        // This container is hidden on every bind, whatever the viewType.
        holder.relativeSee.setVisibility(View.GONE);

        // A new cover loader is made on each bind, so its save callback uses this row's image
        // list.
        CustomCoverLoader coverLoader = new CustomCoverLoader();
        // Replaced on each bind, so a tap opens this row's images. The tapped grid index becomes
        // the viewer's start position, and views() points the viewer at the grid and the civ_medic
        // view inside each cell.
        holder.itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int mposition) {
                Mojito.with(context)
                        .urls(images)
                        .position(mposition, 0, 0)
                        .views(holder.recyclerImg, com.ixvera.healthy.R.id.civ_medic)
                        .autoLoadTarget(false)
                        .setOnMojitoListener(new OnMojitoListener() {
                            @Override
                            public void onClick(View v, float x, float y, int mposition) {

                                Log.e("22", "====Mojito====onClick=========");
                            }

                            @Override
                            public void onLongClick(FragmentActivity fragmentActivity, View v, float x, float y, int mposition) {

                                Log.e("22", "====Mojito====onLongClick=========");
                            }

                            @Override
                            public void onMojitoViewFinish() {

                            }

                            @Override
                            public void onDrag(MojitoView mojitoView, float translationY, float percent) {

                            }

                            @Override
                            public void onShowFinish(MojitoView mojitoView, boolean realShow) {

                            }

                            @Override
                            public void onLongImageMove(float translateX) {

                            }
                        })
                        .setIndicator(new CircleIndexIndicator())
                        .setActivityCoverLoader(coverLoader)
                        .start();
            }
        });

        // The index is the same as in images. For example, saving the third image in the viewer
        // downloads images.get(2).
        coverLoader.setOnClickItemSave(mposition -> {
            Log.e("TAG", "onClickItemSave: =====position======" + mposition);
            String url = images.get(mposition);
            Log.e("TAG", "onClickItemSave: =====url======" + url);

            // The dialog takes its context from the cover view shown in the viewer, not from the
            // adapter's context; the download runs only when the dialog's doWork is chosen.
            PopuCommonDialogUtils.getInstance().getCommonDialog(coverLoader.providerView().getContext(), 36, new PopuCommonDialogUtils.PopuCommondDialogCallBack() {
                @Override
                public void doWork() {
                    DonwloadSaveImg.donwloadImg(context, url);
                }

                @Override
                public void doBack() {
                }
            });
        });

        //删除
        holder.ivMedicalDelete.setOnClickListener(view -> {
            // Passes the position captured at bind time, together with the bean shown in this row.
            if (onClickItemDelete != null) {
                onClickItemDelete.onClickItemDelete(position, medicalBean);
            }
        });
        //添加病历单
        holder.tvMedicalRecordsAdd.setOnClickListener(view -> {
            if (onClickItemAdd != null) {
                onClickItemAdd.onClickItemAdd(position, medicalBean);
            }
        });
        //查看病历单
        holder.tvMedicalRecordsR.setOnClickListener(view -> {
            if (onClickItemRecord != null) {
                onClickItemRecord.onClickItemRecord(position, medicalBean);
            }
        });

        holder.ivMedicalEdit.setOnClickListener(view -> {
            if (onClickItemEdit != null) {
                onClickItemEdit.onClickItemEdit(position, medicalBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife fills the annotated fields in the constructor. itemAdapter stays null until the
     * first onBindViewHolder for this holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_medical_time)
        TextView tvMedicalTime;
        @BindView(R.id.iv_medical_delete)
        ImageView ivMedicalDelete;
        @BindView(R.id.recycler_img)
        RecyclerView recyclerImg;
        @BindView(R.id.tv_medical_title)
        TextView tvMedicalTitle;
        @BindView(R.id.tv_medical_mess)
        TextView tvMedicalMess;
        @BindView(R.id.tv_medical_see)
        TextView tvMedicalSee;
        @BindView(R.id.tv_medical_records_add)
        TextView tvMedicalRecordsAdd;
        @BindView(R.id.tv_medical_records_r)
        TextView tvMedicalRecordsR;
        @BindView(R.id.relative_see)
        RelativeLayout relativeSee;
        @BindView(R.id.iv_medical_edit)
        ImageView ivMedicalEdit;


        private MedicItemAdapter itemAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemDelete {
        void onClickItemDelete(int position, MedicalBean bean);
    }

    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemAdd {
        void onClickItemAdd(int position, MedicalBean bean);
    }

    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemRecord {
        void onClickItemRecord(int position, MedicalBean bean);
    }

    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemSave {
        void onClickItemSave(View v, String url);
    }

    /**
     * 定义一个Item中按钮的点击的接口
     */
    public interface OnClickItemEdit {
        void onClickItemEdit(int position, MedicalBean bean);
    }


    public void setOnClickItemDelete(OnClickItemDelete onClickItemDelete) {
        this.onClickItemDelete = onClickItemDelete;
    }

    public void setOnClickItemAdd(OnClickItemAdd onClickItemAdd) {
        this.onClickItemAdd = onClickItemAdd;
    }

    public void setOnClickItemRecord(OnClickItemRecord onClickItemRecord) {
        this.onClickItemRecord = onClickItemRecord;
    }

    public void setOnClickItemSave(OnClickItemSave onClickItemSave) {
        this.onClickItemSave = onClickItemSave;
    }

    public void setOnClickItemEdit(OnClickItemEdit onClickItemEdit) {
        this.onClickItemEdit = onClickItemEdit;
    }
}
