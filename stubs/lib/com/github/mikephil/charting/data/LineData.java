// Stand-in for MPAndroidChart (not served): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.Arrays;
import java.util.List;

public class LineData {
    // Fields are public for LineChart, which draws them.
    public final List<LineDataSet> dataSets;
    public boolean drawValues = true;
    /** x min, x max, then y min and max for the left and the right axis. */
    public final float[] bounds = new float[6];

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
        notifyDataChanged();
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    /** Recomputes the bounds after the sets' values changed. */
    public void notifyDataChanged() {
        Arrays.fill(bounds, Float.NaN);
        for (LineDataSet set : dataSets) {
            int axis = set.axisDependency == YAxis.AxisDependency.LEFT ? 2 : 4;
            for (Entry e : set.values) {
                grow(0, e.getX());
                grow(axis, e.getY());
            }
        }
    }

    private void grow(int index, float v) {
        bounds[index] = Float.isNaN(bounds[index]) ? v : Math.min(bounds[index], v);
        bounds[index + 1] = Float.isNaN(bounds[index + 1]) ? v : Math.max(bounds[index + 1], v);
    }
}
