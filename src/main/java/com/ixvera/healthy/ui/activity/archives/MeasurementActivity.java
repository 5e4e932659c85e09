/*
 * Shows a measurement screen whose commit button opens the measuring-result screen; no data is
 * passed along with that launch.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

public class MeasurementActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Reassigned on each commit tap and holds only the last intent launched.
     */
    Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_measurement;
    }

    @OnClick(R.id.btn_commit)
    public void onClick() {
        intent = new Intent(mContext, MeasuringResultActivity.class);
        startActivity(intent);
    }
}
