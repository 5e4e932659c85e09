/*
 * Calendar day detail screen. It binds the summary views, sets up three line charts, and fills the
 * blood sugar and blood pressure charts with series of random values. initView creates a memo
 * popup whose first option opens AddMemoActivity with source 2, configures each chart through
 * LineChartHelper, and then calls the two data fillers. Each filler builds new entry lists and
 * either swaps them into the chart's existing data sets or, on the first call, creates styled data
 * sets and installs them. A tap on the memo icon shows the popup anchored to that icon.
 */
package com.ixvera.healthy.ui.activity.calendar;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.healthy.R;
import com.ixvera.healthy.base.BaseActivity;
import com.ixvera.healthy.ui.pop.MemoEditPop;
import com.ixvera.healthy.utils.LineChartHelper;
import com.ixvera.healthy.widget.TitleBarLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

public class CalendarDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.relative_days)
    RelativeLayout relativeDays;
    @BindView(R.id.relative_day)
    RelativeLayout relativeDay;
    @BindView(R.id.tv_detail_consum)
    TextView tvDetailConsum;
    @BindView(R.id.progress_consum)
    ProgressBar progressConsum;
    @BindView(R.id.tv_detail_intake)
    TextView tvDetailIntake;
    @BindView(R.id.progress_intake)
    ProgressBar progressIntake;
    @BindView(R.id.tv_detail_move_mess)
    TextView tvDetailMoveMess;
    @BindView(R.id.relative_move_add)
    RelativeLayout relativeMoveAdd;
    @BindView(R.id.tv_detail_step)
    TextView tvDetailStep;
    @BindView(R.id.relative_move_save)
    TextView relativeMoveSave;
    @BindView(R.id.tv_detail_sugar_mess)
    TextView tvDetailSugarMess;
    @BindView(R.id.tv_analysis_sugar)
    TextView tvAnalysisSugar;
    @BindView(R.id.chart_sugar)
    LineChart chartSugar;
    @BindView(R.id.tv_detail_pressure_mess)
    TextView tvDetailPressureMess;
    @BindView(R.id.tv_analysis_pressure)
    TextView tvAnalysisPressure;
    @BindView(R.id.chart_pressure)
    LineChart chartPressure;
    @BindView(R.id.tv_detail_tem)
    TextView tvDetailTem;
    @BindView(R.id.chart_tem)
    LineChart chartTem;
    @BindView(R.id.iv_detail_memo)
    ImageView ivDetailMemo;
    @BindView(R.id.tv_detail_memo)
    TextView tvDetailMemo;
    @BindView(R.id.tv_detail_holiday)
    TextView tvDetailHoliday;
    @BindView(R.id.tv_detail_lunar)
    TextView tvDetailLunar;
    @BindView(R.id.tv_detail_day)
    TextView tvDetailDay;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;
    @BindView(R.id.tv_detail_period)
    TextView tvDetailPeriod;
    @BindView(R.id.detail_recycler)
    RecyclerView detailRecycler;

    /**
     * Created once in initView and shown again on each tap of the memo icon.
     */
    private MemoEditPop memoPop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_detail_z;
    }

    @Override
    protected void initView() {
        memoPop = new MemoEditPop(this).setOnMemoListener(new MemoEditPop.OnMemoListener() {
            @Override
            public void onMemo(int postion) {
                //1 创建备忘录
                if (postion == 1) {
                    // Only option 1 is acted on; passing source 2 makes AddMemoActivity hide its
                    // repeat row.
                    Intent intent = new Intent(CalendarDetailActivity.this, AddMemoActivity.class);
                    intent.putExtra("source", 2);
                    startActivity(intent);
                }
            }
        });
        // Each chart is configured through the helper before any data is set; the pressure chart
        // is passed 1 as the last argument and the other two charts 0.
        LineChartHelper.init(this, chartSugar, 0);
        LineChartHelper.init(this, chartPressure, 1);
        LineChartHelper.init(this, chartTem, 0);

        //血糖曲线
        setDataSug(7, 30f);
        //血压曲线
        setDataPre(7, 30f);
    }

    @OnClick({R.id.relative_days, R.id.relative_move_add, R.id.relative_move_save, R.id.iv_detail_memo, R.id.relative_day})
    public void onClick(View view) {
        // Several ids are registered for clicks, but only the memo icon has a case; taps on the
        // other views pass through the switch with no effect.
        switch (view.getId()) {
            case R.id.iv_detail_memo: //备忘录弹窗
                if (null != memoPop) {
                    // Blur is turned off before each showing, and the popup is anchored to the
                    // memo icon view.
                    memoPop.setBlurBackgroundEnable(false);
                    memoPop.showPopupWindow(ivDetailMemo);
                }
                break;
        }
    }

    /**
     * Builds count entries with x from 0 to count-1 and y drawn uniformly from [50, 50 + range/2);
     * the call with (7, 30f) gives seven points between 50 and 65.
     */
    private void setDataSug(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range / 2f)) + 50;
            values.add(new Entry(i, val));
        }
        // When the chart already holds a data set, only its values are swapped; notifying both the
        // data and the chart makes the chart recompute its min and max and redraw, which keeps the
        // axes from keeping the old ranges.
        if (chartSugar.getData() != null &&
                chartSugar.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartSugar.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chartSugar.getData().notifyDataChanged();
            chartSugar.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");
            // On the first fill this builds a single blue series on the left axis, with 1-pixel
            // lines and 3-pixel circles drawn with holes.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ColorTemplate.getHoloBlue());
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(getResources().getColor(R.color.color_333333));
            set1.setDrawCircleHole(true);
            // create a data object with the data sets
            LineData data = new LineData(set1);
            // Value labels are turned off on the LineData, so the points show no numbers.
            data.setDrawValues(false);
            // set data
            chartSugar.setData(data);
        }
    }

    /**
     * Creates three series of count points each: the first in [50, 50 + range/2), the second in
     * [450, 450 + range) and the third in [500, 500 + range); with (7, 30f) these are about 50–65,
     * 450–480 and 500–530.
     */
    private void setDataPre(int count, float range) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range / 2f)) + 50;
            values.add(new Entry(i, val));
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range)) + 450;
            values1.add(new Entry(i, val));
        }
        ArrayList<Entry> values2 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * (range)) + 500;
            values2.add(new Entry(i, val));
        }

        // The update path reads data sets 0, 1 and 2 by index, so it depends on the first call
        // having created exactly those three in that order; the chart must hold either no data or
        // all three sets.
        if (chartPressure.getData() != null &&
                chartPressure.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chartPressure.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chartPressure.getData().getDataSetByIndex(1);
            LineDataSet set3 = (LineDataSet) chartPressure.getData().getDataSetByIndex(2);
            set1.setValues(values);
            set2.setValues(values1);
            set3.setValues(values2);
            chartPressure.getData().notifyDataChanged();
            chartPressure.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "收缩压");
            // The first series goes on the left axis and the other two go on the right axis, so
            // the 50–65 values and the 450–530 values each get their own scale instead of sharing
            // one.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ColorTemplate.getHoloBlue());
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(getResources().getColor(R.color.color_333333));
            set1.setDrawCircleHole(true);

            // The second series is drawn in red with the same line, circle and highlight settings
            // as the first, only on the right axis.
            LineDataSet set2 = new LineDataSet(values1, "舒张压");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.RED);
            set2.setLineWidth(1f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(Color.RED);
            set2.setDrawCircleHole(true);
            set2.setHighLightColor(getResources().getColor(R.color.color_333333));

            LineDataSet set3 = new LineDataSet(values2, "心率");
            set3.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set3.setColor(Color.YELLOW);
            set3.setCircleColor(Color.YELLOW);
            set3.setLineWidth(1f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(65);
            // The yellow series gets its fill colour through colorWithAlpha with alpha 200, while
            // the other two pass plain colours to setFillColor.
            set3.setFillColor(ColorTemplate.colorWithAlpha(Color.YELLOW, 200));
            set3.setDrawCircleHole(true);
            set3.setHighLightColor(getResources().getColor(R.color.color_333333));
            // create a data object with the data sets
            LineData data = new LineData(set1, set2, set3);
            // One call on the shared LineData turns off value labels for all three series at once.
            data.setDrawValues(false);
            // set data
            chartPressure.setData(data);
        }
    }
}
