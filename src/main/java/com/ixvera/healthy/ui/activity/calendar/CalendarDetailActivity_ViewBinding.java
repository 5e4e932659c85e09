/*
 * Binds CalendarDetailActivity's views to its fields by id and routes taps on five of them to the
 * activity's single onClick. The five clickable views are also kept in this binding so unbind can
 * detach their listeners. Each lookup is required and typed, so a missing id or a view of another
 * class fails at bind time. The rest are display views: text, progress bars, three line charts and
 * a list. unbind may run only once.
 */
package com.ixvera.healthy.ui.activity.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvera.healthy.R;
import com.ixvera.healthy.widget.TitleBarLayout;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind nulls it, and that is how a second unbind is detected.
   */
  private CalendarDetailActivity target;

  /**
   * These five fields each keep one clickable view so unbind can remove its listener.
   */
  private View relativeDaysView;

  private View relativeDayView;

  private View relativeMoveAddView;

  private View relativeMoveSaveView;

  private View ivDetailMemoView;

  /**
   * Searches the window's decor view, so any view in the activity's window can be bound.
   */
  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CalendarDetailActivity_ViewBinding(final CalendarDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found untyped, cast into the activity's field, and given a
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The description names both the field and onClick, so a failure message shows both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.relative_days, "field 'relativeDays' and method 'onClick'");
    target.relativeDays = Utils.castView(view, R.id.relative_days, "field 'relativeDays'", RelativeLayout.class);
    relativeDaysView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onClick, so the activity must tell them apart by
        // the clicked view.
        target.onClick(p0);
      }
    });
    // relative_day and relative_days are two distinct ids with their own fields and routes; mixing
    // them up binds the wrong view.
    view = Utils.findRequiredView(source, R.id.relative_day, "field 'relativeDay' and method 'onClick'");
    target.relativeDay = Utils.castView(view, R.id.relative_day, "field 'relativeDay'", RelativeLayout.class);
    relativeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailConsum = Utils.findRequiredViewAsType(source, R.id.tv_detail_consum, "field 'tvDetailConsum'", TextView.class);
    // Progress bars are bound for display only; this binding sets no range or value on them.
    target.progressConsum = Utils.findRequiredViewAsType(source, R.id.progress_consum, "field 'progressConsum'", ProgressBar.class);
    target.tvDetailIntake = Utils.findRequiredViewAsType(source, R.id.tv_detail_intake, "field 'tvDetailIntake'", TextView.class);
    target.progressIntake = Utils.findRequiredViewAsType(source, R.id.progress_intake, "field 'progressIntake'", ProgressBar.class);
    target.tvDetailMoveMess = Utils.findRequiredViewAsType(source, R.id.tv_detail_move_mess, "field 'tvDetailMoveMess'", TextView.class);
    // The add row is clickable and routed to onClick; the step text beside it is a plain field.
    view = Utils.findRequiredView(source, R.id.relative_move_add, "field 'relativeMoveAdd' and method 'onClick'");
    target.relativeMoveAdd = Utils.castView(view, R.id.relative_move_add, "field 'relativeMoveAdd'", RelativeLayout.class);
    relativeMoveAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailStep = Utils.findRequiredViewAsType(source, R.id.tv_detail_step, "field 'tvDetailStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_move_save, "field 'relativeMoveSave' and method 'onClick'");
    // Although the field name begins with relative, the cast expects a TextView; the layout must
    // declare that class or binding fails.
    target.relativeMoveSave = Utils.castView(view, R.id.relative_move_save, "field 'relativeMoveSave'", TextView.class);
    relativeMoveSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailSugarMess = Utils.findRequiredViewAsType(source, R.id.tv_detail_sugar_mess, "field 'tvDetailSugarMess'", TextView.class);
    target.tvAnalysisSugar = Utils.findRequiredViewAsType(source, R.id.tv_analysis_sugar, "field 'tvAnalysisSugar'", TextView.class);
    // The three charts are MPAndroidChart LineChart views and are only bound here; data and
    // styling are left to the activity.
    target.chartSugar = Utils.findRequiredViewAsType(source, R.id.chart_sugar, "field 'chartSugar'", LineChart.class);
    target.tvDetailPressureMess = Utils.findRequiredViewAsType(source, R.id.tv_detail_pressure_mess, "field 'tvDetailPressureMess'", TextView.class);
    target.tvAnalysisPressure = Utils.findRequiredViewAsType(source, R.id.tv_analysis_pressure, "field 'tvAnalysisPressure'", TextView.class);
    target.chartPressure = Utils.findRequiredViewAsType(source, R.id.chart_pressure, "field 'chartPressure'", LineChart.class);
    target.tvDetailTem = Utils.findRequiredViewAsType(source, R.id.tv_detail_tem, "field 'tvDetailTem'", TextView.class);
    target.chartTem = Utils.findRequiredViewAsType(source, R.id.chart_tem, "field 'chartTem'", LineChart.class);
    // The memo icon is the fifth and last click route; its view is kept in ivDetailMemoView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_detail_memo, "field 'ivDetailMemo' and method 'onClick'");
    target.ivDetailMemo = Utils.castView(view, R.id.iv_detail_memo, "field 'ivDetailMemo'", ImageView.class);
    ivDetailMemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailMemo = Utils.findRequiredViewAsType(source, R.id.tv_detail_memo, "field 'tvDetailMemo'", TextView.class);
    target.tvDetailHoliday = Utils.findRequiredViewAsType(source, R.id.tv_detail_holiday, "field 'tvDetailHoliday'", TextView.class);
    target.tvDetailLunar = Utils.findRequiredViewAsType(source, R.id.tv_detail_lunar, "field 'tvDetailLunar'", TextView.class);
    target.tvDetailDay = Utils.findRequiredViewAsType(source, R.id.tv_detail_day, "field 'tvDetailDay'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.tvDetailPeriod = Utils.findRequiredViewAsType(source, R.id.tv_detail_period, "field 'tvDetailPeriod'", TextView.class);
    // The detail list is bound as a field only; no adapter or layout manager is set by this
    // binding.
    target.detailRecycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'detailRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CalendarDetailActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first so it no longer holds any bound view after unbinding.
    target.titleBar = null;
    target.relativeDays = null;
    target.relativeDay = null;
    target.tvDetailConsum = null;
    target.progressConsum = null;
    target.tvDetailIntake = null;
    target.progressIntake = null;
    target.tvDetailMoveMess = null;
    target.relativeMoveAdd = null;
    target.tvDetailStep = null;
    target.relativeMoveSave = null;
    target.tvDetailSugarMess = null;
    target.tvAnalysisSugar = null;
    target.chartSugar = null;
    target.tvDetailPressureMess = null;
    target.tvAnalysisPressure = null;
    target.chartPressure = null;
    target.tvDetailTem = null;
    target.chartTem = null;
    target.ivDetailMemo = null;
    target.tvDetailMemo = null;
    target.tvDetailHoliday = null;
    target.tvDetailLunar = null;
    target.tvDetailDay = null;
    target.tvDetailTime = null;
    target.tvDetailPeriod = null;
    target.detailRecycler = null;

    // Each anonymous listener captures the activity, so detaching it stops a kept view from
    // reaching the activity. The held view is then dropped.
    relativeDaysView.setOnClickListener(null);
    relativeDaysView = null;
    relativeDayView.setOnClickListener(null);
    relativeDayView = null;
    relativeMoveAddView.setOnClickListener(null);
    relativeMoveAddView = null;
    relativeMoveSaveView.setOnClickListener(null);
    relativeMoveSaveView = null;
    ivDetailMemoView.setOnClickListener(null);
    ivDetailMemoView = null;
  }
}
