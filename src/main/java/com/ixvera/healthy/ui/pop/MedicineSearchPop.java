/*
 * Shows a medicine search list layout in a popup that the caller places at the bottom of the
 * window holding a given view, with zero offsets.
 */
package com.ixvera.healthy.ui.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.ixvera.healthy.R;

import razerdp.basepopup.BasePopupWindow;

public class MedicineSearchPop extends BasePopupWindow {
    public MedicineSearchPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_search_medicine_list);
    }

    public void show(View view) {
        getPopupWindow().showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
