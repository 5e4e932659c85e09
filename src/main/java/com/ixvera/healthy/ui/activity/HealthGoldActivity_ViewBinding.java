/*
 * Binds the views of a health-gold screen layout to fields of a HealthGoldActivity and routes
 * their clicks back to it, using ButterKnife's Unbinder contract. The two-argument constructor
 * looks up each required view by resource id, casts it to the field's declared type and stores it
 * on the activity. For seventeen of those views it also keeps its own reference and installs a
 * debouncing click listener that forwards to the activity's onViewClicked or onClick. unbind()
 * reverses all of this, clearing the activity's fields and detaching every listener, and may be
 * called only once per binding.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Holds the only link from the binding to its activity plus one reference per clickable view, so
 * the views can be released and the listeners detached later without another lookup.
 */
public class HealthGoldActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); unbind() uses a null here to detect a second
     * call.
     */
    private HealthGoldActivity target;
    /**
     * Each of these seventeen fields keeps the exact view that received a listener, so unbind()
     * can call setOnClickListener(null) on it even after the activity's own fields are cleared.
     */
    private View llGoodsLayoutClickView;
    private View llDynamicClickView;
    private View rlBackClickView;
    private View tvBreakfastRuleClickView;
    private View btnBreakfastClickView;
    private View tvLunchRuleClickView;
    private View btnLunchClickView;
    private View tvDinnerRuleClickView;
    private View btnDinnerClickView;
    private View btnExerciseClickView;
    private View btnDietClickView;
    private View tvExerciseClickView;
    private View tvDietClickView;
    private View relExerciseRankingClickView;
    private View relDietRankingClickView;
    private View btnClickView;
    private View tvRuleClickView;

    /**
     * Uses the window's decor view as the search root, so every id is resolved across the whole
     * window; the content must already be inflated, otherwise the first required lookup throws.
     */
    public HealthGoldActivity_ViewBinding(HealthGoldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once, and the
     * quoted description names the field so the error points at it.
     */
    public HealthGoldActivity_ViewBinding(final HealthGoldActivity target, View source) {
        this.target = target;

        // Bound as a plain View, so any widget class with this id is accepted and no cast check is
        // done.
        target.viewHeight = Utils.findRequiredView(source, R.id.view_top, "field 'viewHeight'");
        target.sml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'sml'", SmartRefreshLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvGoodsLayout = Utils.findRequiredViewAsType(source, R.id.tv_goods_layout, "field 'tvGoodsLayout'", TextView.class);
        target.viewGoodsLayout = Utils.findRequiredView(source, R.id.view_goods_layout, "field 'viewGoodsLayout'");
        // One lookup serves both the field and the click handler; the description names both
        // because a failure here breaks both bindings.
        View view = Utils.findRequiredView(source, R.id.ll_goods_layout, "field 'llGoodsLayout' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and throws, naming the field, if the
        // layout declares another class.
        target.llGoodsLayout = Utils.castView(view, R.id.ll_goods_layout, "field 'llGoodsLayout'", LinearLayout.class);
        // Kept separately from the activity's field because unbind() nulls that field before it
        // detaches listeners.
        llGoodsLayoutClickView = view;
        // A DebouncingOnClickListener drops a click that arrives while an earlier click on any
        // debounced listener is still being handled, so a fast double tap triggers the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The handler gets the clicked view itself, and the same onViewClicked receives
                // fifteen different views, so that view is all it has to tell them apart.
                target.onViewClicked(clickedView);
            }
        });
        target.tvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
        target.viewDynamic = Utils.findRequiredView(source, R.id.view_dynamic, "field 'viewDynamic'");
        // The local variable is reused for each clickable view; its value is copied into a
        // dedicated field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.ll_dynamic, "field 'llDynamic' and method 'onViewClicked'");
        target.llDynamic = Utils.castView(view, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
        llDynamicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back area goes through the same shared onViewClicked handler as the content views,
        // not through a handler of its own.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Record and task containers are only looked up, with no listener, so they get no entry
        // among the click-view fields.
        target.llytRecord = Utils.findRequiredViewAsType(source, R.id.llyt_record, "field 'llytRecord'", LinearLayout.class);
        // rlRecord is checked against RecyclerView, not RelativeLayout; a layout that declares
        // another class at this id fails here.
        target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RecyclerView.class);
        target.llytTask = Utils.findRequiredViewAsType(source, R.id.llyt_task, "field 'llytTask'", LinearLayout.class);
        target.tvBreakFast = Utils.findRequiredViewAsType(source, R.id.tv_breakfast, "field 'tvBreakFast'", TextView.class);
        // For each meal the rule text and the action button are wired separately, so a tap on
        // either one reaches onViewClicked, each with its own view.
        view = Utils.findRequiredView(source, R.id.tv_breakfast_rule, "field 'tv_breakfast_rule' and method 'onViewClicked'");
        target.tv_breakfast_rule = Utils.castView(view, R.id.tv_breakfast_rule, "field 'tv_breakfast_rule'", TextView.class);
        tvBreakfastRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_breakfast, "field 'btn_breakfast' and method 'onViewClicked'");
        target.btn_breakfast = Utils.castView(view, R.id.btn_breakfast, "field 'btn_breakfast'", Button.class);
        btnBreakfastClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_lunch = Utils.findRequiredViewAsType(source, R.id.tv_lunch, "field 'tv_lunch'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_lunch_rule, "field 'tv_lunch_rule' and method 'onViewClicked'");
        target.tv_lunch_rule = Utils.castView(view, R.id.tv_lunch_rule, "field 'tv_lunch_rule'", TextView.class);
        tvLunchRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_lunch, "field 'btn_lunch' and method 'onViewClicked'");
        target.btn_lunch = Utils.castView(view, R.id.btn_lunch, "field 'btn_lunch'", Button.class);
        btnLunchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_dinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'tv_dinner'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dinner_rule, "field 'tv_dinner_rule' and method 'onViewClicked'");
        target.tv_dinner_rule = Utils.castView(view, R.id.tv_dinner_rule, "field 'tv_dinner_rule'", TextView.class);
        tvDinnerRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dinner, "field 'btn_dinner' and method 'onViewClicked'");
        target.btn_dinner = Utils.castView(view, R.id.btn_dinner, "field 'btn_dinner'", Button.class);
        btnDinnerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The ranking text fields are bound without listeners; clicks on the ranking rows come
        // from the enclosing layouts bound further down.
        target.tv_exercise_ranking = Utils.findRequiredViewAsType(source, R.id.tv_exercise_ranking, "field 'tv_exercise_ranking'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exercise, "field 'btn_exercise' and method 'onViewClicked'");
        target.btn_exercise = Utils.castView(view, R.id.btn_exercise, "field 'btn_exercise'", Button.class);
        btnExerciseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_diet_ranking = Utils.findRequiredViewAsType(source, R.id.tv_diet_ranking, "field 'tv_diet_ranking'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_diet, "field 'btn_diet' and method 'onViewClicked'");
        target.btn_diet = Utils.castView(view, R.id.btn_diet, "field 'btn_diet'", Button.class);
        btnDietClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exercise, "field 'tv_exercise' and method 'onViewClicked'");
        target.tv_exercise = Utils.castView(view, R.id.tv_exercise, "field 'tv_exercise'", TextView.class);
        tvExerciseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_diet, "field 'tv_diet' and method 'onViewClicked'");
        target.tv_diet = Utils.castView(view, R.id.tv_diet, "field 'tv_diet'", TextView.class);
        tvDietClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The three meal progress bars must be declared as ZzHorizontalProgressBar in the layout,
        // or the typed lookup throws.
        target.pb_breakfast = Utils.findRequiredViewAsType(source, R.id.pb_breakfast, "field 'pb_breakfast'", ZzHorizontalProgressBar.class);
        target.pb_lunch = Utils.findRequiredViewAsType(source, R.id.pb_lunch, "field 'pb_lunch'", ZzHorizontalProgressBar.class);
        target.pb_dinner = Utils.findRequiredViewAsType(source, R.id.pb_dinner, "field 'pb_dinner'", ZzHorizontalProgressBar.class);
        // The field name differs from the id, so a failure message says relExercise while the
        // layout uses rel_exercise_ranking.
        view = Utils.findRequiredView(source, R.id.rel_exercise_ranking, "field 'relExercise' and method 'onViewClicked'");
        target.relExercise = Utils.castView(view, R.id.rel_exercise_ranking, "field 'relExercise'", RelativeLayout.class);
        relExerciseRankingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_diet_ranking, "field 'relDiet' and method 'onViewClicked'");
        target.relDiet = Utils.castView(view, R.id.rel_diet_ranking, "field 'relDiet'", RelativeLayout.class);
        relDietRankingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Title bar views are bound without listeners; clicks on them, if any, are not routed
        // through this binding.
        target.rightTitle = Utils.findRequiredViewAsType(source, R.id.right_title, "field 'rightTitle'", TextView.class);
        target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'tvHomeTop'", TextView.class);
        target.relTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", RelativeLayout.class);
        target.ivMeal = Utils.findRequiredViewAsType(source, R.id.iv_meal, "field 'ivMeal'", ImageView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ZzHorizontalProgressBar.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        // This view and the next one forward to onClick instead of onViewClicked, so changing one
        // handler leaves these two unaffected.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        btnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onClick'");
        target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
        tvRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The five numbered meal images are plain required lookups with no click handling.
        target.ivMeal1 = Utils.findRequiredViewAsType(source, R.id.iv_meal1, "field 'ivMeal1'", ImageView.class);
        target.ivMeal2 = Utils.findRequiredViewAsType(source, R.id.iv_meal2, "field 'ivMeal2'", ImageView.class);
        target.ivMeal3 = Utils.findRequiredViewAsType(source, R.id.iv_meal3, "field 'ivMeal3'", ImageView.class);
        target.ivMeal4 = Utils.findRequiredViewAsType(source, R.id.iv_meal4, "field 'ivMeal4'", ImageView.class);
        target.ivMeal5 = Utils.findRequiredViewAsType(source, R.id.iv_meal5, "field 'ivMeal5'", ImageView.class);
    }

    /**
     * Releases everything the constructor set up; it must run at most once, and a second call
     * throws rather than silently doing nothing.
     */
    @Override
    public void unbind() {
        HealthGoldActivity target = this.target;
        // Reading the field into a local first lets the guard and the clearing below work on the
        // same reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call on this binding fails at the guard above
        // even if a step below throws.
        this.target = null;

        // Nulling every bound field drops the activity's references to the inflated views; code in
        // the activity that reads these fields afterwards sees null.
        target.viewHeight = null;
        target.sml = null;
        target.tvMoney = null;
        target.tvGoodsLayout = null;
        target.viewGoodsLayout = null;
        target.llGoodsLayout = null;
        target.tvDynamic = null;
        target.viewDynamic = null;
        target.llDynamic = null;
        target.rlBack = null;
        target.llytRecord = null;
        target.rlRecord = null;
        target.llytTask = null;
        target.tvBreakFast = null;
        target.tv_breakfast_rule = null;
        target.btn_breakfast = null;
        target.tv_lunch = null;
        target.tv_lunch_rule = null;
        target.btn_lunch = null;
        target.tv_dinner = null;
        target.tv_dinner_rule = null;
        target.btn_dinner = null;
        target.tv_exercise_ranking = null;
        target.btn_exercise = null;
        target.tv_diet_ranking = null;
        target.btn_diet = null;
        target.tv_exercise = null;
        target.tv_diet = null;
        target.pb_breakfast = null;
        target.pb_lunch = null;
        target.pb_dinner = null;
        target.relExercise = null;
        target.relDiet = null;
        target.rightTitle = null;
        target.centerTitle = null;
        target.tvRightText = null;
        target.ivRight = null;
        target.tvHomeTop = null;
        target.relTop = null;
        target.ivMeal = null;
        target.pb = null;
        target.tv = null;
        target.btn = null;
        target.tvRule = null;
        target.ivMeal1 = null;
        target.ivMeal2 = null;
        target.ivMeal3 = null;
        target.ivMeal4 = null;
        target.ivMeal5 = null;

        // Each listener captures the activity, so a view that outlived it would keep it reachable;
        // setting the listener to null breaks that chain for all seventeen click views.
        llGoodsLayoutClickView.setOnClickListener(null);
        // The binding's own reference is dropped as well, so the binding itself no longer holds
        // the view once unbind() returns.
        llGoodsLayoutClickView = null;
        llDynamicClickView.setOnClickListener(null);
        llDynamicClickView = null;
        rlBackClickView.setOnClickListener(null);
        rlBackClickView = null;
        tvBreakfastRuleClickView.setOnClickListener(null);
        tvBreakfastRuleClickView = null;
        btnBreakfastClickView.setOnClickListener(null);
        btnBreakfastClickView = null;
        tvLunchRuleClickView.setOnClickListener(null);
        tvLunchRuleClickView = null;
        btnLunchClickView.setOnClickListener(null);
        btnLunchClickView = null;
        tvDinnerRuleClickView.setOnClickListener(null);
        tvDinnerRuleClickView = null;
        btnDinnerClickView.setOnClickListener(null);
        btnDinnerClickView = null;
        btnExerciseClickView.setOnClickListener(null);
        btnExerciseClickView = null;
        btnDietClickView.setOnClickListener(null);
        btnDietClickView = null;
        tvExerciseClickView.setOnClickListener(null);
        tvExerciseClickView = null;
        tvDietClickView.setOnClickListener(null);
        tvDietClickView = null;
        relExerciseRankingClickView.setOnClickListener(null);
        relExerciseRankingClickView = null;
        relDietRankingClickView.setOnClickListener(null);
        relDietRankingClickView = null;
        // Both views routed to onClick are detached the same way as the onViewClicked ones;
        // skipping either would leave the activity reachable through that view.
        btnClickView.setOnClickListener(null);
        btnClickView = null;
        tvRuleClickView.setOnClickListener(null);
        tvRuleClickView = null;
    }
}
