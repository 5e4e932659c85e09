/*
 * Shows two account rows and opens the binding screen for the tapped one. Each tap sets bandType,
 * builds a new intent for BandWeChatAlipayActivity carrying that type and the row's bound flag,
 * and starts it. Nothing is read back from the opened screen.
 */
package com.ixvera.healthy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.widget.TitleBarLayout;

public class BandAccountActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_status_wx)
    TextView mTvStatusWx;
    @BindView(R.id.iv_check_wx)
    ImageView mIvCheckWx;
    @BindView(R.id.llyt_wx)
    LinearLayout mLlytWx;
    @BindView(R.id.view_zfb)
    View mViewZfb;
    @BindView(R.id.tv_status_zfb)
    TextView mTvStatusZfb;
    @BindView(R.id.iv_check_zfb)
    ImageView mIvCheckZfb;
    @BindView(R.id.llyt_zfb)
    LinearLayout mLlytZfb;
    /**
     * Last chosen type: 2 for the wx row, 1 for the zfb row, and 0 before any tap.
     */
    private int bandType = 0;
    /**
     * Sent as the isBand extra for their rows; nothing in this class sets them to true.
     */
    private boolean isWxBand = false;
    private boolean isBBBand = false;
    private Intent intent = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.llyt_wx, R.id.llyt_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_wx://微信绑定
                bandType = 2;
                intent = new Intent(BandAccountActivity.this, BandWeChatAlipayActivity.class);
                intent.putExtra("type", bandType);
                intent.putExtra("isBand", isWxBand);
                startActivity(intent);
                break;
            case R.id.llyt_zfb://支付宝绑定
                bandType = 1;
                intent = new Intent(BandAccountActivity.this, BandWeChatAlipayActivity.class);
                intent.putExtra("type", bandType);
                intent.putExtra("isBand", isBBBand);
                startActivity(intent);
                break;
        }
    }


}
