package com.ixvera.healthy.utils;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Common set-up of the calendar's line charts. Type 1 charts plot series against both axes; the
 * others use the left axis only.
 */
public class LineChartHelper {

    public static void init(Context context, LineChart chart, int type) {
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(type == 1);
    }
}
