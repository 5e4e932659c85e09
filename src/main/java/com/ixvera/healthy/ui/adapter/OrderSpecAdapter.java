/*
 * Shows one row per specification group, each with its own two-column grid of options driven by a
 * cached OrderSpecSubAdapter. Tapping an option marks it checked in that group's sub-adapter and
 * posts tag_update_sku on the RxBus. getCheckPosList later collects the checked index of every
 * cached group.
 */
package com.ixvera.healthy.ui.adapter;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.bean.ShopDetailBean;
import com.ixvera.healthy.common.CommonConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class OrderSpecAdapter extends BaseQuickAdapter<ShopDetailBean.SpecDataBean.SpecAttrBean, BaseViewHolder> {

    private RecyclerViewDivider mSubDivider;
    /**
     * Sub-adapters keyed by adapter position and kept across rebinds, so a group's checked option
     * survives scrolling.
     */
    private SparseArray<OrderSpecSubAdapter> mAdapterArr = new SparseArray<>();

    public OrderSpecAdapter() {
        super(R.layout.item_order_buy_spec);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShopDetailBean.SpecDataBean.SpecAttrBean bean) {
        RecyclerView rlvSub = holder.getView(R.id.rlv_spec_sub);

        int index = holder.getAdapterPosition();
        if (mAdapterArr.get(index) == null) {
            mAdapterArr.put(index, new OrderSpecSubAdapter());
        }

        OrderSpecSubAdapter subAdapter = mAdapterArr.get(index);
        // Reassigned on each bind; the lambda captures this group's sub-adapter, so a tap changes
        // only that group's selection.
        subAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选择规格的逻辑处理
            subAdapter.setCheckedPos(position);
            subAdapter.notifyDataSetChanged();
            RxBus.get().post("tag_update_sku", CommonConfig.NULL_EVENT);
        });

        rlvSub.setNestedScrollingEnabled(false);
        rlvSub.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rlvSub.setAdapter(subAdapter);
        // A single spacing divider of dp_10 is built on first use and shared by every group's
        // grid.
        if (mSubDivider == null) {
            mSubDivider = RecyclerViewDivider.with(getContext())
                    .size(getContext().getResources().getDimensionPixelSize(R.dimen.dp_10))
                    .asSpace()
                    .build();
        }
        mSubDivider.addTo(rlvSub);
        subAdapter.setNewInstance(bean.getSpec_items());

        holder.setText(R.id.tv_spec_title, bean.getGroup_name());
    }

    /**
     * SparseArray iterates in ascending key order, so entry i holds the checked index of the i-th
     * lowest bound position, and groups never bound are absent. For example, with groups 0 and 1
     * bound and option 3 chosen in group 1, the result is [0, 3].
     */
    public List<Integer> getCheckPosList() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mAdapterArr.size(); i++) {
            list.add(mAdapterArr.valueAt(i).getCheckedPos());
        }
        return list;
    }
}
