/*
 * Popup listing unit strings; picking one writes it into the TextView passed to show and closes
 * the popup.
 */
package com.ixvera.healthy.ui.popu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.healthy.R;
import com.ixvera.healthy.ui.adapter.UnitListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;

import razerdp.basepopup.BasePopupWindow;

public class MedicineUnitPop extends BasePopupWindow {

    private RecyclerView rvUnit;
    private UnitListAdapter mAdapter;
    /**
     * Target of the selected unit; it is set only by show, so before show is called a pick just
     * dismisses.
     */
    private TextView anchorView;
    public String[] units;

    public MedicineUnitPop(Context context, String[] units) {
        super(context);
        this.units = units;
        rvUnit = findViewById(R.id.rv_unit);
        mAdapter = new UnitListAdapter();
        rvUnit.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the text from the adapter's data rather than units, so it matches what the
                // clicked row displays.
                if (anchorView != null) {
                    anchorView.setText((String) adapter.getData().get(position));
                }
                dismiss();
            }
        });
        // Arrays.asList gives a fixed-size list view of the units array.
        mAdapter.setNewInstance(Arrays.asList(units));
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_medicine_unit);
    }

    /**
     * Remembers the TextView as the write target and anchors the popup to it.
     */
    public void show(TextView textView) {
        anchorView = textView;
        showPopupWindow(textView);
    }
}
