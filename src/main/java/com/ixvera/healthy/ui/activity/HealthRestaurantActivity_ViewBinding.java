/*
 * Binds the fields of HealthRestaurantActivity to the views found by id under a root view, and
 * wires thirteen clickable views to the activity's onClick. The constructor does all lookups and
 * listener setup in one pass. Plain display views (text, images, lists, the scroll view) are only
 * assigned to the activity's fields. Clickable views are also kept in this object's own fields, so
 * that unbind can later take their listeners off. Call unbind exactly once; after that, every
 * bound field on the activity is null.
 */
package com.ixvera.healthy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.CircleImageView;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the activity being bound plus one reference per clicked view, so the listeners can be
 * detached without looking the views up again.
 */
public class HealthRestaurantActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind relies on that null to
   * reject a second call.
   */
  private HealthRestaurantActivity target;

  /**
   * Kept apart from the activity's fields because not every clicked view has a matching activity
   * field; tv_diet_record is bound only for its click.
   */
  private View tvTipsView;

  private View tvChooseDateView;

  private View ivDownView;

  private View tvIntakeTodayView;

  private View tvIntakeWeekView;

  private View tvIntakeMonthView;

  private View tvAnalyzeRateView;

  private View tvAnalyzeWeightView;

  private View ivSupplementView;

  private View ivDishesAddView;

  private View tvManualRateView;

  private View tvManualWeightView;

  private View tvDietRecordView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be
   * inflated into the window before this constructor runs; otherwise every required lookup fails.
   */
  public HealthRestaurantActivity_ViewBinding(HealthRestaurantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id searched here must exist under source; a missing id or wrong view type throws, and
   * whatever fields were assigned before that point stay set.
   */
  public HealthRestaurantActivity_ViewBinding(final HealthRestaurantActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each clicked view is copied into its own field
    // right after its lookup.
    View view;
    // Lookup and cast happen in one call; the quoted text only names the field in the error raised
    // when the id is missing or the type does not match.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // Clickable views are found untyped first and cast separately, so the same untyped reference
    // can be stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onClick'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tvTipsView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler forwards the clicked view itself, so the activity's single onClick has to
        // tell the thirteen sources apart by view id.
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'mTvChooseDate' and method 'onClick'");
    target.mTvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'mTvChooseDate'", TextView.class);
    tvChooseDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onClick'");
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List views get no listener here; their adapters and item clicks are set up by the activity.
    target.mRlvTop = Utils.findRequiredViewAsType(source, R.id.rlv_top, "field 'mRlvTop'", RecyclerView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_intake_today, "field 'mTvIntakeToday' and method 'onClick'");
    target.mTvIntakeToday = Utils.castView(view, R.id.tv_intake_today, "field 'mTvIntakeToday'", TextView.class);
    tvIntakeTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intake_week, "field 'mTvIntakeWeek' and method 'onClick'");
    target.mTvIntakeWeek = Utils.castView(view, R.id.tv_intake_week, "field 'mTvIntakeWeek'", TextView.class);
    tvIntakeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intake_month, "field 'mTvIntakeMonth' and method 'onClick'");
    target.mTvIntakeMonth = Utils.castView(view, R.id.tv_intake_month, "field 'mTvIntakeMonth'", TextView.class);
    tvIntakeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlvIntake = Utils.findRequiredViewAsType(source, R.id.rlv_intake, "field 'mRlvIntake'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_analyze_rate, "field 'mTvAnalyzeRate' and method 'onClick'");
    target.mTvAnalyzeRate = Utils.castView(view, R.id.tv_analyze_rate, "field 'mTvAnalyzeRate'", TextView.class);
    tvAnalyzeRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analyze_weight, "field 'mTvAnalyzeWeight' and method 'onClick'");
    target.mTvAnalyzeWeight = Utils.castView(view, R.id.tv_analyze_weight, "field 'mTvAnalyzeWeight'", TextView.class);
    tvAnalyzeWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAnalyzeData1 = Utils.findRequiredViewAsType(source, R.id.tv_analyze_data1, "field 'mTvAnalyzeData1'", TextView.class);
    target.mTvAnalyzeData2 = Utils.findRequiredViewAsType(source, R.id.tv_analyze_data2, "field 'mTvAnalyzeData2'", TextView.class);
    target.mRlvBottom = Utils.findRequiredViewAsType(source, R.id.rlv_bottom, "field 'mRlvBottom'", RecyclerView.class);
    // The scroll container is bound only as a field, with no click handling.
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", NestedScrollView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_supplement, "field 'ivSupplement' and method 'onClick'");
    // Cast to RoundedImageView, so the layout's iv_supplement must be that class or a subclass, or
    // binding throws.
    target.ivSupplement = Utils.castView(view, R.id.iv_supplement, "field 'ivSupplement'", RoundedImageView.class);
    ivSupplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dishes_add, "field 'ivDishesAdd' and method 'onClick'");
    target.ivDishesAdd = Utils.castView(view, R.id.iv_dishes_add, "field 'ivDishesAdd'", ImageView.class);
    ivDishesAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_rate, "field 'tvManualRate' and method 'onClick'");
    target.tvManualRate = Utils.castView(view, R.id.tv_manual_rate, "field 'tvManualRate'", TextView.class);
    tvManualRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manual_weight, "field 'tvManualWeight' and method 'onClick'");
    target.tvManualWeight = Utils.castView(view, R.id.tv_manual_weight, "field 'tvManualWeight'", TextView.class);
    tvManualWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvManualData1 = Utils.findRequiredViewAsType(source, R.id.tv_manual_data1, "field 'tvManualData1'", TextView.class);
    target.tvManualData2 = Utils.findRequiredViewAsType(source, R.id.tv_manual_data2, "field 'tvManualData2'", TextView.class);
    target.rlvManualBottom = Utils.findRequiredViewAsType(source, R.id.rlv_manual_bottom, "field 'rlvManualBottom'", RecyclerView.class);
    // Bound for its click only: the description names just the method, and no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_diet_record, "method 'onClick'");
    tvDietRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Gives up every view reference and detaches listeners, so the views and the activity are no
   * longer reachable through this object.
   */
  @Override
  public void unbind() {
    HealthRestaurantActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that this object stops referring to the activity even while the rest of
    // the cleanup runs.
    this.target = null;

    // After this point the activity must not use any of these fields; each one is null until
    // binding runs again.
    target.mTitleBar = null;
    target.mIvAvatar = null;
    target.mTvPhone = null;
    target.mTvTips = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvChooseDate = null;
    target.mIvDown = null;
    target.mRlvTop = null;
    target.mTvWeight = null;
    target.mTvMoney = null;
    target.mTvIntakeToday = null;
    target.mTvIntakeWeek = null;
    target.mTvIntakeMonth = null;
    target.mRlvIntake = null;
    target.mTvAnalyzeRate = null;
    target.mTvAnalyzeWeight = null;
    target.mTvAnalyzeData1 = null;
    target.mTvAnalyzeData2 = null;
    target.mRlvBottom = null;
    target.mNestedScrollview = null;
    target.mTvDesc = null;
    target.ivSupplement = null;
    target.ivDishesAdd = null;
    target.tvManualRate = null;
    target.tvManualWeight = null;
    target.tvManualData1 = null;
    target.tvManualData2 = null;
    target.rlvManualBottom = null;

    // Each stored view is non-null here, because the constructor either assigned all of them or
    // threw before this object could be used.
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvChooseDateView.setOnClickListener(null);
    tvChooseDateView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvIntakeTodayView.setOnClickListener(null);
    tvIntakeTodayView = null;
    tvIntakeWeekView.setOnClickListener(null);
    tvIntakeWeekView = null;
    tvIntakeMonthView.setOnClickListener(null);
    tvIntakeMonthView = null;
    tvAnalyzeRateView.setOnClickListener(null);
    tvAnalyzeRateView = null;
    tvAnalyzeWeightView.setOnClickListener(null);
    tvAnalyzeWeightView = null;
    ivSupplementView.setOnClickListener(null);
    ivSupplementView = null;
    ivDishesAddView.setOnClickListener(null);
    ivDishesAddView = null;
    tvManualRateView.setOnClickListener(null);
    tvManualRateView = null;
    tvManualWeightView.setOnClickListener(null);
    tvManualWeightView = null;
    // The diet-record view is cleaned up like the others, even though there is no activity field
    // to null for it.
    tvDietRecordView.setOnClickListener(null);
    tvDietRecordView = null;
  }
}
