/*
 * Shows a fixed result screen whose back button closes the activity; initView only sets the title
 * text.
 */
package com.ixvera.healthy.ui.activity.archives;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;

public class ErrorResultsActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.center_title)
    TextView centerTitle;


    @Override
    protected void initView() {
        centerTitle.setText("测量结果");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_z;
    }


    /**
     * Bound through ButterKnife to rl_back, so tapping it finishes this screen.
     */
    @OnClick(R.id.rl_back)
    public void onClick() {
        finish();
    }
}
