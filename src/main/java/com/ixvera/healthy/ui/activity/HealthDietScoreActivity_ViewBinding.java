/*
 * Binds the ten views that HealthDietScoreActivity declares with @BindView. Each one is looked up
 * by id in the source hierarchy and cast when its field needs a specific type. No listeners are
 * set here, because the activity wires its own back click.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;

public class HealthDietScoreActivity_ViewBinding implements Unbinder {
    private HealthDietScoreActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set.
     */
    public HealthDietScoreActivity_ViewBinding(HealthDietScoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HealthDietScoreActivity_ViewBinding(HealthDietScoreActivity target, View source) {
        this.target = target;

        // The spacer is bound as a plain View with no cast, since only its layout params are used.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'mCenterTitle'", TextView.class);
        target.mRlytTop = Utils.findRequiredViewAsType(source, R.id.rlyt_top, "field 'mRlytTop'", RelativeLayout.class);
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mTvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'mTvUserScore'", TextView.class);
        target.mTvUserLevelDecribe = Utils.findRequiredViewAsType(source, R.id.tv_user_level_decribe, "field 'mTvUserLevelDecribe'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mWebTech = Utils.findRequiredViewAsType(source, R.id.web_technical, "field 'mWebTech'", WebView.class);
    }

    /**
     * Nulls the bound fields once. Calling it again throws, because target is already cleared.
     */
    @Override
    public void unbind() {
        HealthDietScoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTop = null;
        target.mRlBack = null;
        target.mCenterTitle = null;
        target.mRlytTop = null;
        target.mTvUserLevel = null;
        target.mTvUserScore = null;
        target.mTvUserLevelDecribe = null;
        target.mTvDate = null;
        target.mWebView = null;
        target.mWebTech = null;
    }
}
