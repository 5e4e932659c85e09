/*
 * Binds BloodPressureActivity's view fields to views found under a source view and sends clicks on
 * five of them to target.onClick. The constructor looks up each required id and casts it to the
 * field's type. For clickable views it also keeps the view in a private field, so unbind can later
 * detach that view's listener. unbind nulls every bound field on the activity, removes every
 * listener and may run only once.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class BloodPressureActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value is what marks the bindings as already cleared.
     */
    private BloodPressureActivity target;

    private View completeDocumentationView;
    private View connectView;
    private View bloodPressureView;
    private View trendChartView;
    private View reportView;

    /**
     * Searches the activity's whole window decor view, so the layout must already be set;
     * otherwise the required-view lookups throw.
     */
    public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BloodPressureActivity_ViewBinding(final BloodPressureActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // description string names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        View view;
        // For clickable views the view is looked up once, then cast for the field and reused to
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.tv_complete_documentation, "field 'tvCompleteDocumentation' and method 'onClick'");
        target.tvCompleteDocumentation = Utils.castView(view, R.id.tv_complete_documentation, "field 'tvCompleteDocumentation'", TextView.class);
        completeDocumentationView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap starts only
        // one screen from onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so the switch on getId in onClick picks the matching
                // branch.
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCm = Utils.findRequiredViewAsType(source, R.id.tv_cm, "field 'tvCm'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvKg = Utils.findRequiredViewAsType(source, R.id.tv_kg, "field 'tvKg'", TextView.class);
        target.tvSystolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_systolic_pressure, "field 'tvSystolicPressure'", TextView.class);
        target.tvDiastolicPressure = Utils.findRequiredViewAsType(source, R.id.tv_diastolic_pressure, "field 'tvDiastolicPressure'", TextView.class);
        target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
        target.tvOrthoArteriotony = Utils.findRequiredViewAsType(source, R.id.tv_ortho_arteriotony, "field 'tvOrthoArteriotony'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onClick'");
        target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_blood_pressure, "field 'llytBloodPressure' and method 'onClick'");
        target.llytBloodPressure = Utils.castView(view, R.id.llyt_blood_pressure, "field 'llytBloodPressure'", LinearLayout.class);
        bloodPressureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_blood_pressure_trend_chart, "field 'llytBloodPressureTrendChart' and method 'onClick'");
        target.llytBloodPressureTrendChart = Utils.castView(view, R.id.llyt_blood_pressure_trend_chart, "field 'llytBloodPressureTrendChart'", LinearLayout.class);
        trendChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyt_blood_pressure_report, "field 'llytBloodPressureReport' and method 'onClick'");
        target.llytBloodPressureReport = Utils.castView(view, R.id.llyt_blood_pressure_report, "field 'llytBloodPressureReport'", LinearLayout.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied locally so the field can be nulled before the work starts; a second
        // call finds null and throws IllegalStateException.
        BloodPressureActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to the bound views; any code that touches
        // these fields later sees null.
        target.titleBar = null;
        target.tvCompleteDocumentation = null;
        target.tvName = null;
        target.tvCm = null;
        target.tvAge = null;
        target.tvKg = null;
        target.tvSystolicPressure = null;
        target.tvDiastolicPressure = null;
        target.tvHeartRate = null;
        target.tvOrthoArteriotony = null;
        target.tvTime = null;
        target.tvConnect = null;
        target.llytBloodPressure = null;
        target.llytBloodPressureTrendChart = null;
        target.llytBloodPressureReport = null;

        // Clearing the listeners drops the views' references to the anonymous listeners, each of
        // which captured the target activity.
        completeDocumentationView.setOnClickListener(null);
        completeDocumentationView = null;
        connectView.setOnClickListener(null);
        connectView = null;
        bloodPressureView.setOnClickListener(null);
        bloodPressureView = null;
        trendChartView.setOnClickListener(null);
        trendChartView = null;
        reportView.setOnClickListener(null);
        reportView = null;
    }
}
