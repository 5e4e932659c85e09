/*
 * Connects SelectSurveyorActivity to its layout by looking up the add row, person list, back row,
 * title and text views by id and storing them in the activity's fields. Clicks on the add row are
 * routed to the activity's onClick through a listener that filters rapid repeat clicks; unbind
 * reverses all of this.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class SelectSurveyorActivity_ViewBinding implements Unbinder {
    private SelectSurveyorActivity target;

    private View llytAddView;

    public SelectSurveyorActivity_ViewBinding(SelectSurveyorActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SelectSurveyorActivity_ViewBinding(final SelectSurveyorActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout without this id fails here instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.llyt_add, "field 'llyt_add' and method 'onClick'");
        target.llyt_add = Utils.castView(view, R.id.llyt_add, "field 'llyt_add'", LinearLayout.class);
        llytAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcl_person = Utils.findRequiredViewAsType(source, R.id.rcl_person, "field 'rcl_person'", RecyclerView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.centerTit = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTit'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectSurveyorActivity target = this.target;
        // A second unbind throws because target is cleared on the first call; removing the
        // listener also stops the add row from holding the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyt_add = null;
        target.rcl_person = null;
        target.rlBack = null;
        target.centerTit = null;
        target.tv = null;

        llytAddView.setOnClickListener(null);
        llytAddView = null;
    }
}
