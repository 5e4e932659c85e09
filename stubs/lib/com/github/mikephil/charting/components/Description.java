// Stand-in for MPAndroidChart (not served): the chart's description label. This stand-in draws no
// description text, so the switch has nothing to turn off.
package com.github.mikephil.charting.components;

public class Description {
    public void setEnabled(boolean enabled) {
    }
}
