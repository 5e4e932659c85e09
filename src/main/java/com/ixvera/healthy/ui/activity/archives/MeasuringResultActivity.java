/*
 * Binds eleven views for the measuring-result screen and opens the complete-documentation screen
 * when tvCompleteDocumentation is tapped. Nothing in this class writes to the bound text views,
 * and no extras are passed to the next screen.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MeasuringResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_systolic_pressure)
    TextView tvSystolicPressure;
    @BindView(R.id.tv_diastolic_pressure)
    TextView tvDiastolicPressure;
    @BindView(R.id.tv_ortho_arteriotony)
    TextView tvOrthoArteriotony;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_cm)
    TextView tvCm;
    @BindView(R.id.tv_kg)
    TextView tvKg;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_complete_documentation)
    TextView tvCompleteDocumentation;
    /**
     * Reassigned on each tap and holds only the last intent launched.
     */
    Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measuring_result;
    }


    @OnClick(R.id.tv_complete_documentation)
    public void onClick() {
        intent = new Intent(mContext, CompleteDocumentationActivity.class);
        startActivity(intent);
    }
}
